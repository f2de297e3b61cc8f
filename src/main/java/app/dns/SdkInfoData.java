/*
 * Key-value base data filled at construction with an SDK version and a fixed dns_subtype value.
 */
package app.dns;

import com.huawei.hms.framework.common.hianalytics.HianalyticsBaseData;

public class SdkInfoData extends HianalyticsBaseData {

    public SdkInfoData() {
        put("sdk_version", "5.0.2.300");
        put("dns_subtype", "httpdns");
    }
}
