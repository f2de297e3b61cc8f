package app.orderscreen

import com.talvovan.courier.screen.shopper.domain.OrderSubcategoryItem
import com.talvovan.courier.screen.shopper.domain.Receipt
import com.talvovan.courier.screen.shopper.domain.OrderStatus
import mvp.Presenter

interface CollectorView : Presenter<OrderView> {

    fun showLoading()

    fun hideLoading()

    fun showError()

    fun showEmpty()

    fun showContent()

    fun showDish(dish: OrderStatus)

    fun showTitle(title: String)

    fun showReceipt(receipt: Receipt)

    fun showItemDetails(item: OrderSubcategoryItem)

    fun onItemCollect(item: OrderSubcategoryItem)

    fun onItemReplace(item: OrderSubcategoryItem)

    fun onBack()

    fun onClose()
}
