// Stand-in for the log helper of HMS Location Kit lite and HiAnalytics (served only from Huawei's
// Maven), under the name the copies use. Only the members the copies call; writes to the Android log.
package logging;

import android.util.Log;

public final class LogUtil {

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
