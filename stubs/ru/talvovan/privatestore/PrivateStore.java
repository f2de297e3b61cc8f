/*
 * Stand-in for the native "keys" library's PrivateStore (libkeys.so, not on this machine).
 * The values come from system properties set for this machine; nothing here is a real secret.
 *   courier.appToken, courier.unleashDevUrl, courier.unleashProdUrl,
 *   courier.unleashDevToken, courier.unleashProdToken
 */
package ru.talvovan.privatestore;

public final class PrivateStore {

    /** The App-Token header value for the given package. */
    public String appTokenCourierKey(String packageName) {
        return System.getProperty("courier.appToken", "local-app-token");
    }

    public String unleashDevApiAddress(String packageName) {
        return System.getProperty("courier.unleashDevUrl", "http://127.0.0.1:4242/proxy");
    }

    public String unleashProdApiAddress(String packageName) {
        return System.getProperty("courier.unleashProdUrl", "http://127.0.0.1:4242/proxy");
    }

    public String unleashDevProxyToken(String packageName) {
        return System.getProperty("courier.unleashDevToken", "local-proxy-token");
    }

    public String unleashProdProxyToken(String packageName) {
        return System.getProperty("courier.unleashProdToken", "local-proxy-token");
    }
}
