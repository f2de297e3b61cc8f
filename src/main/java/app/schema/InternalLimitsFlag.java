/*
 * Declares one boolean query, isEnabled, for the internal-limits validation setting.
 */
package app.schema;

public interface InternalLimitsFlag {

    boolean isEnabled();
}
