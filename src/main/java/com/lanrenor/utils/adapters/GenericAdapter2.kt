package com.lanrenor.utils.adapters

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * ListAdapter of [T] items, one [VB] binding per row: subclasses inflate the binding and wrap it
 * in a [ViewHolder] that binds the item at its position.
 */
abstract class GenericAdapter2<T : Any, VB : ViewBinding>(
    areItemsTheSame: (T, T) -> Boolean = { old, new -> old == new },
    areContentsTheSame: (T, T) -> Boolean = { old, new -> old == new }
) : ListAdapter<T, GenericAdapter2.ViewHolder<T>>(object : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T) = areItemsTheSame(oldItem, newItem)

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T) = areContentsTheSame(oldItem, newItem)
}) {

    /** The list last given to setItems; submitList alone leaves it as it was. */
    var data: List<T> = emptyList()
        private set

    open fun setItems(listItems: List<T>) {
        data = listItems
        submitList(listItems)
    }

    abstract fun inflateBinding(parent: ViewGroup, viewType: Int): VB

    abstract fun createViewHolder(binding: VB): ViewHolder<T>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<T> =
        createViewHolder(inflateBinding(parent, viewType))

    override fun onBindViewHolder(holder: ViewHolder<T>, position: Int) = holder.bind(getItem(position))

    // The home adapters call setItems under this name.
    open fun replaceWith(items: List<T>) = setItems(items)

    abstract class ViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(data: T)
    }
}
