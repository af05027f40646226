package com.solnetro.base.im.chat_window.viewHolders;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.solnetro.base.apputil.dialer.DialerServiceValues;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.util.ChatUtil;
import com.elvalio.itelmobiledialer.R;
import com.solnetro.base.im.chat_window.memory.MessageHighlighter;
import com.solnetro.base.other.helper_chat.ChatWindowEventHook;
import com.elvalio.itelmobiledialer.types.ChatWindowEvent;
import com.elvalio.itelmobiledialer.util.ChatController;

/**
 * A bubble whose message carries a file or may fail to send: a sent message that failed shows a
 * retry button, and a message whose file is moving shows a progress bar with a cancel button.
 */
public class RetryAndProgressMessageViewHolder extends TextMessageViewHolder {

    protected final View ivRetry;
    protected final View progressBar;
    protected final View cancelView;

    public RetryAndProgressMessageViewHolder(@NonNull View itemView) {
        super(itemView);
        ivRetry = itemView.findViewById(R.id.ivRetry);
        progressBar = itemView.findViewById(R.id.progressBar);
        cancelView = itemView.findViewById(R.id.cancelView);
    }

    @Override
    public void bindView(Message message, boolean showDate, boolean showSenderName, boolean showSeenOrSending) {
        super.bindView(message, showDate, showSenderName, showSeenOrSending);
        if (message == null) {
            return;
        }
        boolean failed = message.messageType != 1 && message.messageType != 4
                && message.deliveryStatus == MessageRepo.STATUS_FAILED;
        boolean moving = DialerServiceValues.fileUploadDownloadProgressQueue.contains(message.callerId)
                || ChatUtil.isDownloadingNow(message);
        if (ivRetry != null) {
            ivRetry.setVisibility(failed && !moving ? View.VISIBLE : View.GONE);
            ivRetry.setOnClickListener(new RetryAndProgressClickListener(this, message, 0));
        }
        if (progressBar != null) {
            progressBar.setVisibility(moving ? View.VISIBLE : View.GONE);
        }
        if (cancelView != null) {
            cancelView.setVisibility(moving ? View.VISIBLE : View.GONE);
            cancelView.setOnClickListener(new RetryAndProgressClickListener(this, message, 1));
        }
    }

    public static void handleRetryClick(RetryAndProgressMessageViewHolder holder, Message message, View view) {
        if (holder.ivRetry != null) {
            holder.ivRetry.setVisibility(View.GONE);
        }
        Executor.ex(new MessageActionRunnable(message, 3));
    }

    public static void handleCancelClick(RetryAndProgressMessageViewHolder holder, Message message, View view) {
        if (holder.progressBar != null) {
            holder.progressBar.setVisibility(View.GONE);
        }
        Executor.ex(new MessageActionRunnable(message, 4));
    }

    // ---- run on Executor ----

    /** Sends a failed message again, marking it pending first. */
    public static void retryMessage(Message message) {
        MessageRepo.get().updateMessageDeliveryStatus(message.callerId, MessageRepo.STATUS_PENDING);
        ChatController.getInstance().resendMessage(message);
        updateMessageProgress(message);
    }

    /** The retry of a message known only by its callerId; an unknown id is ignored. */
    public static void retryMessage(String callerId) {
        if (TextUtils.isEmpty(callerId)) {
            return;
        }
        Message message = MessageRepo.get().getMessageByCallId(callerId);
        if (message != null) {
            retryMessage(message);
        }
    }

    /** Stops waiting for the file of the message; the message counts as failed and can be retried. */
    public static void cancelMessage(Message message) {
        DialerServiceValues.fileUploadDownloadProgressQueue.remove(message.callerId);
        MessageRepo.get().updateMessageDeliveryStatus(message.callerId, MessageRepo.STATUS_FAILED);
        updateMessageProgress(message);
    }

    /** Asks the user whether to send the message again (ChatWindowEvent.Resend). */
    public static void resendMessage(Message message) {
        ChatWindowEventHook.dispatchEvent(ChatWindowEvent.Resend, message);
    }

    /** Redraws the message so its retry and progress views follow its state. */
    public static void updateMessageProgress(Message message) {
        MessageHighlighter.refresh(message.callerId);
    }
}
