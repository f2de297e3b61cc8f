package permission

import androidx.fragment.app.FragmentActivity

import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.Observable

/**
 * Activity 权限请求器实现
 */
class ActivityPermissionRequester : PermissionRequester {
    /**
     * The vararg array is copied first; the cast to Observable<Boolean> is unchecked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun request(
        activity: FragmentActivity,
        vararg permissions: String
    ): Observable<Boolean> =
        RxPermissions(activity).request(*permissions) as Observable<Boolean>
}
