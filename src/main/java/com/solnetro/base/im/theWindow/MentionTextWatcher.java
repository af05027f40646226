package com.solnetro.base.im.theWindow;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.res.StringRes;

import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.im.theWindow.mention.GroupMemberMentionFragment;
import com.elvalio.logger.Timber;

/**
 * Drives mention detection for the input. All the work happens in onTextChanged.
 */
class MentionTextWatcher implements TextWatcher {

    final EditText val$editText;
    final ChatWindowEditTextManager this$0;
    final ChatWindowActivity val$chatWindowActivity;
    final boolean val$isGroupText;

    public MentionTextWatcher(ChatWindowEditTextManager super_this, EditText editText, ChatWindowActivity chatWindowActivity, boolean isGroupText) {
        this.this$0 = super_this;
        this.val$editText = editText;
        this.val$chatWindowActivity = chatWindowActivity;
        this.val$isGroupText = isGroupText;
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    public void afterTextChanged(Editable editable) {
    }

    public void onTextChanged(CharSequence charSequence, int start, int i1, int i2) {
        if (charSequence == null) {
            return;
        }
        // Clearing the input resets the padding counter to 1, drops every mapping and closes the
        // picker, so a new message starts fresh.
        if (charSequence.toString().length() == 0) {
            ChatWindowEditTextManager.setNextMentionCount(this.this$0,1);
            ChatWindowEditTextManager.getMentionStringMap(this$0).clear();
            this$0.hideMentionMemberPickerFragment();
            return;
        }
        // Text over 10000 characters is only warned about here, not truncated. The non-cancelable
        // alert appears on every change while the text stays over the limit.
        if ((val$editText.length() >= 10001)) {
            new AlertDialog.Builder(val$chatWindowActivity)
                    .setMessage(String.format(Supplier.getString(StringRes.warning_edit_text), 10000))
                    .setPositiveButton(Supplier.getString(StringRes.ok), (dialog, which) -> dismissDialog(dialog, which))
                    .setCancelable(false)
                    .show();
        }

        // Raw "@(" tokens are rewritten as names. setText calls this watcher again, and the
        // equality check stops the recursion once nothing is left to rewrite.
        if (val$editText.getText().toString().contains("@(")) {
            String mentionText = this$0.getMentionText(val$editText.getText().toString());
            Timber.d("mentionText: %s", mentionText);
            if (!mentionText.equals(charSequence.toString()))
                val$editText.setText(mentionText);
        }

        // The picker opens only in group chats, when exactly one '@' was just inserted (i2 == 1)
        // and it has whitespace or a text edge on both sides.
        boolean showFrag = val$isGroupText && start < charSequence.toString().length() && charSequence.toString().charAt(start) == '@' && i2 == 1;

        if (start > 0)
            showFrag = showFrag && Character.isWhitespace(charSequence.toString().charAt(start - 1));

        if (start < charSequence.toString().length() - 1)
            showFrag = showFrag && Character.isWhitespace(charSequence.toString().charAt(start + 1));

        if (showFrag) {
            GroupMemberMentionFragment fragment = GroupMemberMentionFragment.getFragment();
            fragment.setMemberClickListener(member -> insertMention(val$editText, start, member));
            ChatWindowEditTextManager.setFilterText(this.this$0,"");
            // The search starts at the caret just after the '@'. Text typed from there becomes the
            // filter.
            ChatWindowEditTextManager.setSearchStringStart(this.this$0,val$editText.getSelectionStart());
            this$0.showMentionMemberPickerFragment();
        } else if (ChatWindowEditTextManager.isShown(this.this$0)) {
            // If the caret moves before the search start, for example because the '@' was deleted,
            // the picker closes.
            if (ChatWindowEditTextManager.getSearchStringStart(this.this$0) > val$editText.getSelectionStart()) {
                this$0.hideMentionMemberPickerFragment();
                return;
            }
            ChatWindowEditTextManager.setFilterText(this.this$0,charSequence.toString().substring(ChatWindowEditTextManager.getSearchStringStart(this.this$0), val$editText.getSelectionStart()));
            this$0.showMentionMemberPickerFragment();
        }
        if (ChatWindowEditTextManager.getDialog() != null) {
            ChatWindowEditTextManager.getDialog().dismiss();
        }
    }

    public static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Removes the typed filter text and rebuilds the input with the padded name and a space in
     * place of the '@' at start.
     */
    private void insertMention(EditText editText, int start, GroupMemberMentionFragment.Member member) {
        String currentString1 = editText.getText().toString();
        String mentionString = currentString1.substring(ChatWindowEditTextManager.getSearchStringStart(this.this$0), ChatWindowEditTextManager.getSearchStringStart(this.this$0) + ChatWindowEditTextManager.getFilterText(this.this$0).length());
        currentString1 = currentString1.substring(0, ChatWindowEditTextManager.getSearchStringStart(this.this$0)) + currentString1.substring(ChatWindowEditTextManager.getSearchStringStart(this.this$0) + mentionString.length());
        String toStart = currentString1.substring(0, start);
        char[] tempPrefix = new char[ChatWindowEditTextManager.getNextMentionCount(this.this$0)];
        char[] tempSuffix = new char[ChatWindowEditTextManager.getNextMentionCount(this.this$0)];
        // padding grows with every mention so each name key stays unique
        for (int i=0; i<ChatWindowEditTextManager.getNextMentionCount(this.this$0); i++) {
            tempPrefix[i] = '\0';
            tempSuffix[i] = '\0';
        }

        ChatWindowEditTextManager.setNextMentionCount(this.this$0,ChatWindowEditTextManager.getNextMentionCount(this.this$0) + 1);

        String prefix = new String(tempPrefix);
        String suffix = new String(tempSuffix);
        // Example: with a count of 2 and the name "Ann", namePart is "@", two NULs, "Ann", two
        // NULs, 8 characters in total.
        String namePart = "@" + prefix + member.getName() + suffix;

        Timber.d("Chat mention name part: " + namePart + " " + namePart.length());

        String corePart = "@(" + member.getProcessedNumber() + ")";
        ChatWindowEditTextManager.getMentionStringMap(this.this$0).put(namePart, corePart);
        String middle = namePart + " ";

        String fromEnd = "";
        // Skips the '@' at start. fromEnd stays empty when the '@' was the last character.
        if (currentString1.length() > start + 1)
            fromEnd = currentString1.substring(start + 1);
        currentString1 = toStart + middle + fromEnd;

        editText.setText(currentString1);
        // Puts the caret just after the inserted name and its trailing space.
        editText.setSelection(start + namePart.length() + 1);
        this$0.hideMentionMemberPickerFragment();
    }


}
