/*
 * Callbacks the order-info presenter drives: the order, the spinner and errors.
 */
package orderinfo

import com.talvovan.courier.data.model.response.OrderInfo
import mvp.MvpView

interface OrderInfoView : MvpView {

    fun showOrder(order: OrderInfo)

    fun showLoading()

    fun hideLoading()

    fun showError(message: String)
}
