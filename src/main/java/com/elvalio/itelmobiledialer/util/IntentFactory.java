/*
 * Builds the intents the app uses for mail, sharing, SMS invites, ringtone picking and the
 * prepare-dialer screen. It also sends the broadcasts for dialer registration, calls, buddy info
 * and account deletion. Each broadcast is limited to the sender's own package, so only this app's
 * receivers get it. The registration, call and buddy-info commands share one dialer action and
 * differ only in the command string sent with it.
 */
package com.elvalio.itelmobiledialer.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.data.db.entities.CustomNotificationParam;
import com.elvalio.itelmobiledialer.ui.feature.nid.nid_prepare_dialer.PrepareDialerActivity;
import com.elvalio.logger.Timber;

import java.util.HashMap;

import app.res.StringRes;

public abstract class IntentFactory {
	public static final int defaultValue;

	static {
		defaultValue = 0;
		HashMap<IntentUtil.IntentType, String> intentCommands = new HashMap<>();
		intentCommands.put(IntentUtil.IntentType.LEAVE_GROUP, "leavegroup");
		intentCommands.put(IntentUtil.IntentType.ADD_MEMBER_TO_GROUP, "addgroupmember");
		intentCommands.put(IntentUtil.IntentType.OUTGOING_MESSAGE, "outgoingmessage");
		intentCommands.put(IntentUtil.IntentType.OUTGOING_FILE, "outgoingfile");
		intentCommands.put(IntentUtil.IntentType.CHANGE_GROUP_NAME, "changegroupname");
		intentCommands.put(IntentUtil.IntentType.OUTGOING_GROUP_MESSAGE, "outgoinggroupmessage");
		intentCommands.put(IntentUtil.IntentType.REMOVE_MEMBER_FROM_GROUP, "removegroupmember");
		intentCommands.put(IntentUtil.IntentType.OUTGOING_SMS_MESSAGE, "sendsms");
	}

	/**
	 * The outcome is carried by which extra key is present: "failed" here and "success" in
	 * sendAccountDeleted, each with an empty value. Receivers must therefore test for the key
	 * rather than read its value.
	 */
	public static void sendAccountDeletionFailed(Context context) {
		Timber.i(" account deletion failed ");
		Intent intent = new Intent("com.elvalio.itelmobiledialer.deleteaccount");
		intent.putExtra("failed", "");
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}

	public static void sendAccountDeleted(Context context) {
		Timber.i(" account deleted ");
		Intent intent = new Intent("com.elvalio.itelmobiledialer.deleteaccount");
		intent.putExtra("success", "");
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}

	/**
	 * ACTION_SENDTO with a bare mailto: URI limits the chooser to mail apps. The mail is addressed
	 * to the support address and has an empty subject.
	 */
	public static Intent createMailChooser() {
		Intent intent = new Intent(Intent.ACTION_SENDTO);
		intent.setData(Uri.parse("mailto:"));
		intent.putExtra(Intent.EXTRA_EMAIL, new String[]{Supplier.getString(StringRes.supportEmailAddress)});
		intent.putExtra(Intent.EXTRA_SUBJECT, "");
		return Intent.createChooser(intent, "Send Mail");
	}

	/**
	 * CLEAR_TASK together with NEW_TASK makes PrepareDialerActivity the root of a fresh task,
	 * discarding the activities that were on the back stack.
	 */
	public static Intent createPrepareDialerIntent(Activity activity) {
		return new Intent(activity, PrepareDialerActivity.class)
				.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	}

	/**
	 * Same as createMailChooser, but addressed to the given emailAddress.
	 */
	public static Intent createMailIntent(String emailAddress) {
		Intent intent = new Intent(Intent.ACTION_SENDTO);
		intent.setData(Uri.parse("mailto:"));
		intent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailAddress});
		intent.putExtra(Intent.EXTRA_SUBJECT, "");
		return Intent.createChooser(intent, "Send Mail");
	}

	/**
	 * Returns null when no installed app resolves the sms: URI, so callers must check the result
	 * before starting it. The body is the invitationText string.
	 */
	public static Intent createSmsInviteIntent(Context context, String phoneNo) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("sms:" + phoneNo));
		intent.putExtra("sms_body", context.getString(StringRes.invitationText));

		if (intent.resolveActivity(context.getPackageManager()) != null)
			return intent;
		else {
			Timber.w("No SMS app found");
			return null;
		}
	}


	/**
	 * The shared text is the app name, text and link on separate lines; text "Join me" with link L
	 * gives the app name, "Join me" and L. title becomes the chooser title.
	 */
	public static Intent createShareIntent(String title, String link, String text) {
		Intent shareIntent = new Intent();
		shareIntent.setAction(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_TEXT, Supplier.getString(StringRes.app_name) + "\n" +
				text + "\n" +
				link);
		return Intent.createChooser(shareIntent,
				title);
	}


	public static void sendResumeOrRestartRegistration(Context context) {
		Intent intent = com.google.android.gms.internal.mlkit_vision_face.a_2.intentWithExtra("com.elvalio.itelmobiledialer.dialerguiintent",
				"resumeOrRestartRegistration", "");
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}

	/**
	 * Preselects the current call ringtone from callRingTone, hides the Silent entry and shows the
	 * Default entry.
	 */
	public static Intent createRingtonePickerIntent(CustomNotificationParam customNotificationParam) {
		Intent i = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
		i.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Uri.parse(customNotificationParam.callRingTone));
		i.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false);
		i.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true);
		return i;
	}

	public static void sendFetchBuddyInfo(Context context, String phoneNo) {
		Intent intent = com.google.android.gms.internal.mlkit_vision_face.a_2.intentWithExtra("com.elvalio.itelmobiledialer.dialerguiintent",
				"fetch_buddy_info", phoneNo);
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}

	/**
	 * Unlike the other registration commands, pause puts its flag directly as an extra named
	 * PAUSE_REGISTER_UNREGISTER_DIALER with an empty value.
	 */
	public static void sendPauseRegistration(Context context) {
		Timber.e("sendPauseRegistrationIntent called");

		Intent intent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
		intent.putExtra("PAUSE_REGISTER_UNREGISTER_DIALER", "");
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}

	public static void sendRegistration(Context context) {
		Intent intent = com.google.android.gms.internal.mlkit_vision_face.a_2.intentWithExtra("com.elvalio.itelmobiledialer.dialerguiintent",
				"SEND_REGISTRATION", "");
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}

	/**
	 * Differs from sendRegistration only in sending SEND_REGISTRATION_FORCED instead of
	 * SEND_REGISTRATION.
	 */
	public static void sendForcedRegistration(Context context) {
		Intent intent = com.google.android.gms.internal.mlkit_vision_face.a_2.intentWithExtra("com.elvalio.itelmobiledialer.dialerguiintent",
				"SEND_REGISTRATION_FORCED", "");
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}

	/**
	 * Resume counterpart of sendPauseRegistration, using the RESUME_ extra; it takes a
	 * ComponentActivity rather than a plain Context.
	 */
	public static void sendResumeRegistration(androidx.activity.ComponentActivity context) {
		Timber.d("sendResumeRegistrationIntent called");

		Intent intent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
		intent.putExtra("RESUME_REGISTER_UNREGISTER_DIALER", "");
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}

	/**
	 * Only builds the intent and sends nothing. The action name becomes the extra key with an
	 * empty String array as its value, and the target package comes from packageName rather than
	 * from a caller context.
	 */
	public static Intent createDialerIntent(String packageName, String action) {
		Intent intent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
		intent.setAction("com.elvalio.itelmobiledialer.dialerguiintent");
		intent.putExtra(action, new String[]{});
		intent.setPackage(packageName);
		return intent;
	}

	public static void sendStartCall(Context context, String number) {
		Intent intent = com.google.android.gms.internal.mlkit_vision_face.a_2.intentWithExtra("com.elvalio.itelmobiledialer.dialerguiintent",
				"startcall", number);
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}

	/**
	 * CallLauncher uses this for support numbers, IVR extensions and permitted paid audio calls.
	 * It sends the startpaidcall command inside this app.
	 */
	public static void sendStartPaidCall(Activity activity, String phoneNumber) {
		Intent intent = com.google.android.gms.internal.mlkit_vision_face.a_2.intentWithExtra("com.elvalio.itelmobiledialer.dialerguiintent",
				"startpaidcall", phoneNumber);
		intent.setPackage(activity.getPackageName());
		activity.sendBroadcast(intent);
	}

	/**
	 * start_registration is a separate command string from the SEND_REGISTRATION used by
	 * sendRegistration.
	 */
	public static void sendStartRegistration(Context context) {
		Intent intent = com.google.android.gms.internal.mlkit_vision_face.a_2.intentWithExtra("com.elvalio.itelmobiledialer.dialerguiintent",
				"start_registration", "");
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}
}
