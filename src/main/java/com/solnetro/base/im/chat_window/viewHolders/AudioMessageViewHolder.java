package com.solnetro.base.im.chat_window.viewHolders;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.solnetro.base.apputil.arch.AppContext;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.entities.message.Message;
import com.elvalio.itelmobiledialer.R;
import com.solnetro.base.im.chat_window.memory.MessageSelection;
import com.elvalio.itelmobiledialer.ims.AudioPlayerActivity;

import java.io.File;

/**
 * A voice or audio file bubble: a play button and the bubble itself open the audio player on the
 * message's file; a received file that is not on the device yet is asked for first.
 */
public class AudioMessageViewHolder extends RetryAndProgressMessageViewHolder {

    private final View ivPlayPause;
    private final View audioMessageView;

    public AudioMessageViewHolder(@NonNull View itemView) {
        super(itemView);
        ivPlayPause = itemView.findViewById(R.id.ivPlayPause);
        audioMessageView = itemView.findViewById(R.id.messageBubble);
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
        if (ivPlayPause != null) {
            ivPlayPause.setOnClickListener(new AudioMessageClickListener(this, message, 1));
        }
        if (audioMessageView != null) {
            audioMessageView.setOnClickListener(new AudioMessageClickListener(this, message, 0));
            audioMessageView.setOnLongClickListener(new MessageLongClickListener(message, 0));
        }
        itemView.setOnClickListener(new MessageClickListener(message, 0));
        itemView.setOnLongClickListener(new MessageLongClickListener(message, 1));
    }

    private static boolean hasFile(Message message) {
        return !TextUtils.isEmpty(message.filePath) && new File(message.filePath).exists();
    }

    private static void play(Message message) {
        Intent intent = new Intent(AppContext.getAccess().getContext(), AudioPlayerActivity.class);
        intent.putExtra("AUDIO_FILE_PATH", new File(message.filePath).getAbsolutePath());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getAccess().getContext().startActivity(intent);
    }

    public static void onAudioContentClick(AudioMessageViewHolder holder, Message message, View view) {
        if (MessageSelection.isInSelectionMode) {
            MessageSelection.addOrRemove(message);
        } else if (hasFile(message)) {
            play(message);
        }
    }

    /** The play button: plays the file, or asks for it while it is not on the device. */
    public static void onAudioActionClick(AudioMessageViewHolder holder, Message message, View view) {
        if (MessageSelection.isInSelectionMode) {
            MessageSelection.addOrRemove(message);
        } else if (hasFile(message)) {
            play(message);
        } else {
            Executor.ex(new MessageActionRunnable(message, 1));
        }
    }

    public static void onAudioMessageClick(View view, Message message) {
        if (MessageSelection.isInSelectionMode) {
            MessageSelection.addOrRemove(message);
        }
    }

    public static boolean onAudioContentLongClick(View view, Message message) {
        MessageSelection.addOrRemove(message);
        return true;
    }

    public static boolean onAudioRowLongClick(View view, Message message) {
        MessageSelection.addOrRemove(message);
        return true;
    }
}
