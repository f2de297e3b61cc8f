/*
 * Stand-in for the native "keys" library's PrivateStore (libkeys.so, not on this machine).
 * The values come from system properties set for this machine; nothing here is a real secret.
 *   courier.appToken, courier.unleashDevUrl, courier.unleashProdUrl,
 *   courier.unleashDevToken, courier.unleashProdToken,
 *   courier.yandexMapClientId, courier.yandexMapKey (Base64 PKCS#8 RSA key; unset: a throwaway key
 *   made once per process, so route links are signed but Yandex will not accept the signature)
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

    public String yandexMapClientId(String packageName) {
        return System.getProperty("courier.yandexMapClientId", "local-client-id");
    }

    public String yandexMapSecretKey(String packageName) {
        String key = System.getProperty("courier.yandexMapKey");
        return key != null ? key : LocalKey.VALUE;
    }

    /** A throwaway RSA key made for this process, Base64 PKCS#8 (what YandexMapItem expects). */
    private static final class LocalKey {
        static final String VALUE = make();

        private static String make() {
            try {
                java.security.KeyPairGenerator generator = java.security.KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048);
                return java.util.Base64.getEncoder().encodeToString(generator.generateKeyPair().getPrivate().getEncoded());
            } catch (java.security.NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
