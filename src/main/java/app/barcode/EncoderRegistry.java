package app.barcode;

import java.util.HashMap;
import java.util.Map;

public final class EncoderRegistry implements xb.b_2 {
    /**
     * Assigned in the static block, so it is not a compile-time constant; reading it initializes
     * this class.
     */
    public static final int ZERO;
    public final Map<Class<?>, wb.c_2<?>> objectEncoders;

    public final Map<Class<?>, wb.d_2<?>> valueEncoders;
    public final wb.c_2<Object> fallbackEncoder;

    static {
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
    public final xb.b_2 a(Class cls, wb.c_2 encoder) {
        this.objectEncoders.put(cls, encoder);
        this.valueEncoders.remove(cls);
        return this;
    }
}
