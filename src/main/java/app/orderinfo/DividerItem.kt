package app.orderinfo

import android.view.View
import com.talvovan.courier.R

class DividerItem : ih.a_2<DividerItem.DividerHolder>() {

    /**
     * Every divider equals every other, so any fixed hash keeps the equals contract.
     */
    override fun equals(other: Any?): Boolean = other is DividerItem

    override fun hashCode(): Int = R.layout.item_order_list_status

    // Layout resource of the item
    override fun a(): Int = R.layout.item_order_info_divider

    // Creates the holder for the item's view
    override fun o(view: View, adapter: fh.e_2<ih.f_2<*>>): DividerHolder {
        return DividerHolder(view, adapter)
    }

    // The divider has no data to bind
    override fun k(
        adapter: fh.e_2<ih.f_2<*>>,
        holder: DividerHolder,
        position: Int,
        payloads: List<Any>?
    ) {
    }

    /**
     * The holder looks up no views.
     */
    class DividerHolder(view: View, adapter: fh.e_2<*>) : kh.b_2(view, adapter)
}
