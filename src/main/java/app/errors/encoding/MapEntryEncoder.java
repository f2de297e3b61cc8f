/*
 * Writes a Map.Entry as a two-field message through the given ObjectEncoderContext: the key under
 * protobuf tag 1 and the value under tag 2.
 */
package app.errors.encoding;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

import java.io.IOException;
import java.util.Map;

/**
 * Encoder for {@link Map.Entry}.
 */
public final class MapEntryEncoder implements ObjectEncoder {

    public static final ObjectEncoder INSTANCE = new MapEntryEncoder();

    @Override
    public final void encode(Object object, Object encoderContext) throws IOException {
        // object must be a Map.Entry and encoderContext the encoder context, or a ClassCastException is thrown.
        Map.Entry<?, ?> entry = (Map.Entry<?, ?>) object;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        // Both descriptors are rebuilt on every call. The key is added before the value, and a
        // null key or value is passed to context.add unchanged.
        context.add(FieldDescriptor.builder("key").withProperty(AtProtobuf.builder().tag(1).build()).build(), entry.getKey());
        context.add(FieldDescriptor.builder("value").withProperty(AtProtobuf.builder().tag(2).build()).build(), entry.getValue());
    }
}
