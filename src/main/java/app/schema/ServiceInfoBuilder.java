/*
 * Builder for e_2 messages, starting from e_2.A(), with no setters of its own.
 */
package app.schema;

import com.google.android.gms.internal.measurement.b1_2;
import com.google.android.gms.internal.measurement.e_2;

public final class ServiceInfoBuilder
        extends b1_2<e_2, ServiceInfoBuilder>
{

    /**
     * Construct
     */
    public ServiceInfoBuilder()
    {

        super(e_2.A());
    }

    /**
     * The Suppliers argument does not affect the result, since this also starts from e_2.A().
     */
    public ServiceInfoBuilder(Suppliers suppliers)
    {

        super(e_2.A());
    }
}
