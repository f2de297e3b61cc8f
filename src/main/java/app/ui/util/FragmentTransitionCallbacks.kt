package app.ui.util

import android.view.ViewGroup

/**
 * a forwards to exitCallback and b to enterCallback. Either may be null, and then that call does
 * nothing.
 */
class FragmentTransitionCallbacks(
        private val enterCallback: ((r2.h_2.d_2, r2.d_2?, r2.d_2?, Boolean) -> Unit)?,
        private val exitCallback: ((r2.h_2.d_2, r2.d_2?, r2.d_2?, Boolean) -> Unit)?
) : r2.h_2.d_2 {
    override fun a(to: r2.d_2?, from: r2.d_2?, isPush: Boolean, container: ViewGroup, handler: r2.h_2) {
        exitCallback?.invoke(this, to, from, isPush)
    }

    override fun b(to: r2.d_2?, from: r2.d_2?, isPush: Boolean, container: ViewGroup?, handler: r2.h_2?) {
        enterCallback?.invoke(this, to, from, isPush)
    }
}
