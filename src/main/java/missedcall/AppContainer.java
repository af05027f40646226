package missedcall;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import app.notification.NotificationChannelManager;
import app.task.MissedCallNotifier;

import com.elvalio.itelmobiledialer.notification.notification_intent_receiver.MissedCallNotificationIntentReceiver;
import com.solnetro.base.data.ProfilePictureDataProvider;
import com.solnetro.base.data.db.repo.ContactRepo;
import com.solnetro.base.util.DataUtil;
import com.solnetro.base.util.ImageUtil;

/**
 * What a missed-call push carries (the context, the caller's number and whether it was a video
 * call); getMissedCallNotifier fills a MissedCallNotifier for it. One caller keeps one notification
 * id (MissedCallNotifier.callerCache), so a second missed call from the same number replaces the
 * first notification. A tap and the call-back action go to MissedCallNotificationIntentReceiver
 * (types content_intent, and call_back or video_call_back).
 */
public final class AppContainer {
    public Context context;
    public boolean isVideo;
    public String number;

    @SuppressWarnings("unchecked")
    public final MissedCallNotifier getMissedCallNotifier() {
        MissedCallNotifier notifier = new MissedCallNotifier();
        notifier.context = context;
        Integer notificationId = (Integer) MissedCallNotifier.callerCache.get(number);
        if (notificationId == null) {
            // The same 30000 to 39999 cycle as the other pushed notifications.
            notificationId = (++NotificationChannelManager.timeoutLong % 10000) + 30000;
            NotificationChannelManager.timeoutLong = notificationId;
            MissedCallNotifier.callerCache.put(number, notificationId);
        }
        notifier.notificationId = notificationId;
        String title = ContactRepo.get().getNameByNumber(number);
        if (TextUtils.isEmpty(title)) title = DataUtil.shouldAddPlusBeforeNumber(number) ? ("+" + number) : number;
        notifier.contentTitle = title;
        Bitmap largeIcon = ProfilePictureDataProvider.getProfilePictureAsBitmap(context, number);
        notifier.avatarBitmap = ImageUtil.getCircularImage(largeIcon == null ? ImageUtil.TextImage.getTextImageBitmap(title, 128) : largeIcon);
        notifier.groupKey = number;
        notifier.contentIntent = receiverIntent("content_intent", notificationId);
        notifier.callBackIntent = receiverIntent(isVideo ? "video_call_back" : "call_back", notificationId);
        return notifier;
    }

    private PendingIntent receiverIntent(String type, int notificationId) {
        Intent intent = new Intent(context, MissedCallNotificationIntentReceiver.class);
        // A time-based action keeps each intent distinct, so one notification's extras don't
        // replace another's.
        intent.setAction(type + System.currentTimeMillis());
        intent.setType(type);
        intent.putExtra("missed_call_notification_number", number);
        intent.putExtra("notification_id", notificationId);
        return PendingIntent.getBroadcast(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
    }
}
