/*
 * Click listener that forwards an activity, a string, a SwitchCompat and the clicked view to
 * onSwitchClick of ChatListAdapter for selector 0, or of PagedChatListAdapter for any other value.
 */
package com.solnetro.base.im;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

public final class SwitchClickListener implements View.OnClickListener {
    public final int selector;
	public final Activity activity;
	/**
	 * The stored switch need not be the clicked view, so handlers receive both.
	 */
	public final SwitchCompat switchView;
	public final String text;
	
	public SwitchClickListener(Activity activity, String text, SwitchCompat switchView, int selector) {
        this.selector = selector;
		this.activity = activity;
		this.text = text;
		this.switchView = switchView;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0: ChatListAdapter.onSwitchClick(activity, text, switchView, view);
			break;
            default: PagedChatListAdapter.onSwitchClick(activity, text, switchView, view);
			break;
        }
    }
}
