/*
 * Builds an AlertDialog from a DialogData object read lazily from the constructor arguments, and
 * passes its clicks to listeners. The title is always set, while the message, the item list and
 * the accept and dismiss buttons are added only when the data calls for them. Listeners come from
 * targetController, or from activity when there is no target, and are dropped when they do not
 * implement the interface.
 */
package app.dialog.alert

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import ui.bottomsheet.BaseDialogController
import com.talvovan.dialogs.alert.DialogController.Builder.DialogData
import com.talvovan.dialogs.alert.DialogListItem

class DialogController(args: Bundle) : BaseDialogController<Dialog>(args) {

    private val dialogData: DialogData by lazy {
        // The first access throws IllegalStateException if the argument is missing or is not a
        // DialogData.
        checkNotNull(args.getParcelable<Parcelable>(ARG_DIALOG_DATA) as? DialogData) { "Dialog data is null" }
    }

    /**
     * If targetController is set but does not implement the interface, the activity is not tried
     * and the result is null.
     */
    private val dismissListener:DialogDismissListener? by lazy {
        (targetController ?: activity) as? DialogDismissListener
    }
    private val itemListener:DialogItemListener? by lazy {
        (targetController ?: activity) as? DialogItemListener
    }

    override fun createDialog(bundle: Bundle?): Dialog {
        // The controller must be attached to an activity when the dialog is created, or the !!
        // throws.
        return androidx.appcompat.app.AlertDialog.Builder(activity!!).apply {
            setTitle(dialogData.title)

            if (dialogData.message.isNotEmpty()) {
                setMessage(dialogData.message)
            }

            if (dialogData.items.isNotEmpty()) {
                // The label array is built in list order, so a tapped index maps back to the same
                // item in dialogData.items.
                setItems(dialogData.items.map { it.getDisplayText() }.toTypedArray()) { dialog, index ->
                    itemListener?.onItemSelected(dialog, dialogData.items[index])
                }
            }

            if (dialogData.isShowAcceptButton) {
                setPositiveButton(dialogData.acceptText) { dialog, _ ->
                    dismissListener?.onButtonClick(dialog)
                }
            }

            if (dialogData.isShowDismissButton) {
                // The negative button calls onDismiss, while the positive button calls
                // onButtonClick.
                setNegativeButton(dialogData.dismissText) { dialog, _ ->
                    dismissListener?.onDismiss(dialog)
                }
            }
        }.create()
    }

    interface DialogItemListener {
        fun onItemSelected(dialog: DialogInterface, item: DialogListItem)
    }

    interface DialogDismissListener {
        fun onButtonClick(dialog: DialogInterface)
        fun onDismiss(dialog: DialogInterface)
    }

    companion object {
        private const val ARG_DIALOG_DATA = "ARG_DIALOG_DATA"
    }
}
