package app.orderinfo

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import binding.InfoRowBinding
import com.talvovan.courier.R

class AccentButtonItem(
    val accentId: Int,
    var accented: Boolean = true
) : ih.a_2<AccentButtonItem.AccentButtonHolder>() {

    /**
     * Equality and hash use only accentId, so toggling accented does not make an item unequal to
     * its earlier self.
     */
    override fun equals(other: Any?): Boolean {
        return other is AccentButtonItem && other.accentId == accentId
    }

    override fun hashCode(): Int {
        return accentId
    }

    // Layout resource of the item
    override fun a(): Int = R.layout.item_order_info_accent_button

    // Creates the holder for the item's view
    override fun o(view: View, adapter: fh.e_2<ih.f_2<*>>): AccentButtonHolder {
        return AccentButtonHolder(view, adapter)
    }

    // Binds the item to its holder
    override fun k(
        adapter: fh.e_2<ih.f_2<*>>,
        holder: AccentButtonHolder,
        position: Int,
        payloads: List<Any>?
    ) {
        with(holder.binding) {
            // accentId is passed as a string resource id, so the title shows that string, not the
            // number.
            infoTitle.setText(accentId)
        }
        a = accented
    }

    class AccentButtonHolder(
        view: View,
        adapter: fh.e_2<out ih.f_2<*>>
    ) : kh.b_2(view, adapter) {

        val binding: InfoRowBinding

        init {
            val layout = view as FrameLayout
            // Throws NullPointerException naming the id if the layout has no text view.
            val text: TextView = k9.p_2.g(view, R.id.text)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.text))
            binding = InfoRowBinding(layout, layout, text)
        }
    }
}
