/*
 * Reacts to each edit of the chat input. It clears mention state when the input is emptied and
 * warns once the text passes 10000 characters. It rewrites raw "@(number)" tokens as names, and
 * opens, filters or closes the group member picker while the user types after an '@'. A member
 * picked in the picker is written back by insertMention as a NUL-padded name plus a space, and the
 * name and token pair goes into the manager's map. All shared state lives in
 * ChatWindowEditTextManager and is reached through its static accessors.
 */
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

class MentionTextWatcher implements TextWatcher {

    final EditText editText;
    final ChatWindowEditTextManager manager;
    final ChatWindowActivity chatWindowActivity;
    final boolean isGroupText;

    public MentionTextWatcher(ChatWindowEditTextManager manager, EditText editText, ChatWindowActivity chatWindowActivity, boolean isGroupText) {
        this.manager = manager;
        this.editText = editText;
        this.chatWindowActivity = chatWindowActivity;
        this.isGroupText = isGroupText;
    }

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public void afterTextChanged(Editable editable) {
    }

    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (charSequence == null) {
            return;
        }
        // An empty input resets the padding counter to 1 and clears the map, so old names are not
        // swapped back later.
        if (charSequence.toString().length() == 0) {
            ChatWindowEditTextManager.setNextMentionCount(this.manager,1);
            ChatWindowEditTextManager.getMentionStringMap(manager).clear();
            manager.hideMentionMemberPickerFragment();
            return;
        }
        // The non-cancelable warning is built again on every change while the length is at least
        // 10001.
        if ((editText.length() >= 10001)) {
            new AlertDialog.Builder(chatWindowActivity)
                    .setMessage(String.format(Supplier.getString(StringRes.warning_edit_text), 10000))
                    .setPositiveButton(Supplier.getString(StringRes.ok), (dialog, which) -> dismissDialog(dialog, which))
                    .setCancelable(false)
                    .show();
        }

        // setText re-enters onTextChanged; the equality check below stops the repeat once the
        // rewrite leaves the text unchanged.
        if (editText.getText().toString().contains("@(")) {
            String mentionText = manager.getMentionText(editText.getText().toString());
            Timber.d("mentionText: %s", mentionText);
            if (!mentionText.equals(charSequence.toString()))
                editText.setText(mentionText);
        }

        // The picker opens only in group chats, when exactly one '@' was just inserted (count == 1)
        // and it has whitespace or a text edge on both sides.
        boolean showFrag = isGroupText && start < charSequence.toString().length() && charSequence.toString().charAt(start) == '@' && count == 1;

        if (start > 0)
            showFrag = showFrag && Character.isWhitespace(charSequence.toString().charAt(start - 1));

        if (start < charSequence.toString().length() - 1)
            showFrag = showFrag && Character.isWhitespace(charSequence.toString().charAt(start + 1));

        // Example: typing '@' after "hi " gives start 3, count 1 and a space at index 2; with
        // nothing after it, the picker opens.
        if (showFrag) {
            GroupMemberMentionFragment fragment = GroupMemberMentionFragment.getFragment();
            // start is the index of the '@' just typed, which insertMention replaces.
            fragment.setMemberClickListener(member -> insertMention(editText, start, member));
            ChatWindowEditTextManager.setFilterText(this.manager,"");
            // The cursor sits just past the '@', so the filter text begins there.
            ChatWindowEditTextManager.setSearchStringStart(this.manager,editText.getSelectionStart());
            manager.showMentionMemberPickerFragment();
        } else if (ChatWindowEditTextManager.isShown(this.manager)) {
            // A cursor before the filter start, for example after deleting the '@', closes the
            // picker.
            if (ChatWindowEditTextManager.getSearchStringStart(this.manager) > editText.getSelectionStart()) {
                manager.hideMentionMemberPickerFragment();
                return;
            }
            // The filter is the text from just after '@' to the cursor: with the '@' at 3 and the
            // cursor at 6 in "hi @An", it is "An".
            ChatWindowEditTextManager.setFilterText(this.manager,charSequence.toString().substring(ChatWindowEditTextManager.getSearchStringStart(this.manager), editText.getSelectionStart()));
            manager.showMentionMemberPickerFragment();
        }
        // Any text change closes the debug dialog if one exists.
        if (ChatWindowEditTextManager.getDialog() != null) {
            ChatWindowEditTextManager.getDialog().dismiss();
        }
    }

    public static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void insertMention(EditText editText, int start, GroupMemberMentionFragment.Member member) {
        String currentText = editText.getText().toString();
        // The filter text typed after '@' is cut out first, leaving the bare '@' at start.
        String mentionString = currentText.substring(ChatWindowEditTextManager.getSearchStringStart(this.manager), ChatWindowEditTextManager.getSearchStringStart(this.manager) + ChatWindowEditTextManager.getFilterText(this.manager).length());
        currentText = currentText.substring(0, ChatWindowEditTextManager.getSearchStringStart(this.manager)) + currentText.substring(ChatWindowEditTextManager.getSearchStringStart(this.manager) + mentionString.length());
        String toStart = currentText.substring(0, start);
        char[] tempPrefix = new char[ChatWindowEditTextManager.getNextMentionCount(this.manager)];
        char[] tempSuffix = new char[ChatWindowEditTextManager.getNextMentionCount(this.manager)];
        // padding grows with every mention so each name key stays unique
        for (int i=0; i<ChatWindowEditTextManager.getNextMentionCount(this.manager); i++) {
            tempPrefix[i] = '\0';
            tempSuffix[i] = '\0';
        }

        ChatWindowEditTextManager.setNextMentionCount(this.manager,ChatWindowEditTextManager.getNextMentionCount(this.manager) + 1);

        String prefix = new String(tempPrefix);
        String suffix = new String(tempSuffix);
        String namePart = "@" + prefix + member.getName() + suffix;

        Timber.d("Chat mention name part: " + namePart + " " + namePart.length());

        String corePart = "@(" + member.getProcessedNumber() + ")";
        ChatWindowEditTextManager.getMentionStringMap(this.manager).put(namePart, corePart);
        String middle = namePart + " ";

        // fromEnd starts after start + 1, so the '@' itself is dropped and replaced by namePart.
        String fromEnd = "";
        if (currentText.length() > start + 1)
            fromEnd = currentText.substring(start + 1);
        currentText = toStart + middle + fromEnd;

        // Example: "hi @An x" with '@' at 3 and filter "An" becomes "hi " + "@\0Ann\0" + " " + "
        // x" when the counter is 1.
        editText.setText(currentText);
        // Puts the cursor right after the space that follows the inserted name.
        editText.setSelection(start + namePart.length() + 1);
        manager.hideMentionMemberPickerFragment();
    }


}
