package app.orderinfo

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import binding.CourierTaskBinding
import com.talvovan.courier.R
import com.talvovan.courier.data.model.response.CourierTask

class CourierTaskItem(
    val courierTask: CourierTask
) : ih.a_2<CourierTaskItem.CourierTaskHolder>() {

    /**
     * Equality and hash delegate to courierTask, so two items for equal tasks are equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is CourierTaskItem && other.courierTask == courierTask
    }

    override fun hashCode(): Int {
        return courierTask.hashCode()
    }

    // Layout resource of the item
    override fun a(): Int = R.layout.item_order_info_courier_task

    // Creates the holder for the item's view
    override fun o(view: View, adapter: fh.e_2<ih.f_2<*>>): CourierTaskHolder {
        return CourierTaskHolder(view, adapter)
    }

    // Binds the item to its holder
    override fun k(
        adapter: fh.e_2<ih.f_2<*>>,
        holder: CourierTaskHolder,
        position: Int,
        payloads: List<Any>?
    ) {
        with(holder.binding) {
            // Name and description are set on each bind, overwriting text left from a recycled
            // row.
            taskTitle.text = courierTask.name
            taskDescription.text = courierTask.description
        }
    }

    class CourierTaskHolder(
        view: View,
        adapter: fh.e_2<out ih.f_2<*>>
    ) : kh.b_2(view, adapter) {

        val binding: CourierTaskBinding

        init {
            fun missingView(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

            val taskDescription: TextView = k9.p_2.g(view, R.id.taskDescription) ?: missingView(R.id.taskDescription)
            val taskTitle: TextView = k9.p_2.g(view, R.id.taskTitle) ?: missingView(R.id.taskTitle)
            // The root must be a CardView; a missing taskDescription or taskTitle throws
            // NullPointerException naming the id.
            binding = CourierTaskBinding(view as CardView, taskDescription, taskTitle, 0)
        }
    }
}
