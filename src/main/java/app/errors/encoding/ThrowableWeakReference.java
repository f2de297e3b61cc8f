/*
 * Weak reference that fixes the referent's identity hash at construction, so hashCode stays stable
 * after the throwable is collected and the reference is cleared.
 */
package app.errors.encoding;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * Weak reference to a throwable whose .equals() and .hashCode() use the referent's identity.
 */
public final class ThrowableWeakReference extends WeakReference<Throwable> {
    public final int identityHash;

    public ThrowableWeakReference(Throwable referent, ReferenceQueue<Throwable> queue) {
        super(referent, queue);
        this.identityHash = System.identityHashCode(referent);
    }

    @Override
    public final boolean equals(Object o) {
        // Uses an exact class match instead of instanceof, so a subclass instance never compares
        // equal.
        if (o != null && o.getClass() == ThrowableWeakReference.class) {
            if (this == o) {
                return true;
            }
            ThrowableWeakReference that = (ThrowableWeakReference) o;
            // Comparing the stored hashes first skips the get calls on most mismatches; the
            // referents are then compared with ==, keeping equality by identity.
            return identityHash == that.identityHash && this.get() == that.get();
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return identityHash;
    }
}
