/*
 * Abstract call type whose subclasses report, for a given client, whether their feature is
 * available and which features they require; the type value goes straight to the superclass.
 */
package app.telemetry.dispatch;

import com.google.android.gms.common.Feature;

public abstract class FeatureCheckCall extends com.google.android.gms.common.api.internal.zai {
    public FeatureCheckCall(int type) {
        super(type);
    }

    public abstract boolean isFeatureAvailable(
            com.google.android.gms.common.api.internal.zabq client);

    public abstract Feature[] getRequiredFeatures(
            com.google.android.gms.common.api.internal.zabq client);
}
