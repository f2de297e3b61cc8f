/*
 * Groups app info, a payload and switch arguments taken from a builder's fields b, c and d.
 */
package app.errors.encoding;

/**
 * A single record that is prepared for encoding.
 */
public final class EncodedRecord {
    public final AppInfo appInfo;
    public final com.google.android.gms.internal.mlkit_vision_common.h2_2 payload;
    public final SwitchArguments switchArguments;

    public EncodedRecord(androidx.viewpager2.widget.d_2 builder) {
        // Each cast throws ClassCastException if the builder field holds a different type; null
        // fields pass the cast and stay null.
        this.appInfo = (AppInfo) builder.b;
        this.payload = (com.google.android.gms.internal.mlkit_vision_common.h2_2) builder.c;
        this.switchArguments = (SwitchArguments) builder.d;
    }
}
