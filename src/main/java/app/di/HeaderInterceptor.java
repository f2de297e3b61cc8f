package app.di;

import app.rx.mappers.AuthPrefs;
import options.AuthRequests;
import security.keys.NativeKeyStore;

import app.schema.u_2;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import oi.s_2;

import ru.talvovan.privatestore.PrivateStore;

import sl.e0_2;
import sl.h0_2;
import sl.i0_2;
import sl.x_2;
import sl.y_2;
import sl.z_2;

/**
 * Three header jobs share this class. kind is fixed by the constructor that ran: 0 adds App-Token
 * from the key store, 1 sets User-Agent, and 2 attaches the saved auth token. No other value is
 * ever assigned.
 */
public final class HeaderInterceptor implements z_2 {
    public final int kind;
    /**
     * Holds the constructor argument. Each branch casts it back to that constructor's type, so
     * kind and arg must only ever be set together.
     */
    public final Object arg;

    @Override
    public final i0_2 intercept(z_2.a_2 chain) throws IOException {
        switch (kind) {
            case 0: {
                NativeKeyStore keysProvider = (NativeKeyStore) arg;
                u_2.e(keysProvider, "$keysProvider");
                u_2.e(chain, "it");
                e0_2 request = chain.e();
                Objects.requireNonNull(request);
                new LinkedHashMap<>();
                y_2 url = request.b;
                String method = request.c_4;
                h0_2 body = request.e;
                Map tags;
                if (request.f.isEmpty()) {
                    tags = new LinkedHashMap<>();
                } else {
                    tags = s_2.D(request.f);
                }
                x_2.a_2 headers = request.d.f();
                // The app token is read from the native store, keyed by the store's package name
                PrivateStore privateStore = keysProvider.privateStore;
                Package storePackage = privateStore.getClass().getPackage();
                String packageName;
                // Class.getPackage can return null when no package information is defined. The
                // lookup then uses an empty key instead of throwing.
                if (storePackage == null) {
                    packageName = null;
                } else {
                    packageName = storePackage.getName();
                }
                String appToken = privateStore.appTokenCourierKey(packageName == null ? "" : packageName);
                u_2.e(appToken, "value");
                headers.a("App-Token", appToken);
                // The request is rebuilt from its parts, so a missing url stops here with
                // IllegalStateException before the chain gets anything.
                if (url == null) {
                    throw new IllegalStateException("url == null");
                }
                x_2 builtHeaders = headers.d();
                Map immutableTags;
                // An empty tag map takes one shared value. Otherwise the tags are copied into an
                // unmodifiable LinkedHashMap, which keeps insertion order and keeps later edits to
                // tags out of the new request.
                if (tags.isEmpty()) {
                    immutableTags = oi.n_2.a;
                } else {
                    immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
                    u_2.d(immutableTags, "Collections.unmodifiableMap(LinkedHashMap(this))");
                }
                // The url, method, body and tags carry over unchanged; only the header set
                // differs.
                return chain.a(new e0_2(url, method, builtHeaders, body, immutableTags));
            }
            case 1: {
                String userAgentText = (String) arg;
                u_2.e(userAgentText, "$userAgentText");
                u_2.e(chain, "chain");
                e0_2 request = chain.e();
                Objects.requireNonNull(request);
                new LinkedHashMap<>();
                y_2 url = request.b;
                String method = request.c_4;
                h0_2 body = request.e;
                Map tags;
                if (request.f.isEmpty()) {
                    tags = new LinkedHashMap<>();
                } else {
                    tags = s_2.D(request.f);
                }
                x_2.a_2 headers = request.d.f();
                headers.a("User-Agent", userAgentText);
                if (url == null) {
                    throw new IllegalStateException("url == null");
                }
                x_2 builtHeaders = headers.d();
                Map immutableTags;
                if (tags.isEmpty()) {
                    immutableTags = oi.n_2.a;
                } else {
                    immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
                    u_2.d(immutableTags, "Collections.unmodifiableMap(LinkedHashMap(this))");
                }
                return chain.a(new e0_2(url, method, builtHeaders, body, immutableTags));
            }
            default: {
                AuthPrefs tokenHolder = (AuthPrefs) arg;
                u_2.e(tokenHolder, "$tokenHolder");
                u_2.e(chain, "it");
                String string = tokenHolder.token;
                // The token is read on every call, so a token saved or cleared later applies from
                // the next request. With no token, the original request goes on untouched.
                return chain.a(string == null ? chain.e() : AuthRequests.withToken(chain.e(), string));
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
