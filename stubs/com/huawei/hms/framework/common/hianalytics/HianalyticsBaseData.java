// Stand-in for com.huawei.hms.framework.common.hianalytics.HianalyticsBaseData (HMS network
// framework-common, served only from Huawei's Maven): the key/value record of one HiAnalytics report.
package com.huawei.hms.framework.common.hianalytics;

import java.util.LinkedHashMap;

public class HianalyticsBaseData {
    private final LinkedHashMap<String, String> data = new LinkedHashMap<>();

    public HianalyticsBaseData put(String key, String value) {
        data.put(key, value);
        return this;
    }

    public LinkedHashMap<String, String> get() {
        return data;
    }
}
