package com.solnetro.base.im.chat_window.viewHolders;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solnetro.base.data.api.json.JsonMessageContentProvider;
import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.R;
import com.solnetro.base.im.broadCastChat.ViewClickListener;
import com.solnetro.base.im.chat_window.memory.MessageSelection;
import com.elvalio.itelmobiledialer.util.CallLauncher;
import com.elvalio.itelmobiledialer.util.ChatUtils;

/**
 * A call in the chat (a missed call, mostly): its text and time, with buttons that call the peer
 * back by audio or video and one that shows the call's details. The buttons carry the message as
 * their tag, since CallClickListener hands on only the clicked view.
 */
public class CallViewHolder extends RecyclerView.ViewHolder {

    private final TextView tvDay;
    private final TextView tvTime;
    private final TextView tvMessage;
    private final View ivAudioCall;
    private final View ivVideoCall;
    private final View callViewContentHolder;

    public CallViewHolder(@NonNull View itemView) {
        super(itemView);
        tvDay = itemView.findViewById(R.id.tvDay);
        tvTime = itemView.findViewById(R.id.tvTime);
        tvMessage = itemView.findViewById(R.id.tvMessage);
        ivAudioCall = itemView.findViewById(R.id.ivAudioCall);
        ivVideoCall = itemView.findViewById(R.id.ivVideoCall);
        callViewContentHolder = itemView.findViewById(R.id.callViewContentHolder);
    }

    public void bindView(Message message, boolean showDate) {
        long time = message.date == null ? 0 : message.date.getTime();
        if (tvDay != null) {
            tvDay.setVisibility(showDate && time != 0 ? View.VISIBLE : View.GONE);
            if (showDate && time != 0) {
                tvDay.setText(ChatUtils.formatMessageDate(time - PreferenceDataManager.getTimeAdjustment()));
            }
        }
        if (tvTime != null) {
            tvTime.setVisibility(time != 0 ? View.VISIBLE : View.GONE);
            if (time != 0) {
                tvTime.setText(ChatUtils.formatDateOnly(time - PreferenceDataManager.getTimeAdjustment()));
            }
        }
        if (tvMessage != null) {
            tvMessage.setText(JsonMessageContentProvider.getReadableMessage(message.content));
            tvMessage.setTag(message);
            tvMessage.setOnClickListener(new CallClickListener(2));
        }
        if (ivAudioCall != null) {
            ivAudioCall.setTag(message);
            ivAudioCall.setOnClickListener(new CallClickListener(0));
        }
        if (ivVideoCall != null) {
            ivVideoCall.setTag(message);
            ivVideoCall.setOnClickListener(new CallClickListener(1));
        }
        View content = callViewContentHolder != null ? callViewContentHolder : itemView;
        content.setOnClickListener(new ViewClickListener(4, this, message));
    }

    private static Activity activityOf(View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static Message messageOf(View view) {
        Object tag = view.getTag();
        return tag instanceof Message ? (Message) tag : null;
    }

    /** In selection mode a tap toggles the call message. */
    public static void onCallClick(CallViewHolder holder, Message message, View view) {
        if (MessageSelection.isInSelectionMode) {
            MessageSelection.addOrRemove(message);
        }
    }

    public static void onAudioCallClick(View view) {
        Message message = messageOf(view);
        Activity activity = activityOf(view);
        if (message != null && activity != null) {
            CallLauncher.callWithPermissionCheck(activity, message.number);
        }
    }

    public static void onVideoCallClick(View view) {
        Message message = messageOf(view);
        Activity activity = activityOf(view);
        if (message != null && activity != null) {
            CallLauncher.startVideoCallWithPermission(activity, message.number);
        }
    }

    /** Offers every way of calling the peer back. */
    public static void onCallDetailsClick(View view) {
        Message message = messageOf(view);
        Activity activity = activityOf(view);
        if (message != null && activity != null) {
            CallLauncher.showAllCallOptionsAlertDialog(activity, message.number, true);
        }
    }
}
