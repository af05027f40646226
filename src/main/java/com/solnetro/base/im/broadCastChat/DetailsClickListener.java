/*
 * Dispatches clicks on the group-name editing controls of the broadcast details screen to static
 * handlers on BroadcastChatDetailsActivity. The screen's view binding and activity are passed
 * through unchanged.
 */
package com.solnetro.base.im.broadCastChat;

import android.view.View;

import com.solnetro.base.im.databinding.ActivityBroadCastChatDetailsLayoutBinding;

public final class DetailsClickListener implements View.OnClickListener {
    public final int kind;
    public final ActivityBroadCastChatDetailsLayoutBinding binding;
    public final BroadcastChatDetailsActivity activity;

    public DetailsClickListener(ActivityBroadCastChatDetailsLayoutBinding binding, BroadcastChatDetailsActivity activity, int kind) {
        this.kind = kind;
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 starts editing the name and kind 1 cancels the edit; any other value confirms it.
        switch (this.kind) {
            case 0:
                BroadcastChatDetailsActivity.onEditGroupNameClick(binding, activity, view);
                return;
            case 1:
                BroadcastChatDetailsActivity.onCancelGroupNameClick(binding, activity, view);
                return;
            default:
                BroadcastChatDetailsActivity.onConfirmGroupNameClick(binding, activity, view);
                return;
        }
    }
}
