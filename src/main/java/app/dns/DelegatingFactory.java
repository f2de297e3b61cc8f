package app.dns;

import com.huawei.hms.network.embedded.m_2;
import com.huawei.hms.network.embedded.s_2;

/**
 * Base for m_2 wrappers: it holds an inner m_2 that must not be null and forwards g() to it,
 * leaving the rest to subclasses. Its toString puts the subclass name around the inner object's
 * text, e.g. Foo(inner).
 */
public abstract class DelegatingFactory implements m_2 {
    public final m_2 delegate;

    public DelegatingFactory(m_2 delegate) {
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
