// Stand-in for the log helper of the HMS HiAnalytics SDK (served only from Huawei's Maven), under the
// name the copies use. Only the members the copies call; writes to the Android log.
package hms.analytics;

import android.util.Log;

final class HiLog {

    static void info(String tag, String message) {
        Log.i(tag, message);
    }
}
