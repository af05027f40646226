/*
 * A RecyclerView adapter that shows one string per row, taken from digits and bound into the
 * single-digit layout through data binding.
 */
package com.elvalio.itelmobiledialer.ui.feature.nid.capture

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TextItemBinding
import app.res.LayoutRes

class NidDigitAdapter : RecyclerView.Adapter<NidCaptureViewHolder>() {

    /**
     * The adapter exposes this list directly, and changes to it appear only after the adapter is
     * notified.
     */
    val digits = ArrayList<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NidCaptureViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The view is not attached to the parent here (false), because RecyclerView attaches the
        // view itself.
        val binding = DataBindingUtil.inflate<TextItemBinding>(
            inflater,
            LayoutRes.nid_info_view_single_digit_layout,
            parent,
            false
        )
        return NidCaptureViewHolder(binding)
    }

    override fun getItemCount() = digits.size

    override fun onBindViewHolder(holder: NidCaptureViewHolder, position: Int) {
        holder.binding.textView.text = digits[position]
    }

}
