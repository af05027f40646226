/*
 * Shows the currently picked contacts as a row of previews, each scaling in when bound. refresh is
 * the only method here that changes the list. It diffs the old contents against a sorted new list,
 * then reloads from the shared SelectedContacts set and dispatches the diff.
 */
package com.elvalio.itelmobiledialer.contact.picker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.camera.camera2.internal.SortComparator;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding.ContactRowBinding;
import app.res.LayoutRes;
import app.util4.TaggedHolder;

import com.google.android.material.datepicker.s_2;
import com.elvalio.itelmobiledialer.contact.list.ContactListItem;

import java.util.ArrayList;
import androidx.recyclerview.widget.DiffUtil;

public final class ContactPreviewAdapter extends RecyclerView.Adapter<ContactPreviewViewHolder> {

	/**
	 * Owned by this adapter and changed only in refresh; ContactDiffCallback reads this same list
	 * object during the diff.
	 */
	public final ArrayList<ContactListItem> selectedContacts = new ArrayList<>();
	public final SortComparator worker = new SortComparator(7);

	@Override
	public int getItemCount() {
		return selectedContacts.size();
	}

	@Override
	public void onBindViewHolder(ContactPreviewViewHolder holder, int position) {
		ContactListItem contact = selectedContacts.get(position);
		ContactRowBinding binding = holder.binding;
		binding.setContact(contact);
		holder.binding.container.setOnClickListener(new s_2(contact, 7));
		View view = binding.getRoot();
		// Grows from zero to full size around the row's centre over 250 ms on every bind,
		// including rebinds of rows already on screen.
		Animation anim = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		anim.setDuration(250);
		view.startAnimation(anim);
	}

	@Override
	public ContactPreviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		return new ContactPreviewViewHolder(this,
				(ContactRowBinding) DataBindingUtil.inflate(inflater, LayoutRes.picked_contact_preview_single_item, parent, false));
	}

	public void refresh(ArrayList<ContactListItem> newItems) {
		// Sorting changes the caller's list in place. The diff must be computed before
		// selectedContacts is cleared, because ContactDiffCallback holds this very list and would
		// otherwise see it empty.
		newItems.sort(worker);
		final ContactDiffCallback contactDiffCallback = new ContactDiffCallback(selectedContacts, newItems);
		DiffUtil.DiffResult result = DiffUtil.calculateDiff(contactDiffCallback);

		selectedContacts.clear();
		// The new contents come from SelectedContacts.selected, sorted with the same comparator,
		// not from newItems; the dispatched diff matches them only when both hold the same
		// contacts.
		selectedContacts.addAll(SelectedContacts.selected);
		selectedContacts.sort(worker);

		result.dispatchUpdatesTo(new TaggedHolder(this, 16));
	}
}
