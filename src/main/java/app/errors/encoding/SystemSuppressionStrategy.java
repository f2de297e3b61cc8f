/*
 * Attaches suppressed throwables straight onto the outer one; Throwable.addSuppressed throws on
 * self-suppression or a null suppressed argument.
 */
package app.errors.encoding;

/**
 * Suppression strategy that relies on Throwable's addSuppressed.
 */
public final class SystemSuppressionStrategy extends SuppressionStrategy {

    public SystemSuppressionStrategy() {
        super(0);
    }

    @Override
    public final void addSuppressed(Throwable exception, Throwable suppressed) {
        exception.addSuppressed(suppressed);
    }
}
