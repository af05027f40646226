package com.solnetro.base.im.chat_window.viewHolders;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.solnetro.base.apputil.broadcaster.SimpleBroadcaster;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.data.mime.MimeType;
import com.elvalio.itelmobiledialer.R;
import com.solnetro.base.im.chat_window.memory.MessageHighlighter;
import com.solnetro.base.im.chat_window.memory.MessageSelection;

import java.io.File;

/**
 * An image, video, GIF or sticker bubble. The picture comes from the message's file, or from its
 * content (a GIF's address) while there is no file. A tap opens the picture or plays the video; a
 * received file that is not on the device yet is asked for from the dialer service.
 */
public class MediaMessageViewHolder extends RetryAndProgressMessageViewHolder {

    protected final ImageView media;
    protected final View videoIconOverlay;

    public MediaMessageViewHolder(@NonNull View itemView) {
        super(itemView);
        media = itemView.findViewById(R.id.media);
        videoIconOverlay = itemView.findViewById(R.id.video_icon_overlay);
    }

    @Override
    public void bindView(Message message, boolean showDate, boolean showSenderName, boolean showSeenOrSending) {
        super.bindView(message, showDate, showSenderName, showSeenOrSending);
        if (message == null) {
            return;
        }
        if (tvMessage != null) {
            tvMessage.setVisibility(View.GONE);
        }
        if (videoIconOverlay != null) {
            videoIconOverlay.setVisibility(message.mimeType == MimeType.Video ? View.VISIBLE : View.GONE);
        }
        if (media != null) {
            Object source = hasFile(message) ? new File(message.filePath) : message.content;
            Glide.with(media.getContext()).load(source).error(R.drawable.invalid_image_file).into(media);
            media.setOnClickListener(new MediaMessageClickListener(this, message, 0));
            media.setOnLongClickListener(new MessageLongClickListener(message, 6));
        }
        if (!hasFile(message) && message.messageType == 1) {
            Executor.ex(new MessageActionRunnable(message, 1));
        }
    }

    private static boolean hasFile(Message message) {
        return !TextUtils.isEmpty(message.filePath) && new File(message.filePath).exists();
    }

    public static void handleMediaClick(MediaMessageViewHolder holder, Message message, View view) {
        if (MessageSelection.isInSelectionMode) {
            MessageSelection.addOrRemove(message);
        } else if (!hasFile(message)) {
            Executor.ex(new MessageActionRunnable(message, 2));
        } else if (message.mimeType == MimeType.Video) {
            app.signal.ChatLauncher.openVideoPlayer(message.filePath);
        } else {
            app.signal.ChatLauncher.openImagePreview(message.filePath, message.callerId, message.number, message.groupId);
        }
    }

    public static void handleMediaLongClick(MediaMessageViewHolder holder, Message message, View view) {
        MessageSelection.addOrRemove(message);
    }

    public static boolean onMediaLongClick(View view, Message message) {
        MessageSelection.addOrRemove(message);
        return true;
    }

    /** Run on Executor: asks the dialer service to fetch the files that are still pending. */
    public static void processMediaMessage(Message message) {
        Intent intent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
        intent.putExtra("process_un_downlad_file_lack_of_storage_permission", true);
        SimpleBroadcaster.broadcast(intent);
    }

    /** Run on Executor: redraws the message once its file may have come. */
    public static void refreshMediaMessage(Message message) {
        MessageHighlighter.refresh(message.callerId);
    }
}
