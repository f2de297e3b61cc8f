/*
 * Collects per-class encoders for the Firebase encoder config API, keeping object encoders and
 * value encoders in two maps, with ThrowingEncoder.INSTANCE as the fallback. Each registerEncoder
 * overload stores its encoder and drops the other kind for the same class. A class therefore maps
 * to at most one encoder, and the last call wins.
 */
package app.barcode;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.config.EncoderConfig;

import java.util.HashMap;
import java.util.Map;

public final class EncoderRegistry implements EncoderConfig<EncoderRegistry> {
    public static final int ZERO;
    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;

    public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    public final ObjectEncoder<Object> fallbackEncoder;

    static {
        // ThrowingEncoder.encode reads this final constant, which is always 0.
        ZERO = 0;
    }

    /**
     * 构造器
     */
    public EncoderRegistry() {
        this.objectEncoders = new HashMap<>();
        this.valueEncoders = new HashMap<>();
        this.fallbackEncoder = ThrowingEncoder.INSTANCE;
    }

    /**
     * 注册对象编码器，并移除同类型的值编码器
     */
    @Override
    public final <U> EncoderRegistry registerEncoder(Class<U> cls, ObjectEncoder<? super U> encoder) {
        this.objectEncoders.put(cls, encoder);
        this.valueEncoders.remove(cls);
        return this;
    }

    /**
     * 注册值编码器，并移除同类型的对象编码器
     */
    @Override
    public final <U> EncoderRegistry registerEncoder(Class<U> cls, ValueEncoder<? super U> encoder) {
        // Example: registering a value encoder for String after an object encoder for String
        // leaves String only in valueEncoders. Returning this lets registrations chain.
        this.valueEncoders.put(cls, encoder);
        this.objectEncoders.remove(cls);
        return this;
    }
}
