package com.solnetro.base.im.chat_window.memory;

import android.content.DialogInterface;

import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.mime.MimeType;
import com.solnetro.base.im.chat_window.interfaces.MessageSelectionInteractionListener;
import com.elvalio.itelmobiledialer.util.ChatConfiguration;
import com.elvalio.itelmobiledialer.util.ChatController;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages selected in the open message list, kept in the order they were picked. A message is
 * known by its callerId. Selection mode lasts while anything is selected.
 */
public final class MessageSelection {
    public static boolean isInSelectionMode;
    private static boolean selectForImportantMessageView;
    private static final List<Message> selected = new ArrayList<>();
    private static MessageSelectionInteractionListener listener;

    private MessageSelection() {
    }

    public static void attachListener(MessageSelectionInteractionListener selectionListener) {
        listener = selectionListener;
    }

    /** In the important-messages list a pick opens the message instead of entering selection mode. */
    public static void setSelectForImportantMessageView(boolean value) {
        selectForImportantMessageView = value;
    }

    public static List<Message> getAll() {
        return selected;
    }

    private static int indexOf(Message message) {
        for (int i = 0; i < selected.size(); i++) {
            Message item = selected.get(i);
            if (item == message || (item.callerId != null && item.callerId.equals(message.callerId))) {
                return i;
            }
        }
        return -1;
    }

    public static boolean isSelected(Message message) {
        return message != null && indexOf(message) >= 0;
    }

    /** Selects the message, or deselects it when it is already selected; a null message does nothing. */
    public static void addOrRemove(Message message) {
        if (message == null) {
            return;
        }
        int index = indexOf(message);
        boolean added = index < 0;
        if (added) {
            selected.add(message);
        } else {
            selected.remove(index);
        }
        isInSelectionMode = !selectForImportantMessageView && !selected.isEmpty();
        if (listener != null) {
            listener.onSelectOrDeselect(added);
        }
    }

    public static void exitSelection() {
        exitSelection(true);
    }

    /** Clears the selection; the listener hears of it when notify is true and something was selected. */
    public static void exitSelection(boolean notify) {
        boolean had = !selected.isEmpty();
        selected.clear();
        isInSelectionMode = false;
        if (notify && had && listener != null) {
            listener.onSelectOrDeselect(false);
        }
    }

    public static boolean containsFile() {
        for (Message message : selected) {
            if (message.mimeType != null && message.mimeType != MimeType.Text && message.mimeType != MimeType.Link
                    && message.filePath != null && !message.filePath.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public static boolean containsSMS() {
        for (Message message : selected) {
            if (message.messageType == MessageRepo.TYPE_SMS_SENT || message.messageType == MessageRepo.TYPE_SMS_RECEIVED
                    || message.messageType == MessageRepo.TYPE_SMS_SENT_ELSEWHERE) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasConfide() {
        for (Message message : selected) {
            if (message.isConfined) {
                return true;
            }
        }
        return false;
    }

    public static boolean doesNotHaveAlreadyDeletedMessage() {
        for (Message message : selected) {
            if (message.mimeType == MimeType.Deleted || message.mimeType == MimeType.UserDeleted) {
                return false;
            }
        }
        return true;
    }

    /** Forwards every selected message to the target, a number or a group id. Runs off the main thread. */
    public static void sendSelectedMessages(String target, boolean isGroup, boolean encrypted) {
        ChatConfiguration configuration = ChatController.newConfiguration();
        configuration.target = target;
        configuration.groupChat = isGroup;
        configuration.smsChat = false;
        configuration.encryptedChat = encrypted;
        configuration.apply();
        ChatController controller = ChatController.getInstance();
        for (Message message : new ArrayList<>(selected)) {
            controller.forwardMessage(message);
        }
    }

    /** The selection's delete confirmation: the selected messages are removed from this device. */
    private static void deleteSelected(DialogInterface dialog) {
        final List<Message> messages = new ArrayList<>(selected);
        Executor.ex(() -> {
            for (Message message : messages) {
                MessageRepo.get().delete(message);
            }
        });
        dialog.dismiss();
        exitSelection();
    }

    public static void onConfirmDialogClick(DialogInterface dialog, int which) {
        deleteSelected(dialog);
    }

    public static void onOkDialogClick(DialogInterface dialog, int which) {
        deleteSelected(dialog);
    }

    public static void onYesDialogClick(DialogInterface dialog, int which) {
        deleteSelected(dialog);
    }

    public static void onCancelDialogClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static void onCloseDialogClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static void onNoDialogClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static void onDismissDialogClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
