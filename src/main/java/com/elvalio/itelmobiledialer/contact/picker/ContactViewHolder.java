/*
 * Row holder for ContactPickerAdapter; binding stays null until onCreateViewHolder assigns it
 * right after construction.
 */
package com.elvalio.itelmobiledialer.contact.picker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ContactItemBinding;

public final class ContactViewHolder extends RecyclerView.ViewHolder {
	public ContactItemBinding binding;

	public ContactViewHolder(View itemView) {
		super(itemView);
	}
}
