package app.errors.encoding;

/**
 * Allows multiple strategies of dealing with suppressed exceptions.
 */
public abstract class SuppressionStrategy {

    /**
     * The argument is never read; every subclass passes 0.
     */
    public SuppressionStrategy(int ignored) {
    }

    public abstract void addSuppressed(Throwable exception, Throwable suppressed);
}
