/*
 * Exposes a shared INSTANCE whose get returns one ReferrerFeaturesImpl, wrapped in r0_2 and
 * memoized through Suppliers.memoize.
 */
package app.schema;

import com.google.android.gms.internal.measurement.r0_2;

public final class ReferrerFeaturesSupplier
        implements Supplier<ReferrerFeatures>
{

    public static final ReferrerFeaturesSupplier INSTANCE = new ReferrerFeaturesSupplier();

    public final Supplier<ReferrerFeatures> supplier;

    public ReferrerFeaturesSupplier() {
        this.supplier = Suppliers.memoize(
                new r0_2<>(new ReferrerFeaturesImpl())
        );
    }

    @Override
    public final ReferrerFeatures get()
    {
        // Because Supplier is typed here, callers receive ReferrerFeatures directly, with no cast.
        return this.supplier.get();
    }
}
