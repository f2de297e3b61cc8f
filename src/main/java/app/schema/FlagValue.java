/*
 * Declares a single boolean value that a flag implementation reports.
 */
package app.schema;

public interface FlagValue {

    boolean getValue();
}
