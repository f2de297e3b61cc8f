/*
 * Copies six values from a ShopperState into final, typed fields, casting each one as it goes.
 */
package app.barcode;

import app.di.ShopperState;

public final class RequestConfig {

    public final LogSink settings;
    public final LogOptions options;
    public final Boolean enabled;
    public final com.google.android.gms.internal.mlkit_vision_barcode.c4_2 client;
    public final LogConfig config;
    public final LogCallback callback;

    /**
     * The copy is taken at construction, so a later reassignment of a ShopperState field is not
     * seen; a wrongly typed value throws ClassCastException here.
     */
    public RequestConfig(ShopperState shopperState) {
        this.settings = (LogSink) shopperState.settings;
        this.client = (com.google.android.gms.internal.mlkit_vision_barcode.c4_2) shopperState.client;
        this.enabled = (Boolean) shopperState.enabled;
        this.options = (LogOptions) shopperState.options;
        this.callback = (LogCallback) shopperState.callback;
        this.config = (LogConfig) shopperState.config;
    }
}
