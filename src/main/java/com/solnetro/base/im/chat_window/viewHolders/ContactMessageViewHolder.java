package com.solnetro.base.im.chat_window.viewHolders;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solnetro.base.data.db.entities.message.Message;
import com.elvalio.itelmobiledialer.R;
import com.solnetro.base.im.broadCastChat.ViewClickListener;
import com.solnetro.base.im.chat_window.Switcher;
import com.solnetro.base.im.chat_window.memory.MessageSelection;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * A shared contact: the message's file is a vCard, whose name (FN) and first number (TEL) are
 * shown. A tap on the name opens the contact's details, the share button opens the card itself
 * (Android offers to add it), and a tap on the bubble starts a chat with the number.
 */
public class ContactMessageViewHolder extends TextMessageViewHolder {

    private final TextView tvContactName;
    private final TextView tvContactNumber;
    private final View contactHolder;
    private final View ivContactShare;

    public ContactMessageViewHolder(@NonNull View itemView) {
        super(itemView);
        tvContactName = itemView.findViewById(R.id.tvContactName);
        tvContactNumber = itemView.findViewById(R.id.tvContactNumber);
        contactHolder = itemView.findViewById(R.id.contactHolder);
        ivContactShare = itemView.findViewById(R.id.ivContactShare);
    }

    /** position is the row of the message in the chat list. */
    public void bindView(Message message, boolean showDate, boolean showSenderName, boolean showSeenOrSending, int position) {
        super.bindView(message, showDate, showSenderName, showSeenOrSending);
        if (message == null) {
            return;
        }
        if (tvMessage != null) {
            tvMessage.setVisibility(View.GONE);
        }
        File file = TextUtils.isEmpty(message.filePath) ? null : new File(message.filePath);
        String[] card = readCard(file);
        String name = card[0];
        String number = card[1];
        String fileName = file == null ? "" : file.getName();
        if (tvContactName != null) {
            tvContactName.setText(TextUtils.isEmpty(name) ? fileName : name);
            tvContactName.setOnClickListener(new ContactOrGroupClickListener(0, this, message, name, number));
        }
        if (tvContactNumber != null) {
            tvContactNumber.setText(number);
        }
        if (contactHolder != null) {
            contactHolder.setOnClickListener(new ViewClickListener(5, this, message));
            contactHolder.setOnLongClickListener(new MessageLongClickListener(message, 3));
        }
        if (ivContactShare != null) {
            ivContactShare.setOnClickListener(new ContactMessageClickListener(this, message, fileName, file, 1));
        }
        itemView.setTag(number);
        itemView.setOnClickListener(new ContactMessageClickListener(this, message, fileName, file, 0));
        itemView.setOnLongClickListener(new MessageLongClickListener(message, 2));
    }

    /** The FN and first TEL of a vCard file; empty strings for what it lacks or can't be read. */
    private static String[] readCard(File file) {
        String[] card = {"", ""};
        if (file == null || !file.exists()) {
            return card;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int colon = line.indexOf(':');
                if (colon < 0) {
                    continue;
                }
                String key = line.substring(0, colon).toUpperCase();
                String value = line.substring(colon + 1).trim();
                if (key.startsWith("FN") && card[0].isEmpty()) {
                    card[0] = value;
                } else if (key.startsWith("TEL") && card[1].isEmpty()) {
                    card[1] = value;
                }
            }
        } catch (IOException ignored) {
            // An unreadable card shows its file name only.
        }
        return card;
    }

    /** A tap on the bubble: toggles it in selection mode, else opens a chat with the number. */
    public static void onContactClick(ContactMessageViewHolder holder, Message message, View view) {
        if (MessageSelection.isInSelectionMode) {
            MessageSelection.addOrRemove(message);
            return;
        }
        Object number = holder.itemView.getTag();
        if (number instanceof String && !TextUtils.isEmpty((String) number)) {
            Switcher.switchToChatWindow(view.getContext(), (String) number, false, false, false, false);
        }
    }

    public static void onContactDetailsClick(ContactMessageViewHolder holder, Message message, String name, String number, View view) {
        if (MessageSelection.isInSelectionMode) {
            MessageSelection.addOrRemove(message);
        } else if (!TextUtils.isEmpty(number)) {
            Switcher.switchToContactDetails(view.getContext(), number);
        }
    }

    /** A tap on the row: toggles it in selection mode, else opens the card. */
    public static void onContactFileClick(ContactMessageViewHolder holder, Message message, String fileName, File file, View view) {
        if (MessageSelection.isInSelectionMode) {
            MessageSelection.addOrRemove(message);
        } else if (file != null && file.exists()) {
            Switcher.openDocument(message);
        }
    }

    /** The share button opens the card, so the contact can be added. */
    public static void onContactFileActionClick(ContactMessageViewHolder holder, Message message, String fileName, File file, View view) {
        if (file != null && file.exists()) {
            Switcher.openDocument(message);
        }
    }

    public static boolean onContactRowLongClick(View view, Message message) {
        MessageSelection.addOrRemove(message);
        return true;
    }

    public static boolean onContactContentLongClick(View view, Message message) {
        MessageSelection.addOrRemove(message);
        return true;
    }
}
