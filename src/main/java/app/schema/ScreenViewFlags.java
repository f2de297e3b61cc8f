/*
 * Answers the three FeatureFlags queries. isLoggingEnabled is a constant true. The other two read
 * boolean flags, both defaulting to true, which are defined in the measurement package source when
 * the class loads.
 */
package app.schema;

import com.google.android.gms.internal.measurement.m0_2;

public final class ScreenViewFlags
        implements FeatureFlags
{

    /**
     * Static, so every ScreenViewFlags instance shares these two flag objects.
     */
    public static final m0_2<Boolean>
            manualScreenViewLogging,
            automaticReportingDisabled;

    static {
        FlagFactory factory = new FlagFactory(FlagSources.forPackage("com.google.android.gms.measurement"));
        manualScreenViewLogging = factory.createBooleanFlag("measurement.sdk.screen.manual_screen_view_logging", true);
        // The default is true, so unless the source supplies another value,
        // isAutomaticReportingDisabled reports true.
        automaticReportingDisabled = factory.createBooleanFlag("measurement.sdk.screen.disabling_automatic_reporting", true);
    }

    @Override
    public final boolean isLoggingEnabled()
    {
        // Fixed true, with no flag behind it.
        return true;
    }

    @Override
    public final boolean isManualScreenViewLoggingEnabled()
    {
        // Both flag getters call c() on each use and keep no copy here.
        return manualScreenViewLogging.c();
    }

    @Override
    public final boolean isAutomaticReportingDisabled()
    {
        return automaticReportingDisabled.c();
    }
}
