/*
 * Turns an h3_2 request into a URL by joining the base from i() and the query from l() with '?'.
 */
package app.dns;

import com.huawei.hms.network.embedded.h3_2;

/**
 * 请求转换为 url
 */
public final class UrlBuilder {
    public static String buildUrl(h3_2 request) {
        String baseUrl = request.i();
        String param = request.l();
        // Only a null query skips the '?'; an empty query gives the base followed by '?'.
        if (param != null) {
            return baseUrl + "?" + param;
        }
        return baseUrl;
    }
}
