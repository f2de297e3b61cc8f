/*
 * Records network state snapshots in one shared LimitQueue with a limit of eight. Each update
 * reads the current network type and detailed state. It adds a snapshot only when either value
 * differs from the newest snapshot.
 */
package app.dns;

import android.os.SystemClock;

import com.huawei.hms.framework.common.ContextHolder;
import com.huawei.hms.framework.common.LimitQueue;
import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.common.NetworkUtil;

public class NetworkInfoCache extends Cache{

    public static volatile NetworkInfoCache instance = new NetworkInfoCache();

    private static final String TAG = "NetworkInfoCache";

    /**  网络状态快照缓存 */
    public LimitQueue<NetworkSnapshot> networkSnapshotQueue;

    public NetworkInfoCache() {
        networkSnapshotQueue = new LimitQueue<>(8);
    }

    @Override
    public void update(Object o) {
        String connectionId = (String) o;
        // Elapsed realtime counts from boot, including deep sleep, and wall-clock changes do not
        // affect it.
        long timestamp = SystemClock.elapsedRealtime();

        // 读取当前网络类型和网络状态
        NetworkInfoImpl info = new NetworkInfoImpl();
        info.networkType = NetworkUtil.netWork(ContextHolder.getResourceContext());
        info.networkDetailState = NetworkUtil.getNetworkStatus(ContextHolder.getResourceContext());
        info.networkTimeStamp = timestamp;

        NetworkSnapshot tailInfo = networkSnapshotQueue.peekLast();
        // E.g. if the tail is type 1 CONNECTED and the new reading is type 1 CONNECTED, nothing is
        // added; a change to DISCONNECTED adds one snapshot.
        if (tailInfo == null || tailInfo.getNetworkType() != info.networkType || tailInfo.getDetailedState() != info.networkDetailState) {
            networkSnapshotQueue.add(info);
        } else {
            Logger.v(TAG, "the network change don't meet interval!");
        }
    }
}
