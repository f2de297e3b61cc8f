package app.orderinfo

import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import com.talvovan.courier.R
import databinding.SingleTextBinding

class AsapItem(
    @StringRes private val messageResId: Int
) : ih.a_2<AsapItem.AsapViewHolder>() {

    override fun a(): Int = R.layout.item_order_info_asap

    override fun o(v: View, adapter: fh.e_2<*>?): AsapViewHolder {
        return AsapViewHolder(v, adapter)
    }

    override fun k(adapter: fh.e_2<*>?, holder: AsapViewHolder, position: Int, payloads: MutableList<Any>?) {
        // setText with a resource id resolves the string at bind time from the view's resources.
        holder.binding.textView.setText(messageResId)
    }

    class AsapViewHolder(
        view: View,
        adapter: fh.e_2<out ih.f_2<*>>?
    ) : kh.b_2(view, adapter) {

        val binding: SingleTextBinding

        init {
            // A null result throws with the resource name of textWarning, failing at holder
            // creation.
            val textWarning = (k9.p_2.g(view, R.id.textWarning) as TextView?)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.textWarning)
                )
            binding = SingleTextBinding(view as CardView, textWarning, 0)
        }
    }

    override fun equals(other: Any?): Boolean {
        return other is AsapItem && messageResId == other.messageResId
    }

    /**
     * The resource id itself is the hash, consistent with equals comparing only that id.
     */
    override fun hashCode(): Int {
        return messageResId
    }
}
