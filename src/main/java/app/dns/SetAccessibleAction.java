/*
 * PrivilegedAction that changes a method's accessible flag: mode 0 makes it accessible, and any
 * other mode turns access off. run() returns null in both cases.
 */
package app.dns;

import java.lang.reflect.Method;
import java.security.PrivilegedAction;

public final class SetAccessibleAction implements PrivilegedAction {
    public final Method method;
    public final int mode;

    public SetAccessibleAction(Method method, int mode) {
        this.mode = mode;
        this.method = method;
    }

    @Override
    public final Object run() {
        switch(this.mode) {
            case 0: {
                this.method.setAccessible(true);
                return null;
            }
            default: {
                this.method.setAccessible(false);
                return null;
            }
        }
    }
}
