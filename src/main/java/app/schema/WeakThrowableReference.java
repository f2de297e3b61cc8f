package app.schema;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * Weak reference to a {@code Throwable} that compares by identity.
 */
public final class WeakThrowableReference
        extends WeakReference<Throwable>
{

    /**
     * Identity hash code of the referenced throwable.
     */
    public final int identityHash;

    /**
     * Creates a new instance which refers to the given {@code Throwable} object and is registered with the given
     * queue.
     */
    public WeakThrowableReference(final Throwable throwable, final ReferenceQueue<Throwable> queue)
    {
        super(throwable, queue);

        // Captured at construction, so hashCode stays stable after the referent is cleared.
        this.identityHash = System.identityHashCode(throwable);
    }

    @Override
    public final boolean equals(final Object object)
    {
        // An exact class match is required, so subclasses never compare equal.
        if((object == null) || (object.getClass() != WeakThrowableReference.class))
        {
            return false;
        }

        if(this == object)
        {
            return true;
        }

        // After both referents are cleared, get() returns null for each, so references that had
        // the same hash compare equal.
        WeakThrowableReference second = (WeakThrowableReference)object;

        // Referents are compared by identity.
        return (this.identityHash == second.identityHash) && (this.get() == second.get());
    }

    @Override
    public final int hashCode()
    {
        return this.identityHash;
    }
}
