/*
 * Exposes a shared INSTANCE whose get returns one ThrottleFlagsImpl, wrapped in r0_2 and memoized
 * through Suppliers.memoize.
 */
package app.schema;

import com.google.android.gms.internal.measurement.r0_2;

public final class ThrottleFlagsSupplier
        implements Supplier<ThrottleFlags>
{

    public static final ThrottleFlagsSupplier INSTANCE = new ThrottleFlagsSupplier();

    public final Supplier<ThrottleFlags> supplier;

    public ThrottleFlagsSupplier() {
        this.supplier = Suppliers.memoize(
                new r0_2<>(new ThrottleFlagsImpl()
        ));
    }

    @Override
    public final ThrottleFlags get()
    {
        // Because Supplier is typed here, callers receive ThrottleFlags without a cast.
        return this.supplier.get();
    }
}
