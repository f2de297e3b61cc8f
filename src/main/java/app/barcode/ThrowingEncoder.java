/*
 * Fallback object encoder that writes nothing and always throws an EncodingException naming the
 * value's canonical class.
 */
package app.barcode;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * 找不到匹配的编码器时抛出异常的默认编码器.
 */
public final class ThrowingEncoder implements ObjectEncoder<Object> {
    public static final ThrowingEncoder INSTANCE = new ThrowingEncoder();

    @Override
    public final void encode(Object object, ObjectEncoderContext context) {
        int zero = EncoderRegistry.ZERO;
        // A null object fails with NullPointerException before this message is built, and an
        // anonymous class shows null as its name.
        throw new EncodingException(
                "Couldn't find encoder for type " + object.getClass().getCanonicalName());
    }
}
