// Stand-in for the HiAnalytics report helper of HMS network kit (served only from Huawei's Maven),
// under the name the copies use: logs the event and its elapsed time instead of uploading it.
package app.dns;

import android.os.SystemClock;
import android.util.Log;

final class StatsReporter {

    /** Reports how long the step named {@code event} of {@code type} took since startTime. */
    static void report(long startTime, String type, String event) {
        Log.i("NetworkKit", type + "/" + event + " took " + (SystemClock.elapsedRealtime() - startTime) + " ms");
    }
}
