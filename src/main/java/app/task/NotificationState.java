package app.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.Person;
import androidx.core.graphics.drawable.IconCompat;

import com.solnetro.base.data.ProfilePictureDataProvider;
import com.solnetro.base.data.model.MessagesToCallID;
import com.solnetro.base.util.ImageUtil;

import app.res.StringRes;

import java.util.Collection;

/**
 * What a chat notification is made from, filled field by field after ChatNotifier.createState();
 * build() hands the values to a ChatNotifier, which shows them.
 */
public final class NotificationState {
    public Context context;
    /** The chat's key: the peer's number, or the sender inside a group. */
    public String chatId;
    /** Set in place of chatId by a direct reply. */
    public String number;
    public String groupId;
    public int chatType;
    public String title;
    /** The pending messages of the chat, oldest first. */
    public Collection<MessagesToCallID> messages;
    public boolean isSilent;
    public boolean isSms;
    public boolean isReply;
    public String replyText;
    public int subscriptionId;
    public boolean isShown;
    public boolean isExpanded;
    public boolean isPinned;
    public boolean isHandled;

    public ChatNotifier build() {
        ChatNotifier notifier = new ChatNotifier();
        notifier.setContext(context);
        notifier.setTargetName(TextUtils.isEmpty(chatId) ? number : chatId);
        notifier.setGroupId(groupId);
        notifier.setGroup(!TextUtils.isEmpty(groupId));
        notifier.setChatType(chatType);
        notifier.setTitle(title);
        notifier.setSilent(isSilent);
        notifier.setText(isReply ? replyText : null);
        // the chat's picture, else its name drawn as a picture, as the missed-call notification makes it
        String key = TextUtils.isEmpty(chatId) ? number : chatId;
        Bitmap picture = ProfilePictureDataProvider.getProfilePictureAsBitmap(context, key);
        notifier.setLargeIcon(IconCompat.createWithBitmap(ImageUtil.getCircularImage(
                picture == null ? ImageUtil.TextImage.getTextImageBitmap(TextUtils.isEmpty(title) ? key : title, 128) : picture)));
        if (messages != null && context != null) {
            // Each pending message becomes one line of the conversation, under its sender.
            NotificationCompat.MessagingStyle conversation = new NotificationCompat.MessagingStyle(
                    new Person.Builder().setName(context.getString(StringRes.you)).build());
            for (MessagesToCallID pending : messages) {
                Person sender = TextUtils.isEmpty(pending.getFromUser()) ? null
                        : new Person.Builder().setName(pending.getFromUser()).build();
                conversation.addMessage(new NotificationCompat.MessagingStyle.Message(pending.getMessage(), pending.getTimestamp(), sender));
            }
            notifier.setConversation(conversation);
        }
        return notifier;
    }
}
