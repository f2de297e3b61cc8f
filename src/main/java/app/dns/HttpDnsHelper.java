/*
 * Builds the HTTP DNS batch-resolve URL from a location URL and an account ID, and keeps it. When
 * the settings have no account ID, it reads one from the app's manifest meta-data. The constructor
 * builds the URL once to seed a UrlCache. After a non-empty URL has been built, later calls return
 * it unchanged; an empty result is built again on the next call.
 */
package app.dns;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.huawei.hms.framework.common.ContextHolder;
import com.huawei.hms.framework.common.Logger;

public class HttpDnsHelper {
    private static final String TAG = "HttpDnsHelper";
    public String url;
    public final UrlCache cache;
    public final DnsSettings settings = new DnsSettings();

    public HttpDnsHelper() {
        // Settings is already set here, because field initializers run before the constructor
        // body.
        cache = new UrlCache(getUrl());
    }

    public String getUrl() {
        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        String locationUrl = settings.getLocationUrl();
        String accountId;
        if (TextUtils.isEmpty(settings.accountId)) {
            // 未设置时从应用的 meta-data 中读取 accountId
            ApplicationInfo appInfo = null;
            try {
                // Flag 128 asks for meta-data; a missing package is only logged and leaves appInfo
                // null.
                appInfo = ContextHolder.getAppContext().getPackageManager()
                        .getApplicationInfo(ContextHolder.getAppContext().getPackageName(), 128);
            } catch (PackageManager.NameNotFoundException e) {
                Logger.w(TAG, "NameNotFoundException: ", e);
            }
            if (appInfo == null) {
                Logger.w(TAG, "appInfo == null ");
                accountId = "";
            } else {
                Object metaValue = appInfo.metaData == null ? null : appInfo.metaData.get("httpdns_accountId");
                if (metaValue != null) {
                    // Keeping the found value in settings skips the manifest lookup on later
                    // calls.
                    settings.accountId = metaValue.toString();
                    Logger.i(TAG, "get accountId form metaData\uff1a" + settings.accountId);
                    accountId = settings.accountId;
                } else {
                    accountId = "";
                }
            }
        } else {
            accountId = settings.accountId;
        }
        if (TextUtils.isEmpty(locationUrl) || TextUtils.isEmpty(accountId)) {
            url = "";
        } else {
            // E.g. location L and account 42 give L/v1/42/batch-resolve?domains=, with domain
            // names to be added at the end.
            url = locationUrl + "/v1/" + accountId + "/batch-resolve?domains=";
        }
        return url;
    }
}
