package app.errors.encoding;

import app.encoders.ObjectEncoder;

import java.io.IOException;
import java.util.Map;

/**
 * Encoder for {@link Map.Entry}.
 */
public final class MapEntryEncoder implements ObjectEncoder {

    public static final ObjectEncoder INSTANCE = new MapEntryEncoder();

    @Override
    public final void encode(Object o, Object o2) throws IOException {
        // o must be a Map.Entry and o2 the encoder context, or a ClassCastException is thrown.
        Map.Entry<?, ?> entry = (Map.Entry<?, ?>) o;
        com.google.firebase.encoders.b_2 context = (com.google.firebase.encoders.b_2) o2;
        // Key and value are written as two separate fields, key first.
        context.f(com.google.android.gms.internal.mlkit_vision_common.b_2.f, entry.getKey());
        context.f(com.google.android.gms.internal.mlkit_vision_common.b_2.g, entry.getValue());
    }
}
