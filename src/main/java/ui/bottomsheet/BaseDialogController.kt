/*
 * Ties an Android Dialog to a controller's lifecycle. onCreateView builds the dialog through
 * createDialog, sets its key and dismiss listeners, restores any saved dialog state, and returns
 * an empty placeholder view. Attaching shows the dialog and detaching hides it. Destroying the
 * view removes the dismiss listener, then dismisses and releases the dialog. pushTransaction
 * pushes the controller above the current top one, which becomes its target, and dismissOnce pops
 * it at most once per push.
 */
package ui.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.SimpleSwapChangeHandler
import mvp.TransitionAwareController

abstract class BaseDialogController<D : Dialog>(args: Bundle = Bundle()) : TransitionAwareController(args) {
    var dialog: D? = null
    private var dismissed = false

    override fun onAttach(view: View) {
        super.onAttach(view)
        dialog!!.show()
        onDialogShown()
    }

    protected open fun onDialogShown() {}
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        val dialog = createDialog(savedViewState)
        dialog.setOwnerActivity(activity!!)
        dialog.setOnKeyListener(DialogKeyListener(this))
        dialog.setOnDismissListener(DialogDismissListener(this))
        if (savedViewState != null) {
            val dialogState = savedViewState.getBundle(ARG_SAVED_STATE)
            if (dialogState != null) {
                dialog.onRestoreInstanceState(dialogState)
            }
        }
        this.dialog = dialog
        return View(activity)
    }

    override fun onDestroyView(view: View) {
        // The listener is cleared first so this dismiss does not reach DialogDismissListener.
        dialog!!.setOnDismissListener(null)
        dialog!!.dismiss()
        dialog = null
    }

    override fun onDetach(view: View) {
        super.onDetach(view)
        dialog!!.hide()
    }

    override fun onSaveViewState(view: View, outState: Bundle) {
        outState.putBundle(ARG_SAVED_STATE, dialog!!.onSaveInstanceState()!!)
    }

    protected abstract fun createDialog(savedViewState: Bundle?): D

    // Pops this controller at most once until it is pushed again.
    fun dismissOnce() {
        if (!dismissed) {
            router.popController(this)
            dismissed = true
        }
    }

    fun pushTransaction(router: Router) {
        dismissed = false
        // The target is the controller that was on top before this push, or null when the
        // backstack is empty.
        targetController = router.backstack.lastOrNull()?.controller
        router.pushController(
            RouterTransaction.with(this).apply { pushChangeHandler(SimpleSwapChangeHandler(false)) }
        )
    }

    companion object {
        private const val ARG_SAVED_STATE = "ARG_SAVED_STATE"
    }

}
