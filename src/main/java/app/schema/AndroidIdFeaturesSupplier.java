/*
 * Exposes a shared INSTANCE whose get returns one AndroidIdFeatures object. The object is wrapped
 * in r0_2 and then passed through Suppliers.memoize.
 */
package app.schema;

import com.google.android.gms.internal.measurement.r0_2;

public final class AndroidIdFeaturesSupplier
        implements Supplier
{

    public static final AndroidIdFeaturesSupplier INSTANCE = new AndroidIdFeaturesSupplier();

    public final Supplier<AndroidIdFeatureSet> supplier;

    public AndroidIdFeaturesSupplier() {
        // Suppliers.memoize returns the r0_2 unchanged if it is already a p0_2 or q0_2. Otherwise
        // it wraps it in p0_2 when it is Serializable, or in q0_2 when it is not.
        this.supplier = Suppliers.memoize(
                new r0_2<>(new AndroidIdFeatures()
        ));
    }

    @Override
    public final Object get()
    {
        // Returns Object because the class implements the raw Supplier type. Callers must cast the
        // result to AndroidIdFeatureSet.
        return this.supplier.get();
    }
}
