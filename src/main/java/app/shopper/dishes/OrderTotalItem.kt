/*
 * Shows the order total as a key/value row, which bindDishes places after the last category.
 */
package app.shopper.dishes

import android.view.LayoutInflater
import android.view.ViewGroup
import com.talvovan.courier.R
import com.talvovan.courier.databinding.OrderTotalBinding
import com.talvovan.courier.screen.shopper.domain.OrderKeyValue
import com.mikepenz.fastadapter.binding.AbstractBindingItem

class OrderTotalItem(val total: OrderKeyValue): AbstractBindingItem<OrderTotalBinding>() {

    /**
     * The identifier comes from the pair's hashCode and lets FastAdapterDiffUtil match this row
     * across binds.
     */
    override var identifier: Long = total.hashCode().toLong()

    /**
     * This id keys the itemOrderInfoTotalRoot spacing rule in DishesSection.
     */
    override val type: Int
        get() = R.id.itemOrderInfoTotalRoot

    override fun bindView(binding: OrderTotalBinding, payloads: List<Any>) {
        binding.key.text = total.key
        binding.value.text = total.value
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): OrderTotalBinding {
        return OrderTotalBinding.inflate(inflater, parent, false)
    }
}
