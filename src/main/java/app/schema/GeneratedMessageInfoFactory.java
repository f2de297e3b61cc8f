/*
 * For classes that extend c1_2, it calls c1_2.p on the class, then r(3, null, null) on the result,
 * and casts that result to MessageInfo. Any other class is rejected with IllegalArgumentException.
 * Lookup failures are rethrown as RuntimeException.
 */
package app.schema;

import com.google.android.gms.internal.measurement.c1_2;

/**
 * Provides {@link MessageInfo} for subclasses of {@link c1_2}.
 */
public final class GeneratedMessageInfoFactory implements MessageInfoFactory {
    /**
     * Shared stateless instance, so callers need not create their own.
     */
    public static final GeneratedMessageInfoFactory instance = new GeneratedMessageInfoFactory();

    @Override
    public boolean isSupported(Class<?> clazz) {
        // isAssignableFrom accepts c1_2 itself as well as every subclass.
        return c1_2.class.isAssignableFrom(clazz);
    }

    @Override
    public MessageInfo getMessageInfo(Class<?> messageType) {
        // This repeats the isSupported test, so calling getMessageInfo without checking first
        // still fails with a clear message.
        if (!c1_2.class.isAssignableFrom(messageType)) {
            String typeName = messageType.getName();
            throw new IllegalArgumentException(typeName.length() != 0 ? "Unsupported message type: ".concat(typeName) : new String("Unsupported message type: "));
        } else {
            try {
                Class<? extends c1_2> microMessageType = messageType.asSubclass(c1_2.class);
                // asSubclass narrows the Class type for c1_2.p. A ClassCastException from the
                // MessageInfo cast lands in the catch below.
                return (MessageInfo)c1_2.p(microMessageType).r(3, (Object)null, (Object)null);
            } catch (Exception e) {
                String typeName = messageType.getName();
                throw new RuntimeException(typeName.length() != 0 ? "Unable to get message info for ".concat(typeName) : new String("Unable to get message info for "), e);
            }
        }
    }
}
