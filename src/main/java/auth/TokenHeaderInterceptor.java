/*
 * Adds token headers to each request when TokenManager holds a token at that moment. The token's
 * field b is sent as expireTime, and its field a, cast to String, is sent as token. The URL,
 * method, body and tags are copied into a new Request. With no token, the request goes on
 * untouched.
 */
package auth;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.EmptyMap;
import kotlin.collections.MapsKt;

import app.barcode.z3_2;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.Util;

import se.TokenManager;

public class TokenHeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // The token is read on every request, so a token stored or cleared later applies from the
        // next call.
        z3_2 token = TokenManager.getInstance().getToken();
        if (token != null) {
            // Rebuild the request with the token headers added
            new LinkedHashMap<>();
            HttpUrl url = request.url;
            String method = request.method;
            RequestBody body = request.body;
            Map tags;
            if (request.tags.isEmpty()) {
                tags = new LinkedHashMap<>();
            } else {
                tags = MapsKt.toMutableMap(request.tags);
            }
            Headers.Builder headersBuilder = request.headers.newBuilder();
            // String.valueOf turns b into its text form, since header values are strings.
            String expireTime = String.valueOf(token.b);
            headersBuilder.a("expireTime", expireTime);
            // If field a holds anything other than a String, this cast throws a ClassCastException
            // and the request is not sent.
            String tokenValue = (String) token.a;
            headersBuilder.a("token", tokenValue);
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            Headers headers = headersBuilder.build();
            byte[] emptyBytes = Util.EMPTY_BYTE_ARRAY;
            Map immutableTags;
            // Tags become an unmodifiable copy, or the shared empty map when there are none.
            if (tags.isEmpty()) {
                immutableTags = EmptyMap.INSTANCE;
            } else {
                immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
            }
            request = new Request(url, method, headers, body, immutableTags);
        }
        return chain.proceed(request);
    }
}
