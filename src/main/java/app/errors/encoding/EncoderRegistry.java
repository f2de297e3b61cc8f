/*
 * Keeps per-class object and value encoder maps and falls back to an encoder that throws for
 * unregistered types. registerEncoder returns this, so calls can be chained.
 */
package app.errors.encoding;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.config.EncoderConfig;

import java.util.HashMap;
import java.util.Map;

public abstract class EncoderRegistry implements EncoderConfig<EncoderRegistry> {
    public static final ObjectEncoder<Object> DEFAULT_ENCODER = FallbackEncoder.INSTANCE;

    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders = new HashMap<>();
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders = new HashMap<>();
    public final ObjectEncoder<Object> fallbackEncoder = FallbackEncoder.INSTANCE;

    @Override
    public final <U> EncoderRegistry registerEncoder(Class<U> type, ObjectEncoder<? super U> encoder) {
        objectEncoders.put(type, encoder);
        // Dropping any value encoder for the same class means a type is never in both maps after
        // this call.
        valueEncoders.remove(type);
        return this;
    }
}
