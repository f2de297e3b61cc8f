/*
 * Mapper that returns each item as is, the same instance, with no copy.
 */
package adapter

import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.IItem

val IdentityItemMapper: (IItem<out RecyclerView.ViewHolder>) -> IItem<out RecyclerView.ViewHolder> = {
    it
}
