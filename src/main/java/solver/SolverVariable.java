/*
 * Represents one solver variable: its index, type, an optional fixed constant, nine priority
 * strengths in values, and a growable list of the rows that reference it. Row references are kept
 * unique by identity. setConstantValue and updateRowsWithRow push a change into every referencing
 * row and then empty the list. reset returns the variable to its unassigned state.
 */
package solver;

import java.util.Arrays;

public class SolverVariable {

    public static int uniqueCount = 1;

    public int index = -1;

    public int definitionId = -1;

    public int type;
    public int pivotIndex = 0;
    public boolean constantSet = false;
    public float constant;

    public float[] scratch = new float[9];
    // determine if we use this variable in the tableau
    public boolean inTableau;


    // rows that reference this variable
    public SolverRow[] rows = new SolverRow[16];
    public int rowCount = 0;

    public int usageCount = 0;

    public SolverVariable(int type) {
        this.type = type;
    }

    public final void addRowReference(SolverRow row) {
        // The identity check keeps each row at most once; a full array doubles, for example from
        // 16 to 32 slots.
        for (int i = 0; i < rowCount; i++) {
            SolverRow curRow = rows[i];
            if (curRow == row) {
                return;
            }
        }
        if (rowCount >= rows.length) {
            rows = Arrays.copyOf(rows, rows.length * 2);
        }
        rows[rowCount] = row;
        rowCount++;
    }

    public final void removeRowReference(SolverRow row) {
        int found = -1;
        for (int i = 0; i < rowCount; i++) {
            SolverRow curRow = rows[i];
            if (curRow == row) {
                found = i;
                break;
            }
        }
        if (found > -1) {
            // remove
            for (int i = found; i < rowCount-1; i++) {
                rows[i] = rows[i+1];
            }
            rowCount--;
        }

    }

    public void reset() {
        // Restores defaults, except that type becomes 5 rather than the constructor's argument;
        // the used row slots are nulled.
        type = 5;
        pivotIndex = 0;
        index = -1;
        definitionId = -1;
        constant = 0;
        inTableau = false;
        constantSet = false;
        for (int i = 0; i < rowCount; i++) {
            rows[i] = null;
        }
        rowCount = 0;
        usageCount = 0;
        Arrays.fill(values, 0f);
    }

    public void setConstantValue(LinearSystem system, float value) {
        constant = value;
        constantSet = true;
        // The row count is read once, before any row is updated, and the list is emptied
        // afterwards, so this variable no longer lists those rows.
        final int curRowCount = rowCount;
        definitionId = -1;
        // update every row that references this variable, then drop the references.
        for (int j = 0; j < curRowCount; j++) {
            rows[j].updateConstant(system, this, false);
        }
        rowCount = 0;
    }

    /**
     * Adds the given row to every row that references this variable,
     * then drops the references.
     */
    public final void updateRowsWithRow(LinearSystem system, SolverRow rowToConsider) {
        final int curRowCount = rowCount;
        for (int k = 0; k < curRowCount; k++) {
            SolverRow rowToChange = rows[k];
            rowToChange.addRow(system, rowToConsider, false);
        }
        rowCount = 0;
    }

    @Override
    public String toString() {
        String str = "";
        // Prints only the index, which is -1 when unassigned.
        str += index;
        return str;
    }

    /**
     * Nine strengths; GoalRow reads them from index 8 down, treating index 8 as the highest
     * priority.
     */
    public float[] values = new float[9];
}
