/*
 * Shows a list of MoreItem entries in a RecyclerView. onCreateViewHolder inflates one data-bound
 * row for each holder, and onBindViewHolder puts the item at that position into the row's binding
 * and attaches a click listener that carries the holder and the item. Rows read items by position.
 */
package com.elvalio.itelmobiledialer.ui.fragment.more

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MoreItemBinding
import app.res.LayoutRes
import com.elvalio.itelmobiledialer.base.TaggedClickListener

class MoreItemAdapter(val items: kotlin.collections.ArrayList<MoreItem>, val moreFragment: MoreFragment): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set again on every onCreateViewHolder call from the parent, so it is not ready before the
     * first holder is created.
     */
    private lateinit var context : Context

    override fun getItemCount(): Int {
        return items.size
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only returns MoreItemViewHolder, so this cast holds; any other holder
        // type would throw ClassCastException.
        holder as MoreItemViewHolder
        val currentItem = items[position]

        with(holder) {
            binding.item = currentItem
            binding.root.setOnClickListener(TaggedClickListener(7, holder, currentItem))
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val inflater = LayoutInflater.from(context)
        val binding: MoreItemBinding = DataBindingUtil.inflate(
            inflater,
            LayoutRes.item_more_layout,
            parent,
            false
        )
        return MoreItemViewHolder(context, moreFragment, binding)
    }
}
