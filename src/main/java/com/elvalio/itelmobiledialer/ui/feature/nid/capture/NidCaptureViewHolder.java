/*
 * RecyclerView view holder that keeps a TextItemBinding and gives its root view to the base class
 * as the item view.
 */
package com.elvalio.itelmobiledialer.ui.feature.nid.capture;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.TextItemBinding;

public final class NidCaptureViewHolder extends RecyclerView.ViewHolder {
    public final TextItemBinding binding;

    public NidCaptureViewHolder(TextItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
