/*
 * Lets a list item describe its row through a view binding. getViewHolder inflates the binding
 * with the parent's context and wraps it through createViewHolder. bindView runs the base binding
 * before passing the binding and payloads to onBind. Attach, detach and unbind do nothing, so
 * nothing here clears what onBind sets when a holder is unbound or recycled.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mikepenz.fastadapter.items.BaseItem
import com.mikepenz.fastadapter.IItemVHFactory
import androidx.viewbinding.ViewBinding

/**
 * Base item bound through a view binding created by [inflate].
 * Override [onBind] for binding, use payloads for partial binding.
 */
abstract class ViewBindingItem<Binding : ViewBinding> : BaseItem<ViewBindingHolder<Binding>>(),
    IItemVHFactory<ViewBindingHolder<Binding>> {


    /**
     * The subclass inflates the binding, then createViewHolder wraps it, so a custom holder type
     * can be used.
     */
    override fun getViewHolder(parent: ViewGroup): ViewBindingHolder<Binding> {
        // The parent's context carries its theme, so the row inflates with the styles of the list
        // that will hold it.
        val inflater = LayoutInflater.from(parent.context)
        // The root must come back unattached, because the list adds holder views itself.
        val binding = inflate(inflater, parent)
        return createViewHolder(binding)
    }

    override fun bindView(holder: ViewBindingHolder<Binding>, payloads: List<Any>) {
        // The base binding runs first, so onBind always sees a holder the base class has already
        // bound.
        super.bindView(holder, payloads)
        onBind(holder.binding, payloads)
    }

    // Nothing to do when the holder is attached, detached or recycled.
    override fun attachToWindow(holder: ViewBindingHolder<Binding>) {
    }

    override fun detachFromWindow(holder: ViewBindingHolder<Binding>) {
    }

    override fun unbindView(holder: ViewBindingHolder<Binding>) {
    }

    /**
     * Called on every bind, full or partial. With an empty payloads list an override should set
     * every view, since the holder may have shown another item before.
     */
    open fun onBind(binding: Binding, payloads: List<Any>) {}

    /**
     * Called once for each new holder, from getViewHolder.
     */
    abstract fun inflate(layoutInflater: LayoutInflater, viewGroup: ViewGroup): Binding

    /**
     * Override need for create custom RecyclerView.ViewHolder instance.
     */
    open fun createViewHolder(binding: Binding): ViewBindingHolder<Binding> {
        // The default holder only stores the binding and uses its root view.
        return ViewBindingHolder(binding)
    }

}
