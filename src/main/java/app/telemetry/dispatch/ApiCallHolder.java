package app.telemetry.dispatch;

/**
 * Holds a call, its feature index and the API options together so they travel as one value.
 */
public final class ApiCallHolder {
    public final com.google.android.gms.common.api.internal.t_2 call;
    public final int featureIndex;
    public final com.google.android.gms.common.api.b_2<?> apiOptions;

    public ApiCallHolder(com.google.android.gms.common.api.internal.t_2 call, int featureIndex,
            com.google.android.gms.common.api.b_2<?> apiOptions) {
        this.call = call;
        this.featureIndex = featureIndex;
        this.apiOptions = apiOptions;
    }
}
