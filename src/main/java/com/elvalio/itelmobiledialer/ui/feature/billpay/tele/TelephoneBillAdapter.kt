package com.elvalio.itelmobiledialer.ui.feature.billpay.tele

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.databinding.TelephoneBillItemBinding
import com.solnetro.base.data.api.telephoneBill.Bills
import com.elvalio.itelmobiledialer.contact.picker.MultiTypeDiffCallback

/**
 * Rows are diffed with MultiTypeDiffCallback(1). Each row is bound to its bill and to the shared
 * view model and activity.
 */
class TelephoneBillAdapter(private val activity: TelephoneBillActivity,private val viewModel:TelephoneBillViewModel) : ListAdapter<Bills, BillItemViewHolder>(
    MultiTypeDiffCallback(1)){

    override fun onBindViewHolder(holder: BillItemViewHolder, position: Int) {
        holder.binder.setBill(getItem(position))
        holder.binder.setViewModel(holder.adapter.viewModel)
        holder.binder.setActivity(holder.adapter.activity)
        // Applies the values now, so a reused row never briefly shows the previous bill.
        holder.binder.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BillItemViewHolder {
        return BillItemViewHolder(this, TelephoneBillItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }


}
