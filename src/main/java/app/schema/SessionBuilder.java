/*
 * Builder for b0_2 messages, starting from b0_2.y(), with no setters of its own.
 */
package app.schema;

import com.google.android.gms.internal.measurement.b0_2;
import com.google.android.gms.internal.measurement.b1_2;
import common.BuilderToken;

public final class SessionBuilder
        extends b1_2<b0_2, SessionBuilder>
{

    /**
     * Construct
     */
    public SessionBuilder()
    {

        super(b0_2.y());
    }

    /**
     * The token does not change anything: this starts from b0_2.y() like the other constructor.
     */
    public SessionBuilder(BuilderToken token)
    {

        super(b0_2.y());
    }
}
