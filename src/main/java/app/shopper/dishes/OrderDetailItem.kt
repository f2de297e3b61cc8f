/*
 * Shows one key/value line of the order details below the total row, filled from an OrderKeyValue.
 */
package app.shopper.dishes

import android.view.LayoutInflater
import android.view.ViewGroup
import com.talvovan.courier.R
import com.talvovan.courier.databinding.OrderDetailBinding
import com.talvovan.courier.screen.shopper.domain.OrderKeyValue
import com.mikepenz.fastadapter.binding.AbstractBindingItem

class OrderDetailItem(val details: OrderKeyValue) : AbstractBindingItem<OrderDetailBinding>() {

    /**
     * The identifier is taken from the pair's hashCode, so two equal pairs get the same identifier
     * in the diff.
     */
    override var identifier: Long = details.hashCode().toLong()

    /**
     * This id matches the itemOrderInfoTotalDetailsRoot spacing rule in DishesSection.
     */
    override val type: Int
        get() = R.id.itemOrderInfoTotalDetailsRoot

    override fun bindView(binding: OrderDetailBinding, payloads: List<Any>) {
        binding.key.text = details.key
        binding.value.text = details.value
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): OrderDetailBinding {
        return OrderDetailBinding.inflate(inflater, parent, false)
    }
}
