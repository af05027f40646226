/*
 * Sends clicks on a member row to the adapter's callback, which is fetched from the adapter at
 * click time rather than stored here.
 */
package com.solnetro.base.im.group;

import android.view.View;

public final class GroupMemberItemClickListener implements View.OnClickListener {
    public final int selector;
    public final GroupMemberListAdapter adapter;
    public final AdapterGroupMemberItem item;

    public GroupMemberItemClickListener(GroupMemberListAdapter groupMemberListAdapter, AdapterGroupMemberItem adapterGroupMemberItem, int selector) {
        this.selector = selector;
        this.adapter = groupMemberListAdapter;
        this.item = adapterGroupMemberItem;
    }

    @Override
    public final void onClick(View view) {
        switch (this.selector) {
            default: {
                this.adapter.getCallback().onPhoneContactImageClick(this.item.getPhoneNumber());
                return;
            }
            // Selector 0 reports the whole item through onItemClick; any other value reports only
            // the member's phone number as a contact image click.
            case 0: 
        }
        this.adapter.getCallback().onItemClick(this.item);
    }
}
