/*
 * Wraps a data-bound preview row and uses the binding's root view as the holder's item view, so
 * the adapter reaches the row's views through binding.
 */
package com.elvalio.itelmobiledialer.contact.picker;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ContactRowBinding;

public final class ContactPreviewViewHolder extends RecyclerView.ViewHolder {
    public final ContactRowBinding binding;

    public ContactPreviewViewHolder(ContactPreviewAdapter adapter, ContactRowBinding binding) {
        super(binding.getRoot());

        this.binding = binding;
    }
}
