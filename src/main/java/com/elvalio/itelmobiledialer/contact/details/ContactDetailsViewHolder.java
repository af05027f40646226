/*
 * Recycler view holder that keeps only the item view plus a public binding field, which callers
 * assign after construction.
 */
package com.elvalio.itelmobiledialer.contact.details;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.MessageItemBinding;

public final class ContactDetailsViewHolder extends RecyclerView.ViewHolder {

	public MessageItemBinding binding;

	public ContactDetailsViewHolder(View itemView) {
		super(itemView);
	}
}
