/*
 * Routes a dialog button tap to one of twenty-three static handlers chosen by an int fixed at
 * construction, so one listener class covers confirm, cancel, ok, close, yes, no and dismiss
 * buttons across several screens. Each handler gets the dialog and which unchanged. Selectors 0 to
 * 3 go to the two chat list adapters, 4 to 9 to ChatDialogs, and 10 to 16 to MessageSelection.
 * Selectors 17 and 18 go to TextMessageViewHolder and ActiveDeviceListAdapter, and 19 to 21 plus
 * the default go to FileSendingHelper.
 */
package com.solnetro.base.im;

import android.content.DialogInterface;

import com.solnetro.base.im.chat_window.ChatDialogs;
import com.solnetro.base.im.chat_window.memory.MessageSelection;
import com.solnetro.base.im.chat_window.viewHolders.TextMessageViewHolder;
import com.solnetro.base.im.ui.ActiveDeviceListAdapter;
import com.solnetro.base.im.util.FileSendingHelper;

public final class DialogClickRouter implements DialogInterface.OnClickListener {
    /**
     * Numbering is positional: changing a case value breaks every call site that passes the old
     * number.
     */
    public final int selector;
	
	public DialogClickRouter(int selector) {
        this.selector = selector;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (selector) {
			case 0: ChatListAdapter.onConfirmDialogClick(dialog, which);
			break;
            case 1: ChatListAdapter.onCancelDialogClick(dialog, which);
			break;
			case 2: PagedChatListAdapter.onConfirmDialogClick(dialog, which);
			break;
			case 3: PagedChatListAdapter.onCancelDialogClick(dialog, which);
			break;
			case 4: ChatDialogs.onConfirmDialogClick(dialog, which);
			break;
			case 5: ChatDialogs.onCancelDialogClick(dialog, which);
			break;
			case 6: ChatDialogs.onOkDialogClick(dialog, which);
			break;
			case 7: ChatDialogs.onCloseDialogClick(dialog, which);
			break;
			case 8: ChatDialogs.onYesDialogClick(dialog, which);
			break;
			case 9: ChatDialogs.onNoDialogClick(dialog, which);
			break;
			case 10: MessageSelection.onConfirmDialogClick(dialog, which);
			break;
			case 11: MessageSelection.onCancelDialogClick(dialog, which);
			break;
			case 12: MessageSelection.onOkDialogClick(dialog, which);
			break;
			case 13: MessageSelection.onCloseDialogClick(dialog, which);
			break;
			case 14: MessageSelection.onYesDialogClick(dialog, which);
			break;
			case 15: MessageSelection.onNoDialogClick(dialog, which);
			break;
			case 16: MessageSelection.onDismissDialogClick(dialog, which);
			break;
			case 17: TextMessageViewHolder.onDialogClick(dialog, which);
			break;
			case 18: ActiveDeviceListAdapter.onDialogClick(dialog, which);
			break;
			case 19: FileSendingHelper.Companion.dismissConfirmationDialog(dialog, which);
			break;
			case 20: FileSendingHelper.Companion.dismissFutureOptionsDialog(dialog, which);
			break;
			case 21: FileSendingHelper.Companion.dismissDialog(dialog, which);
			break;
            // Any selector below 0 or above 21 lands here, so a wrong selector calls
            // dismissMultipleFileDialog instead of failing.
            default: FileSendingHelper.Companion.dismissMultipleFileDialog(dialog, which);
			break;
		}
    }
}
