package app.dns;

import com.huawei.hms.network.httpclient.RequestFinishedInfo;
import com.huawei.hms.network.httpclient.Response;

/**
 * Abstract RequestFinishedInfo whose getters return the public host, url, exception and response
 * fields as set by subclasses or callers.
 */
public abstract class RequestResult extends RequestFinishedInfo {

    public String host;

    public String url;

    public Exception exception;

    public Response response;

    @Override public Exception getException() {
        return exception;
    }

    @Override public Response getResponse() {
        return response;
    }

    @Override public String getUrl() {
        return url;
    }

    @Override public String getHost() {
        return host;
    }

    /**
     * Always 0; no ping interval is tracked.
     */
    @Override public long getPingInterval() {
        return 0L;
    }
}
