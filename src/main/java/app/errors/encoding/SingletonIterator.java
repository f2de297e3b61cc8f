/*
 * Iterator over exactly one element: hasNext stays true until next hands the element out once, and
 * after that next throws NoSuchElementException.
 */
package app.errors.encoding;

import java.util.NoSuchElementException;

public final class SingletonIterator extends com.google.android.gms.internal.mlkit_vision_common.zzab {
    public final Object element;
    /**
     * Starts false and is set by the first next call and never reset, so an iterator cannot be
     * reused.
     */
    public boolean consumed;

    public SingletonIterator(Object element) {
        this.element = element;
    }

    @Override
    public final boolean hasNext() {
        return !consumed;
    }

    @Override
    public final Object next() {
        if (consumed) {
            throw new NoSuchElementException();
        }
        consumed = true;
        return element;
    }
}
