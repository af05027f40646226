/*
 * Supplies DiffUtil with the before and after lists of picked contacts, matching entries by
 * processedNumber, so the preview strip animates only the rows that were inserted, removed or
 * moved.
 */
package com.elvalio.itelmobiledialer.contact.picker;

import androidx.recyclerview.widget.DiffUtil.Callback;

import com.elvalio.itelmobiledialer.contact.list.ContactListItem;

import java.util.ArrayList;
import androidx.recyclerview.widget.DiffUtil;

public final class ContactDiffCallback extends DiffUtil.Callback {
    /**
     * Both lists are held by reference, not copied here, so they must stay unchanged until
     * calculateDiff has finished.
     */
    public final ArrayList<ContactListItem> oldList;
    public final ArrayList<ContactListItem> newList;

    public ContactDiffCallback(ArrayList<ContactListItem> oldList, ArrayList<ContactListItem> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    // New list size
    @Override
    public int getNewListSize() {
        return newList.size();
    }

    // Old list size
    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    // Items are the same when their processed numbers match
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // A null processedNumber on the old item throws here. Two entries with the same number,
        // for example "15550100" in both lists, count as one item even if their names differ.
        return oldList.get(oldItemPosition).processedNumber.equals(
                newList.get(newItemPosition).processedNumber);
    }

    // Contents are the same when their processed numbers match
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Because this repeats the identity test, any pair judged to be the same item is also
        // judged unchanged, so no change notification is ever dispatched.
        String oldName = oldList.get(oldItemPosition).processedNumber;
        String newName = newList.get(newItemPosition).processedNumber;
        return oldName.equals(newName);
    }
}
