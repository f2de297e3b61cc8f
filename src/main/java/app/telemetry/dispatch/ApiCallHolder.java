package app.telemetry.dispatch;

/**
 * Holds a call, its feature index and the API options together so they travel as one value.
 */
public final class ApiCallHolder {
    public final com.google.android.gms.common.api.internal.zai call;
    public final int featureIndex;
    public final com.google.android.gms.common.api.GoogleApi<?> apiOptions;

    public ApiCallHolder(com.google.android.gms.common.api.internal.zai call, int featureIndex,
            com.google.android.gms.common.api.GoogleApi<?> apiOptions) {
        this.call = call;
        this.featureIndex = featureIndex;
        this.apiOptions = apiOptions;
    }
}
