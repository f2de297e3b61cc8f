/*
 * Lists the distinct hosts of the connections held in a connection pool. The pool comes lazily
 * from v_2.d() and is cached in connectionPool. Its connection deque is cached in the pool's e
 * field the first time it can be found: a field named "connections" is read by reflection from the
 * object in f. All of this runs while holding the pool's lock.
 */
package app.dns;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.common.ReflectionUtils;
import com.huawei.hms.network.embedded.b6_2;
import com.huawei.hms.network.embedded.h_2;
import com.huawei.hms.network.embedded.v_2;
import com.huawei.hms.network.inner.api.ProtocolStackManager;

import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public class HostPoolStackManager extends ProtocolStackManager {
    public v_2 connectionPool;

    public HostPoolStackManager() {
    }

    @Override
    public List<String> getHostsInConnectionPool() {
        if (this.connectionPool == null) {
            this.connectionPool = v_2.d();
        }
        v_2 pool = this.connectionPool;
        synchronized (pool) {
            // The returned list is always new, so callers may change it. It stays empty when no
            // connection deque can be found.
            ArrayList<String> hostList = new ArrayList<>(8);
            if (pool.e == null) {
                synchronized (pool) {
                    // c() is called only while f is null, before f is read.
                    if (pool.f == null) {
                        pool.c();
                    }

                    h_2 innerPool = pool.f;
                    if (innerPool != null) {
                        // read the pool's "connections" field by reflection
                        Object connections = ReflectionUtils.getFieldObj(innerPool, "connections");
                        // If the field is missing or is not a Deque, e stays null and the next
                        // call repeats the lookup.
                        if (connections instanceof Deque) {
                            pool.e = (Deque) connections;
                        }
                    }
                }
            }

            if (pool.e != null) {
                Logger.i("OkHttpClientGlobal", "connection pool size is: " + pool.e.size());
                // The contains check keeps each host once, in the order its first connection
                // appears.
                for (b6_2 connection : pool.e) {
                    String host = connection.c_4.a.a.d;
                    if (!hostList.contains(host)) {
                        hostList.add(host);
                    }
                }
            }

            return hostList;
        }
    }
}
