package app.orderinfo

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import binding.InfoRowBinding
import com.talvovan.courier.R

/**
 * One title and value row, used in the nested addon and comment list of a confirm dish row.
 */
class DishInfoItem(
    val title: String,
    val value: String
) : ih.b_2<DishInfoItem.DishInfoHolder>() {

    /**
     * Rows with the same title and value are equal, whichever dish they belong to.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is DishInfoItem) {
            other.title == title && other.value == value
        } else false
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    // Layout resource of the item
    override fun a(): Int = R.layout.item_order_info_dish_info

    // Creates the holder for the item's view
    override fun o(view: View, adapter: fh.e_2<ih.f_2<*>>): DishInfoHolder {
        return DishInfoHolder(view, adapter)
    }

    // Binds the item to its holder
    override fun k(adapter: fh.e_2<ih.f_2<*>>, holder: DishInfoHolder, position: Int, payloads: List<Any>?) {
        with(holder.binding) {
            infoTitle.text = title
            (infoValue as TextView).text = value
        }
    }

    class DishInfoHolder(view: View, adapter: fh.e_2<*>) : kh.b_2(view, adapter) {

        val binding: InfoRowBinding

        init {
            fun missingView(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

            val infoTitle: TextView = k9.p_2.g(view, R.id.infoTitle) ?: missingView(R.id.infoTitle)
            val infoValue: TextView = k9.p_2.g(view, R.id.infoValue) ?: missingView(R.id.infoValue)
            // The root must be a LinearLayout; a missing infoTitle or infoValue throws
            // NullPointerException naming the id.
            binding = InfoRowBinding(view as LinearLayout, infoTitle, infoValue)
        }
    }
}
