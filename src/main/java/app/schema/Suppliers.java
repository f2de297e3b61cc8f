package app.schema;

import com.google.android.gms.internal.measurement.p0_2;
import com.google.android.gms.internal.measurement.q0_2;
import java.io.Serializable;

public final class Suppliers
{

    /**
     * Returns {@code delegate} if it is already a {@link q0_2} or {@link p0_2}; otherwise wraps it in a
     * {@link p0_2} when it is serializable and in a {@link q0_2} when it is not.
     *
     * @param delegate the supplier to delegate to
     * @return the wrapping supplier
     */
    public static <T extends Object>Supplier<T> memoize(Supplier<T> delegate)
    {
        // An instance that is already q0_2 or p0_2 comes back as is, so repeated calls never nest
        // wrappers. Otherwise Serializable picks the wrapper.
        return (delegate instanceof q0_2)
                ||(delegate instanceof p0_2)
                ? delegate
                : ((delegate instanceof Serializable)
                ? new p0_2<>(delegate) : new q0_2<>(delegate));
    }
}
