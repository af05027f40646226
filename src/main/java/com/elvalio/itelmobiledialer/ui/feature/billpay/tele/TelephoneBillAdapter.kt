/*
 * Lists Bills rows for the bill screen, using a MultiTypeDiffCallback cast to Bills for DiffUtil
 * comparisons. Each row binding receives its bill plus the view model and activity, which it reads
 * through the holder's listener.
 */
package com.elvalio.itelmobiledialer.ui.feature.billpay.tele

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.databinding.TelephoneBillItemBinding
import com.solnetro.base.data.api.telephoneBill.Bills
import com.elvalio.itelmobiledialer.contact.picker.MultiTypeDiffCallback

class TelephoneBillAdapter(val activity: TelephoneBillActivity, val viewModel:TelephoneBillViewModel) : ListAdapter<Bills, BillItemViewHolder>(
    @Suppress("UNCHECKED_CAST") (MultiTypeDiffCallback(1) as DiffUtil.ItemCallback<Bills>)){

    override fun onBindViewHolder(holder: BillItemViewHolder, position: Int) {
        holder.binding.setBill(getItem(position))
        holder.binding.setViewModel(holder.listener.viewModel)
        holder.binding.setActivity(holder.listener.activity)
        // Binding at once keeps a recycled row from showing its previous bill until the next
        // frame.
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BillItemViewHolder {
        // The row is inflated without attaching to the parent, because RecyclerView attaches it
        // itself.
        return BillItemViewHolder(this, TelephoneBillItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }


}
