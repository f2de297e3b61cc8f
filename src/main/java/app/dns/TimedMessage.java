/*
 * Message whose timestamp and o0_2 payload are fixed at construction; the BaseMessage getters
 * return them unchanged.
 */
package app.dns;

import com.huawei.hms.network.embedded.o0_2;
import com.huawei.hms.network.embedded.u3_2;

public class TimedMessage extends BaseMessage {
    public final long timestamp;
    public final o0_2 payload;

    public TimedMessage(u3_2 source, long timestamp, o0_2 payload) {
        super();
        this.timestamp = timestamp;
        this.payload = payload;
    }

    @Override
    public long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public o0_2 getPayload() {
        return this.payload;
    }
}
