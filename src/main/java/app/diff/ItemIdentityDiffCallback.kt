package app.diff

import com.mikepenz.fastadapter.IItem

/**
 * Compares items by their identifier and contents by equality; reports no change payload.
 */
class ItemIdentityDiffCallback<Item : IItem<*>> : ItemDiffCallback<Item> {

    override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean {
        // Items are matched on equal identifier values.
        return oldItem.identifier == newItem.identifier
    }

    override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean {
        return oldItem == newItem
    }

    /**
     * A null payload makes DiffUtil treat differing contents as a full change.
     */
    override fun getChangePayload(oldItem: Item, oldItemPosition: Int, newItem: Item, newItemPosition: Int): Any? {
        return null
    }


}
