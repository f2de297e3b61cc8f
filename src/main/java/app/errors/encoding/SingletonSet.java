/*
 * Immutable one-element set that answers contains, size and iteration from a single stored element
 * and caches the element's hash code on first use.
 */
package app.errors.encoding;

import java.util.Iterator;
import java.util.Objects;

public final class SingletonSet<E> extends com.google.android.gms.internal.mlkit_vision_common.m2_2<E> {
    public final transient E element;
    public transient int cachedHashCode;

    @Override
    public final boolean contains(Object target) {
        // Delegates to element.equals, so a null target gives false under the equals contract.
        return element.equals(target);
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final Iterator iterator() {
        return new SingletonIterator(element);
    }

    public SingletonSet(E element) {
        // Rejects null because contains, hashCode and toString all dereference the element.
        this.element = Objects.requireNonNull(element);
    }

    /**
     * Presets the cached hash; passing 0 leaves it to be computed on the first hashCode call.
     */
    public SingletonSet(E element, int cachedHashCode) {
        this.element = element;
        this.cachedHashCode = cachedHashCode;
    }

    @Override
    public final int f(Object[] dst, int offset) {
        dst[0] = element;
        return 1;
    }

    @Override
    public final com.google.android.gms.internal.mlkit_vision_common.p2_2<E> g_5() {
        return new SingletonIterator(element);
    }

    @Override
    public final boolean k() {
        // True once a nonzero hash is cached, either from the constructor or after hashCode has
        // run.
        return cachedHashCode != 0;
    }

    @Override
    public final int hashCode() {
        int result = cachedHashCode;
        // 0 doubles as "not computed", so an element whose hash is 0 is rehashed on every call,
        // still giving the right result.
        if (result == 0) {
            result = element.hashCode();
            cachedHashCode = result;
        }
        return result;
    }

    @Override
    public final String toString() {
        String elementToString = element.toString();
        // Capacity is the element text plus two brackets; for example the element "a" gives "[a]".
        return new StringBuilder(elementToString.length() + 2).append('[').append(elementToString).append(']').toString();
    }
}
