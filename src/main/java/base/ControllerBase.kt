/*
 * Gives Conductor controllers an onViewCreated hook by registering a lifecycle listener in every
 * instance's init.
 */
package base

import android.os.Bundle
import android.view.View
import com.bluelinelabs.conductor.Controller

/**
 * Conductor controller with an [onViewCreated] hook that runs once onCreateView has returned.
 */
abstract class ControllerBase : Controller {

    constructor() : super()

    constructor(args: Bundle) : super(args)

    init {
        addLifecycleListener(object : LifecycleListener() {
            override fun postCreateView(controller: Controller, view: View) {
                onViewCreated(view)
            }
        })
    }

    /**
     * Empty by default; runs after each view creation, so again when Conductor rebuilds the view.
     */
    open fun onViewCreated(view: View) {}
}
