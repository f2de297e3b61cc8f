/*
 * Tags analytics data with an SDK version string, using one value when the constructor argument is
 * 1 and another for every other value.
 */
package analytics;

import com.huawei.hms.framework.common.hianalytics.HianalyticsBaseData;

public class SdkVersionData extends HianalyticsBaseData {
    public SdkVersionData(int i) {
        super();
        if (i != 1) {
            put("sdk_version", "5.0.8.301");
        } else {
            put("sdk_version", "5.0.2.300");
        }
    }
}
