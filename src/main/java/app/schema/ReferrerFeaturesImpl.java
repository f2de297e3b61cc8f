/*
 * Reports referrer support as always on. The delayed-install setting is read from a boolean flag
 * that defaults to false. Both flags are defined in the measurement package source when the class
 * loads.
 */
package app.schema;

import com.google.android.gms.internal.measurement.m0_2;

public final class ReferrerFeaturesImpl
        implements ReferrerFeatures
{

    public static final m0_2<Boolean>
            delayedInstallReferrer;

    static {
        FlagFactory factory = new FlagFactory(FlagSources.forPackage("com.google.android.gms.measurement"));
        delayedInstallReferrer = factory.createBooleanFlag("measurement.sdk.referrer.delayed_install_referrer_api", false);
        // Creates a long flag with default 0L but does not store it, so no member here reads it.
        factory.createLongFlag("measurement.id.sdk.referrer.delayed_install_referrer_api", 0L);
    }

    @Override
    public final boolean isReferrerEnabled()
    {
        // A constant true that ignores every flag.
        return true;
    }

    @Override
    public final boolean isDelayedInstallEnabled()
    {
        // Reads the flag through c() on every call.
        return delayedInstallReferrer.c();
    }
}
