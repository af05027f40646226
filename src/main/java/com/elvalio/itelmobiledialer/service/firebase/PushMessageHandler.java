/*
 * Routes incoming push payloads, handed over as JSON by the FCM and HMS messaging services below,
 * according to their "type" field. handlePushMessage publishes presence and forwards the whole
 * payload to FireListenerPool. It then reads the type, number, message and CallID fields. Call,
 * message, video-conference and group-change pushes only trigger a pending-message fetch,
 * throttled per handler instance. Join, SMS and missed-call pushes build chat or SMS log entries
 * and show notifications. Static lists shared by every instance remember which numbers and call
 * IDs were already handled, so repeated pushes are ignored for the life of the process.
 */
package com.elvalio.itelmobiledialer.service.firebase;

import app.notification.NotificationChannelManager;
import app.calllog.MessageEntry;
import app.delegate.GpsServiceProvider;
import missedcall.AppContainer;
import app.task.ChatNotifier;
import app.task.NotificationState;
import app.privacy.PrivacyProtocol;
import app.res.ColorIds;
import app.res.DrawableIds;
import app.res.StringRes;
import app.dialer.tasks.MessageDispatcher;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;

import com.solnetro.base.apputil.arch.AppContext;
import com.solnetro.base.apputil.chat.GenericFilePreview;
import com.solnetro.base.apputil.values.ChatConstants;
import com.solnetro.base.data.ProfilePictureDataProvider;
import com.solnetro.base.data.api.json.JsonFileMessage;
import com.solnetro.base.data.api.json.JsonFileStatus;
import com.solnetro.base.data.api.json.JsonMessageBuilder;
import com.solnetro.base.data.api.json.JsonMessageContentProvider;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.entities.Contact;
import com.solnetro.base.data.db.entities.sms.SmsLogEntry;
import com.solnetro.base.data.db.repo.ContactRepo;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.db.repo.SMSRepo;
import com.solnetro.base.data.db.repo.SubscriberRepo;
import com.solnetro.base.data.mime.MimeType;
import com.solnetro.base.data.mime.MimeTypeUtil;
import com.solnetro.base.data.model.MessagesToCallID;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.data.websocketim.fileExchange.WsFileExchangeInterface;
import com.solnetro.base.util.AppIconNotification;
import com.solnetro.base.util.DataUtil;
import com.solnetro.base.util.ImageUtil;
import com.elvalio.itelmobiledialer.notification.notification_intent_receiver.MissedCallNotificationIntentReceiver;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.data.PresenceState;
import com.elvalio.itelmobiledialer.util.ImMessageSender;
import com.elvalio.itelmobiledialer.util.IntentFactory;
import com.elvalio.logger.Timber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import androidx.core.app.NotificationCompat;
import androidx.core.app.RemoteInput;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageHandler {
    /**
     * Push type codes are compared with equals against the payload's "type" string, so they must
     * match exactly, e.g. "7" and not "07".
     */
    private static final String PUSH_TYPE_EXIT_DIALER = "100";
    private static final String PUSH_TYPE_CALL = "0";
    private static final String PUSH_TYPE_MESSAGE = "1";
    private static final String PUSH_TYPE_VIDEO_CONF = "5";
    private static final String PUSH_TYPE_GROUP_EVENT_CHANGE = "6";
    private static final String PUSH_TYPE_NEW_MEMBER_JOIN_NOTIFICATION = "3";
    private static final String PUSH_TYPE_NOTIFICATION_NO_PROCESSING_AT_APP = "4";
    private static final String PUSH_TYPE_SMS = "110";
    private static final String PUSH_TYPE_MISSED_CALL_NOTIFICATION = "7";
    private static final String VOICEMAIL_MESSAGE = "you have received a voice mail from :";
    private static final String VOICEMAIL_DISPLAY_MESSAGE = "VoiceMail Message Received";

    /**
     * Only set to true in this class, when a call or video-conference push passes the one-second
     * throttle.
     */
    public static boolean handlePushCall = false;
    /**
     * Guarded by synchronizing on the list itself; each number is added once, so its joined
     * notification appears once per process.
     */
    private static final ArrayList<String> newMemberJoinedNotificationShownFor = new ArrayList<>();
    /**
     * Call IDs whose missed-call notification was already shown; entries are never removed here,
     * so a repeated CallID is ignored.
     */
    private static final CopyOnWriteArrayList<String> missedCallNotificationShownFor = new CopyOnWriteArrayList<>();
    private final Context context;
    /**
     * Kept per instance, not static, so each messaging service's handler throttles separately; the
     * initial 0 lets the first push through.
     */
    long lastPushTime = 0L;
    /**
     * Static and shared: caller IDs already logged and notified by handleIncomingMessage.
     */
    public static ArrayList<String> notificationShownForCallID = new ArrayList<>();
    public static HashMap<String, Long> notificationCallIdToTimestampMap = new HashMap<>();

    public PushMessageHandler(Context context) {
        this.context = context;
    }

    /**
     * True only when preferences are ready and both the stored user name and password are
     * non-empty; gates queryGroupInfo.
     */
    private boolean checkForCredential() {
        boolean isLoggedIn = false;
        if (PreferenceDataManager.isReadyForUse()) {
            String user_name = PreferenceDataManager.getUserName();
            String password = PreferenceDataManager.getUserPassword();
            isLoggedIn = !user_name.isEmpty() && !password.isEmpty();
        }
        return isLoggedIn;
    }

    /**
     * Ends the app's own process; handlePushMessage calls it for the exit-dialer type before
     * reading the rest of the payload.
     */
    private void killProcess() {
        Timber.d("killProcess...");
        try {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } catch (Exception e) {
            Timber.w(e);
        }
    }

    /**
     * The one-element arrays let the lambda in handlePushMessage share values, and message[0] is
     * changed in place. A subscriber is created for any number, but the notification and chat log
     * entry are only made when the number is a saved contact.
     */
    private void handleNewMemberJoin(String[] number, String[] message, String type, String callId) {
        try {
            Contact contact = ContactRepo.get().getByPhoneNumber(number[0]);
            SubscriberRepo.get().createSubscriber(number[0], number[0]);
            if (contact != null) {
                // The check-and-add under the lock stops two queued tasks for the same number from
                // both notifying; handlePushMessage's earlier check only avoids queuing.
                synchronized (newMemberJoinedNotificationShownFor) {
                    if (newMemberJoinedNotificationShownFor.contains(number[0])) return;
                    newMemberJoinedNotificationShownFor.add(number[0]);
                }
                // Removing the number leaves only other digits for showFriendJoinedNotification to
                // take as the caller ID; if none are left it falls back to the number.
                if (message[0].contains(number[0]))
                    message[0] = message[0].replace(number[0], "");
                Timber.d("type " + type + " message[0] " + message[0]);
                Timber.d("type " + type + " from_number " + number[0]);
                showFriendJoinedNotification(number[0], message[0]);

                MessageEntry messagesRow = new MessageEntry();
                messagesRow.content = String.format(context.getString(StringRes.i_have_joined), context.getString(StringRes.app_name));
                Timber.d("PUSH_TYPE_NEW_MEMBER_JOIN_NOTIFICATION content %s", messagesRow.content);

                // File message: the text before "file:{{" is the caption
                if (message[0].contains("file:{{") && message[0].endsWith("}}")) {
                    // For example "hi file:{{a.jpg}}" splits so that part 0 is "hi ", which
                    // replaces the localized joined text.
                    String[] jsonFilePath = message[0].split("file:\\{\\{");
                    Timber.d("Server file Path of the uploaded file: " + jsonFilePath[0]);
                    messagesRow.content = jsonFilePath[0];
                }

                messagesRow.number = (TextUtils.isEmpty(number[0])) ? context.getString(StringRes.app_name) : number[0];
                messagesRow.deliveryStatus = 3210;
                // Adds the stored time adjustment, unlike handleIncomingMessage, which uses the
                // raw clock.
                messagesRow.time = System.currentTimeMillis() + PreferenceDataManager.getTimeAdjustment();
                messagesRow.type = 1;
                messagesRow.groupId = "";
                messagesRow.status = 1;
                messagesRow.isEncrypted = 0;
                String[] data = callId.split("\\{\\{\\}\\}");
                // Uses the part of CallID before the literal "{{}}" plus epoch seconds, e.g.
                // "abc{{}}x" at 5000 ms gives "abc_joined_5".
                messagesRow.callerId = data[0] + "_joined_" + (System.currentTimeMillis() / 1000L);
                MessageRepo.get().createMessageLog(messagesRow);
            }
        } catch (Exception e) {
            Timber.e("PUSH_TYPE_NEW_MEMBER_JOIN_NOTIFICATION Exception: %s", e.getMessage());
        }
    }

    /**
     * Arguments are msg, from_number, callId and type, and both arrays are changed in place. A
     * CallID already in notificationShownForCallID skips logging and notification; only the badge
     * is refreshed.
     */
    private void handleIncomingMessage(String[] msg, String[] from_number, String _callId, String type) {
        Timber.d(Arrays.toString(msg));
        String callId = _callId;
        // Voicemail message
        if (msg[0].contains("you have received a voice mail from")) {
            msg[0] = JsonMessageBuilder.getJsonSystemMessageOnVoiceMail();
        }

        MessageEntry messagesRow = new MessageEntry();
        messagesRow.content = msg[0];
        messagesRow.mimeType = MimeType.Text.name();
        // File message: "<caption>file:{{<server file path>}}"
        if (msg[0].contains("file:{{") && msg[0].endsWith("}}")) {
            String[] jsonFilePath = msg[0].split("file:\\{\\{");
            Timber.d("Server file Path of the uploaded file: " + jsonFilePath[0]);
            messagesRow.content = jsonFilePath[0];
            jsonFilePath = msg[0].split("file:\\{\\{");

            // Part 1 is the text after the marker, cut at the first "}}", e.g. "cap
            // file:{{/up/a.jpg}}" gives "/up/a.jpg"; the MIME type is taken from that path.
            String file_recv_url = jsonFilePath[1];
            file_recv_url = file_recv_url.substring(0, file_recv_url.indexOf("}}"));
            Timber.d("Server file Path of the uploaded file: " + file_recv_url);
            messagesRow.filePath = file_recv_url;
            messagesRow.mimeType = MimeTypeUtil.getMimeTypeFromFilePath(file_recv_url).name();

            // Both local and server paths are set to the server path, with status PROCESSING; if
            // building the broadcast JSON throws, content stays the plain caption.
            JsonFileMessage data = new JsonFileMessage();
            data.originalFileName = new GenericFilePreview(file_recv_url, PreferenceDataManager.getUserName()).getTimeStampRemovedFilename();
            data.caption = messagesRow.content;
            data.encryptionKey = "";
            data.fileStatus = JsonFileStatus.Companion.getPROCESSING();
            data.localFilePath = file_recv_url;
            data.serverFilePath = file_recv_url;

            try {
                 messagesRow.content = JsonMessageBuilder.getE2EFileMessageBroadCast(data);
            } catch (Exception e) {
                Timber.e("PUSH_NOTIFICATION Exception: %s", e.getMessage());
            }

        }

        // A leading '+' is stripped, e.g. "+123" becomes "123", before the number is stored and
        // checked as a subscriber.
        if (from_number[0].startsWith("+"))
            from_number[0] = from_number[0].substring(1);

        messagesRow.number = (TextUtils.isEmpty(from_number[0])) ? context.getString(StringRes.app_name) : from_number[0];
        messagesRow.deliveryStatus = 3210;
        messagesRow.time = System.currentTimeMillis();
        messagesRow.type = 1;
        messagesRow.status = 1;
        messagesRow.callerId = callId;
        messagesRow.groupId = "";
        // Senders that are not subscribers get a broadcast sequence and id taken from the current
        // millisecond time.
        if (!SubscriberRepo.get().checkForSubscriber(from_number[0])) {
            messagesRow.broadCastSeq = System.currentTimeMillis();
            messagesRow.broadcastId = messagesRow.broadCastSeq + "";
        }
        Timber.d("push messageEntry content %s", messagesRow.content);
        if(!notificationShownForCallID.contains(messagesRow.callerId)){
            notificationShownForCallID.add(messagesRow.callerId);
            // SMS pushes skip the chat message log; they are written to the SMS log below instead.
            if (!type.equals(PUSH_TYPE_SMS)) {
                MessageRepo.get().createMessageLog(messagesRow);
            }
            // pendingCalls collects readable message lines that the notification state shows; the
            // SMS branch leaves them in place, while the other branch clears them after showing.
            if (MessageDispatcher.getInstance().pendingCalls != null)
                MessageDispatcher.getInstance().pendingCalls.add(new MessagesToCallID(JsonMessageContentProvider.getReadableMessage(messagesRow), null, null, "", false));
            if(type.equals(PUSH_TYPE_SMS)){
                //SMSLog
                SmsLogEntry newSmsLogrow = SmsLogEntry.newBuilder()
                        .number(messagesRow.number)
                        .time(System.currentTimeMillis())
                        .content(messagesRow.content)
                        .status(Short.parseShort("1"))
                        .request_id(callId + "")
                        .messagetype(Short.parseShort("4"))
                        .build();
                SMSRepo.get().createSMSLog(newSmsLogrow, true);
                NotificationState state = ChatNotifier.createState();
                state.context = context;
                state.title = messagesRow.number;
                state.messages = MessageDispatcher.getInstance().pendingCalls;
                state.groupId = messagesRow.groupId;
                state.isSilent = false;
                state.isSms = true;
                state.build().showIfAllowed();
            }
            else {
                NotificationState state = ChatNotifier.createState();
                state.context = context;
                state.title = messagesRow.number;
                state.messages = MessageDispatcher.getInstance().pendingCalls;
                state.groupId = messagesRow.groupId;
                state.isSilent = false;
                state.build().showIfAllowed();
                // Cleared only after the notification has been built and shown from this list.
                MessageDispatcher.getInstance().pendingCalls.clear();
                if (!TextUtils.isEmpty(messagesRow.filePath)){
                    // The download uses the original CallID argument, not the possibly changed
                    // callerId field.
                    WsFileExchangeInterface.Companion.downLoadBroadCastFile(messagesRow.filePath, _callId, messagesRow.groupId, true);
                }
                Timber.d("sendRegistrationMessage...");
                IntentFactory.sendRegistration(context);
            }
        }
        // Runs for every call, including duplicate call IDs.
        AppIconNotification.setCountInAppIcon();


    }

    /**
     * The caller ID is every digit in the message, e.g. "Joined 12 3" gives "123"; an empty result
     * falls back to number. A buddy-info fetch is sent before the notification is built.
     */
    private void showFriendJoinedNotification(String number, String message) {
        Timber.d("showFriendJoinedNotification number " + number + " message " + message);
        String callerId = message.replaceAll("\\D", "");
        Timber.d("showFriendJoinedNotification number " + number + " callerid " + callerId + " message " + message);
        if (TextUtils.isEmpty(callerId)) callerId = number;

        IntentFactory.sendFetchBuddyInfo(context, callerId);
        Timber.d("sending SUBSCRIBE message for callerid %s", callerId);

        Context context = this.context;
        // The shared counter is advanced, wrapped into 30000..39999 and stored back, e.g. 5 gives
        // 30006, then (30006+1)%10000+30000 gives 30007, so each join gets its own notification
        // id.
        int randomId = (++NotificationChannelManager.timeoutLong % 10000) + 30000;
        NotificationChannelManager.timeoutLong = randomId;
        String title = ContactRepo.get().getNameByNumber(number);
        // The title is the contact name, else the number with a '+' added when DataUtil says so.
        if (TextUtils.isEmpty(title)) title = DataUtil.shouldAddPlusBeforeNumber(number) ? ("+" + number) : number;
        Bitmap largeIcon = ProfilePictureDataProvider.getProfilePictureAsBitmap(context, number);
        // A circular profile picture is used, or a 128-pixel text image of the title when no
        // picture exists.
        largeIcon = ImageUtil.getCircularImage(largeIcon == null ? ImageUtil.TextImage.getTextImageBitmap(title, 128) : largeIcon);
        // A blank message is replaced by the localized "has joined" text built from the title and
        // the app name.
        if (message.trim().equals("")) {
            if (TextUtils.isEmpty(title)) title = context.getString(StringRes.your_contact);
            message = String.format(Locale.getDefault(), context.getString(StringRes._has_joined_app_you_can_chat_free), title, AppContext.getAccess().getName());
        }
        Intent resultIntent = new Intent(context, PrivacyProtocol.getDashboardClass());
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // A timestamp action makes each intent differ from earlier ones, so the PendingIntent is
        // not just an update of a previous notification's intent.
        resultIntent.setAction(Long.toString(System.currentTimeMillis()));
        resultIntent.putExtra(ChatConstants.KEY_DASHBOARD_TO_OPEN_CHAT_FROM_SMS_PUSH, false/*isSmsToSend*/);
        resultIntent.putExtra("KEY_NUMBER", number);
        resultIntent.putExtra("KEY_GROUP_ID", "");
        resultIntent.putExtra("KEY_IS_ENCRYPTED", false);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

        Intent callintent = new Intent(context, PrivacyProtocol.getDashboardClass());
        callintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        callintent.setAction(Long.toString(System.currentTimeMillis()));
        callintent.setType("call_back");
        callintent.putExtra("startcall", number);
        PendingIntent callpendingIntent = PendingIntent.getActivity(context, 1, callintent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

        // The reply broadcast carries the target number and the notification id, so both are
        // available to MissedCallNotificationIntentReceiver.
        Intent replyIntent = new Intent(context, MissedCallNotificationIntentReceiver.class);
        replyIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        replyIntent.setAction(Long.toString(System.currentTimeMillis()));
        replyIntent.putExtra("missed_call_notification_number", number);
        replyIntent.setType("direct_reply");
        replyIntent.putExtra("target", number);
        replyIntent.putExtra("is_group_chat", false);
        replyIntent.putExtra("notification_id", randomId);
        PendingIntent replyPendingIntent = PendingIntent.getBroadcast(context, 0, replyIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

        // Direct reply input attached to the "Send Message" action
        String KEY_TEXT_REPLY = randomId + "key_text_reply";
        HashSet<String> allowedDataTypes = new HashSet<>();
        Bundle extras = new Bundle();
        RemoteInput remoteInput = new RemoteInput.Builder(KEY_TEXT_REPLY).setLabel("Your reply...").addExtras(extras).build();

        NotificationCompat.Action.Builder actionBuilder = new NotificationCompat.Action.Builder(DrawableIds.ic_send, "Send Message", replyPendingIntent);
        actionBuilder.addRemoteInput(remoteInput);
        NotificationCompat.Action action = actionBuilder.build();

        // The notification is posted only when shouldNotify() returns false, on the
        // "app_alert_notification" channel and in "missed_call_group".
        if(!NotificationChannelManager.shouldNotify()) {
            String CHANNEL_ID = "app_alert_notification";
            NotificationCompat.Builder nb = new NotificationCompat.Builder(context, CHANNEL_ID);
            nb.setSmallIcon(DrawableIds.ic_notification_small);
            nb.setContentTitle(title);
            nb.setColor(context.getResources().getColor(ColorIds.primary));
            nb.setContentText(message);
            nb.setLargeIcon(largeIcon);
            nb.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            nb.setContentIntent(contentIntent);
            nb.setAutoCancel(true);
            nb.addAction(DrawableIds.ic_call, "Call Back", callpendingIntent);
            nb.addAction(action);
            nb.setGroup("missed_call_group");

            Notification notification = nb.build();
            NotificationChannelManager.instance.notificationManager.notify(randomId, notification);
        }
        // The badge is refreshed even when no notification was posted.
        AppIconNotification.setCountInAppIcon();
    }


    /**
     * Copies each top-level key with getString into a string map; any JSONException goes to the
     * caller, where handlePushMessage's outer catch logs it.
     */
    public static Map<String, String> toMap(JSONObject jsonobj) throws JSONException {
        Map<String, String> map = new HashMap<String, String>();
        Iterator<String> keys = jsonobj.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, jsonobj.getString(key));
        }
        return map;
    }

    /**
     * Presence is published on every push, as the saved status when the dialer is running and
     * Invisible otherwise, before the payload is checked. Nothing is processed unless the payload
     * is non-empty and preferences are ready.
     */
    public void handlePushMessage(JSONObject data, long messageSentTime) {
        try {
            Timber.i("RemoteData: %s", data.toString(4));
            GpsServiceProvider.isCountryDetected();
            Timber.d("shouldShowGpsRestrictionDialog: %s", false);
            Timber.d("shouldShowImReply: %s", true);
            Timber.d("isDialerRunning: %s", PreferenceDataManager.isDialerRunning());
            ImMessageSender.getInstance().publishPresenceStatus(1,
                    PreferenceDataManager.isDialerRunning()
                            ? PresenceState.getState(PreferenceDataManager.getPresenceStatus()).getValue()
                            : PresenceState.Invisible.getValue(),
                    60,
                    PreferenceDataManager.getPresenceNote());
            /**
             * send Broadcast with data.
             * here define a interface which accept <String ,String > map.
             *
             */
            if (data.length() > 0 && PreferenceDataManager.isReadyForUse()) {
                // Listeners get the whole payload before type dispatch, even if a required field
                // turns out to be missing below.
                FireListenerPool.publish(toMap(data));
                Timber.d("Data Payload: %s", data.toString());

                String type;
                String[] number;
                String[] message;
                String callId;
                try {
                    // If type, number, message or CallID is missing, the push is logged and
                    // dropped here.
                    type = data.getString("type");

                    if (type.equals(PUSH_TYPE_EXIT_DIALER))
                        killProcess();

                    number = new String[]{data.getString("number")};
                    message = new String[]{data.getString("message")};
                    callId = data.getString("CallID");
                } catch (Exception e) {
                    Timber.w(e);
                    return;
                }

                // For call pushes, a partial wake lock with a 30-second timeout keeps the CPU
                // running, and it releases itself; failures are ignored.
                if (type.equals(PUSH_TYPE_CALL)) {
                    try {
                        PowerManager pm = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
                        PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyApp::MyWakeLockTag");
                        wakeLock.acquire(30000); // Acquire the wake lock for 30 seconds
                    } catch (Exception e) {
                    }
                }
                Timber.d("GCM/FCM/HMS Got Push type: " + type + " from_number: " + number[0] + " message: " + message[0] + " callerId: " + callId);

                // Every push with all required fields makes sure DialerService is running,
                // whatever its type.
                DialerService.ensureRunning(context);

                boolean isCall = type.equals(PUSH_TYPE_CALL);
                // Call, message, video-conference and group-change types go to the throttled fetch
                // in the else branch; all other types are dispatched one by one here.
                if (!isCall && !type.equals(PUSH_TYPE_MESSAGE) && !type.equals(PUSH_TYPE_VIDEO_CONF) && !type.equals(PUSH_TYPE_GROUP_EVENT_CHANGE)) {
                    if (type.equals(PUSH_TYPE_NEW_MEMBER_JOIN_NOTIFICATION)) {
                        boolean joinShown;
                        synchronized (newMemberJoinedNotificationShownFor) {
                            joinShown = newMemberJoinedNotificationShownFor.contains(number[0]);
                        }
                        if (!joinShown) {
                            Executor.ex(() -> handleNewMemberJoin(number, message, type, callId));
                        }
                    }
                    else if (type.equals(PUSH_TYPE_NOTIFICATION_NO_PROCESSING_AT_APP)) {
                        PushHandlerKT.handlePushBroadCast(data);
                    }
                    else if (type.equals(PUSH_TYPE_SMS)) {
                        Executor.ex(() -> handleIncomingMessage(message, number, callId, type));
                    }
                    else if (type.equals(PUSH_TYPE_MISSED_CALL_NOTIFICATION)) {
                        if (!missedCallNotificationShownFor.contains(callId)) {
                            missedCallNotificationShownFor.add(callId);
                            // The optional "video" field marks a video call only when it trims to
                            // "1"; a missing field counts as "0".
                            boolean isVideo = data.optString("video", "0").trim().equals("1");
                            AppContainer container = new AppContainer();
                            container.context = context;
                            container.isVideo = isVideo;
                            container.number = number[0];
                            container.getMissedCallNotifier().showMissedCallNotification();
                            PushHandlerKT.handleMissedCallPush(data);
                        }
                    }
                    else {
                        Timber.e("type not matched");
                    }
                } else {
                    long currentSyncPushTime = System.currentTimeMillis();
                    // At most one fetch per second per handler: pushes at 10000 and 10500 ms fetch
                    // only once, a push at 11001 fetches again, and dropped pushes don't move
                    // lastPushTime.
                    if (currentSyncPushTime - lastPushTime > 1000) {
                        lastPushTime = currentSyncPushTime;
                        Timber.d("lastPushTime: %s", lastPushTime);
                        // Message and group-change pushes only fetch; call and video-conference
                        // pushes also set handlePushCall.
                        if (type.equals(PUSH_TYPE_CALL) || type.equals(PUSH_TYPE_VIDEO_CONF))
                            handlePushCall = true;
                        ImMessageSender.getInstance().fetchPendingMessages();
                    }
                }
            }

        } catch (Exception e) {
            // Catches everything from the steps above, including JSON errors from toString and
            // toMap, so the caller never sees an exception.
            try {
                Timber.w(e);
            } catch (Exception ex) {
                Timber.w(ex);
            }
        }
    }

    /**
     * Does nothing without stored credentials; otherwise it sends the group id and e2e key as a
     * broadcast limited to this app's package.
     */
    public void queryGroupInfo(String groupId, int e2eKey) {
        if (checkForCredential()) {
            Intent intent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
            intent.putExtra("QUERY_GROUP_INFO", groupId);
            intent.putExtra("e2e", e2eKey);
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }
    }

    /**
     * Passes arguments by position: keys becomes msg, values from_number, title the call ID and
     * message the push type.
     */
    static void runIncomingMessage(PushMessageHandler handler, String[] keys, String[] values, String title, String message) {
        handler.handleIncomingMessage(keys, values, title, message);
    }

    /**
     * Passes arguments by position: keys becomes number, values message, title the push type and
     * message the call ID.
     */
    static void runNewMemberJoin(PushMessageHandler handler, String[] keys, String[] values, String title, String message) {
        handler.handleNewMemberJoin(keys, values, title, message);
    }
}
