/*
 * Exposes a shared INSTANCE whose get returns one StructureFlagsImpl, wrapped in r0_2 and memoized
 * through Suppliers.memoize.
 */
package app.schema;

import com.google.android.gms.internal.measurement.r0_2;

public final class StructureSupplier
        implements Supplier<StructureFlags>
{

    public static final StructureSupplier INSTANCE = new StructureSupplier();

    public final Supplier<StructureFlags> supplier;

    public StructureSupplier() {
        this.supplier = Suppliers.memoize(
                new r0_2<>(new StructureFlagsImpl()
        ));
    }

    @Override
    public final StructureFlags get()
    {
        // Because Supplier is typed here, callers receive StructureFlags without a cast.
        return this.supplier.get();
    }
}
