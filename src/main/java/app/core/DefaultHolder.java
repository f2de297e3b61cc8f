/*
 * Exposes one shared DEFAULT instance, created when the class first loads; the constructor keeps
 * nothing from its Factory.
 */
package app.core;

import support.Factory;

public final class DefaultHolder extends Holder {
    public static final DefaultHolder DEFAULT;

    static {
        DefaultHolder defaultHolder = new DefaultHolder(new Factory());
        DEFAULT = defaultHolder;
    }

    public DefaultHolder(Factory factory) {}
}
