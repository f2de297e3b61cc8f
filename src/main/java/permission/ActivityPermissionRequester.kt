package permission

import androidx.fragment.app.FragmentActivity

import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.Observable as k_2

/**
 * Activity 权限请求器实现
 */
class ActivityPermissionRequester : PermissionRequester {
    /**
     * The vararg array is copied first; the cast to k_2<Boolean> is unchecked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun request(
        activity: FragmentActivity,
        vararg permissions: String
    ): k_2<Boolean> =
        RxPermissions(activity).request(*permissions) as k_2<Boolean>
}
