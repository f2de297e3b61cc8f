/*
 * Sends requests and retries when the server answers 401, re-signing on the last retry. intercept
 * resets a per-thread counter to zero and passes the chain's request as received to
 * proceedWithRetry, which calls itself once per 401. The first two 401s resend the same request.
 * The third clears the cached credential and its saved copy under the a_2.d lock, then signs the
 * request through prepareSignRequest and buildSignedRequest before sending it again. A fourth 401
 * is returned to the caller.
 */
package auth;

import android.content.SharedPreferences;

import com.huawei.location.lite.common.http.exception.AuthException;
import com.huawei.location.lite.common.util.tss.TssException;
import com.huawei.location.lite.common.util.tss.a_2;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import cf.LogUtil;

import app.location.util.LocationPreferences;
import app.location.util.SignMessageReq;

import ff.CredentialStore;

import kotlin.collections.EmptyMap;
import kotlin.collections.MapsKt;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.Util;

public class RetryAuthInterceptor extends SignedRequestInterceptor {
    /**
     * Counts 401 replies within the current intercept call. A call runs its chain on one thread,
     * so each thread keeps its own count.
     */
    public final ThreadLocal<Integer> retryCount = new ThreadLocal<>();

    /**
     * Returns the first response that is null or not a 401, or the fourth 401 in a row; each
     * earlier 401 is closed before the request is resent.
     */
    public final Response proceedWithRetry(Interceptor.Chain chain, Request httpRequest) throws IOException {
        Response response = chain.proceed(httpRequest);
        if (response == null || response.code != 401) {
            return response;
        }
        // This relies on intercept having set the count to 0 on this thread; if nothing set it,
        // get() returns null and unboxing it throws a NullPointerException.
        int i = this.retryCount.get() + 1;
        this.retryCount.set(i);
        if (i <= 3) {
            // The 401 is dropped for the resend; closing it frees its connection.
            response.close();
            // Trace: the 401s bring i to 1, 2 and 3. The first two resend unchanged, the third
            // re-signs and resends, and at i = 4 the test above fails, so that 401 is returned.
            if (i == 3) {
                // Drop the cached credential and sign the request anew
                a_2 tss = a_2.b();
                // Clearing the in-memory store and the saved preference under one lock keeps other
                // code that holds a_2.d from seeing one cleared without the other.
                synchronized (a_2.d) {
                    CredentialStore credentialStore = tss.a;
                    if (credentialStore != null) {
                        credentialStore.clear();
                    }
                    SharedPreferences preferences = new LocationPreferences("location_credential").preferences;
                    if (preferences != null) {
                        try {
                            // commit writes at once. A failure is only logged, so the re-signed
                            // retry still goes ahead.
                            preferences.edit().remove("location_credential").commit();
                        } catch (Exception e) {
                            LogUtil.e("LocationPreferences", "remove fail");
                        }
                    }
                }
                return proceedWithRetry(chain, prepareSignRequest(httpRequest));
            }
            return proceedWithRetry(chain, httpRequest);
        }
        return response;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // Resetting the count on each call stops counts from an earlier request on this thread
        // from carrying over.
        this.retryCount.set(0);
        return proceedWithRetry(chain, chain.request());
    }

    @Override
    public Request buildSignedRequest(Request httpRequest, SignMessageReq signMessageReq) throws IOException {
        try {
            // Same rebuild as the other signer: the value is added as an authorization header, and
            // a TssException becomes an AuthException.
            String authorization = a_2.b().e(signMessageReq);
            new LinkedHashMap<>();
            HttpUrl url = httpRequest.url;
            String method = httpRequest.method;
            RequestBody body = httpRequest.body;
            Map tags;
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
