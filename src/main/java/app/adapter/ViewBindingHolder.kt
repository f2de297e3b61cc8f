package app.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding as a_2

/**
 * Common RecyclerView.ViewHolder class, use view binding internal.
 */
@Suppress("MemberVisibilityCanBePrivate")
open class ViewBindingHolder<out Binding : a_2>(
    val binding: Binding
) : RecyclerView.ViewHolder(binding.root)
