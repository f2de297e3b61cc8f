/*
 * Exposes a shared INSTANCE whose get returns one InternalLimitsFlagImpl. The object is wrapped in
 * r0_2 and memoized through Suppliers.memoize.
 */
package app.schema;

import com.google.android.gms.internal.measurement.r0_2;

public final class InternalLimitsSupplier
        implements Supplier
{

    public static final InternalLimitsSupplier INSTANCE = new InternalLimitsSupplier();

    public final Supplier<InternalLimitsFlag> supplier;

    public InternalLimitsSupplier() {
        this.supplier = Suppliers.memoize(
                new r0_2<>(new InternalLimitsFlagImpl()
        ));
    }

    @Override
    public final Object get()
    {
        // Because Supplier is implemented raw, callers receive Object and cast it to
        // InternalLimitsFlag.
        return this.supplier.get();
    }
}
