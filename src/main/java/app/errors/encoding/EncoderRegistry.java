package app.errors.encoding;

import app.encoders.ObjectEncoder;
import app.encoders.ValueEncoder;
import app.encoders.config.EncoderBuilder;

import java.util.HashMap;
import java.util.Map;

public final class EncoderRegistry implements EncoderBuilder {
    public static final ObjectEncoder<Object> DEFAULT_ENCODER = FallbackEncoder.INSTANCE;

    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders = new HashMap<>();
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders = new HashMap<>();
    public final ObjectEncoder<Object> fallbackEncoder = FallbackEncoder.INSTANCE;

    @Override
    public final EncoderBuilder register(Class type, ObjectEncoder encoder) {
        objectEncoders.put(type, encoder);
        valueEncoders.remove(type);
        return this;
    }
}
