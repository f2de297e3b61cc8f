// Stand-in for com.huawei.hms.framework.common.Logger (HMS network framework-common, served only
// from Huawei's Maven). Only the members the network-kit copies call; writes to the Android log.
package com.huawei.hms.framework.common;

import android.util.Log;

public class Logger {

    public static void i(String tag, Object message) {
        Log.i(tag, String.valueOf(message));
    }
}
