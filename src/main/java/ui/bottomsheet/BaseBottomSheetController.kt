/*
 * Shows a subclass's view binding inside a bottom sheet with a dimming background, all run by a
 * controller. When the view is bound, it finds the sheet root's BottomSheetBehavior, starts the
 * sheet hidden, links the background alpha to the slide offset, and inflates the subclass content.
 * It hands that content to onDialogBound before adding it to the sheet. The sheet expands only
 * once the enter transition ends. Back, a tap on the background, or closeSheet hides the sheet,
 * and the controller is popped only after the sheet reports the hidden state.
 */
package ui.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import com.talvovan.dialogs.databinding.ControllerBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jakewharton.rxbinding3.view.clicks
import insets.InsetsMode
import insets.applyInsets
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import mvp.BaseController
import sheetbehavior.addBottomSheetCallback

abstract class BaseBottomSheetController<B : ViewBinding>(
    bundle: Bundle,
    private val bindingInflate: (LayoutInflater, ViewGroup, Boolean) -> B
) : BaseController<ControllerBottomSheetBinding>(bundle, ControllerBottomSheetBinding::inflate) {

    private val disposables = CompositeDisposable()

    private lateinit var behavior: BottomSheetBehavior<View>
    lateinit var dialogContentBinding: B

    /**
     * Always reports back as handled. If the base controller did not handle it, the sheet slides
     * closed instead of being popped at once.
     */
    override fun onBackPressed(): Boolean {
        if (!super.onBackPressed()) {
            closeSheet()
        }

        return true
    }

    /**
     * Clears the background-click subscription added in onViewBound.
     */
    override fun onDestroy() {
        disposables.clear()
    }

    /**
     * Relies on onViewBound having set behavior; if it has not, lateinit access throws.
     */
    override fun onEnterTransitionEnd(view: View) {
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        binding.bottomSheetBackground.alpha = 1f
    }

    override fun ControllerBottomSheetBinding.onViewBound(savedInstanceState: Bundle?) {
        // On restore, the background is made visible at once instead of waiting for a slide
        // callback.
        if (savedInstanceState != null) {
            bottomSheetBackground.visibility = View.VISIBLE
        }

        val container = binding.bottomSheetRoot

        container.applyInsets(InsetsMode.Default)

        val params = container.layoutParams

        // The sheet root must sit directly in a CoordinatorLayout that has a BottomSheetBehavior;
        // otherwise binding fails with IllegalArgumentException.
        if (params !is CoordinatorLayout.LayoutParams) {
            throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
        }

        val sheetBehavior = params.behavior

        if (sheetBehavior !is BottomSheetBehavior<*>) {
            throw IllegalArgumentException("The view is not associated with BottomSheetBehavior")
        }

        behavior = sheetBehavior as BottomSheetBehavior<View>
        // With collapsing skipped and the sheet starting hidden, it moves only between hidden and
        // expanded; onEnterTransitionEnd opens it.
        behavior.skipCollapsed = true
        behavior.isHideable = true
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
        behavior.addBottomSheetCallback(
            onSlide = { _, _, slideOffset ->
                binding.bottomSheetBackground.run {
                    visibility = View.VISIBLE
                    // Between hidden (-1) and collapsed (0) the slideOffset is negative, so alpha
                    // fades from 0 up to 1. For example, an offset of -0.25 gives alpha 0.75.
                    alpha = 1 + slideOffset
                }
            },
            onStateChanged = { _, _, state ->
                when (state) {
                    // Setting the background to GONE once hidden stops it from receiving taps
                    // until the next slide shows it again.
                    BottomSheetBehavior.STATE_HIDDEN -> binding.bottomSheetBackground.visibility = View.GONE
                    BottomSheetBehavior.STATE_EXPANDED -> binding.bottomSheetBackground.alpha = 1f
                }
            }
        )

        binding.bottomSheetBackground.clicks()
            .subscribe {
                closeSheet()
            }
            .addTo(disposables)

        val layoutInflater = activity!!.layoutInflater
        // Inflated without attaching to the parent and added only after onDialogBound, so
        // subclasses set up the content before it joins the sheet.
        dialogContentBinding = bindingInflate.invoke(layoutInflater, container, false)

        onDialogBound(dialogContentBinding)

        bottomSheetRoot.addView(dialogContentBinding.root)
    }

    /**
     * Hook that receives the inflated content binding before it is added; the default does
     * nothing.
     */
    protected open fun onDialogBound(binding: B) {

    }

    /**
     * Hides the sheet and adds a callback that, on reaching hidden, removes itself, pops this
     * controller, and only then runs onClose.
     */
    fun closeSheet(onClose: () -> Unit = {}) {
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
        behavior.addBottomSheetCallback(
            onSlide = null,
            onStateChanged = { callback, _, newState ->
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    behavior.removeBottomSheetCallback(callback)
                    router.popController(this@BaseBottomSheetController)
                    onClose.invoke()
                }
            }
        )
    }
}
