/*
 * Declares two boolean queries about throttling and its bypass.
 */
package app.schema;

public interface ThrottleFlags {

    boolean isThrottleEnabled();
    boolean isThrottleBypassEnabled();
}
