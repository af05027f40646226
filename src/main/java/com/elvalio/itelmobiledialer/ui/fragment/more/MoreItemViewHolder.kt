/*
 * Keeps one More row's binding, whose root is the row view, plus the fragment as clickListener.
 */
package com.elvalio.itelmobiledialer.ui.fragment.more

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MoreItemBinding

class MoreItemViewHolder(
    context: Context,
    val clickListener: MoreFragment,
    val binding: MoreItemBinding
) : RecyclerView.ViewHolder(
    binding.root
)
