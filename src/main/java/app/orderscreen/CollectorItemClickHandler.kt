/*
 * Acts as a click callback that forwards each clicked subcategory item to the controller's
 * presenter to show its details.
 */
package app.orderscreen

import com.talvovan.courier.screen.shopper.domain.OrderSubcategoryItem

class CollectorItemClickHandler(private val controller: ShopperOrderController) : (OrderSubcategoryItem) -> Unit {
    override fun invoke(item: OrderSubcategoryItem) {
        controller.presenter.showItemDetails(item)
    }
}
