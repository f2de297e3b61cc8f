package permission

import androidx.fragment.app.FragmentActivity

import nh.k_2

import xg.c_2
import xg.e_2

import zh.r_2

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
        c_2(e_2(activity), permissions.copyOf())
            .a(r_2<Any>(e_2.b)) as k_2<Boolean>
}
