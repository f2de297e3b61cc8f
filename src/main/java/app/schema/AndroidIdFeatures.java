/*
 * Defines two boolean flags in the measurement package source when the class loads. Only the first
 * flag is kept, and isDeleteEnabled reads it on every call.
 */
package app.schema;

import com.google.android.gms.internal.measurement.m0_2;

public final class AndroidIdFeatures
        implements AndroidIdFeatureSet
{

    public static final m0_2<Boolean>
            deleteFeature;

    static {
        FlagFactory factory = new FlagFactory(FlagSources.forPackage("com.google.android.gms.measurement"));
        deleteFeature = factory.createBooleanFlag("measurement.androidId.delete_feature", true);
        // The returned flag is not stored, so no member of this class can read it. Its default
        // here is false.
        factory.createBooleanFlag("measurement.log_androidId_enabled", false);
    }

    @Override
    public final boolean isDeleteEnabled()
    {
        // Each call goes to the flag's c() and is not cached here. Caching happens in the
        // suppliers that wrap this class.
        return deleteFeature.c();
    }
}
