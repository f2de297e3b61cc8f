/*
 * Base for d6_2 wrappers: it holds an inner d6_2 that must not be null and forwards g() to it,
 * leaving the rest to subclasses. Its toString puts the subclass name around the inner object's
 * text, e.g. Foo(inner).
 */
package app.dns;

import com.huawei.hms.network.embedded.d6_2;
import com.huawei.hms.network.embedded.s_2;

/**
 * 委托
 */
public abstract class DelegatingCall implements d6_2 {
    public final d6_2 delegate;

    public DelegatingCall(d6_2 delegate) {
        if (delegate == null) {
            throw new IllegalArgumentException("delegate == null");
        }
        this.delegate = delegate;
    }

    @Override
    public s_2 g() {
        return delegate.g();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + delegate.toString() + ")";
    }
}
