/*
 * Feeds a RecyclerView from a list of untyped items, all shown with one data-binding layout.
 * submitList diffs the new list against the current one through ListDiffCallback, which asks the
 * subclass's areItemsTheSame and areContentsTheSame. It then swaps the contents and dispatches the
 * changes, and bindItem fills each holder.
 */
package com.elvalio.itelmobiledialer.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.ViewDataBinding
import app.util4.TaggedHolder
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil

/**
 * Base adapter whose item views are inflated and bound with the data-binding library
 * */
abstract class BindingListAdapter(
    private val layoutId: Int,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter's own copy of the data; submitList copies elements in and does not keep the
     * caller's list.
     */
    private val items = ArrayList<Any>()

    fun submitList(newList: ArrayList<Any>) {
        // The diff must run before items is cleared, because the callback reads items as the old
        // list; for example, old [A, B] and new [B, C] matched by identity give a removal of A and
        // an insertion of C.
        val diffResult = DiffUtil.calculateDiff(ListDiffCallback(this, items, newList))

        items.clear()
        items.addAll(newList)
        // Changes are dispatched only after items holds the new data, so rebinding reads the new
        // items; they go through a TaggedHolder that wraps this adapter.
        diffResult.dispatchUpdatesTo(TaggedHolder(this, 16))
    }

    final override fun getItemCount(): Int {
        return items.size
    }

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only BindingViewHolder instances.
        val bindingHolder = holder as BindingViewHolder
        bindItem(bindingHolder, position, items[position])
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored, so every row inflates layoutId, and the !! throws if inflation
        // yields no binding.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), layoutId, parent, false)!!
        return BindingViewHolder(binding)
    }

    abstract fun bindItem(holder: BindingViewHolder, position: Int, item: Any)

    abstract fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean

    abstract fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean
}
