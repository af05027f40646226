/*
 * Holds the chat input's mention state: group-member mentions are shown as NUL-padded "@name"
 * text, while a map keeps each displayed name's "@(number)" token. MentionTextWatcher, attached to
 * the EditText here, drives the flow. It reads and writes the filter text, search start, mention
 * counter and map through the static accessors, and asks this class to show, update or hide the
 * member picker fragment. getCoreString turns the displayed text back into its token form by
 * swapping each stored name for its token. A separate debug dialog path fills the input with
 * preset command strings.
 */
package com.solnetro.base.im.theWindow;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.res.DrawableIds;
import app.res.StringRes;

import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.apputil.utils.image.imageListDialog.ImageListAdapter;
import com.solnetro.base.apputil.utils.image.imageListDialog.ImageListItem;
import com.elvalio.itelmobiledialer.R;
import com.solnetro.base.im.theWindow.mention.GroupMemberMentionFragment;
import com.solnetro.base.other.helper_chat.MentionIndex;
import com.elvalio.itelmobiledialer.util.ChatUtils;
import com.elvalio.logger.Timber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChatWindowEditTextManager {
    public ChatWindowActivity chatWindowActivity;
    /**
     * Both separators are the NUL character; getMentionText pads names with them and getCoreString
     * turns any that remain into spaces.
     */
    private static final char RECORD_SEPARATOR = '\0';
    private static final char UNIT_SEPARATOR = '\0';
    private final EditText editText;
    /**
     * Key is a displayed name with its NUL padding, value the "@(number)" token it stands for;
     * filled by insertMention and getMentionText, cleared when the text becomes empty.
     */
    private final HashMap<String, String> mentionStringMap = new HashMap<>();
    /**
     * isShown tracks whether the picker fragment was added; filterText is the text typed after
     * '@'; searchStringStart is the index just past that '@'; nextMentionCount is the NUL padding
     * length for the next picked mention, starting at 1.
     */
    private boolean isShown = false;
    private String filterText = "";
    private int searchStringStart = 0;
    private int nextMentionCount = 1;
    /**
     * Static, so one dialog reference is shared by every manager; MentionTextWatcher dismisses it
     * on each text change when it is non-null.
     */
    private static Dialog dialog;



    public ChatWindowEditTextManager(ChatWindowActivity chatWindowActivity,EditText editText, boolean isGroupText) {
        this.editText = editText;
        this.chatWindowActivity = chatWindowActivity;

        // The watcher gets this manager so every edit can update its picker and mention state.
        editText.addTextChangedListener(new MentionTextWatcher(this, editText, chatWindowActivity, isGroupText));
    }

    public String getCoreString() {
        String stringRep = editText.getText().toString();
        // Each displayed name is swapped for its token. Example: "hi @\0Ann\0 " with {"@\0Ann\0" →
        // "@(1234)"} becomes "hi @(1234) ".
        for (Map.Entry<String, String> entry: mentionStringMap.entrySet()) {
            stringRep = stringRep.replace(entry.getKey(), entry.getValue());
        }
        // NULs left over, from names with no map entry, become plain spaces.
        stringRep = stringRep.replace(RECORD_SEPARATOR, ' ');
        return stringRep;
    }

    public String getMentionText(String mentionText) {
        // Matches "@(", an optional minus, one or more digits, then ")".
        Pattern pattern = Pattern.compile("@\\([-]?[0-9]+\\)");
        String newMentionText = mentionText;

        Matcher matcher = pattern.matcher(mentionText);
        int modify = 0;
        while (matcher.find()) {
            MentionIndex mentionIndex = new MentionIndex();
            mentionIndex.start = matcher.start();
            mentionIndex.end = matcher.end();
            String corePart = mentionText.substring(mentionIndex.start, mentionIndex.end);
            Timber.d("corePart %s", corePart);
            // Strips "@(" and ")": for "@(-42)" at start 0, end 6, substring(2, 5) gives "-42".
            String digitPart = mentionText.substring(mentionIndex.start + 2, mentionIndex.end - 1);

            String namePart = ChatUtils.getMentionName(digitPart);

            Timber.d("namePart %s", namePart);

            // getMentionName already starts with "@": "@Ann" becomes "@\0Ann\0", as a picked mention.
            namePart = "@" + UNIT_SEPARATOR + (namePart.startsWith("@") ? namePart.substring(1) : namePart) + RECORD_SEPARATOR;

            // Names stored here carry the same NUL padding as picked mentions. The same name
            // found twice keeps only the last token.
            mentionStringMap.put(namePart, corePart);

            // Match positions refer to the original string, but earlier replacements change the
            // length. The offsets are therefore shifted by modify. Example: "@(1234)" (7 chars)
            // replaced by "@\0Ann\0" (6 chars) makes modify -1 for every later match.
            newMentionText = newMentionText.substring(0, modify + mentionIndex.start) + namePart + newMentionText.substring(modify + mentionIndex.end);

            MentionIndex shiftedIndex = new MentionIndex();
            shiftedIndex.start = modify + mentionIndex.start;
            shiftedIndex.end = shiftedIndex.start + namePart.length();

            modify += namePart.length() - corePart.length();
        }

        // Returned unchanged when nothing matched, which the watcher uses to detect that no
        // rewrite is needed.
        return newMentionText;
    }

    public void hideMentionMemberPickerFragment() {
        // State is reset before removal so the next '@' opens the picker fresh with an empty
        // filter.
        filterText = "";
        isShown = false;
        FragmentManager manager = chatWindowActivity.getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag("MentionFragment");
        // Removal only happens when a fragment with the "MentionFragment" tag exists, so repeated
        // hides do nothing.
        if (fragment != null) {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.remove(fragment);
            transaction.commit();
        }
    }

    public void showMentionMemberPickerFragment() {
        // An already open picker is only refreshed with the current filter instead of adding a
        // second fragment.
        if (isShown) {
            updateMentionMemberPickerFragment(filterText);
        } else {
            isShown = true;
            FragmentTransaction transaction = chatWindowActivity.getSupportFragmentManager().beginTransaction();
            // The "MentionFragment" tag is the one hide and update use to find this fragment.
            transaction.replace(R.id.floatingFragmentHolder, GroupMemberMentionFragment.getFragment(), "MentionFragment");
            transaction.commit();
        }
    }

    public void updateMentionMemberPickerFragment(String filterText) {
        Fragment f = chatWindowActivity.getSupportFragmentManager().findFragmentByTag("MentionFragment");
        // Does nothing when no picker fragment is attached.
        if (f != null) {
            ((GroupMemberMentionFragment)f).updateMemberList(filterText);
        }
    }

    /**
     * Builds the debug dialog: a list of command items and a negative button that closes it.
     */
    private Dialog setupDialog(ChatWindowActivity activity) {
        com.google.android.material.dialog.MaterialAlertDialogBuilder dialogBuilder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(chatWindowActivity, com.elvalio.dialer.apputil.R.style.MaterialAlertDialogTheme);

        ArrayList<ImageListItem> imageListItems = generateItemsForDebugWindow();
        // The adapter and the click handler share this one list, so the clicked index "which"
        // points at the item shown.
        ArrayList<ImageListItem> mCopyOfImageListItems = new ArrayList<ImageListItem>(imageListItems);
        ImageListAdapter imageListAdapter = new ImageListAdapter(activity, mCopyOfImageListItems, true);
        dialogBuilder.setTitle("Debug");

        dialogBuilder.setAdapter(imageListAdapter, (dialog1, which) -> {
            onMentionItemClick(this,mCopyOfImageListItems, dialog1, which);
        });


        dialogBuilder.setNegativeButton(Supplier.getString(StringRes.no), (dialog, which) -> {
            dismissDialog(dialog, which);
        });

        return dialogBuilder.create();
    }

    /**
     * Fixed debug command names with icons; list order is the display order and the index passed
     * to selectMention.
     */
    private ArrayList<ImageListItem> generateItemsForDebugWindow() {
        ArrayList<ImageListItem> items = new ArrayList<>();
        items.add(new ImageListItem("#send100text", DrawableIds.ic_message));
        items.add(new ImageListItem("#send100textdelayed", DrawableIds.ic_message));
        items.add(new ImageListItem("#send100files", DrawableIds.ic_file));
        items.add(new ImageListItem("#send100filesdelayed", DrawableIds.ic_file));
        items.add(new ImageListItem("#send100images", R.drawable.ic_image));
        items.add(new ImageListItem("#send100imagesdelayed", R.drawable.ic_image));
        items.add(new ImageListItem("#send100dyn", DrawableIds.camera_normal));
        items.add(new ImageListItem("#send100dyndelayed", DrawableIds.camera_normal));
        items.add(new ImageListItem("#send100link", R.drawable.ic_link_chat));
        items.add(new ImageListItem("#send100linkdelayed", R.drawable.ic_link_chat));
        items.add(new ImageListItem("#send100random", DrawableIds.ic_request_location));
        items.add(new ImageListItem("#send100randomdelayed", DrawableIds.ic_request_location));
        items.add(new ImageListItem("#send100long", R.drawable.ic_old_phone));
        items.add(new ImageListItem("#send100longdelayed", R.drawable.ic_old_phone));
        items.add(new ImageListItem("#createGroups", DrawableIds.ic_new_group));
        items.add(new ImageListItem("#leaveAllGroups", DrawableIds.ic_clear_chats));
        items.add(new ImageListItem("#sendHiToAll", R.drawable.ic_warn_yellow));
        items.add(new ImageListItem("#insertCallLogs", DrawableIds.ic_call_log_active));
        items.add(new ImageListItem("#insertMessages", DrawableIds.ic_sms));
        items.add(new ImageListItem("#rapidUpdateContacts", DrawableIds.ic_add_contact));
        items.add(new ImageListItem("#deleteMessagesAndPairs", DrawableIds.ic_clear_chats));
        return items;
    }

    public static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Static bridge that hands a list click from the dialog lambda to the manager's private
     * selectMention.
     */
    public static void onMentionItemClick(ChatWindowEditTextManager manager, ArrayList mCopyOfImageListItems, DialogInterface dialog, int which) {
        manager.selectMention(mCopyOfImageListItems, dialog, which);
    }

    /**
     * Both show and hide do nothing while the static dialog is null.
     */
    private void showDebugDialog() {
        if (dialog != null) {
            dialog.show();
        }
    }

    private void hideDebugDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void selectMention(ArrayList mCopyOfImageListItems, DialogInterface dialog, int which) {
        // The whole input is replaced by the command name plus one space.
        editText.setText((((ImageListItem)(mCopyOfImageListItems.get(which))).getName())+ " ");
        // The cursor goes after the trailing space: "#send100text" (12 chars) puts it at 13.
        editText.setSelection((((ImageListItem)(mCopyOfImageListItems.get(which))).getName()).length() + 1);
        dialog.dismiss();
    }

    public static Dialog getDialog() {
        return dialog;
    }

    /**
     * The static accessors below let MentionTextWatcher read and write this manager's private
     * picker state.
     */
    public static String getFilterText(ChatWindowEditTextManager manager) {
        return manager.filterText;
    }

    public static void setFilterText(ChatWindowEditTextManager manager, String filterText) {
        manager.filterText = filterText;
    }

    public static boolean isShown(ChatWindowEditTextManager manager) {
        return manager.isShown;
    }

    /**
     * Returns the map itself, so a caller's put or clear changes this manager's mentions.
     */
    public static HashMap<String, String> getMentionStringMap(ChatWindowEditTextManager manager) {
        return manager.mentionStringMap;
    }

    public static int getNextMentionCount(ChatWindowEditTextManager manager) {
        return manager.nextMentionCount;
    }

    public static void setNextMentionCount(ChatWindowEditTextManager manager, int nextMentionCount) {
        manager.nextMentionCount = nextMentionCount;
    }

    public static int getSearchStringStart(ChatWindowEditTextManager manager) {
        return manager.searchStringStart;
    }

    public static void setSearchStringStart(ChatWindowEditTextManager manager, int searchStringStart) {
        manager.searchStringStart = searchStringStart;
    }


}
