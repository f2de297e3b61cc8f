// Stand-in for com.huawei.hms.support.log.HMSLog (Huawei HMS Base SDK, served only from Huawei's
// Maven). Only the members the app calls; writes to the Android log like the real one.
package com.huawei.hms.support.log;

import android.util.Log;

public class HMSLog {

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }
}
