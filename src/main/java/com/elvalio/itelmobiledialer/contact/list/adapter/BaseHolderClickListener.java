/*
 * Routes a click on a BaseViewHolder view to one of two static handlers on BaseViewHolder, chosen
 * by the type code fixed at construction.
 */
package com.elvalio.itelmobiledialer.contact.list.adapter;

import android.view.View;

public final class BaseHolderClickListener implements View.OnClickListener {
    public final int type;
    public final BaseViewHolder holder;

    public BaseHolderClickListener(BaseViewHolder baseViewHolder, int type) {
        this.type = type;
        this.holder = baseViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 goes to the unblock handler; every other value, including negatives, falls
        // through to the item handler.
        switch (this.type) {
            case 0:
                BaseViewHolder.onUnblockClick(this.holder, view);
                return;
            default:
                BaseViewHolder.onItemClick(this.holder, view);
                return;
        }
    }
}
