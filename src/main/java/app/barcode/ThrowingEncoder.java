package app.barcode;

import com.google.firebase.encoders.EncodingException;

/**
 * 找不到匹配的编码器时抛出异常的默认编码器.
 */
public final class ThrowingEncoder implements wb.c_2 {
    public static final ThrowingEncoder INSTANCE = new ThrowingEncoder();

    @Override
    public final void a(Object obj, Object context) {
        int zero = EncoderRegistry.ZERO;
        throw new EncodingException(
                "Couldn't find encoder for type " + obj.getClass().getCanonicalName());
    }
}
