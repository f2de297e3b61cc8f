/*
 * Task whose cancel() calls b(offset) on the given buffer, then sends CANCEL for one stream of an
 * e5_2 connection and drops that stream from the connection's map G.
 */
package app.dns;

import com.huawei.hms.network.embedded.e5_2;
import com.huawei.hms.network.embedded.f4_2;
import com.huawei.hms.network.embedded.z_2;

import java.io.IOException;
import java.util.Objects;

public class CancelBufferedStreamTask extends Task {
    public final e5_2 connection;

    public final int streamId;

    public final z_2 buffer;

    public final int offset;

    /**
     * unsortedHint is accepted but not stored.
     */
    public CancelBufferedStreamTask(e5_2 connection, String format, Object[] args,
            int streamId, z_2 buffer, int offset, boolean unsortedHint) {
        super(format, args);
        this.connection = connection;
        this.streamId = streamId;
        this.buffer = buffer;
        this.offset = offset;
    }

    @Override
    public void cancel() {
        try {
            StreamObserver observer = this.connection.j;
            z_2 buffer = this.buffer;
            int offset = this.offset;
            // Throws NullPointerException if the observer is null, or ClassCastException if it is
            // not a DefaultObserver, before anything is touched.
            Objects.requireNonNull((StreamObserver.DefaultObserver) observer);
            buffer.b(offset);
            // The stream leaves G only when sending CANCEL succeeds; an IOException skips the
            // removal and is swallowed.
            this.connection.E.e(streamId, f4_2.CANCEL);
            synchronized (connection) {
                connection.G.remove(streamId);
            }
        } catch (IOException ignored) {
        }
    }
}
