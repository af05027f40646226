/*
 * One click listener type serving several screens: the action code picks the target, and the
 * stored object is cast to the type that code expects, so a mismatched pair fails with a
 * ClassCastException only when the view is clicked. Each branch hands the click to its target's
 * own handler.
 */
package com.solnetro.base.im.chat_window.attachment_dialog;

import android.view.View;

import com.solnetro.base.im.chat_window.viewHolders.TextMessageViewHolder;
import com.solnetro.base.im.groupcreation.GroupChatCreationActivity;
import com.solnetro.base.im.preview.ImagePreviewAndDownloadActivity;
import com.solnetro.base.im.theWindow.quote.MessageQuoteFragment;

import app.emoji.keyboard.EmojiKeyboard;

public final class DispatchingClickListener implements View.OnClickListener
{
    public final int action;
    public final Object object;

    public DispatchingClickListener(Object object, int action)
    {
        this.action = action;
        this.object = object;
    }

    @Override
    public final void onClick(View v)
    {
        switch (action)
        {
            // Used by ChatAttachmentPopUpWindow for taps on its main view.
            case 0: {
                ((ChatAttachmentPopUpWindow) object).dismiss();
                return;
            }
            case 1: {
                TextMessageViewHolder.onMessageViewClick((TextMessageViewHolder) object, v);
                return;
            }
            case 2: {
                GroupChatCreationActivity.onCreationViewClick((GroupChatCreationActivity) object, v);
                return;
            }
            case 3: {
                ((ImagePreviewAndDownloadActivity) object).onClose(v);
                return;
            }
            case 4: {
                MessageQuoteFragment.onQuoteViewClick((MessageQuoteFragment) object, v);
                return;
            }
            // Any code outside 0 to 4 treats the object as an EmojiKeyboard, hiding its bottom
            // view before showing the keyboard popup.
            default: {
                EmojiKeyboard emojiKeyboard = (EmojiKeyboard) object;
                emojiKeyboard.bottomView.setVisibility(View.GONE);
                emojiKeyboard.showPopup();
            }
        }
    }
}
