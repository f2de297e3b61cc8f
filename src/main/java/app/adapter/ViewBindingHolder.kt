package app.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Common RecyclerView.ViewHolder class, use view binding internal.
 */
@Suppress("MemberVisibilityCanBePrivate")
open class ViewBindingHolder<out Binding : ViewBinding>(
    val binding: Binding
) : RecyclerView.ViewHolder(binding.root)
