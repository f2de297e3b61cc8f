/*
 * Immutable bundle of a register-listener method, its matching unregister method and a completion
 * Runnable, so the three travel together as one value.
 */
package app.telemetry.dispatch;

public final class RegistrationHolder {
    public final com.google.android.gms.common.api.internal.RegisterListenerMethod<com.google.android.gms.common.api.Api.AnyClient, ?> registerListener;
    public final com.google.android.gms.common.api.internal.UnregisterListenerMethod<com.google.android.gms.common.api.Api.AnyClient, ?> unregisterListener;
    /**
     * Stored as given without a null check; NoOpRunnable.INSTANCE serves when nothing should run.
     */
    public final Runnable onComplete;

    public RegistrationHolder(
            com.google.android.gms.common.api.internal.RegisterListenerMethod<com.google.android.gms.common.api.Api.AnyClient, ?> registerListener,
            com.google.android.gms.common.api.internal.UnregisterListenerMethod<com.google.android.gms.common.api.Api.AnyClient, ?> unregisterListener,
            Runnable onComplete) {
        this.registerListener = registerListener;
        this.unregisterListener = unregisterListener;
        this.onComplete = onComplete;
    }
}
