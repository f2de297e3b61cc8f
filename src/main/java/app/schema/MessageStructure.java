package app.schema;

import com.google.android.gms.internal.measurement.v0_2;

/**
 * Static information about a message type.
 */
public interface MessageStructure
        extends MessageBase
{
    /**
     * Syntax code of the message type.
     */
    int getSyntax();

    /**
     * Returns the default instance for the class which corresponds to this {@link MessageStructure}.
     */
    v0_2 getDefaultInstance();

    /**
     * Primary and secondary entries of the structure.
     */
    StructureEntry getPrimaryEntry();

    StructureEntry getSecondaryEntry();

}
