/*
 * Defines one boolean flag, default false, in the measurement package source. isEnabled reads it
 * on each call.
 */
package app.schema;

import com.google.android.gms.internal.measurement.m0_2;

public final class InternalLimitsFlagImpl
        implements InternalLimitsFlag
{

    /**
     * The flag is built once when the class initializes and is shared by every instance.
     */
    public static final m0_2<Boolean>
            internalLimitsEnabled = new FlagFactory(FlagSources.forPackage("com.google.android.gms.measurement"))
                    .createBooleanFlag("measurement.validation.internal_limits_internal_event_params", false);

    @Override
    public final boolean isEnabled()
    {
        // Returns the flag's current value through c() with no caching here.
        return internalLimitsEnabled.c();
    }
}
