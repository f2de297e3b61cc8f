/*
 * Pairs a z3_2 dispatcher, fixed at construction, with a list of b6_2 callbacks that starts empty
 * and can be changed.
 */
package app.dns;

import com.huawei.hms.network.embedded.b6_2;
import com.huawei.hms.network.embedded.z3_2;

import java.util.ArrayList;
import java.util.List;

public final class CallbackHub {
    public final z3_2 dispatcher;

    public final List<b6_2> callbacks = new ArrayList<>();

    public CallbackHub(z3_2 dispatcher) {
        this.dispatcher = dispatcher;
    }
}
