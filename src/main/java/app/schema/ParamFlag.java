/*
 * Declares one boolean query, isEnabled, for a parameter flag.
 */
package app.schema;

public interface ParamFlag {

    boolean isEnabled();
}
