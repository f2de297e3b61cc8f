/*
 * Pairs a name with a weak reference to a b6_2 callback, so this holder does not keep the callback
 * from being collected.
 */
package app.dns;

import com.huawei.hms.network.embedded.b6_2;

import java.lang.ref.WeakReference;

public class NamedWeakRef {
    public String name;
    public WeakReference<b6_2> callbackRef;

    public NamedWeakRef(String name, b6_2 ref) {
        this.name = name;
        callbackRef = new WeakReference<>(ref);
    }
}
