package app.diff

/**
 * Item-level comparison used by DiffUtilCallbackAdapter; positions reach only getChangePayload.
 */
interface ItemDiffCallback<Item> {
    /**
     * Decides whether two objects represent the same item.
     */
    fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean

    /**
     * Decides whether two items have the same contents.
     */
    fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean

    /**
     * Returns the change payload for the two items, or null.
     */
    fun getChangePayload(oldItem: Item, oldItemPosition: Int, newItem: Item, newItemPosition: Int): Any?
}
