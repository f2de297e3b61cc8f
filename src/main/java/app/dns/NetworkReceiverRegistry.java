/*
 * Holds one shared list of NetworkReceiver objects, created empty with room for eight before it
 * grows.
 */
package app.dns;

import com.huawei.hms.network.inner.api.NetworkReceiver;

import java.util.ArrayList;
import java.util.List;

public final class NetworkReceiverRegistry {

    public static final NetworkReceiverRegistry INSTANCE = new NetworkReceiverRegistry();

    public List<NetworkReceiver> receivers = new ArrayList<>(8);

}
