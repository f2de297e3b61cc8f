/*
 * Keeps recent DetectInfo entries in one shared LimitQueue, which is built with a limit of 5. Each
 * update moves the given entry to the tail of the queue.
 */
package app.dns;

import com.huawei.hms.framework.common.LimitQueue;
import com.huawei.hms.framework.common.Logger;

public class DetectInfoCache extends Cache {

    public static DetectInfoCache INSTANCE = new DetectInfoCache();

    private static final String TAG = "DetectInfoCache";
    public LimitQueue<DetectInfo> detectQueue;

    public DetectInfoCache() {
        detectQueue = new LimitQueue<>(5, false);
    }

    @Override
    public void update(Object o) {
        DetectInfo detectInfo = (DetectInfo) o;
        Logger.v(TAG, "DetectCache update :" + detectInfo.toString());
        // Removing before adding means an equal entry ends up once, at the tail, and is not stored
        // twice.
        detectQueue.remove(detectInfo);
        detectQueue.add(detectInfo);
    }
}
