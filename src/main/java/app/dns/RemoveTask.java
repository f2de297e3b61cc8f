/*
 * Task that, when run, removes the element at a fixed index from owner's G list while holding
 * owner's lock.
 */
package app.dns;

import com.huawei.hms.network.embedded.e5_2;
import com.huawei.hms.network.embedded.f4_2;

import java.util.Objects;

public class RemoveTask extends Task {
    public final e5_2 owner;
    public final int index;

    public RemoveTask(e5_2 owner, String name, Object[] args, int index, f4_2 reason) {
        super(name, args);
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void run() {
        // 仅校验 owner.j 非空
        Objects.requireNonNull(owner.j);
        // Synchronizing on owner keeps this removal from overlapping any other code that locks the
        // same object.
        synchronized (owner) {
            owner.G.remove(index);
        }
    }


}
