/*
 * Wraps an HTTP client request together with its creation time and the host parsed from its URL,
 * and reads one flag from the request's JSON options string. The host is resolved once in the
 * constructor, while the options are parsed again on each call to isEmptyBodyConnect.
 */
package app.dns;

import android.text.TextUtils;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.network.httpclient.Request;

import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * thw requestWrapper
 *
 */
public class RequestWrapper {
    /**
     * the url host
     */
    public String host;

    /**
     * the origin request
     */
    public Request request;

    /**
     * creation time
     */
    public long startTime;

    /**
     * wrap a request
     * @param request origin call
     */
    public RequestWrapper(Request request) {
        this.request = request;
        // Creation time in epoch milliseconds, taken before the URL is parsed.
        this.startTime = System.currentTimeMillis();
        try {
            URL url = new URL(request.getUrl());
            this.host = url.getHost();
        } catch (MalformedURLException e) {
            Logger.v("WrappedRequest", "get host fail :" + e);
            // A URL that fails to parse leaves this fixed marker rather than an unset host.
            this.host = "error_url";
        }
    }

    /**
     * whether the request options allow connecting with an empty body
     * @return isEmptyBody connect
     */
    public boolean isEmptyBodyConnect() {
        String strOption = this.request.getOptions();
        JSONObject jsonObject = null;
        try {
            // Null or empty options are treated as an empty object, so the flag comes out false.
            if (TextUtils.isEmpty(strOption)) {
                jsonObject = new JSONObject();
            } else {
                jsonObject = new JSONObject(strOption);
            }
        } catch (JSONException e) {
            // On a parse error jsonObject stays null, which makes the result false.
            Logger.w("BaseConfig", "call method set options occur JSONException");
        }
        boolean isBoolean = false;
        try {
            if (jsonObject != null && jsonObject.has("core_connect_empty_body")
                && jsonObject.getBoolean("core_connect_empty_body")) {
                isBoolean = true;
            }
        } catch (JSONException e) {
            Logger.w("BaseConfig", "getBoolean error " + "core_connect_empty_body");
        }
        return isBoolean;
    }
}
