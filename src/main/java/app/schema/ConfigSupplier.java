/*
 * Exposes a shared INSTANCE whose get returns one FlagValueImpl. The FlagValueImpl is wrapped in
 * r0_2 and then memoized through Suppliers.memoize.
 */
package app.schema;

import com.google.android.gms.internal.measurement.r0_2;

public final class ConfigSupplier
        implements Supplier
{

    public static final ConfigSupplier INSTANCE = new ConfigSupplier();

    public final Supplier<FlagValue> supplier;

    public ConfigSupplier() {
        this.supplier = Suppliers.memoize(
                new r0_2<>(new FlagValueImpl()
        ));
    }

    @Override
    public final Object get()
    {
        // The raw Supplier type means callers receive Object and must cast it to FlagValue
        // themselves.
        return this.supplier.get();
    }
}
