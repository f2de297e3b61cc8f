/*
 * Extends the analytics base data with two fixed, read-only string lists: field names that count
 * as personal data, and names of content delivery networks.
 */
package app.dns;

import com.huawei.hms.framework.common.hianalytics.HianalyticsBaseData;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class HianalyticsKeys extends HianalyticsBaseData {

    /**
     * 个人隐私数据
     */
    public static final List<String> privacyKeys = Collections
            .unmodifiableList(Arrays.asList("device_id", "trace_id"));

    /**
     * Unmodifiable, so any add or remove throws UnsupportedOperationException.
     */
    public static final List<String> cdnHosts = Collections
            .unmodifiableList(Arrays.asList("hwcdn", "qcloud", "verizon", "aws", "akamai", "bdcdn", "wscdn"));
}
