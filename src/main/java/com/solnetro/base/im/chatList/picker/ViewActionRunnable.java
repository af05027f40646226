/*
 * Runnable that runs one fixed action on one target, chosen by a kind code given at construction.
 * Several screens use it for tasks to run later. The switch casts the target to the type the
 * chosen handler expects, so a wrong pairing throws ClassCastException only when run executes.
 */
package com.solnetro.base.im.chatList.picker;

import android.content.Context;
import android.widget.ImageView;

import com.google.zxing.Result;
import com.solnetro.base.im.chat_window.messageStatus.MessageStatusDetailsActivity;
import com.solnetro.base.im.chat_window.viewHolders.TextMessageViewHolder;
import com.solnetro.base.im.forward.ShareFromExternalAppActivityHelper;
import com.solnetro.base.im.gestureListener.SwipeToQuoteCallback;
import com.solnetro.base.im.groupcreation.GroupChatCreationActivity;
import com.solnetro.base.im.preview.ImagePreviewAndDownloadFragmentHelper;
import com.solnetro.base.im.theWindow.mention.GroupMemberMentionFragment;
import com.solnetro.base.im.theWindow.quote.MessageQuoteFragment;
import com.solnetro.base.im.ui.SignalFingerPrintActivity;

import app.emoji.keyboard.EmojiKeyboard;
import app.calllog.MessageEntry;

public final class ViewActionRunnable implements Runnable {

    public final int kind;
    public final Object target;


    public ViewActionRunnable(Object target, int kind){
        this.kind=kind;
        this.target=target;
    }

    @Override
    public final void run() {
        // Kinds 3, 5 and 8 take a MessageEntry, a Context and a zxing Result rather than a screen.
        // Any kind above 9 scales an ImageView.
        switch (kind) {
            // Kinds 0 to 9 each have their own case. Negative kinds, like those above 9, also
            // reach the default.
            case 0:

                ChatItemPickerFragment.updateEmptyChatLayout((ChatItemPickerFragment) target);
                break;

            case 1:

                MessageStatusDetailsActivity.invokeScrollScreen((MessageStatusDetailsActivity) target);
                break;

            case 2:

                TextMessageViewHolder.runPostedTask((TextMessageViewHolder) target);
                break;

            case 3:

                ShareFromExternalAppActivityHelper.logMessageSent((MessageEntry) target);
                break;

            case 4:

                GroupChatCreationActivity.runPostedTask((GroupChatCreationActivity) target);
                break;

            case 5:

                ImagePreviewAndDownloadFragmentHelper.showDownloadSuccessToast((Context) target);
                break;

            case 6:

                GroupMemberMentionFragment.refreshAdapter((GroupMemberMentionFragment) target);
                break;

            case 7:

                MessageQuoteFragment.runPostedTask((MessageQuoteFragment) target);
                break;

            case 8:

                SignalFingerPrintActivity.logRawValue((Result) target);
                break;

            case 9:

                ((EmojiKeyboard) target).showPopup();
                break;

            default:
                // The default branch casts the target to ImageView, so any kind outside 0 to 9
                // needs an ImageView target.
                SwipeToQuoteCallback.scaleIconBack((ImageView) target);
                break;
        }

    }
}
