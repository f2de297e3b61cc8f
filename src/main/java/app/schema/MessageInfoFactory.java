package app.schema;

/**
 * A factory for obtaining {@link app.schema.MessageInfo} for message types.
 */
public interface MessageInfoFactory
{

    /**
     * Returns whether this factory is capable of creating a {@link MessageInfo} for the given {@code type}.
     */
    boolean isSupported(final Class<?> cls);

    /**
     * Returns the {@link MessageInfo} for the given {@code type}.
     */
    MessageInfo getMessageInfo(final Class<?> cls);
}
