/*
 * Builder for d0_2 messages. It starts from the instance d0_2.s() returns and adds no setters of
 * its own.
 */
package app.schema;

import com.google.android.gms.internal.measurement.b1_2;
import com.google.android.gms.internal.measurement.d0_2;

public final class AppInfoBuilder
        extends b1_2<d0_2, AppInfoBuilder>
{

    /**
     * Construct
     */
    public AppInfoBuilder()
    {

        super(d0_2.s());
    }
}
