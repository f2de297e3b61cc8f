/*
 * Shows one courier task as a card with its name and description in a FlexibleAdapter list. The
 * item wraps a CourierTask. createViewHolder builds a CourierTaskHolder that looks up the two text
 * views once, and bindViewHolder copies the task's fields into them each time the row is bound.
 */
package app.orderinfo

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import binding.CourierTaskBinding
import com.talvovan.courier.R
import com.talvovan.courier.data.model.response.CourierTask
import androidx.viewbinding.ViewBindings
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class CourierTaskItem(
    val courierTask: CourierTask
) : AbstractFlexibleItem<CourierTaskItem.CourierTaskHolder>() {

    /**
     * Identity rests on CourierTask's own equality, so two items built from equal tasks count as
     * the same row.
     */
    override fun equals(other: Any?): Boolean {
        return other is CourierTaskItem && other.courierTask == courierTask
    }

    override fun hashCode(): Int {
        return courierTask.hashCode()
    }

    // Layout resource of the item
    override fun getLayoutRes(): Int = R.layout.item_order_info_courier_task

    // Creates the holder for the item's view
    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): CourierTaskHolder {
        return CourierTaskHolder(view, adapter)
    }

    // Binds the item to its holder
    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: CourierTaskHolder,
        position: Int,
        payloads: List<Any>?
    ) {
        with(holder.binding) {
            taskTitle.text = courierTask.name
            taskDescription.text = courierTask.description
        }
    }

    class CourierTaskHolder(
        view: View,
        adapter: FlexibleAdapter<out IFlexible<*>>
    ) : FlexibleViewHolder(view, adapter) {

        val binding: CourierTaskBinding

        /**
         * Each required child is looked up by id. A missing one throws a NullPointerException
         * naming the resource, and a root that is not a CardView fails the cast.
         */
        init {
            fun missingView(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

            val taskDescription: TextView = ViewBindings.findChildViewById(view, R.id.taskDescription) ?: missingView(R.id.taskDescription)
            val taskTitle: TextView = ViewBindings.findChildViewById(view, R.id.taskTitle) ?: missingView(R.id.taskTitle)
            binding = CourierTaskBinding(view as CardView, taskDescription, taskTitle, 0)
        }
    }
}
