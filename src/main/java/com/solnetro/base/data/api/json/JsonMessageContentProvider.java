package com.solnetro.base.data.api.json;

import android.content.Context;
import android.text.TextUtils;

import app.calllog.MessageEntry;

import com.elvalio.itelmobiledialer.R;
import com.solnetro.base.apputil.arch.AppContext;
import com.solnetro.base.data.db.repo.ContactRepo;
import com.solnetro.base.data.preference.PreferenceDataManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Turns a message content into the text that a chat list, a notification or a chat shows: plain
 * text as it is, a JSON message (see JsonMessageBuilder) as a sentence. A group event names who
 * caused it and whom it concerns, by contact name, or "you" for the user.
 */
public final class JsonMessageContentProvider {

    private JsonMessageContentProvider() {
    }

    /** The readable text of the message's content. */
    public static String getReadableMessage(MessageEntry message) {
        return message == null ? "" : getReadableMessage(message.content);
    }

    public static String getReadableMessage(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        // a missed call's MISSED_CALL:{{{audio}}} or {{{video}}} (CallLogRepo), as ChatListItem labels it
        if (content.startsWith(com.solnetro.base.apputil.values.Constants.Call.CALL_MESSAGE_PREFIX)) {
            return AppContext.getAccess().getContext().getString(content.contains("audio") ? R.string.missedAudioCall : R.string.missedVideoCall);
        }
        String type = JsonMessageParser.getType(content);
        if (type == null) {
            return content;
        }
        Context context = AppContext.getAccess().getContext();
        switch (type) {
            case JsonMessageBuilder.TYPE_LIVE_LOCATION:
                return context.getString(R.string.location);
            case JsonMessageBuilder.TYPE_POLL_VOTE:
                return context.getString(R.string.poll);
            case JsonMessageBuilder.TYPE_FILE: {
                JsonMessageData data = JsonMessageParser.parse(content);
                JsonFileMessage file = data instanceof JsonFileMessage ? (JsonFileMessage) data : null;
                if (file != null && !TextUtils.isEmpty(file.caption)) {
                    return file.caption;
                }
                return context.getString(R.string.file);
            }
            case JsonMessageBuilder.TYPE_SYSTEM: {
                JsonMessageData data = JsonMessageParser.parse(content);
                return data instanceof JsonSystemMessage ? readable(context, (JsonSystemMessage) data) : "";
            }
            case JsonMessageBuilder.TYPE_USER_DELETE: {
                JsonMessageData data = JsonMessageParser.parse(content);
                String number = data instanceof JsonUserDeleteMessage ? ((JsonUserDeleteMessage) data).getNumber() : "";
                return context.getString(R.string.someone_is_not_available_for_chat_and_app_call, name(number));
            }
            case JsonMessageBuilder.TYPE_NUMBER_CHANGE: {
                JsonMessageData data = JsonMessageParser.parse(content);
                if (!(data instanceof JsonNumberChangeMessage)) {
                    return context.getString(R.string.number_has_been_changed);
                }
                JsonNumberChangeMessage change = (JsonNumberChangeMessage) data;
                return context.getString(R.string.someone_replaced_old_number_by_new_number, change.getOldNumber(), change.getNewNumber());
            }
            default:
                return "";
        }
    }

    private static String readable(Context context, JsonSystemMessage message) {
        boolean byUser = isUser(message.actor);
        String actor = name(message.actor);
        String members = names(message.members);
        boolean concernsUser = message.members != null && message.members.contains(PreferenceDataManager.getUserName());
        switch (message.event == null ? "" : message.event) {
            case JsonSystemMessage.EVENT_GROUP_CREATE:
                return byUser ? context.getString(R.string.group_created_by_you)
                        : context.getString(R.string.group_created_by_someone, actor);
            case JsonSystemMessage.EVENT_MEMBER_ADD:
                return concernsUser ? context.getString(R.string.someone_has_added_you_to_this_group, actor)
                        : context.getString(R.string.someone_has_added_someone_to_group, actor, members);
            case JsonSystemMessage.EVENT_MEMBER_REMOVE:
                if (message.members != null && message.members.size() == 1 && message.members.contains(message.actor)) {
                    return context.getString(R.string.someone_left_group, actor);
                }
                return concernsUser ? context.getString(R.string.someone_has_removed_you_from_the_group, actor)
                        : context.getString(R.string.someone_has_removed_someone_from_the_group, actor, members);
            case JsonSystemMessage.EVENT_NAME_CHANGE:
                return context.getString(R.string.someone_has_changed_group_name, actor, message.name);
            case JsonSystemMessage.EVENT_IMAGE_CHANGE:
                return context.getString(R.string.someone_has_changed_group_image, actor);
            case JsonSystemMessage.EVENT_ADMIN_CHANGE:
                return context.getString(R.string.someone_has_changed_group_admin_panel, actor, members);
            case JsonSystemMessage.EVENT_GROUP_CALL:
                return context.getString(R.string.last_group_call_duration_was) + " "
                        + String.format(Locale.US, "%02d:%02d", message.duration / 60, message.duration % 60);
            case JsonSystemMessage.EVENT_VOICE_MAIL:
                return context.getString(R.string.voice_mail);
            default:
                return "";
        }
    }

    private static boolean isUser(String number) {
        return number != null && number.equals(PreferenceDataManager.getUserName());
    }

    private static String name(String number) {
        if (TextUtils.isEmpty(number)) {
            return "";
        }
        String name = ContactRepo.get().getNameByNumber(number);
        return TextUtils.isEmpty(name) ? number : name;
    }

    private static String names(List<String> numbers) {
        if (numbers == null) {
            return "";
        }
        List<String> names = new ArrayList<>();
        for (String number : numbers) {
            names.add(name(number));
        }
        return TextUtils.join(", ", names);
    }
}
