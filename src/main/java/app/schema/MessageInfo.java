package app.schema;

/**
 * Information about a message type.
 */
public interface MessageInfo
{

    /**
     * Reports whether the message type uses proto2 syntax.
     */
    boolean isProto2();

    MessageStructure getStructure();

    int getFlags();
}
