package app.schema;

/**
 * Supplies a value of type {@code T}.
 */
public interface Supplier<T>
{

    /**
     * Returns the supplied value.
     *
     * @return the value
     */
    T get();
}
