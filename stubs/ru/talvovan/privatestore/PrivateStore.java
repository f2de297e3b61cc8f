// Stand-in for ru.talvovan.privatestore.PrivateStore, the JNI front of the app's native "keys"
// library (not available off the device). Each value comes from a setting for this machine: the
// system property "keys.<method name>" (e.g. -Dkeys.appTokenCourierKey=...), or "" when unset.
// No real secrets here, and nothing is decoded.
package ru.talvovan.privatestore;

public class PrivateStore {

    /** The App-Token header value. */
    public String appTokenCourierKey(String packageName) {
        return value("appTokenCourierKey");
    }

    public String unleashDevApiAddress(String packageName) {
        return value("unleashDevApiAddress");
    }

    public String unleashProdApiAddress(String packageName) {
        return value("unleashProdApiAddress");
    }

    public String unleashDevProxyToken(String packageName) {
        return value("unleashDevProxyToken");
    }

    public String unleashProdProxyToken(String packageName) {
        return value("unleashProdProxyToken");
    }

    private static String value(String name) {
        return System.getProperty("keys." + name, "");
    }
}
