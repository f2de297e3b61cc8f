/*
 * Records suppressed throwables in a map keyed by the outer throwable, instead of on the throwable
 * itself.
 */
package app.errors.encoding;

import app.errors.ThrowableListMap;

/**
 * Suppression strategy using a Map.
 */
public final class MapSuppressionStrategy extends SuppressionStrategy {

    /** Lists of suppressed exceptions for throwables. */
    public final ThrowableListMap suppressedMap = new ThrowableListMap(1);

    public MapSuppressionStrategy() {
        super(0);
    }

    @Override
    public final void addSuppressed(Throwable exception, Throwable suppressed) {
        // Identity check; rejecting self-suppression matches what Throwable.addSuppressed does.
        if (suppressed == exception) {
            throw new IllegalArgumentException("Self suppression is not allowed.", suppressed);
        }
        suppressedMap.listFor(exception, true).add(suppressed);
    }
}
