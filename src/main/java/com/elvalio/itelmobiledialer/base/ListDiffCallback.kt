package com.elvalio.itelmobiledialer.base

import androidx.recyclerview.widget.DiffUtil.Callback
import androidx.recyclerview.widget.DiffUtil

/**
 * Both lists are held by reference, not copied. BindingListAdapter passes its own live items list
 * as oldList.
 */
class ListDiffCallback(
    private val adapter: BindingListAdapter,
    private val oldList: ArrayList<Any>,
    private val newList: ArrayList<Any>,
) : DiffUtil.Callback() {
    override fun a(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return adapter.areItemsTheSame(oldList[oldItemPosition], newList[newItemPosition])
    }

    override fun b(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return adapter.areContentsTheSame(oldList[oldItemPosition], newList[newItemPosition])
    }

    override fun h(): Int {
        return newList.size
    }

    override fun i(): Int {
        return oldList.size
    }
}
