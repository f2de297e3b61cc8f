/*
 * Keeps a goal row as a list of variables sorted by index, where each variable carries nine
 * priority strengths in its values array instead of one coefficient. addSingleVariable and addRow
 * add entries through insertVariable, which sets inTableau and registers this row with the
 * variable. addRow substitutes another row's defining variable into the goal and then removes that
 * variable. pickPivot scans the list for the entry with the most negative strengths, comparing
 * from index 8 down. The single cursor is shared scratch state that most methods reassign before
 * use.
 */
package solver;

import solverhost.SolverHost;

import java.util.Arrays;
import java.util.Comparator;

public class GoalRow extends SolverRow {

    /**
     * Points at one variable for comparison and printing; the row passed to the constructor is not
     * kept.
     */
    public class Cursor2 implements Comparable {
        public SolverVariable variable;

        public Cursor2(GoalRow row) {
        }

        @Override
        public int compareTo(Object o) {
            // The argument is cast to SolverVariable, not Cursor2, so this compares the cursor's
            // variable with a bare variable by index.
            return variable.index - ((SolverVariable) o).index;
        }

        @Override
        public String toString() {
            String result = "[ ";
            if (variable != null) {
                // Prints all nine strengths, lowest priority first; a null variable prints as "[ ]
                // null".
                for (int i = 0; i < 9; i++) {
                    result += variable.values[i] + " ";
                }
            }
            result += "] ";
            result += variable;
            return result;
        }
    }

    /**
     * Only the first size entries are live, in ascending index order; the array starts at 128
     * slots and grows by doubling.
     */
    public SolverVariable[] variables = new SolverVariable[128];

    public SolverVariable[] sortBuffer = new SolverVariable[128];

    public int size = 0;

    public Cursor2 cursor;

    public GoalRow(SolverHost solverHost) {
        super(solverHost);
        cursor = new Cursor2(this);
    }


    @Override
    public SolverVariable pickPivot(LinearSystem system, boolean[] needsRelaxationArray) {
        int DEFAULT_AVAILABLE_SLACK_VARIABLE_INDEX = -1;
        int availableSlackVariableIndex = DEFAULT_AVAILABLE_SLACK_VARIABLE_INDEX;
        Cursor2 cursor = this.cursor;
        outerLoop:
        for (int k = 0; k < size; k++) {
            SolverVariable tableauVariable = variables[k];
            // needsRelaxationArray is indexed by variable index, and flagged variables are skipped
            // entirely.
            if (!needsRelaxationArray[tableauVariable.index]) {

                cursor.variable = tableauVariable;
                // The first candidate counts only if its highest-priority nonzero strength is
                // negative. For example, values[8] = 0 with values[7] = -2 qualifies, while
                // values[8] = 0 with values[7] = 3 does not.
                if (availableSlackVariableIndex == DEFAULT_AVAILABLE_SLACK_VARIABLE_INDEX) {
                    // the first non-zero value, from the highest priority down, decides
                    boolean anyNegative = false;
                    for (int i = 8; i >= 0; i--) {
                        float value = cursor.variable.values[i];
                        if (value > 0) {
                            break;
                        }
                        if (value < 0) {
                            anyNegative = true;
                            break;
                        }
                    }
                    if (anyNegative) {
                        availableSlackVariableIndex = k;
                    }
                } else {
                    // A later candidate replaces the best only if its strength is smaller at the
                    // highest priority where the two differ. All levels above that point are
                    // equal, so the winner still leads with a negative strength.
                    SolverVariable currentBestAvailableSlackVariable =
                            variables[availableSlackVariableIndex];
                    boolean lowerPriorities = false;
                    // With best 0, -2 and candidate 0, -5 at indices 8 and 7, the loop stops at 7
                    // and the candidate wins. If all nine strengths are equal, the earlier,
                    // lower-index entry stays.
                    for (int i = 8; i >= 0; i--) {
                        float currentPriorityAvailableSlackVariableValue =
                                currentBestAvailableSlackVariable.values[i];
                        float curCandidateValue = cursor.variable.values[i];
                        if (curCandidateValue != currentPriorityAvailableSlackVariableValue) {
                            // compare which is smaller.
                            if (curCandidateValue < currentPriorityAvailableSlackVariableValue) {
                                // curCandidate is better!!
                                lowerPriorities = true;
                            } else {
                                // current was better!!
                                lowerPriorities = false;
                            }
                            break;
                        }
                    }
                    if (lowerPriorities) {
                        // the candidate becomes the best one
                        availableSlackVariableIndex = k;
                    }
                }

            }
        }
        // Null means no unflagged entry has a negative leading strength.
        if (availableSlackVariableIndex == DEFAULT_AVAILABLE_SLACK_VARIABLE_INDEX) {
            return null;
        }
        return variables[availableSlackVariableIndex];
    }

    @Override
    public void addSingleVariable(SolverVariable variable) {
        cursor.variable = variable;
        // Sets strength 1 at pivotIndex and 0 everywhere else; pivotIndex 3 gives
        // 0,0,0,1,0,0,0,0,0.
        Arrays.fill(variable.values, 0f);
        variable.values[variable.pivotIndex] = 1;
        insertVariable(variable);
    }

    @Override
    public void clear() {
        // Only the count and constant reset; old references stay in the array until later inserts
        // overwrite them.
        size = 0;
        constant = 0;
    }
    @Override
    public boolean isEmpty() {
        return size == 0;
    }

    @Override
    public void addRow(LinearSystem system, SolverRow row, boolean isSubtraction) {
        SolverVariable goalVariable = row.variable;
        // A row with no defining variable changes nothing, not even the constant.
        if (goalVariable == null) {
            return;
        }
        VariableSet set = row.variables;
        int rowVariables = set.size();
        for (int i = 0; i < rowVariables; i++) {
            SolverVariable variable = set.getVariable(i);
            float value = set.getValue(i);

            cursor.variable = variable;
            boolean addToGoal = false;
            // For a variable already listed, value times goalVariable's strength is added at each
            // level, and any result within 1e-4 of zero snaps to 0. For example, current -1 with
            // value 2 and goal strength 0.5 gives 0. If every level snaps to 0, the variable
            // leaves the goal.
            if (variable.inTableau) {
                boolean allZero = true;
                for (int j = 0; j < 9; j++) {
                    float current = cursor.variable.values[j];
                    float goalValue = goalVariable.values[j];
                    cursor.variable.values[j] = current + value * goalValue;
                    if (Math.abs(cursor.variable.values[j]) < 1e-4f) {
                        cursor.variable.values[j] = 0f;
                    } else {
                        // a non-zero entry keeps the variable in the goal
                        allZero = false;
                    }
                }
                if (allZero) {
                    removeVariable(cursor.variable);
                }
            } else {
                // A variable not yet listed has its strengths overwritten rather than accumulated,
                // so earlier values are discarded before it is inserted.
                for (int j = 0; j < 9; j++) {
                    float value2 = goalVariable.values[j];
                    if (value2 != 0) {
                        float v = value * value2;
                        // clamp the value with epsilon.
                        if (Math.abs(v) < 1e-4f) {
                            v = 0f;
                        }
                        cursor.variable.values[j] = v;
                    } else {
                        cursor.variable.values[j] = 0f;
                    }
                }
                addToGoal = true;
            }
            if (addToGoal) {
                insertVariable(variable);
            }
            // The constant grows by the row's constant times each entry's coefficient, once per
            // entry.
            constant += (row.constant * value);
        }
        // The substituted variable is removed last, after its strengths have been spread over the
        // row's variables.
        removeVariable(goalVariable);
    }

    public final void insertVariable(SolverVariable variable) {
        // insert into the table.
        if (size + 1 > variables.length) {
            variables = Arrays.copyOf(variables, variables.length * 2);
            sortBuffer = Arrays.copyOf(variables, variables.length * 2);
        }
        variables[size++] = variable;
        // keep the variables sorted by index.
        if (size > 1 && variables[size - 2].index > variable.index) {
            for (int i = 0; i < size; i++) {
                sortBuffer[i] = variables[i];
            }
            Arrays.sort(sortBuffer, 0, size, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    SolverVariable v1 = (SolverVariable) o1;
                    SolverVariable v2 = (SolverVariable) o2;
                    return v1.index - v2.index;
                }
            });
            for (int i = 0; i < size; i++) {
                variables[i] = sortBuffer[i];
            }
        }
        // addRowReference ignores a row it already holds, so repeated inserts register this row
        // once.
        variable.inTableau = true;
        variable.addRowReference(this);
    }


    public final void removeVariable(SolverVariable variable) {
        // Matches by identity and shifts later entries left to keep index order; a variable that
        // is not present leaves the list unchanged.
        search:
        for (int i = 0; i < size; i++) {
            if (variables[i] == variable) {
                for (int j = i; j < size - 1; j++) {
                    variables[j] = variables[j+1];
                }
                size--;
                variable.inTableau = false;
                break search;
            }
        }
    }


    @Override
    public String toString() {
        String result = "";
        // Prints the constant, then each variable through the shared cursor, which is left
        // pointing at the last one.
        result += " goal -> (" + constant + ") : ";
        for (int i = 0; i < size; i++) {
            SolverVariable v = variables[i];
            cursor.variable = v;
            result += cursor + " ";
        }
        return result;
    }
}
