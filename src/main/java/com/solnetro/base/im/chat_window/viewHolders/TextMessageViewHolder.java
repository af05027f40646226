package com.solnetro.base.im.chat_window.viewHolders;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.apputil.values.Constants;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.Gui;
import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.mime.MimeType;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.R;
import com.solnetro.base.im.broadCastChat.MemberClickListener;
import com.solnetro.base.im.chat_window.memory.MessageHighlighter;
import com.solnetro.base.im.chat_window.memory.MessageSelection;
import com.solnetro.base.im.messageBurn.BurnTimerHook;
import com.solnetro.base.im.theWindow.quote.MessageQuoteBindingData;
import com.solnetro.base.other.helper_chat.ChatWindowEventHook;
import com.solnetro.base.other.helper_chat.MessageQuoteInfo;
import com.solnetro.base.util.ToastUtils;
import com.elvalio.itelmobiledialer.types.ChatWindowEvent;
import com.elvalio.itelmobiledialer.util.ChatController;
import com.elvalio.itelmobiledialer.util.ChatUtils;
import com.elvalio.itelmobiledialer.signalling.data.MessageDeliveryStatus;

import app.res.DrawableIds;

import org.json.JSONObject;

/**
 * Binds a text message bubble: date header, text, time, edited mark, quote strip, link preview and
 * burn countdown. The bubble layouts of other message kinds extend this holder and need not hold
 * every view, so each view is looked up and used only when the layout has it.
 * <p>
 * Taps and long presses reach the static handlers below through MessageClickListener,
 * MessageLongClickListener and ViewClickListener; work on the database runs on Executor through
 * MessageActionRunnable.
 */
public class TextMessageViewHolder extends RecyclerView.ViewHolder {

    public final TextView tvBurnRemainingTime;
    public final View fireAnimationHolder;
    public final View fireSourceController;

    protected final View row;
    protected final View messageBubble;
    protected final TextView tvMessage;
    protected final TextView tvTime;
    protected final TextView tvDay;
    protected final ImageView ivEditedIndicator;
    protected final ImageView ivStatus;
    protected final View messageQuoteHolder;
    protected final TextView tvNameOfQuotee;
    protected final TextView tvQuotedTextMessage;
    protected final View linkPreview;
    protected final TextView linkPreviewTitle;
    protected final TextView linkPreviewDescription;
    protected final TextView linkPreviewUrl;

    /** The message bound last; null before the first bind. */
    protected Message boundMessage;

    /** The text whose bubble is being laid out; runPostedTask shows it once the view is measured. */
    private CharSequence postedText;

    /** The message whose options dialog is open; onDialogClick acts on it. */
    private static Message dialogMessage;
    private static View dialogView;

    public TextMessageViewHolder(@NonNull View itemView) {
        super(itemView);
        row = itemView.findViewById(R.id.row);
        messageBubble = itemView.findViewById(R.id.messageBubble);
        tvMessage = itemView.findViewById(R.id.tvMessage);
        tvTime = itemView.findViewById(R.id.tvTime);
        tvDay = itemView.findViewById(R.id.tvDay);
        ivEditedIndicator = itemView.findViewById(R.id.ivEditedIndicator);
        ivStatus = itemView.findViewById(R.id.ivStatus);
        tvBurnRemainingTime = itemView.findViewById(R.id.tvBurnRemainingTime);
        fireAnimationHolder = itemView.findViewById(R.id.fireAnimationHolder);
        fireSourceController = itemView.findViewById(R.id.fireSourceController);
        messageQuoteHolder = itemView.findViewById(R.id.messageQuoteHolder);
        tvNameOfQuotee = itemView.findViewById(R.id.tvNameOfQuotee);
        tvQuotedTextMessage = itemView.findViewById(R.id.tvQuotedTextMessage);
        linkPreview = itemView.findViewById(R.id.link_preview);
        linkPreviewTitle = itemView.findViewById(R.id.link_preview_title);
        linkPreviewDescription = itemView.findViewById(R.id.link_preview_description);
        linkPreviewUrl = itemView.findViewById(R.id.link_preview_url);
    }

    /**
     * showDate draws the day header above the bubble; showSenderName is handed on by the adapter
     * for the holders that draw a sender. A sent bubble shows its delivery mark whatever
     * showSeenOrSending says (the adapter always passes false).
     */
    public void bindView(Message message, boolean showDate, boolean showSenderName, boolean showSeenOrSending) {
        boundMessage = message;
        if (message == null) {
            return;
        }
        bindDate(message, showDate);
        bindTime(message);
        bindStatus(message);
        bindText(message);
        bindQuote(message);
        bindLinkPreview(message);
        bindBurn(message);
        if (messageBubble != null) {
            messageBubble.setSelected(MessageSelection.isSelected(message) || MessageHighlighter.isHighlighted(message.callerId));
            messageBubble.setOnClickListener(new com.solnetro.base.im.broadCastChat.ViewClickListener(9, message, this));
            messageBubble.setOnLongClickListener(new MessageLongClickListener(message, 10));
        }
        if (row != null) {
            row.setOnClickListener(new com.solnetro.base.im.chat_window.attachment_dialog.DispatchingClickListener(this, 1));
            row.setOnLongClickListener(new MessageLongClickListener(message, 11));
        }
    }

    private void bindDate(Message message, boolean showDate) {
        if (tvDay == null) {
            return;
        }
        if (!showDate || message.date == null || message.date.getTime() == 0) {
            tvDay.setVisibility(View.GONE);
            return;
        }
        tvDay.setVisibility(View.VISIBLE);
        tvDay.setText(ChatUtils.formatMessageDate(message.date.getTime() - PreferenceDataManager.getTimeAdjustment()));
    }

    private void bindTime(Message message) {
        if (tvTime == null) {
            return;
        }
        if (message.date == null || message.date.getTime() == 0) {
            tvTime.setVisibility(View.GONE);
            return;
        }
        tvTime.setVisibility(View.VISIBLE);
        tvTime.setText(ChatUtils.formatDateOnly(message.date.getTime() - PreferenceDataManager.getTimeAdjustment()));
    }

    /** The sent message's delivery mark, the Chats row's icon for the same status. */
    private void bindStatus(Message message) {
        if (ivStatus == null) {
            return;
        }
        int status = message.deliveryStatus;
        int icon = message.messageType != 0 ? 0
                : status == MessageDeliveryStatus.Seen.getValue() ? DrawableIds.ic_chat_seen
                : status == MessageDeliveryStatus.Successful.getValue() ? DrawableIds.ic_chat_delevered
                : status == MessageDeliveryStatus.Pending.getValue() ? DrawableIds.ic_chat_send
                : status == MessageDeliveryStatus.NoReply.getValue() ? DrawableIds.ic_chat_clock
                : status == MessageDeliveryStatus.Failed.getValue() ? DrawableIds.ic_chat_failed : 0;
        ivStatus.setVisibility(icon == 0 ? View.GONE : View.VISIBLE);
        if (icon != 0) {
            ivStatus.setImageResource(icon);
        }
    }

    private void bindText(Message message) {
        if (ivEditedIndicator != null) {
            ivEditedIndicator.setVisibility(message.editCount > 0 ? View.VISIBLE : View.GONE);
        }
        if (tvMessage == null) {
            return;
        }
        if (message.mimeType == MimeType.Deleted) {
            tvMessage.setText(R.string.thisMessageWasDeleted);
        } else {
            // The text is shown once the view has been laid out (runPostedTask), so a recycled
            // bubble does not flash the text of the message it showed before.
            // a sent SMS is stored as _SMS_INFO_{{number}:::{text}} (SmsSendThread): its text is shown
            String content = message.content;
            int separator = content == null || !content.startsWith(Constants.GROUP_SMS_PREFIX) ? -1
                    : content.indexOf(Constants.GROUP_SMS_SEPARATOR);
            if (separator > 0 && content.endsWith(Constants.GROUP_SMS_SUFFIX)) {
                content = content.substring(separator + Constants.GROUP_SMS_SEPARATOR.length(),
                        content.length() - Constants.GROUP_SMS_SUFFIX.length());
            }
            postedText = content;
            tvMessage.setText(content);
            tvMessage.post(new com.solnetro.base.im.chatList.picker.ViewActionRunnable(this, 2));
        }
        // A long message shows its first part; a tap on it shows the rest.
        if (!TextUtils.isEmpty(message.longMessage)) {
            tvMessage.setOnClickListener(new MessageClickListener(message, 7));
        } else {
            tvMessage.setOnClickListener(new MemberClickListener(message, 2, message.content, this));
        }
        tvMessage.setOnLongClickListener(new MessageLongClickListener(message, 7));
    }

    private void bindQuote(Message message) {
        if (messageQuoteHolder == null) {
            return;
        }
        if (TextUtils.isEmpty(message.qcid)) {
            messageQuoteHolder.setVisibility(View.GONE);
            return;
        }
        MessageQuoteBindingData quoteData = new MessageQuoteBindingData(message.quoteFromUser, message.quotePreview,
                message.quoteFilePath, TextUtils.isEmpty(message.quoteFilePath) ? View.GONE : View.VISIBLE, View.GONE);
        messageQuoteHolder.setVisibility(View.VISIBLE);
        if (tvNameOfQuotee != null) {
            tvNameOfQuotee.setText(quoteData.name);
        }
        if (tvQuotedTextMessage != null) {
            tvQuotedTextMessage.setText(quoteData.message);
        }
        messageQuoteHolder.setOnClickListener(v -> new TextQuoteRunnable(message, quoteData, this, 0).run());
        messageQuoteHolder.setOnLongClickListener(v -> {
            new TextQuoteRunnable(message, quoteData, this, 1).run();
            return true;
        });
    }

    private void bindLinkPreview(Message message) {
        if (linkPreview == null) {
            return;
        }
        if (message.mimeType != MimeType.Link) {
            linkPreview.setVisibility(View.GONE);
            return;
        }
        if (TextUtils.isEmpty(message.linkPreviewInfo)) {
            linkPreview.setVisibility(View.GONE);
            Executor.ex(new MessageActionRunnable(message, 10));
            return;
        }
        try {
            JSONObject info = new JSONObject(message.linkPreviewInfo);
            setTextIfPresent(linkPreviewTitle, info.optString("title"));
            setTextIfPresent(linkPreviewDescription, info.optString("description"));
            setTextIfPresent(linkPreviewUrl, info.optString("url"));
            linkPreview.setVisibility(View.VISIBLE);
            linkPreview.setOnClickListener(new MessageClickListener(message, 4));
            linkPreview.setOnLongClickListener(new MessageLongClickListener(message, 9));
        } catch (Exception e) {
            linkPreview.setVisibility(View.GONE);
        }
    }

    private static void setTextIfPresent(TextView view, String text) {
        if (view != null) {
            view.setText(text);
        }
    }

    private void bindBurn(Message message) {
        if (fireAnimationHolder != null) {
            fireAnimationHolder.setVisibility(View.GONE);
        }
        if (fireSourceController != null) {
            fireSourceController.setAlpha(0f);
        }
        if (tvBurnRemainingTime == null) {
            return;
        }
        if (message.burnTimerMillis > 0) {
            tvBurnRemainingTime.setVisibility(View.VISIBLE);
            BurnTimerHook.watchBurnRemainingTimeWith(this, message.callerId, message.burnTimerMillis);
        } else {
            tvBurnRemainingTime.setVisibility(View.GONE);
        }
    }

    // ---- posted to the views ----

    /** Shows the posted text once the bubble is laid out. */
    public static void runPostedTask(TextMessageViewHolder holder) {
        if (holder.tvMessage != null && holder.postedText != null) {
            holder.tvMessage.setText(holder.postedText);
        }
    }

    // ---- taps ----

    /** In selection mode a tap toggles the message; otherwise it does nothing. */
    private static void toggleIfSelecting(Message message) {
        if (MessageSelection.isInSelectionMode) {
            MessageSelection.addOrRemove(message);
        }
    }

    /** A long press starts or extends the selection and is consumed. */
    private static boolean select(Message message) {
        MessageSelection.addOrRemove(message);
        return true;
    }

    public static void onMessageTextClick(View view, Message message) {
        toggleIfSelecting(message);
    }

    /** The tap on the text of a bubble with its text and holder; a link opens outside the selection, else the options. */
    public static void onMessageTextClick(Message message, String text, TextMessageViewHolder holder, View view) {
        if (MessageSelection.isInSelectionMode) {
            MessageSelection.addOrRemove(message);
        } else if (message.mimeType == MimeType.Link && !TextUtils.isEmpty(message.linkPreviewInfo)) {
            app.signal.ChatLauncher.openLinkPreview(message.linkPreviewInfo);
        } else {
            onMessageClick(message, holder, view);
        }
    }

    public static void onReplyViewClick(View view, Message message) {
        MessageHighlighter.highLight(message.qcid);
    }

    public static void onLinkPreviewClick(View view, Message message) {
        if (MessageSelection.isInSelectionMode) {
            MessageSelection.addOrRemove(message);
        } else {
            app.signal.ChatLauncher.openLinkPreview(message.linkPreviewInfo);
        }
    }

    public static void onBubbleClick(View view, Message message) {
        toggleIfSelecting(message);
    }

    public static void onRowClick(View view, Message message) {
        toggleIfSelecting(message);
    }

    /** Shows the whole of a long message in place of its first part. */
    public static void onReadMoreClick(View view, Message message) {
        if (view instanceof TextView && !TextUtils.isEmpty(message.longMessage)) {
            ((TextView) view).setText(message.longMessage);
        }
    }

    /** Opens the options of the message: copy, reply, edit, delete. */
    public static void onMessageClick(Message message, TextMessageViewHolder holder, View view) {
        if (MessageSelection.isInSelectionMode) {
            MessageSelection.addOrRemove(message);
            return;
        }
        dialogMessage = message;
        dialogView = view;
        new android.app.AlertDialog.Builder(view.getContext())
                .setItems(new CharSequence[]{
                        Supplier.getString(R.string.copy_text),
                        Supplier.getString(R.string.reply),
                        Supplier.getString(R.string.edit),
                        Supplier.getString(R.string.delete)
                }, new com.solnetro.base.im.DialogClickRouter(17))
                .setOnDismissListener(d -> {
                    dialogMessage = null;
                    dialogView = null;
                })
                .show();
    }

    /** A click on the message's options dialog; the item index is the TextMessageRunnable action. */
    public static void onDialogClick(DialogInterface dialog, int which) {
        Message message = dialogMessage;
        View view = dialogView;
        dialog.dismiss();
        if (message != null && which >= 0) {
            Gui.get().run(new TextMessageRunnable(view, message, which));
        }
    }

    public static void onMessageViewClick(TextMessageViewHolder holder, View view) {
        if (holder.boundMessage != null) {
            onMessageClick(holder.boundMessage, holder, view);
        }
    }

    public static boolean onMessageTextLongClick(View view, Message message) {
        return select(message);
    }

    public static boolean onReplyViewLongClick(View view, Message message) {
        return select(message);
    }

    public static boolean onLinkPreviewLongClick(View view, Message message) {
        return select(message);
    }

    public static boolean onBubbleLongClick(View view, Message message) {
        return select(message);
    }

    public static boolean onRowLongClick(View view, Message message) {
        return select(message);
    }

    /** A tap on the quote strip scrolls to the quoted message and highlights it. */
    public static void handleQuoteClick(Message message, MessageQuoteBindingData quoteData, TextMessageViewHolder holder) {
        if (MessageSelection.isInSelectionMode) {
            MessageSelection.addOrRemove(message);
        } else {
            MessageHighlighter.highLight(message.qcid);
        }
    }

    public static void handleQuoteLongClick(Message message, MessageQuoteBindingData quoteData, TextMessageViewHolder holder) {
        MessageSelection.addOrRemove(message);
    }

    // ---- the options of a message ----

    public static void handleCopyClick(View view, Message message) {
        Context context = view.getContext();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null || TextUtils.isEmpty(message.content)) {
            ToastUtils.toast(R.string.cannotBeCopied);
            return;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText("message", message.content));
        ToastUtils.toast(R.string.copied);
    }

    /** The next message sent quotes this one. */
    public static void handleReplyClick(View view, Message message) {
        MessageSelection.exitSelection();
        MessageQuoteInfo.isInQuoteMode = true;
        MessageQuoteInfo.quoteMessageOriginatorCallId = message.callerId;
        ChatWindowEventHook.dispatchEvent(ChatWindowEvent.QuickMessageSelectionAndQuote, message);
    }

    /**
     * Edits the text of a sent message in a dialog; the new text is stored by updateTextMessage.
     * Received and deleted messages are not edited.
     */
    public static void handleEditClick(View view, Message message) {
        if (message.messageType == 1 || message.messageType == 4) {
            return;
        }
        if (message.mimeType == MimeType.Deleted) {
            ToastUtils.toast(R.string.cannotEditAlreadyDeletedMessage);
            return;
        }
        android.widget.EditText input = new android.widget.EditText(view.getContext());
        input.setText(message.content);
        new android.app.AlertDialog.Builder(view.getContext())
                .setTitle(R.string.edit)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String text = input.getText().toString();
                    if (!TextUtils.isEmpty(text) && !text.equals(message.content)) {
                        message.content = text;
                        Executor.ex(new MessageActionRunnable(message, 8));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static void handleDeleteClick(View view, Message message) {
        Executor.ex(new MessageActionRunnable(message, 13));
    }

    // ---- run on Executor ----

    /** Sends the edited text of the message (ChatController stores it with its edit count) and redraws it. */
    public static void updateTextMessage(Message message) {
        ChatController.getInstance().editMessage(message, message.content);
        refreshTextMessage(message);
    }

    /** Sends the seen report of a received message that is not marked seen yet. */
    public static void markTextMessageSeen(Message message) {
        if (message.messageType == 1 && message.notification == 1) {
            androidx.appcompat.app.MultiRoleCallback.sendSeen(message);
        }
    }

    /** Fetches the preview of the link in a link message that has none stored yet. */
    public static void loadLinkPreview(Message message) {
        if (message.mimeType != MimeType.Link || !TextUtils.isEmpty(message.linkPreviewInfo) || message.content == null) {
            return;
        }
        java.util.regex.Matcher link = android.util.Patterns.WEB_URL.matcher(message.content);
        if (link.find()) {
            MessageRepo.updateLinkPreview(message, link.group());
        }
    }

    /** Stores the preview that the message holds. */
    public static void saveLinkPreview(Message message) {
        if (!TextUtils.isEmpty(message.linkPreviewInfo)) {
            MessageRepo.get().updateLinkPreviewInfo(message.callerId, message.linkPreviewInfo);
        }
    }

    /** Redraws the message in the open chat window. */
    public static void refreshTextMessage(Message message) {
        MessageHighlighter.refresh(message.callerId);
    }

    /** Deletes the message from this phone's chat, as the selection popup's Delete does. */
    public static void deleteTextMessage(Message message) {
        MessageRepo.get().delete(message);
    }

    /** Redraws the messages that quote this one. */
    public static void updateReplyMessage(Message message) {
        refreshTextMessage(message);
    }
}
