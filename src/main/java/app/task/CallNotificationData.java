/*
 * Gathers everything an incoming-call notification needs in one constructor pass. It unpacks the
 * call args, then resolves a display name and avatar from either the group record or the contact
 * that matches the normalized number. It then builds the tap, accept and dismiss PendingIntents,
 * all with the service as Context. Runtime permissions decide whether the accept intent broadcasts
 * to the notification receiver or falls back to an activity intent cloned from the call intent.
 * getColoredText separately tints a string resource with a color resource through the same
 * service.
 */
package app.task;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.camera.camera2.internal.IncomingCallNotificationArgs;

import app.permission.CameraPermission;
import app.permission.MicrophonePermission;
import app.permission.PhonePermission;

import com.solnetro.base.apputil.Util;
import com.solnetro.base.apputil.utils.number.PhoneNumberUtil;
import com.solnetro.base.data.ProfilePictureDataProvider;
import com.solnetro.base.data.db.repo.ContactRepo;
import com.solnetro.base.data.db.repo.GroupRepo;
import com.solnetro.base.other.helper_chat.Group;
import com.solnetro.base.util.DataUtil;
import com.solnetro.base.util.ImageUtil;
import com.elvalio.itelmobiledialer.notification.notification_intent_receiver.CallNotificationIntentReceiver;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.logger.Timber;

/**
 * Builds the display name, circular avatar and three PendingIntents for an incoming-call
 * notification from the fields of an IncomingCallNotificationArgs.
 */
public final class CallNotificationData {
    public final boolean isGroupCall;
    public String key;
    public final DialerService service;
    public final boolean withAccept;
    public final DialerService secondaryService;
    public final PendingIntent contentIntent;
    public final PendingIntent dismissIntent;
    public final PendingIntent acceptIntent;
    public final boolean isCallWaiting;
    public Bitmap avatarBitmap;
    public String displayName;

    /**
     * Every value is copied out of the args first, because the later steps use service as the
     * Context and key as the group id or number.
     */
    public CallNotificationData(IncomingCallNotificationArgs notifier) {
        service = (DialerService) notifier.d;
        key = (String) notifier.e;
        withAccept = notifier.a;
        isGroupCall = notifier.b;
        Intent callIntent = (Intent) notifier.f;
        secondaryService = (DialerService) notifier.g;
        isCallWaiting = notifier.c;

        //region Avatar & Display Name
        if (isGroupCall) {
            // The raw key is used as a group id here. An empty group name falls back to the
            // literal "Group". The image file is decoded only when a path is set, so otherwise
            // avatarBitmap is still null after this branch.
            Group group = new Group(GroupRepo.get().getGroupById(key));
            displayName = group.name;
            if (Util.isEmptyString(displayName)) {
                displayName = "Group";
            }
            final String imagePath = group.groupImagePath;
            if (!Util.isEmptyString(imagePath)) {
                avatarBitmap = BitmapFactory.decodeFile(imagePath);
            }
        } else {
            String number = PhoneNumberUtil.translateNumberWithUserCountryCode(key);
            // key is overwritten with the normalized number, so for one-to-one calls it no longer
            // holds the value passed in.
            key = number;
            //region display name
            displayName = ContactRepo.get().getNameByNumber(number);
            if (Util.isEmptyString(displayName)) {
                // With no matching contact the number itself is shown, prefixed with "+" when
                // DataUtil says so; for example, 15550100 would become +15550100.
                displayName = DataUtil.shouldAddPlusBeforeNumber(number) ? ("+" + number) : number;
            }
            avatarBitmap = ProfilePictureDataProvider.getProfilePictureAsBitmap(service, number);
        }
        // Covers both a failed or skipped file decode and a missing profile picture: a text image
        // of displayName, with size argument 128, takes their place before the circular crop.
        if (avatarBitmap == null) {
            // Render default avatar
            avatarBitmap = ImageUtil.TextImage.getTextImageBitmapWithAccentBg(displayName,
                    128);
        }
        avatarBitmap = ImageUtil.getCircularImage(avatarBitmap);
        //endregion

        Intent contentAction = (Intent) callIntent.clone();
        Timber.d("prepareNotificationIntent: %s", contentAction);
        // The tap action opens the activity targeted by a clone of the call intent, so the
        // caller's Intent object is not modified.
        contentIntent = PendingIntent.getActivity(service, 1008, contentAction, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

        //region Accept Intent Construction

        boolean hasRequiredPermission = PhonePermission.getInstance(service).hasPermission() && MicrophonePermission.getInstance(service).hasPermission();

        // Phone and microphone are always required. A true withAccept also requires the camera, so
        // phone and microphone granted without camera still takes the fallback branch when
        // withAccept is set.
        if (withAccept) {
            hasRequiredPermission = hasRequiredPermission && CameraPermission.getInstance(service).hasPermission();
        }

        if (hasRequiredPermission) {
            Intent acceptAction = new Intent(service, CallNotificationIntentReceiver.class);
            // A timestamp action makes this Intent unequal under Intent.filterEquals to earlier
            // ones, so FLAG_UPDATE_CURRENT creates a fresh PendingIntent instead of matching a
            // previous one with request code 1005.
            acceptAction.setAction(Long.toString(System.currentTimeMillis()));
            acceptAction.putExtra("app.intent.incoming_call", "accept");
            acceptAction.putExtra("accept", true);
            acceptAction.putExtra("isGroupCall", isGroupCall);
            acceptIntent = PendingIntent.getBroadcast(service, 1005, acceptAction, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        } else {
            // Without the permissions the accept button opens the same activity as the content
            // intent, still under request code 1005.
            Intent fallbackAction = (Intent) callIntent.clone();
            Timber.d("prepareNotificationIntent: %s", fallbackAction);
            acceptIntent = PendingIntent.getActivity(service, 1005, fallbackAction, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        }

        //endregion

        Intent dismissAction = new Intent(service, CallNotificationIntentReceiver.class);
        // This broadcast differs from the accept broadcast only in its incoming_call extra, its
        // accept flag of false and its request code 1004.
        dismissAction.setAction(Long.toString(System.currentTimeMillis()));
        dismissAction.putExtra("app.intent.incoming_call", "dismiss");
        dismissAction.putExtra("accept", false);
        dismissAction.putExtra("isGroupCall", isGroupCall);
        dismissIntent = PendingIntent.getBroadcast(service, 1004, dismissAction, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
    }

    /**
     * Loads the text through the service. On API 25 and above it spans the whole length with the
     * colour from colorResId; on older versions the uncoloured text is returned.
     */
    public final SpannableString getColoredText(int id, int colorResId) {
        SpannableString string = new SpannableString(service.getText(id));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            string.setSpan(new ForegroundColorSpan(service.getColor(colorResId)), 0, string.length(), 0);
        }
        return string;
    }
}
