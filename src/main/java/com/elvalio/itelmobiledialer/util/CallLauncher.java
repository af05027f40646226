/*
 * Routes a dialed number to the right kind of call. It normalises the number, checks connectivity,
 * service expiry, self-calls and runtime permissions, and then either shows a chooser dialog or
 * hands the call off. A hand-off is either a task run through Executor.ex or Gui.get().run, or a
 * broadcast limited to this app's package that carries a command such as startpaidcall or
 * startvideocall. Entry points call one another: makeFreeAudioCall leads to
 * callWithPermissionCheck, and makeVideoCall leads to startVideoCallWithPermission, which calls
 * itself again after each permission grant. GroupCallJoiner.pendingCallType is shared static state
 * that several paths set before they broadcast.
 */
package com.elvalio.itelmobiledialer.util;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import app.common.constants.AppState;
import app.common.constants.CallSettings;
import app.delegate.GpsServiceProvider;
import app.dialer.DialerConstants;
import app.dialer.tasks.MessageStatusTask;
import app.helper.DialerUtils;
import app.permission.CameraPermission;
import app.permission.MicrophonePermission;
import app.permission.PhonePermission;
import app.permission.PermissionCallback;
import app.res.DrawableIds;
import app.res.StringRes;
import app.signal.PermissionHandler;

import com.solnetro.base.apputil.Util;
import com.solnetro.base.apputil.arch.AppContext;
import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.apputil.chat.Controllable;
import com.solnetro.base.apputil.config.ViewConfig;
import com.solnetro.base.apputil.dialog.DialogFactory;
import com.solnetro.base.apputil.utils.image.imageListDialog.ImageListItem;
import com.solnetro.base.apputil.utils.number.PhoneNumberUtil;
import com.solnetro.base.data.NameResolver;
import com.solnetro.base.data.api.rcell.RCellApi;
import com.solnetro.base.data.common.CommonData;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.Gui;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.util.ToastUtils;
import com.elvalio.itelmobiledialer.base.BaseDialerActivity;
import com.elvalio.itelmobiledialer.call.CallSession;
import com.elvalio.itelmobiledialer.dialogues.DialogActivity;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.types.DialogType;
import com.elvalio.itelmobiledialer.types.GuiType;
import com.elvalio.itelmobiledialer.types.IMHistoryFetcherType;
import com.elvalio.itelmobiledialer.ui2.dashboard.RCellProfileListener;
import com.elvalio.logger.Timber;

import java.util.ArrayList;

/**
 * Abstract with only static members, so it is not instantiated directly.
 */
public abstract class CallLauncher {
	public static androidx.appcompat.app.AlertDialog currentDialog;

	/**
	 * When online, shows the rate for a number with Call and Never mind buttons, and otherwise
	 * shows the no-internet dialog. The Call button goes to CallDialogClickListener in mode 0 with
	 * the number.
	 */
	public static void showRateDialog(Activity activity, String rate, String phoneNumber) {
		Resources r = activity.getResources();

		if (Util.hasConnection(activity)) {
			final AlertDialog.Builder dialog = DialogFactory.getDialogBuilder(activity);
			// An empty or null rate gives noRateFound, and a rate that trims to "Slotted Rate"
			// gives the slotted text. Any other rate is formatted with a space and the stored
			// currency, so "0.05" becomes "0.05 " followed by the currency. The dialog is not
			// cancelable, so it closes only through a button.
			dialog.setMessage(TextUtils.isEmpty(rate) ? r.getString(StringRes.noRateFound) :
					rate.trim().equals("Slotted Rate") ?
							r.getString(StringRes.slotted_rate_for_this_user) :
							String.format(activity.getString(StringRes.rate_for_this_user_is), rate + " " + PreferenceDataManager.getCurrency()))
					.setPositiveButton(r.getString(StringRes.call), new CallDialogClickListener(activity, phoneNumber, 0))
					.setNegativeButton(r.getString(StringRes.neverMind),
							new com.elvalio.itelmobiledialer.ui.feature.did.settings.DialogClickListener(11))
					.setCancelable(false);

			// Posting to the main looper runs DialogShowTask on the UI thread, whatever thread
			// called this method.
			new Handler(Looper.getMainLooper()).post(new DialogShowTask(dialog, 0));
		} else {
			DialerUtils.showNoInternetDialog(activity);
		}
	}

	/**
	 * Entry point for a dialed number. For RCELL it normalises the number first. Then, when
	 * online, it either places a free audio call directly or offers voice, video and out-call
	 * choices in a list dialog.
	 */
	public static void startCall(Activity context, String phoneNumber) {
		Timber.i("handleAllTypesOfCall dialedNumber %s", phoneNumber);

		if (DialerConstants.variant == DialerService.DialerVariant.RCELL) {
			// Support numbers go straight to a paid-call broadcast and skip the rest of the
			// method; emergency numbers are replaced by their processed form.
			if (DialerUtils.isSupportNumber(phoneNumber)) {
				IntentFactory.sendStartPaidCall(context, phoneNumber);
				return;
			} else if (NameResolver.getEmergencyProcessedNumber(phoneNumber) != null) {
				phoneNumber = NameResolver.getEmergencyProcessedNumber(phoneNumber);
			}

			// Numbers containing * or # are left as they are. Others are reduced to digits, lose a
			// leading 00, get the 963 prefix if it is missing, and then get a +. For example, "00
			// 963 11 222" becomes "0096311222", then "96311222", which already starts with 963, so
			// the result is "+96311222". "0912" becomes "+9630912".
			if (!phoneNumber.contains("*") && !phoneNumber.contains("#")) {
				phoneNumber = phoneNumber.replaceAll("\\D", "");

				if (phoneNumber.startsWith("+")) {
					phoneNumber = phoneNumber.substring(1);
				}

				if (phoneNumber.startsWith("00")) {
					phoneNumber = phoneNumber.substring(2);
				}

				String code = "963";
				if (!phoneNumber.startsWith(code)) {
					phoneNumber = code + phoneNumber;
				}

				if (!phoneNumber.startsWith("+")) {
					phoneNumber = "+" + phoneNumber;
				}

				Timber.i("makeCall processed phoneNumber .....%s", phoneNumber);
			}
		}

		final Resources r = context.getResources();

		if (Util.hasConnection(context)) {
			// With the STV dial pad no chooser is shown, and the call is always a free audio call.
			if (ViewConfig.getDialPad() == GuiType.STV) {
				makeFreeAudioCall(context, phoneNumber);
			} else {
				ArrayList<String> calltypes = new ArrayList<>();
				calltypes.add(r.getString(StringRes.voice_call));
				calltypes.add(r.getString(StringRes.video_call));
				calltypes.add(r.getString(StringRes.appOutCall));
				if (calltypes.size() > 1) {
					final AlertDialog.Builder dialog = DialogFactory.getDialogBuilder(context);
					// Tapping an item passes its index and the number to CallDialogClickListener
					// in mode 1.
					dialog.setItems(calltypes.toArray(new String[0]), new CallDialogClickListener(context, phoneNumber, 1));
					new Handler(Looper.getMainLooper()).post(new DialogShowTask(dialog, 1));
				} else {
					makeFreeAudioCall(context, phoneNumber);
				}
			}
		} else {
			DialerUtils.showNoInternetDialog(context);
		}
	}

	/**
	 * When microphone and phone permissions are both granted, CallTask mode 2 runs through
	 * Executor.ex. Otherwise CallTask mode 6 runs on the Gui runner, built through the constructor
	 * that takes the activity first.
	 */
	public static void callWithPermissionCheck(Activity context, String phoneNumber) {
		PermissionHandler microphonePermission = MicrophonePermission.getInstance(context);
		PermissionHandler phonePermission = PhonePermission.getInstance(context);

		if (microphonePermission.hasPermission() && phonePermission.hasPermission()) {
			Executor.ex(new CallTask(phoneNumber, context, 2));
		} else {
			Gui.get().run(new CallTask(context, phoneNumber, 6));
		}
	}

	/**
	 * Needs microphone, phone and camera permissions all granted before startVideoCall runs.
	 */
	public static void startVideoCallWithPermission(Activity context, String phoneNumber) {
		PermissionHandler microphonePermission = MicrophonePermission.getInstance(context);
		PermissionHandler phonePermission = PhonePermission.getInstance(context);
		PermissionHandler cameraPermission = CameraPermission.getInstance(context);

		if (microphonePermission.hasPermission()
				&& phonePermission.hasPermission()
				&& cameraPermission.hasPermission()) {
			startVideoCall(context, phoneNumber);
		} else {
			// The first missing permission is requested (the phone handler calls back at once when
			// it holds its own). The callback re-enters this method on the UI thread, so every
			// permission is checked again before the call starts.
			(!phonePermission.hasPermission() ? phonePermission : !microphonePermission.hasPermission()
					? microphonePermission : cameraPermission).requestPermission(context,
					String.format(Supplier.getString(StringRes.to_make_this_call_please_allow_app_some_permissions), AppContext.getAccess().getName()),
					new PermissionCallback() {
						@Override
						public void onPermissionGranted() {
							context.runOnUiThread(() -> {
								startVideoCallWithPermission(context, phoneNumber);
							});
						}

						// A rejection does nothing, so no call starts and no message is shown.
						@Override
						public void onPermissionRejected() {
						}
					});
		}
	}

	/**
	 * Strips one leading +, but only when it is the very first character, since this happens
	 * before trimming; "+12345" is tested as "12345". Numbers that match a configured special
	 * prefix, a support number or an IVR extension take the undefined-call path. Everything else
	 * takes the paid-call path.
	 */
	public static void dialSpecialPrefix(Activity activity, String phone) {
		Timber.d("SPECIAL PREFIX CALL %s", phone);
		if (phone.startsWith("+")) {
			phone = phone.substring(1);
		}

		if (CallSettings.specialPrefixes.stream().anyMatch(phone.trim()::startsWith) || DialerUtils.isSupportNumber(phone.trim()) || DialerUtils.isIvrExtension(phone.trim())) {
			makeUndefinedCall(activity, phone);
		} else {
			makePaidCall(activity, phone);
		}
	}

	/**
	 * Passes the number and the isPhoneNumber flag to a DispatchRunnable run through Executor.ex;
	 * this method does no checks of its own.
	 */
	public static void runCallTask(Activity activity, String number, boolean isPhoneNumber) {
		Timber.d("number: %s, isPhoneNumber: %s", number, isPhoneNumber);
		Executor.ex(new androidx.camera.camera2.internal.DispatchRunnable(activity, number, isPhoneNumber));
	}

	/**
	 * Does nothing when free calls are disabled, and shows an invalid-number toast for null or
	 * empty input.
	 */
	public static void makeFreeAudioCall(Activity activity, String phoneNumber) {
		if (!app.signal.ServiceFlags.freeCallEnabled)
			return;

		Timber.d("makeFreeAudioCall phoneNumber .....%s", phoneNumber);

		if (phoneNumber == null || TextUtils.isEmpty(phoneNumber)) {
			com.google.android.gms.internal.mlkit_vision_face.a_2.showToast(activity, StringRes.invalid_number_message, activity, 0);
			return;
		}

		GpsServiceProvider.isCountryDetected();

		// For RCELL, a loaded profile whose outgoing audio service has not expired allows the
		// call. An expired one raises an alert, and missing profile data gives a server-failure
		// toast. In every RCELL case a fresh profile request is sent afterwards.
		if (DialerConstants.variant == DialerService.DialerVariant.RCELL) {
			boolean showError = false;

			// The emergency case covers a user who is an emergency contact, a dialed emergency
			// number, or a user name that is itself an emergency number. It skips the profile and
			// expiry checks.
			if (PreferenceDataManager.isUserEmergencyContact() || NameResolver.isEmergencyNumber(phoneNumber)
					|| NameResolver.isEmergencyNumber(PreferenceDataManager.getUserName())) {
				callWithPermissionCheck(activity, phoneNumber);
			} else if (RCellApi.hasProfileData()) {
				boolean serviceStatus = RCellApi.getInstance().getProfileData().getServiceExpirations()
						.getOutgoingService().isAudioCallExpired();

				Timber.d("RCellApi-Test serviceStatus status for free call isExpired: %s", serviceStatus);

				if (serviceStatus) {
					showError = true;
				} else {
					callWithPermissionCheck(activity, phoneNumber);
				}
			} else {
				ToastUtils.toast(Supplier.getString(StringRes.failed_to_communicate_with_the_server), true);
			}

			// The alert needs the activity to be a BaseDialerActivity, because it is cast to that
			// type here.
			if (showError) {
				((BaseDialerActivity) activity).alert(StringRes.free_call_service_not_available);
			}
			// update profile data
			RCellApi.profileRequest(new RCellProfileListener());
		} else {
			// Outside RCELL, a translated number that matches a special prefix, a support number
			// or an IVR extension goes to makeUndefinedCall instead of a free call.
			String processedPhone = PhoneNumberUtil.translateNumber(phoneNumber);
			if (CallSettings.specialPrefixes.stream().anyMatch(processedPhone.trim()::startsWith) || DialerUtils.isSupportNumber(processedPhone.trim()) || DialerUtils.isIvrExtension(processedPhone.trim())) {
				makeUndefinedCall(activity, processedPhone);
			} else {
				String translatedPhone = PhoneNumberUtil.translateNumber(phoneNumber);
				if (CallSettings.specialPrefixes.stream().anyMatch(translatedPhone.trim()::startsWith) || DialerUtils.isSupportNumber(translatedPhone.trim()) || DialerUtils.isIvrExtension(translatedPhone.trim())) {
					makeUndefinedCall(activity, translatedPhone);
				} else {
					// The number translated with the user's country code is compared with both the
					// stored user name and the stored phone number. A match shows the
					// cannot-call-yourself dialog instead of calling.
					String localPhone = PhoneNumberUtil.translateNumber(phoneNumber, PreferenceDataManager.getUserCountryCode());
					boolean shouldAlert = false;
					if (localPhone.equals(PreferenceDataManager.getUserName()) || localPhone.equals(PreferenceDataManager.getUserPhoneNo())) {
						shouldAlert = true;
					}

					if (shouldAlert) {
						DialerUtils.showErrorDialog(activity, activity.getString(StringRes.cannot_call_your_own_number));
					} else {
						// callWithPermissionCheck receives the subscriber form of the local
						// number.
						callWithPermissionCheck(activity, CommonData.getSubscriberNumber(localPhone));
					}
				}
			}
		}
	}

	/**
	 * Refuses without a network. If CallSession already has a call, it opens the CALL_LIMIT_EXCEED
	 * dialog from the application context. Otherwise it queues MessageStatusTask with the number,
	 * callType and mode 1.
	 */
	public static void placeCall(Activity activity, int callType, String number) {
		if (!DialerUtils.isNetworkAvailable(activity)) {
			DialerUtils.showAlert(activity, activity.getString(StringRes.error), activity.getString(StringRes.noInternetMessage));
			return;
		}

		GpsServiceProvider.isCountryDetected();
		if (CallSession.getInstance().hasCall()) {
			DialogActivity.start(AppContext.getAccess().getContext(), DialogType.CALL_LIMIT_EXCEED);
		} else {
			Executor.ex(new MessageStatusTask(number, callType, 1));
		}
	}

	/**
	 * Marks the pending call type as PAID_CALL before checking permissions, so it is set even when
	 * permissions must be requested first. Phone permission is requested before microphone, and
	 * each grant re-enters this method on the UI thread so both are checked again.
	 */
	public static void makePaidAudioCallWithPermission(Activity activity, String phoneNumber) {
		CallSessionUtil.CallType callType = GroupCallJoiner.pendingCallType = CallSessionUtil.CallType.PAID_CALL;

		PermissionHandler microphonePermission = MicrophonePermission.getInstance(activity);
		PermissionHandler phonePermission = PhonePermission.getInstance(activity);

		if (microphonePermission.hasPermission() && phonePermission.hasPermission()) {
			Timber.d("makePaidAudioCallWithPermission phoneNumber %s", phoneNumber);
			GroupCallJoiner.pendingCallType = callType;
			IntentFactory.sendStartPaidCall(activity, phoneNumber);
		} else {
			(!phonePermission.hasPermission() ? phonePermission : microphonePermission).requestPermission(activity,
					String.format(Supplier.getString(StringRes.to_make_this_call_please_allow_app_some_permissions), AppContext.getAccess().getName()),
					new PermissionCallback() {
						@Override
						public void onPermissionGranted() {
							activity.runOnUiThread(() -> {
								makePaidAudioCallWithPermission(activity, phoneNumber);
							});
						}

						@Override
						public void onPermissionRejected() {
						}
					});
		}
	}

	/**
	 * NID verification is checked before the empty number, so an empty number with NID pending
	 * shows the NID dialog. RCELL support numbers are broadcast as paid calls without translation.
	 * All other numbers are translated for paid calls with the user's country code and dialed
	 * through CallTask mode 0.
	 */
	public static void makePaidCall(Activity activity, String dialedNumber) {
		Timber.d("makePaidCall dialedNumber %s", dialedNumber);

		GpsServiceProvider.isCountryDetected();
		if (DialerUtils.isNidVerificationNeeded()) {
			DialerUtils.showErrorDialog(activity, activity.getString(StringRes.nid_alert_for_paid_calls));
		} else if (TextUtils.isEmpty(dialedNumber)) {
			com.google.android.gms.internal.mlkit_vision_face.a_2.showToast(activity, StringRes.invalid_number_message, activity, 0);
		} else {
			IMHistoryFetcherType historyFetcherType = app.common.constants.DialerSettings.imHistoryFetcher;
			if (DialerConstants.variant == DialerService.DialerVariant.RCELL && (DialerUtils.isSupportNumber(dialedNumber))) {
				IntentFactory.sendStartPaidCall(activity, dialedNumber);
			} else {
				dialedNumber = PhoneNumberUtil.getTranslateNumberForPaidCall(dialedNumber, PreferenceDataManager.getUserCountryCode());
				Executor.ex(new CallTask(dialedNumber, activity, 0));
			}
		}
	}

	/**
	 * Uses the same NID and empty-number checks as makePaidCall. It then sets the pending call
	 * type to NONE, translates the number with the user's country code and broadcasts the
	 * startundefinedcall command.
	 */
	public static void makeUndefinedCall(Activity activity, String dialedNumber) {
		Timber.d("makeUndefinedCall dialedNumber %s", dialedNumber);

		GpsServiceProvider.isCountryDetected();

		if (DialerUtils.isNidVerificationNeeded()) {
			DialerUtils.showErrorDialog(activity, activity.getString(StringRes.nid_alert_for_paid_calls));
		} else if (TextUtils.isEmpty(dialedNumber)) {
			com.google.android.gms.internal.mlkit_vision_face.a_2.showToast(activity, StringRes.invalid_number_message, activity, 0);
		} else {
			IMHistoryFetcherType historyFetcherType = app.common.constants.DialerSettings.imHistoryFetcher;
			GroupCallJoiner.pendingCallType = CallSessionUtil.CallType.NONE;

			dialedNumber = PhoneNumberUtil.getTranslateNumberForPaidCall(dialedNumber, PreferenceDataManager.getUserCountryCode());
			Intent intent = com.google.android.gms.internal.mlkit_vision_face.a_2.intentWithExtra("com.elvalio.itelmobiledialer.dialerguiintent",
					"startundefinedcall", dialedNumber);
			// setPackage keeps the broadcast inside this app, so only its own receivers get it.
			intent.setPackage(activity.getPackageName());
			activity.sendBroadcast(intent);
		}
	}

	/**
	 * Video counterpart of makeFreeAudioCall: it has the same RCELL emergency, profile and expiry
	 * logic but checks the video expiry flag. It has no enabled-flag or empty-number check. Its
	 * non-RCELL path skips special-prefix routing and only blocks self-calls before
	 * startVideoCallWithPermission.
	 */
	public static void makeVideoCall(Activity activity, String phoneNumber) {
		Timber.d("makeVideoCall phoneNumber .....%s", phoneNumber);

		GpsServiceProvider.isCountryDetected();

		if (DialerConstants.variant == DialerService.DialerVariant.RCELL) {
			boolean showError = false;

			if (PreferenceDataManager.isUserEmergencyContact() || NameResolver.isEmergencyNumber(phoneNumber)
					|| NameResolver.isEmergencyNumber(PreferenceDataManager.getUserName())) {
				startVideoCallWithPermission(activity, phoneNumber);
			} else if (RCellApi.hasProfileData()) {
				boolean isExpired = RCellApi.getInstance().getProfileData().getServiceExpirations()
						.getOutgoingService().isVideoCallExpired();

				Timber.d("RCellApi-Test serviceStatus status for video call isExpired: %s", isExpired);

				if (isExpired) {
					showError = true;
				} else {
					startVideoCallWithPermission(activity, phoneNumber);
				}
			} else {
				ToastUtils.toast(Supplier.getString(StringRes.failed_to_communicate_with_the_server), true);
			}

			if (showError) {
				((BaseDialerActivity) activity).alert(StringRes.video_call_service_not_available);
			}
			// update profile data
			RCellApi.profileRequest(new RCellProfileListener());
		} else {
			String processedPhone = PhoneNumberUtil.translateNumber(phoneNumber, PreferenceDataManager.getUserCountryCode());
			boolean shouldAlert = false;
			if (processedPhone.equals(PreferenceDataManager.getUserName()) || processedPhone.equals(PreferenceDataManager.getUserPhoneNo())) {
				shouldAlert = true;
			}
			if (shouldAlert) {
				DialerUtils.showErrorDialog(activity, activity.getString(StringRes.cannot_call_your_own_number));
			} else {
				startVideoCallWithPermission(activity, CommonData.getSubscriberNumber(processedPhone));
			}
		}
	}

	/**
	 * Make a video call request to the number passed only if self is not in a call
	 */
	public static void makeVideoCallRequest(String callTarget) {
		// equals is called on the stored user name, so that name must be non-null here.
		if (PreferenceDataManager.getUserName().equals(callTarget)) {
			ToastUtils.toast(Supplier.getString(StringRes.youCannotMakeCallToYourself));
			return;
		}

		if (!SIPProvider.isAlreadyOnCall) {
			// The VIDEO_CALL entry of requestHandlers is passed as the type argument and
			// callTarget as the message. requestHandlers must be assigned before this runs.
			String message = (String) DialerIntentSender.requestHandlers.get(Controllable.RequestType.VIDEO_CALL);
			DialerIntentSender.sendIntentMessage(message, callTarget);
		} else {
			ToastUtils.toast(Supplier.getString(StringRes.already_running_call));
		}
	}

	/**
	 * The number is translated before the connectivity check. When online, the pending call type
	 * is set to FREE_CALL and the startvideocall command is broadcast inside this app.
	 */
	public static void startVideoCall(Activity activity, String phoneNumber) {
		phoneNumber = PhoneNumberUtil.translateNumber(phoneNumber);

		if (!Util.hasConnection(activity)) {
			DialerUtils.showNoInternetDialog(activity);
			return;
		} else {
			CallSessionUtil.CallType callType = CallSessionUtil.CallType.FREE_CALL;
			GroupCallJoiner.pendingCallType = callType;
			Intent intent = com.google.android.gms.internal.mlkit_vision_face.a_2.intentWithExtra("com.elvalio.itelmobiledialer.dialerguiintent",
					"startvideocall", phoneNumber);
			intent.setPackage(activity.getPackageName());
			activity.sendBroadcast(intent);
		}
	}

	/**
	 * A number equal to the SIP IVR extension skips the chooser and is dialed as a paid call. Any
	 * other number gets a list of two or three options, with free call only when enabled, then
	 * video and out call. The list goes to PurchaseBackgroundTask mode 2 on the Gui runner along
	 * with the number and the sendRemoteNumber flag.
	 */
	public static void showAllCallOptionsAlertDialog(Activity activity,
	                                                 String phoneNumber, boolean sendRemoteNumber) {
		Timber.d("showAllCallOptionsAlertDialog number: " + phoneNumber + " isSubscriber: " + sendRemoteNumber);
		GpsServiceProvider.isCountryDetected();

		if (SIPProvider.getInstance().IVR_EXTENSION.toString().equals(phoneNumber)) {
			Timber.d("makePaidAudioCallWithPermission phoneNumber %s", phoneNumber);
			CallSessionUtil.CallType callType = CallSessionUtil.CallType.PAID_CALL;
			GroupCallJoiner.pendingCallType = callType;

			IntentFactory.sendStartPaidCall(activity, phoneNumber);
		} else {
			ArrayList<ImageListItem> loadImages = new ArrayList<ImageListItem>();

			if (app.signal.ServiceFlags.freeCallEnabled) {
				loadImages.add(new ImageListItem(activity.getString(StringRes.free_call), DrawableIds.ic_call, sendRemoteNumber));
			}

			loadImages.add(new ImageListItem(activity.getString(StringRes.video_call), DrawableIds.ic_video_call, sendRemoteNumber));
			loadImages.add(new ImageListItem(activity.getString(StringRes.appOutCall), DrawableIds.ic_out_call, sendRemoteNumber));

			Gui.get().run(new com.elvalio.itelmobiledialer.recharge.InAppPurchase.PurchaseBackgroundTask(loadImages, activity, sendRemoteNumber, phoneNumber, 2));
		}
	}

}
