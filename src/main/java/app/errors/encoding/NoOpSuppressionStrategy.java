package app.errors.encoding;

/**
 * Suppression strategy that just does nothing.
 */
public final class NoOpSuppressionStrategy extends SuppressionStrategy {

    public NoOpSuppressionStrategy() {
        super(0);
    }

    /**
     * Suppressed exceptions are discarded and never reach exception.
     */
    @Override
    public final void addSuppressed(Throwable exception, Throwable suppressed) {
    }
}
