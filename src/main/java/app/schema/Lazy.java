package app.schema;

import java.io.Serializable;

/**
 * Holds a value of type {@code T} that may not be available.
 *
 * @param <T> the type of the {@link #getValue() value}
 */
public abstract class Lazy<T>
        implements Serializable
{

    /**
     * Subclasses are Serializable, so their fields must be serializable or transient.
     */
    public abstract T getValue();

    /**
     * Reports whether getValue has a value available yet.
     */
    public abstract boolean isInitialized();
}
