/*
 * Both listeners send a dialog's end to the same BaseDialogController.dismissOnce. The key
 * listener handles the back key, and the dismiss listener handles every other way the dialog
 * closes.
 */
package ui.bottomsheet

import android.content.DialogInterface
import android.view.KeyEvent

/** Back on the dialog pops its controller once (on key up, so one press pops one controller). */
class DialogKeyListener(private val controller: BaseDialogController<*>) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            controller.dismissOnce()
            // Returning true consumes the back release, so the dialog's own back handling does not
            // also act on it.
            return true
        }
        // Every other key, and back on its way down, stays with the dialog's default handling.
        return false
    }
}

/** A dismissed dialog (outside tap, cancel) pops its controller once. */
class DialogDismissListener(private val controller: BaseDialogController<*>) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        controller.dismissOnce()
    }
}
