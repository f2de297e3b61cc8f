/*
 * Pairs a pending task result with the elapsed-realtime clock reading taken when the pair is
 * built, so the time since submission can be measured.
 */
package analytics;

import android.os.SystemClock;

import java.util.concurrent.Future;

import xd.TaskResult;

public class TimedFuture {
    public final Future<TaskResult> resultFuture;
    public final long startTimeMillis;

    public TimedFuture(Future<TaskResult> future) {
        this.resultFuture = future;
        this.startTimeMillis = SystemClock.elapsedRealtime();
    }
}
