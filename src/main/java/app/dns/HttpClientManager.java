/*
 * Sends GET requests in batches through one lazily built HTTP client, shared through the Holder
 * singleton.
 */
package app.dns;

import com.huawei.hms.framework.common.ContextHolder;
import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.network.NetworkKit;
import com.huawei.hms.network.httpclient.Callback;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpClientManager {

    public volatile HttpClient httpClient;

    public static class Holder {
        public static final HttpClientManager instance = new HttpClientManager();
    }

    // 发送请求接口
    public void sendGetRequests(String url, int nums, Callback callback) {
        // This is double-checked locking. The volatile field lets later calls skip the lock, and
        // the inner check stops two threads from both initialising the network kit and building a
        // client.
        if (httpClient == null) {
            synchronized (HttpClientManager.class) {
                if (httpClient == null) {
                    NetworkKit.init(ContextHolder.getAppContext(), null);
                    httpClient = new HttpClient.Builder().build();
                }
            }
        }
        HttpClient client = httpClient;
        JSONObject recordMap = new JSONObject();

        // If the options cannot be built, a warning is logged and the request goes out with an
        // empty JSON object as options.
        try {
            recordMap = new JSONObject().put("connect_empty_body", true);
        } catch (JSONException e) {
            Logger.w("HttpClientManager", "recordMap fail to put:", e);
        }
        Request request = client.newRequest().url(url).method("GET").options(recordMap.toString()).build();

        // The same request object is submitted nums times, and each submission is enqueued with
        // the shared callback. A nums of zero or less sends nothing.
        for (int i = 0; i < nums; i++) {
            client.newSubmit(request).enqueue(callback);
        }
    }


}
