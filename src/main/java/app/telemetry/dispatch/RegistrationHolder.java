package app.telemetry.dispatch;

/**
 * Holds a register listener, its matching unregister listener, and a callback for when
 * registration completes. All three are fixed at construction, so changing one means building a
 * new holder.
 */
public final class RegistrationHolder {
    public final com.google.android.gms.common.api.internal.e_2<com.google.android.gms.common.api.a_2.b_2, ?> registerListener;
    public final com.google.android.gms.common.api.internal.h_2<com.google.android.gms.common.api.a_2.b_2, ?> unregisterListener;
    public final Runnable onComplete;

    public RegistrationHolder(
            com.google.android.gms.common.api.internal.e_2<com.google.android.gms.common.api.a_2.b_2, ?> registerListener,
            com.google.android.gms.common.api.internal.h_2<com.google.android.gms.common.api.a_2.b_2, ?> unregisterListener,
            Runnable onComplete) {
        this.registerListener = registerListener;
        this.unregisterListener = unregisterListener;
        this.onComplete = onComplete;
    }
}
