/*
 * Immutable snapshot of app and device details that the encoder configurator registers for
 * encoding; EncodedRecord holds one in its appInfo field.
 */
package app.errors.encoding;

import app.barcode.AppInfoBuilder;

public final class AppInfo {
    public final String appId;
    public final String appName;
    public final String appVersion;
    public final String packageName;
    public final com.google.android.gms.internal.mlkit_vision_common.l2_2<String> permissions;
    public final String deviceModel;
    public final Boolean isEmulator;
    public final Boolean isRooted;
    public final Boolean isDebug;
    public final Integer sdkVersion;

    /**
     * Copies each builder field reference as is, so later reassigning a builder field does not
     * change this object; the wrapper types let any detail stay null.
     */
    public AppInfo(AppInfoBuilder builder) {
        this.appId = builder.appId;
        this.appName = builder.appName;
        this.appVersion = builder.appVersion;
        this.packageName = builder.packageName;
        // The raw cast throws ClassCastException if builder.permissions holds some other type.
        this.permissions = (com.google.android.gms.internal.mlkit_vision_common.l2_2) builder.permissions;
        this.deviceModel = builder.deviceModel;
        this.isEmulator = builder.isEmulator;
        this.isRooted = builder.isRooted;
        this.isDebug = builder.isDebug;
        this.sdkVersion = builder.sdkVersion;
    }
}
