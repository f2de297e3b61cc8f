package permission

import androidx.fragment.app.FragmentActivity

import io.reactivex.Observable

/**
 * 权限请求器接口
 */
interface PermissionRequester {
    /**
     * 请求权限
     *
     * @param activity 请求权限的Activity
     * @param permissions 需要请求的权限数组
     * @return 权限申请结果
     */
    fun request(
        activity: FragmentActivity,
        vararg permissions: String
    ): Observable<Boolean>
}
