/*
 * Opens a named SharedPreferences file and reads strings from it. It returns an empty string when
 * the file could not be opened, the key is missing or the read fails.
 */
package app.location.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import logging.LogUtil;
import util.ContextHolder;

/**
 * 本地保存信息工具类
 */
public class LocationPreferences
{
    public SharedPreferences preferences;

    public LocationPreferences(String name)
    {
        try {
            Context context = ContextHolder.getContext();
            // From Android N the device-protected storage context is used, so the file can be read
            // before the user first unlocks the device; older releases use the normal context.
            Context deviceProtectedContext = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? context.createDeviceProtectedStorageContext() : context;
            // Mode 0 is private. If opening fails, preferences stays null and every getString call
            // returns empty.
            preferences = deviceProtectedContext.getSharedPreferences(name, 0);
        } catch (Exception exception) {
            LogUtil.log("LocationPreferences",
                    "init getSharedPreferences fail:" + exception.getMessage());
        }
    }

    public String getString(String key)
    {
        if (preferences == null) {
            return "";
        }
        try {
            return preferences.getString(key, "");
        } catch (Exception exception) {
            LogUtil.log("LocationPreferences", "getString fail");
        }
        return "";
    }
}
