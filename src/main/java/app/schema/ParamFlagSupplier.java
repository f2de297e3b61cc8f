/*
 * Exposes a shared INSTANCE whose get returns one ParamFlagImpl. The object is wrapped in r0_2 and
 * memoized through Suppliers.memoize.
 */
package app.schema;

import com.google.android.gms.internal.measurement.r0_2;

public final class ParamFlagSupplier
        implements Supplier
{

    public static final ParamFlagSupplier INSTANCE = new ParamFlagSupplier();

    public final Supplier<ParamFlag> supplier;

    public ParamFlagSupplier() {
        this.supplier = Suppliers.memoize(
                new r0_2<>(new ParamFlagImpl()
        ));
    }

    @Override
    public final Object get()
    {
        // Because Supplier is implemented raw, callers receive Object and cast it to ParamFlag.
        return this.supplier.get();
    }
}
