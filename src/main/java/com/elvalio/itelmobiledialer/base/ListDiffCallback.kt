/*
 * Exposes two lists to DiffUtil and passes each item and content comparison to the adapter's
 * abstract methods, indexing both lists by the positions DiffUtil supplies. It keeps references,
 * not copies, so neither list may change while the diff runs.
 */
package com.elvalio.itelmobiledialer.base

import androidx.recyclerview.widget.DiffUtil

class ListDiffCallback(
    private val adapter: BindingListAdapter,
    private val oldList: ArrayList<Any>,
    private val newList: ArrayList<Any>,
) : DiffUtil.Callback() {
    /**
     * areItemsTheSame decides identity, which DiffUtil uses to find moves; areContentsTheSame is
     * asked only for pairs already judged to be the same item.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return adapter.areItemsTheSame(oldList[oldItemPosition], newList[newItemPosition])
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return adapter.areContentsTheSame(oldList[oldItemPosition], newList[newItemPosition])
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }
}
