/*
 * Keeps a telephone bill row's binding, whose root becomes the holder's view, alongside a
 * TelephoneBillAdapter reference.
 */
package com.elvalio.itelmobiledialer.ui.feature.billpay.tele;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.TelephoneBillItemBinding;

public final class BillItemViewHolder extends RecyclerView.ViewHolder {
    public final TelephoneBillItemBinding binding;
    public final TelephoneBillAdapter listener;

    public BillItemViewHolder(TelephoneBillAdapter listener, TelephoneBillItemBinding binding) {
        super(binding.getRoot());
        this.listener = listener;
        this.binding = binding;
    }

}
