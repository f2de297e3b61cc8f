/*
 * Signs each outgoing OkHttp request before sending it on. intercept passes the request to the
 * inherited prepareSignRequest, which gathers URL, method, body text and a transaction id and then
 * calls back into buildSignedRequest here. That method gets an authorization value from a_2.b().e
 * and rebuilds the request with it as an added header, keeping the URL, method, body and tags.
 */
package auth;

import com.huawei.location.lite.common.http.exception.AuthException;
import com.huawei.location.lite.common.util.tss.TssException;
import com.huawei.location.lite.common.util.tss.a_2;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import app.location.util.SignMessageReq;

import kotlin.collections.EmptyMap;
import kotlin.collections.MapsKt;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.Util;

public class AuthInterceptor extends SignedRequestInterceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return chain.proceed(prepareSignRequest(chain.request()));
    }

    @Override
    public Request buildSignedRequest(Request httpRequest, SignMessageReq signMessageReq) throws IOException {
        try {
            // A TssException raised while producing the value is rethrown as an AuthException
            // built from the exception's field a.
            String authorization = a_2.b().e(signMessageReq);
            new LinkedHashMap<>();
            HttpUrl url = httpRequest.url;
            String method = httpRequest.method;
            RequestBody body = httpRequest.body;
            Map tags;
            // The tags are copied into a mutable map first, so the original request's tags are
            // never changed by the rebuild.
            if (httpRequest.tags.isEmpty()) {
                tags = new LinkedHashMap<>();
            } else {
                tags = MapsKt.toMutableMap(httpRequest.tags);
            }
            Headers.Builder headersBuilder = httpRequest.headers.newBuilder();
            headersBuilder.a("authorization", authorization);
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            Headers headers = headersBuilder.build();
            byte[] emptyBytes = Util.EMPTY_BYTE_ARRAY;
            Map immutableTags;
            // With no tags the shared empty map is used; otherwise the copy is wrapped read-only
            // before it goes into the new Request.
            if (tags.isEmpty()) {
                immutableTags = EmptyMap.INSTANCE;
            } else {
                immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
            }
            return new Request(url, method, headers, body, immutableTags);
        } catch (TssException e) {
            throw new AuthException(e.a);
        }
    }
}
