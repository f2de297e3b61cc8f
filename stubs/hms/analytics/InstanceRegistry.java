// Stand-in for the instance registry of the HMS HiAnalytics SDK (served only from Huawei's Maven),
// under the name the copies use: the SDK-wide data and the instance data of each tag.
package hms.analytics;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class InstanceRegistry {
    private static final InstanceRegistry INSTANCE = new InstanceRegistry();

    public final GlobalData globalData = new GlobalData();
    private final Map<String, InstanceData> instances = new ConcurrentHashMap<>();

    public static InstanceRegistry getInstance() {
        return INSTANCE;
    }

    /** The data registered for the tag, or null. */
    public InstanceData getInstanceData(String tag) {
        return tag == null ? null : instances.get(tag);
    }
}
