/*
 * Base for Conductor screens that own a view binding and double as a LifecycleOwner. onCreateView
 * stores the binding, then runs onViewBound, the saved-state onViewBound, onBind and setupViews in
 * that order. onDestroyView runs the subclass cleanup before dropping the binding. A listener
 * added in init maps Conductor's view and attach callbacks onto the LifecycleRegistry and forwards
 * change ends.
 */
package mvp

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.viewbinding.ViewBinding
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.ControllerChangeType

/**
 * Conductor controller whose view is a [ViewBinding] inflated in onCreateView and dropped in
 * onDestroyView. It is also a LifecycleOwner: created with the view, started and resumed while
 * attached, destroyed with the controller.
 */
abstract class BaseController<B : ViewBinding>(
    args: Bundle,
    private val inflateBinding: (LayoutInflater, ViewGroup?, Boolean) -> B
) : Controller(args), LifecycleOwner {

    /**
     * Non-null only from onCreateView until onDestroyView; the listener callbacks use ?.let, so
     * they do nothing while it is null.
     */
    private var viewBinding: B? = null

    private val lifecycleRegistry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /**
     * The binding of the current view; throws while there is no view.
     */
    val binding: B
        get() = checkNotNull(viewBinding) { "The view of ${javaClass.simpleName} is not created" }

    init {
        // A listener rather than overrides, so subclasses overriding the Conductor callbacks
        // without calling super keep these hooks.
        addLifecycleListener(object : LifecycleListener() {
            override fun postCreateView(controller: Controller, view: View) {
                // ON_CREATE follows view creation, so an observer of this lifecycle first sees it
                // with the binding already set.
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
                onViewCreated(view)
            }

            override fun postAttach(controller: Controller, view: View) {
                // LifecycleRegistry passes through ON_START on the way to RESUMED, so observers
                // get both events on every attach.
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                viewBinding?.let { onAttach(it) }
            }

            override fun preDetach(controller: Controller, view: View) {
                // From RESUMED this dispatches ON_PAUSE then ON_STOP, and the state stays at
                // CREATED until the next attach.
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            }

            override fun preDestroy(controller: Controller) {
                // A controller destroyed before its first view is still INITIALIZED; that state is
                // left as is.
                if (lifecycleRegistry.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                }
            }

            override fun onChangeEnd(
                controller: Controller,
                changeHandler: ControllerChangeHandler,
                changeType: ControllerChangeType
            ) {
                // A change that ends after the view is gone does nothing.
                val view = view ?: return
                // isEnter holds for both push and pop enters, so this also runs when a pop
                // uncovers this screen.
                if (changeType.isEnter) {
                    onEnterTransitionEnd(view)
                }
                viewBinding?.let { onChangeEnded(it) }
            }
        })
    }

    /**
     * Final, so subclasses customise through the hooks. viewBinding is set before any hook runs,
     * so binding works inside them.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        val binding = inflateBinding(inflater, container, false)
        viewBinding = binding
        onViewBound(binding)
        binding.onViewBound(savedViewState)
        binding.onBind()
        setupViews(binding)
        return binding.root
    }

    override fun onDestroyView(view: View) {
        onDestroyView()
        // Cleared after the hook, so onDestroyView can still use binding.
        viewBinding = null
    }

    final override fun handleBack(): Boolean = onBackPressed()

    /** Called right after the binding is inflated. */
    open fun onViewBound(binding: B) {}

    /** Called after [onViewBound] with the saved view state, if any. */
    open fun B.onViewBound(savedInstanceState: Bundle?) {}

    /** Called after the saved-state hook, before [setupViews]. */
    open fun B.onBind() {}

    open fun setupViews(viewBinding: B) {}

    /** Called once the root view is returned to Conductor. */
    open fun onViewCreated(view: View) {}

    /** Called after every attach of the view. */
    open fun onAttach(binding: B) {}

    /** Called at the end of every change this controller takes part in while it has a view. */
    open fun onChangeEnded(binding: B) {}

    /** Called when a push or pop that shows this controller has ended. */
    open fun onEnterTransitionEnd(view: View) {}

    /** Called before the binding is dropped. */
    open fun onDestroyView() {}

    /** Back press; by default the child routers handle it. */
    open fun onBackPressed(): Boolean = super.handleBack()

    /**
     * Uses the hosting activity as the context; throws IllegalStateException while there is none.
     */
    fun requireContext(): Context = checkNotNull(activity) { "${javaClass.simpleName} is not attached to an activity" }

    fun requireView(): View = checkNotNull(view) { "The view of ${javaClass.simpleName} is not created" }
}
