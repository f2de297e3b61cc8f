/*
 * Builder for c0_2 messages, starting from c0_2.C(). Its three chained setters write a long value,
 * a string value and a timestamp. Each one first calls k() and clears c when the inherited c flag
 * is set, then writes through a static c0_2 method on the inherited b.
 */
package app.schema;

import com.google.android.gms.internal.measurement.b1_2;
import com.google.android.gms.internal.measurement.c0_2;
import common.BuilderToken;

public final class EventValueBuilder
        extends b1_2<c0_2, EventValueBuilder>
{

    /**
     * Construct
     */
    public EventValueBuilder()
    {

        super(c0_2.C());
    }

    /**
     * Sets the long value.
     *
     * @return this builder
     */
    public final EventValueBuilder setLongValue(long value)
    {

        // Setters can be called in any order, because k() runs at most once until c is set again.
        if(this.c)
        {
            this.k();
            this.c = false;
        }
        c0_2.D(this.b, value);
        return this;
    }

    /**
     * Sets the string value.
     *
     * @return this builder
     */
    public final EventValueBuilder setStringValue(String value)
    {

        if(this.c)
        {
            this.k();
            this.c = false;
        }
        // The string goes to c0_2.E unchecked, so handling of null depends on that method.
        c0_2.E(this.b, value);
        return this;
    }

    /**
     * Sets the timestamp.
     *
     * @return this builder
     */
    public final EventValueBuilder setTimestamp(long value)
    {

        if(this.c)
        {
            this.k();
            this.c = false;
        }
        c0_2.H(this.b, value);
        return this;
    }

    /**
     * Starts from c0_2.C() just like the no-argument constructor.
     */
    public EventValueBuilder(BuilderToken token)
    {

        super(c0_2.C());
    }
}
