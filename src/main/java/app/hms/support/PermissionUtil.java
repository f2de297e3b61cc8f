/*
 * Checks whether the running process holds a named permission, treating an empty or null name as
 * not granted.
 */
package app.hms.support;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.huawei.hms.support.log.HMSLog;

public class PermissionUtil
{
    public PermissionUtil()
    {
    }

    public static boolean hasPermission(Context context, String perm)
    {
        if (TextUtils.isEmpty(perm)) {
            HMSLog.i("PermissionUtil", "permission is null");
            return false;
        }
        // Checks against this process's own pid and uid, so the answer reflects the calling app's
        // own grants.
        return context.checkPermission(
                perm, android.os.Process.myPid(), android.os.Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }
}
