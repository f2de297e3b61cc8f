/*
 * Reports whether one permission is currently granted, by asking ContextCompat with the stored
 * context.
 */
package permission

import android.content.Context
import android.content.pm.PackageManager

/**
 * 基于 Context 的权限检查实现
 */
class ContextPermissionChecker(val context: Context) : PermissionChecker {
    override fun isGranted(permission: String): Boolean =
        androidx.core.content.ContextCompat.checkSelfPermission(
            context,
            permission
        ) == PackageManager.PERMISSION_GRANTED
}
