package app.errors.encoding;

import com.google.firebase.encoders.ObjectEncoder;

import com.google.firebase.encoders.EncodingException;

/**
 * Fallback encoder implementing {@link ObjectEncoder} to throw
 * EncodingException. It is used as a default encoder.
 */
public final class FallbackEncoder implements ObjectEncoder {

    public static final ObjectEncoder INSTANCE = new FallbackEncoder();

    @Override
    public final void encode(Object object, Object context) {
        // Always throws. A null object throws NullPointerException instead of EncodingException.
        throw new EncodingException("Couldn't find encoder for type " + object.getClass().getCanonicalName());
    }
}
