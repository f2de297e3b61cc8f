/*
 * Builder for a0_2 messages, starting from a0_2.E(). It has setters for two repeated long fields
 * (ids and values) and two int fields (count and limit). Each setter follows the same pattern: if
 * the inherited c flag is set, it calls k() and clears c, then passes the inherited b to one
 * static a0_2 mutator (F, G, H, I, K or M) and returns this for chaining.
 */
package app.schema;

import com.google.android.gms.internal.measurement.a0_2;
import com.google.android.gms.internal.measurement.b1_2;
import common.BuilderToken;

public final class EventBatchBuilder
        extends b1_2<a0_2, EventBatchBuilder>
{

    /**
     * Construct
     */
    public EventBatchBuilder()
    {

        super(a0_2.E());
    }

    /**
     * Adds all given ids.
     *
     * @return this builder
     */
    public final EventBatchBuilder addAllIds(Iterable<? extends Long> iterable)
    {

        // c is cleared right after k(), so in a chain such as addAllIds(...).setCount(3) only the
        // first setter calls k(). The second setter sees c false and writes straight to b.
        if(this.c)
        {
            this.k();
            this.c = false;
        }
        // The iterable goes to a0_2.F whole. Elements are not checked here, so any null inside it
        // reaches a0_2.F.
        a0_2.F(this.b, iterable);
        return this;
    }

    /**
     * Clears the ids.
     *
     * @return this builder
     */
    public final EventBatchBuilder clearIds()
    {

        if(this.c)
        {
            this.k();
            this.c = false;
        }
        a0_2.G(this.b);
        return this;
    }

    /**
     * Adds all given values.
     *
     * @return this builder
     */
    public final EventBatchBuilder addAllValues(Iterable<? extends Long> iterable)
    {

        if(this.c)
        {
            this.k();
            this.c = false;
        }
        a0_2.H(this.b, iterable);
        return this;
    }

    /**
     * Clears the values.
     *
     * @return this builder
     */
    public final EventBatchBuilder clearValues()
    {

        if(this.c)
        {
            this.k();
            this.c = false;
        }
        a0_2.I(this.b);
        return this;
    }

    /**
     * Sets the count.
     *
     * @return this builder
     */
    public final EventBatchBuilder setCount(int value)
    {

        if(this.c)
        {
            this.k();
            this.c = false;
        }
        // There is no range check, so any int, including zero or a negative value, reaches a0_2.K.
        // setLimit does the same with a0_2.M.
        a0_2.K(this.b, value);
        return this;
    }

    /**
     * Sets the limit.
     *
     * @return this builder
     */
    public final EventBatchBuilder setLimit(int value)
    {

        if(this.c)
        {
            this.k();
            this.c = false;
        }
        a0_2.M(this.b, value);
        return this;
    }

    /**
     * Also starts from a0_2.E(), so it builds the same initial state as the no-argument
     * constructor.
     */
    public EventBatchBuilder(BuilderToken token)
    {

        super(a0_2.E());
    }
}
