package permission

/**
 * 权限检查器接口
 */
interface PermissionChecker {
    /**
     * 检查权限是否被授予
     *
     * @param permission 需要检查的权限字符串
     * @return true-权限已授予，false-权限未授予
     */
    fun isGranted(permission: String): Boolean
}
