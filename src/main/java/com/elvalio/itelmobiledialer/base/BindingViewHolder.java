/*
 * RecyclerView view holder that keeps a data binding and uses the binding's root view as its item
 * view.
 */
package com.elvalio.itelmobiledialer.base;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class BindingViewHolder extends RecyclerView.ViewHolder {

    public final ViewDataBinding binding;

    public BindingViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
