/*
 * A RecyclerView adapter for the tour page indicator, drawing count cells from a two-image layout.
 * The cell at selectedPosition shows its left image and every other cell shows its right image.
 * TourActivity sets count from the number of tour images.
 */
package com.elvalio.itelmobiledialer.ui.feature.tour

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TwoImageBinding
import app.res.LayoutRes

class TourIndicatorAdapter : RecyclerView.Adapter<TourViewHolder>() {
    var count: Int = 0
    /**
     * Changing this value alone does not redraw anything; cells are re-bound only after the
     * adapter is notified.
     */
    var selectedPosition: Int = 0

    override fun getItemCount(): Int = count

    override fun onBindViewHolder(holder: TourViewHolder, position: Int) {
        holder.binding.let { bind ->
            bind.leftImage.visibility = if (position == selectedPosition) View.VISIBLE else View.GONE
            bind.rightImage.visibility = if (position == selectedPosition) View.GONE else View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TourViewHolder =
        DataBindingUtil.inflate<TwoImageBinding>(
            LayoutInflater.from(parent.context),
            LayoutRes.tour_page_indicator_single_item,
            parent,
            false
        ).let {
            // The binding is stored on the holder before onBindViewHolder reads it.
            TourViewHolder(it.root).also { holder ->
                holder.binding = it
            }
        }
}
