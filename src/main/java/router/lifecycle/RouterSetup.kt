/*
 * Returns the router for a container view, reusing one that a headless LifecycleHandler fragment
 * keeps under the container's id. The handler is created and added when the activity has none. A
 * new router restores any saved state from the bundle, while an existing one is rebound to the new
 * container. Both paths end with rebindIfNeeded.
 */
package router.lifecycle

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import com.bluelinelabs.conductor.internal.LifecycleHandler
import util.checkMainThread

fun obtainRouter(activity: Activity, ct: ViewGroup, bundle: Bundle?): Router {
    checkMainThread()
    var lifecycleHandler = LifecycleHandler.b(activity)
    if (lifecycleHandler == null) {
        lifecycleHandler = LifecycleHandler()
        // commit is asynchronous, so the handler is used right away, before the transaction runs.
        activity.fragmentManager.beginTransaction().add(lifecycleHandler, "LifecycleHandler").commit()
    }
    lifecycleHandler.e(activity)
    val router: RouterImpl
    val monitorKey = ct.id
    val routerFromMap = lifecycleHandler.i[monitorKey]
    if (routerFromMap == null) {
        router = RouterImpl()
        router.setHost(lifecycleHandler, ct)
        if (bundle != null) {
            // With no container this falls back to 0; for a container id of 42, the key is
            // "LifecycleHandler.routerState42".
            val containerId = router.container?.id ?: 0
            val stateKey = "LifecycleHandler.routerState$containerId"
            val routerState = bundle.getBundle(stateKey)
            if (routerState != null) {
                router.restoreInstanceState(routerState)
            }
        }
        lifecycleHandler.i[ct.id] = router
    } else {
        router = routerFromMap
        router.setHost(lifecycleHandler, ct)
    }
    router.rebindIfNeeded()
    return router
}
