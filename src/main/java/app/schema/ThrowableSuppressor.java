package app.schema;

/**
 * Records a {@code Throwable} as suppressed by another one.
 */
public abstract class ThrowableSuppressor
{

    /**
     * Appends {@code suppressException} as suppressed by {@code exception}.
     */
    public abstract void addSuppressed(Throwable exception, Throwable suppressException);
}
