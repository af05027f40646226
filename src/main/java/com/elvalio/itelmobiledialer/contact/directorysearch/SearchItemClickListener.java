/*
 * Click listener for directory search results. It holds an adapter, one contact and an action
 * index, and on click forwards all three plus the clicked view to a static handler on the adapter.
 */
package com.elvalio.itelmobiledialer.contact.directorysearch;

import android.view.View;

import com.solnetro.base.data.db.entities.contact.DirectorySearchContact;

public final class SearchItemClickListener implements View.OnClickListener {

    public final SearchItemRecyclerViewAdapter adapter;
    public final DirectorySearchContact contact;

    public final int position;

    public SearchItemClickListener(SearchItemRecyclerViewAdapter adapter, DirectorySearchContact contact, int position) {
        this.position = position;
        this.adapter = adapter;
        this.contact = contact;
    }

    @Override
    public final void onClick(View view) {
        // The stored index picks an action, not a row: 0 adds to contacts, 1 messages and 2 calls.
        // Every other value, negatives included, dials the number.
        switch (position) {
            case 0:
                SearchItemRecyclerViewAdapter.addToContactsClick(adapter, contact, view);
                break;
            case 1:
                SearchItemRecyclerViewAdapter.messageClick(adapter, contact, view);
                break;
            case 2:
                SearchItemRecyclerViewAdapter.callClick(adapter, contact, view);
                break;
            default:
                SearchItemRecyclerViewAdapter.dialNumberClick(adapter, contact, view);
                break;
        }
    }
}
