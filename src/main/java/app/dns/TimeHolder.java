/*
 * Mutable holder for a single long time value, which starts at zero.
 */
package app.dns;

public class TimeHolder {
    public long time;

    public TimeHolder() {
    }
}
