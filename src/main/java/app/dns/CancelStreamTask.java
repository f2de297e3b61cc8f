/*
 * Task whose cancel() sends CANCEL for one stream id on an e5_2 connection and then drops that
 * stream from the connection's map G.
 */
package app.dns;

import com.huawei.hms.network.embedded.e5_2;
import com.huawei.hms.network.embedded.f4_2;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

public class CancelStreamTask extends Task {
    public final e5_2 connection;
    public final int streamId;

    public final List pending;

    public CancelStreamTask(
            e5_2 connection, String format, Object[] args, int streamId, List pending) {
        super(format, args);
        this.connection = connection;
        this.streamId = streamId;
        this.pending = pending;
    }

    @Override
    public void cancel() {
        // The connection must have a stream observer.
        Objects.requireNonNull(this.connection.j);

        // If the send throws IOException, the removal is skipped and the exception is swallowed,
        // so the stream stays in G.
        try {
            // Cancel the stream and forget it.
            this.connection.E.e(streamId, f4_2.CANCEL);
            // Removal takes the connection lock, the same lock the other cancel tasks here hold
            // around G.
            synchronized (connection) {
                connection.G.remove(streamId);
            }
        } catch (IOException ignored) {
        }
    }
}
