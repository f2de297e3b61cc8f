/*
 * Single shared implementation of Defaults, which inherits its DEFAULT constant of zero.
 */
package app.dns;

public final class DefaultsImpl implements Defaults {
    public static final DefaultsImpl INSTANCE = new DefaultsImpl();
}
