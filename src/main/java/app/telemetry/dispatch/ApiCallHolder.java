package app.telemetry.dispatch;

/**
 * Holds a call, its feature index and the GoogleApi together so they travel as one value.
 */
public final class ApiCallHolder {
    public final com.google.android.gms.common.api.internal.zai call;
    public final int featureIndex;
    public final com.google.android.gms.common.api.GoogleApi<?> googleApi;

    public ApiCallHolder(com.google.android.gms.common.api.internal.zai call, int featureIndex,
            com.google.android.gms.common.api.GoogleApi<?> googleApi) {
        this.call = call;
        this.featureIndex = featureIndex;
        this.googleApi = googleApi;
    }
}
