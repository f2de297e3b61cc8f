/*
 * Adds a request header whose kind depends on the constructor used: an app token from the native
 * key store, a fixed User-Agent text, or an auth token from AuthPrefs. Each constructor sets kind
 * together with the matching argument, and intercept casts arg back according to kind, so the two
 * always agree. Each request is rebuilt with the header and passed on through the chain.
 */
package app.di;

import app.rx.mappers.AuthPrefs;
import app.net.RequestUtils;
import security.keys.NativeKeyStore;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.Objects;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import ru.talvovan.privatestore.PrivateStore;

public final class HeaderInterceptor implements Interceptor {
    public final int kind;
    public final Object arg;

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        switch (kind) {
            case 0: {
                NativeKeyStore keysProvider = (NativeKeyStore) arg;
                Intrinsics.checkNotNullParameter(keysProvider, "$keysProvider");
                Intrinsics.checkNotNullParameter(chain, "it");
                Request request = chain.request();
                Objects.requireNonNull(request);
                // The app token is read from the native store, keyed by the store's package name
                PrivateStore privateStore = keysProvider.privateStore;
                Package storePackage = privateStore.getClass().getPackage();
                String packageName;
                if (storePackage == null) {
                    packageName = null;
                } else {
                    packageName = storePackage.getName();
                }
                // An empty string is used as the lookup key when the store class has no package.
                String appToken = privateStore.appTokenCourierKey(packageName == null ? "" : packageName);
                Intrinsics.checkNotNullParameter(appToken, "value");
                // OkHttp's addHeader appends a value rather than replacing one, so a request that
                // already carries App-Token ends up with both values.
                return chain.proceed(request.newBuilder().addHeader("App-Token", appToken).build());
            }
            case 1: {
                String userAgentText = (String) arg;
                Intrinsics.checkNotNullParameter(userAgentText, "$userAgentText");
                Intrinsics.checkNotNullParameter(chain, "chain");
                Request request = chain.request();
                Objects.requireNonNull(request);
                return chain.proceed(request.newBuilder().addHeader("User-Agent", userAgentText).build());
            }
            default: {
                AuthPrefs authPrefs = (AuthPrefs) arg;
                Intrinsics.checkNotNullParameter(authPrefs, "$tokenHolder");
                Intrinsics.checkNotNullParameter(chain, "it");
                // The token is read at request time, so a later login or logout takes effect on
                // the next request. When no token is stored, the original request goes through
                // unchanged.
                String token = authPrefs.getToken();
                return chain.proceed(token == null ? chain.request() : RequestUtils.withAuthToken(chain.request(), token));
            }
        }
    }

    public HeaderInterceptor(String userAgentText) {
        this.kind = 1;
        this.arg = userAgentText;
    }
    public HeaderInterceptor(NativeKeyStore arg) {
        this.kind = 0;
        this.arg = arg;
    }
    public HeaderInterceptor(AuthPrefs arg) {
        this.kind = 2;
        this.arg = arg;
    }
}
