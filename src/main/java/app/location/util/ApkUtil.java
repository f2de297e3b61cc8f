/*
 * Reads the installed version code of a package through the package manager of the shared
 * application context. It returns -1 when the name is empty, the package is absent or the lookup
 * fails.
 */
package app.location.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import logging.LogUtil;
import util.ContextHolder;

public class ApkUtil
{
    public static int cachedVersionCode = -1;

    public ApkUtil()
    {
    }

    public static int getVersionCode(String packageName)
    {
        int versionCode = -1;

        PackageManager packageManager = ContextHolder.getContext().getPackageManager();
        // An empty or null name skips the lookup and leaves the -1 default.
        if (!TextUtils.isEmpty(packageName)) {
            try {
                PackageInfo pi = packageManager.getPackageInfo(packageName, 16384);
                if (pi != null) {
                    // From Android P the long version code is read and cast to int, which keeps
                    // only its low 32 bits; older releases read the int field.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        versionCode = (int) pi.getLongVersionCode();
                    } else {
                        versionCode = pi.versionCode;
                    }
                }
            } catch (PackageManager.NameNotFoundException exception) {
                LogUtil.log("APKUtil", "Name Not Found Exception");
            } catch (ClassCastException exception) {
                LogUtil.log("APKUtil", "ClassCastException");
            } catch (RuntimeException exception) {
                LogUtil.log("APKUtil", "Package  manager  has  died");
            }
        }
        return versionCode;
    }
}
