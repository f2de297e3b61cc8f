/*
 * Gathers what a request signature covers and hands it to a subclass to attach. prepareSignRequest
 * writes any body into a buffer and reads it back as text, using an empty string when there is no
 * body. It takes the X-Request-ID header as the transaction id only when exactly one value is
 * present and otherwise makes a random UUID. It fills a SignMessageReq with the URL, method, body
 * and id, then returns whatever buildSignedRequest builds from it.
 */
package auth;

import android.text.TextUtils;

import java.io.IOException;
import java.util.List;
import java.util.UUID;

import cf.LogUtil;

import app.location.util.SignMessageReq;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;

public abstract class SignedRequestInterceptor implements Interceptor {
    public Request prepareSignRequest(Request httpRequest) throws IOException {
        String bodyText;
        RequestBody requestBody = httpRequest.body;
        if (requestBody != null) {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            bodyText = buffer.V();
        } else {
            bodyText = "";
        }
        List<String> requestIds = httpRequest.headers.values("X-Request-ID");
        // With zero or several X-Request-ID values this gives null, which TextUtils.isEmpty treats
        // like an empty id, so a fresh one is created.
        String transId = requestIds.size() == 1 ? requestIds.get(0) : null;
        String method = httpRequest.method;
        String url = httpRequest.url.j;
        SignMessageReq signMessageReq = new SignMessageReq(null);
        if (TextUtils.isEmpty(transId)) {
            LogUtil.i("SignMessageReq", "create transId");
            transId = UUID.randomUUID().toString();
        }
        signMessageReq.url = url;
        signMessageReq.transId = transId;
        signMessageReq.method = method;
        signMessageReq.body = bodyText;
        return buildSignedRequest(httpRequest, signMessageReq);
    }

    public abstract Request buildSignedRequest(Request httpRequest, SignMessageReq signMessageReq) throws IOException;
}
