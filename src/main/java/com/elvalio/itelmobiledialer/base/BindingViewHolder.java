package com.elvalio.itelmobiledialer.base;

import androidx.databinding.d0_2;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the binding with the holder; the item view is the binding's root.
 */
public final class BindingViewHolder extends RecyclerView.ViewHolder {

    public final d0_2 binding;

    public BindingViewHolder(d0_2 binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
