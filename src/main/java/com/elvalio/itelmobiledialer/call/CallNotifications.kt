/*
 * Builds the call notification for the dialer service and keeps the service in the foreground
 * while the shared call session reports a call. handleCallNotification reads that session to pick
 * a path. With no call, it stops the foreground state and cancels the notifications. A call that
 * is not yet connected and whose lifecycle is incoming gets an incoming-call notification, and any
 * other call gets an ongoing running-call notification. On API 31+ both builders use the platform
 * CallStyle; below that they use a compat builder with explicit actions. Both hand the result to
 * showNotification, which calls startForeground under one fixed id and falls back to a plain
 * notify if that throws.
 */
package com.elvalio.itelmobiledialer.call

import android.Manifest
import android.app.Notification
import android.app.PendingIntent
import android.app.Person
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.solnetro.base.apputil.Util
import com.solnetro.base.apputil.arch.AppContext
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.util.ImageUtil
import com.elvalio.itelmobiledialer.notification.notification_intent_receiver.CallNotificationIntentReceiver
import com.elvalio.itelmobiledialer.service.DialerService
import com.elvalio.logger.Timber

import app.notification.NotificationChannelManager
import androidx.core.app.NotificationCompat
import app.permission.CameraPermission
import app.permission.MicrophonePermission
import app.permission.PhonePermission
import app.res.ColorIds
import app.res.DrawableIds
import app.res.StringRes
import util.ServiceUtils

object CallNotifications {
    /**
     * Shared by startForeground, the notify fallback, the active check and cancel. All of them
     * must use the same id so the foreground notification is replaced in place rather than posted
     * twice.
     */
    private const val activeNotificationId: Int = 40002

    /**
     * Colors the whole label by spanning from 0 to its length. Below API 25 the text is returned
     * without a color span.
     */
    private fun createColoredText(strRes: Int, colorRes: Int, service: Service): SpannableString {
        val str = SpannableString(service.getText(strRes))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            str.setSpan(ForegroundColorSpan(service.getColor(colorRes)), 0, str.length, 0)
        }
        return str
    }

    /****
     * Handles the call notification and make the service foreground
     *
     * 1. If no call,
     *     - stop foreground and dismiss the notification
     * 2. If incoming call,
     *     - incoming call notification depending on window opened or closed
     * 3. Otherwise:
     *     - makes the service foreground and show notification
     *
     * @param service current [DialerService] instance
     */
    fun handleCallNotification(service: DialerService?) {
        Timber.debug("handleCallNotification ++ serviceHashCode: " + service?.hashCode())
        // A null service returns early, so nothing is shown or cancelled.
        if (service == null) {
            Timber.warn("Service is null; skipping notification")
            return
        }
        // With no call, the state is logged under tag 4, then the foreground state is stopped and
        // both notifications are cancelled.
        if (!CallSessionHolder.getInstance().hasCall()) {
            Timber.warn("Call is not active; skipping notification")
            logNotificationState(4, service)
            hideNotification(service)
            return
        }
        // On API 33+ without POST_NOTIFICATIONS, startForeground is still called, but the
        // notification may not be visible to the user.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(service, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            // without this permission the notification may not be visible
            Timber.warn("Notification permission not granted; notification may not be visible")
        }
        // A call counts as incoming only while it is unconnected and its lifecycle is incoming. An
        // incoming call that has been answered is connected, so it takes the running-call path.
        val isIncomingCall: Boolean = !CallSessionHolder.getInstance().isCallConnected && CallSessionHolder.getInstance()
            .isCallLifecycleIncoming
        Timber.debug("isIncomingCall: %s", isIncomingCall)
        if (isIncomingCall) {
            showIncomingNotification(service)
        } else {
            showRunningCallNotification(service)
        }
    }

    /**
     * Shows the incoming call notification
     * @param service  current [DialerService] instance
     */
    private fun showIncomingNotification(service: DialerService) {
        Timber.debug("showIncomingNotification ++")
        val isGroupCall: Boolean = CallSessionHolder.getInstance().isGroupCall
        val isVideo: Boolean = CallSessionHolder.getInstance().isVideoCall()
        // The tap intent opens the call window and is marked as launched from the notification.
        // Request code 0 is also used by the running-call tap intent, and FLAG_UPDATE_CURRENT
        // makes the latest extras replace earlier ones on that shared PendingIntent.
        val notificationTapIntent2: Intent = CallSessionHolder.getInstance().getCallWindowIntent(service)
        notificationTapIntent2.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
        notificationTapIntent2.putExtra("from_fullscreen_notification", true)
        val notificationTapPIntent: PendingIntent = PendingIntent.getActivity(
            service, 0,
            notificationTapIntent2, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val declineIntent: Intent = Intent(service, CallNotificationIntentReceiver::class.java)
        // Setting the action to the current time makes each intent differ under intent equality,
        // so a fresh PendingIntent is created rather than one matched from an earlier
        // notification.
        declineIntent.setAction(System.currentTimeMillis().toString())
        declineIntent.putExtra("accept", false)
        declineIntent.putExtra("isGroupCall", isGroupCall)
        // Decline goes to the broadcast receiver with accept=false and the group flag. Request
        // code 1004 is shared with the end-call action of the running-call notification.
        val declineIPIntent: PendingIntent =
            PendingIntent.getBroadcast(
                service,
                1004,
                declineIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        val hasAudioPermission: Boolean =
            PhonePermission.getInstance(service).hasPermission() && MicrophonePermission.getInstance(
                service
            ).hasPermission()
        // camera permission is only checked for video calls once audio permissions are granted
        val hasAllCriticalPermission: Boolean = hasAudioPermission &&
            (if (isVideo) CameraPermission.getInstance(service).hasPermission() else true)
        val answerIntent: Intent = CallSessionHolder.getInstance().getCallWindowIntent(service)
        answerIntent.setAction(System.currentTimeMillis().toString())
        // The answer intent opens the call window with accept set only when every required
        // permission is held. For example, a video call without camera permission, or any call
        // without phone or microphone permission, sends accept=false.
        answerIntent.putExtra("accept", hasAllCriticalPermission)
        // SINGLE_TOP with CLEAR_TOP delivers the intent to an existing call window on top of the
        // stack instead of stacking a new one.
        answerIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val answerTapPIntent: PendingIntent = PendingIntent.getActivity(
            service, 1005,
            answerIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val isCallWindowOpened: Boolean = CallSessionHolder.getInstance().isCallWindowOpened
        // Heads-up applies only while the call window is closed. It decides the channel and, below
        // API 31, the priority and the full-screen intent.
        val headsUp: Boolean = !isCallWindowOpened

        // A null or empty caller name falls back to the localized unknown string, so the title and
        // the text-image fallback always have a name.
        var nameOfInconsistentCaller: String? = CallSessionHolder.getInstance().getCallState().name
        if (Util.isEmptyString(nameOfInconsistentCaller)) {
            nameOfInconsistentCaller = null
        }
        if (nameOfInconsistentCaller == null) {
            nameOfInconsistentCaller = Supplier.getString(StringRes.unknown)
        }
        val contactPicInconsistentCaller: String? = CallSessionHolder.getInstance().getCallState().pic
        val callLifecycleText: String = CallLifecycle.INCOMING.toGeneralizedString(isVideo, isGroupCall)
        // decodeFile yields null for a missing or unreadable path. A decoded picture is cropped to
        // a circle; otherwise a 128-size text image built from the name is cropped instead. The
        // bitmap!! on API 31+ relies on this fallback.
        var bitmap: Bitmap? = BitmapFactory.decodeFile(contactPicInconsistentCaller)
        if (bitmap != null) {
            bitmap = ImageUtil.getCircularImage(bitmap)
        }
        if (bitmap == null) {
            bitmap = ImageUtil.getCircularImage(
                ImageUtil.TextImage.getTextImageBitmapWithAccentBg(
                    nameOfInconsistentCaller,
                    128
                )
            )
        }
        Timber.debug("headsUp: %s", headsUp)
        Timber.debug("callerName: %s", nameOfInconsistentCaller)
        Timber.debug("callerPic: %s", contactPicInconsistentCaller)
        // When the call window is open, the low channel keeps the alert quiet; otherwise the
        // vibrating channel is used.
        val channelId: String = if (isCallWindowOpened) {
            "low-incoming_call_notification_channel"
        } else {
            "incoming_call_notification_channel_with_vibra"
        }
        // CallStyle.forIncomingCall places decline and answer on the system call buttons. In this
        // branch the full-screen intent is set regardless of headsUp, and the channel alone
        // reflects whether the window is open.
        val notification: Notification = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val incomingPerson = Person.Builder()
                .setName(nameOfInconsistentCaller)
                .setIcon(Icon.createWithBitmap(bitmap!!))
                .build()
            val incomingStyle = Notification.CallStyle.forIncomingCall(
                incomingPerson, declineIPIntent,
                answerTapPIntent
            )
                .setIsVideo(isVideo)
            Notification.Builder(service, channelId)
                .setContentIntent(notificationTapPIntent)
                .setSmallIcon(DrawableIds.ic_notification_small)
                .setStyle(incomingStyle)
                .setOngoing(false)
                .setCategory(Notification.CATEGORY_CALL)
                .setFullScreenIntent(notificationTapPIntent, true)
                .setContentText(callLifecycleText)
                .addPerson(incomingPerson).build()
        } else {
            // In this branch, the value of b.build() at the end becomes the notification.
            val b: NotificationCompat.Builder =  NotificationCompat.Builder(
                service,
                channelId
            )
            b.setSmallIcon(DrawableIds.ic_notification_small)
            b.setColor(service.getResources().getColor(ColorIds.primary))
            b.setContentTitle(nameOfInconsistentCaller)
            b.setContentText(callLifecycleText)
            b.setLargeIcon(bitmap)
            b.setPriority(NotificationCompat.PRIORITY_DEFAULT)
            b.setContentIntent(notificationTapPIntent)
            b.setAutoCancel(false)
            b.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            // The phone copy is the group summary with sort key 2. The watch copy joins the same
            // group as a non-summary with sort key 1.
            b.setGroup("missed_call_group")
            b.setGroupSummary(true)
            b.setSortKey("2")
            b.setOngoing(false)
            // wearable watch builder
            var watchExtender: NotificationCompat.Builder? = null
            // The watch copy is built only when a wearable is connected, and it mirrors the main
            // builder's fields.
            if (Util.isWearableWatchConnected(service)) {
                watchExtender = NotificationCompat.Builder(
                    service,
                    channelId
                )
                watchExtender!!.setSmallIcon(DrawableIds.ic_notification_small)
                watchExtender.setColor(service.getResources().getColor(ColorIds.primary))
                watchExtender.setContentTitle(nameOfInconsistentCaller)
                watchExtender.setContentText(callLifecycleText)
                watchExtender.setLargeIcon(bitmap)
                watchExtender.setPriority(NotificationCompat.PRIORITY_DEFAULT)
                watchExtender.setContentIntent(notificationTapPIntent)
                watchExtender.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                watchExtender.setGroup("missed_call_group")
                watchExtender.setGroupSummary(false)
                watchExtender.setOnlyAlertOnce(false)
                watchExtender.setSortKey("1")
                watchExtender.setOngoing(false)
            }
            // Group calls label the buttons ignore and join, while one-to-one calls use reject and
            // answer. Both cases send the same decline and answer pending intents.
            if (isGroupCall) {
                b.addAction(
                    DrawableIds.ic_call_end_24,
                    createColoredText(StringRes.ignore_call, ColorIds.red, service),
                    declineIPIntent
                )
                b.addAction(
                    DrawableIds.ic_call,
                    createColoredText(StringRes.join_call, ColorIds.green, service),
                    answerTapPIntent
                )
                watchExtender?.addAction(
                    DrawableIds.ic_call_end_24,
                    createColoredText(StringRes.ignore_call, ColorIds.red, service),
                    declineIPIntent
                )
                watchExtender?.addAction(
                    DrawableIds.ic_call,
                    createColoredText(StringRes.join_call, ColorIds.green, service),
                    answerTapPIntent
                )
            } else {
                b.addAction(
                    DrawableIds.ic_call_end_24,
                    createColoredText(StringRes.reject, ColorIds.red, service),
                    declineIPIntent
                )
                b.addAction(
                    DrawableIds.ic_call,
                    createColoredText(StringRes.answer, ColorIds.green, service),
                    answerTapPIntent
                )
                watchExtender?.addAction(
                    DrawableIds.ic_call_end_24,
                    createColoredText(StringRes.reject, ColorIds.red, service),
                    declineIPIntent
                )
                watchExtender?.addAction(
                    DrawableIds.ic_call,
                    createColoredText(StringRes.answer, ColorIds.green, service),
                    answerTapPIntent
                )
            }
            // add heads up support
            if (headsUp) {
                // With the window closed, high priority plus a full-screen intent lets the call
                // surface over other apps. With the window open, priority drops to low.
                b.setPriority(Notification.PRIORITY_HIGH)
                if (watchExtender != null) {
                    watchExtender.setPriority(Notification.PRIORITY_HIGH)
                }
                b.setFullScreenIntent(notificationTapPIntent, true)
                if (watchExtender != null) {
                    watchExtender.setFullScreenIntent(notificationTapPIntent, true)
                }
                Timber.info("Full screen intent should show!!!")
            } else {
                // the call window is open. Set priority as low.
                b.setPriority(Notification.PRIORITY_LOW)
                if (watchExtender != null) {
                    watchExtender.setPriority(Notification.PRIORITY_LOW)
                }
            }
            b.setCategory(Notification.CATEGORY_CALL)
            if (watchExtender != null) {
                watchExtender.setCategory(Notification.CATEGORY_CALL)
            }
            if (watchExtender != null) {
                // The watch notification is posted right away under id 40001, outside the
                // main-thread post below. hideNotification cancels it by that id.
                NotificationChannelManager.instance.dataSource.notify(40001, watchExtender.build())
            }
            b.build()
        }
        // The foreground call is deferred to the main thread. hasCall is checked again when it
        // runs, so a call that ended in between does not put the service back into the foreground.
        val mainThreadHandler: Handler =  Handler(Looper.getMainLooper())
        mainThreadHandler.post {
            if (CallSessionHolder.getInstance().hasCall()) {
                showNotification(service, notification)
            }
        }
        Timber.debug("showIncomingNotification --")
    }

    /**
     * Shows the running call notification
     * @param service current [DialerService] instance
     */
    private fun showRunningCallNotification(service: DialerService) {
        Timber.debug("showRunningCallNotification ++")
        val isGroupCall: Boolean = CallSessionHolder.getInstance().isGroupCall
        val isVideo: Boolean = CallSessionHolder.getInstance().isVideoCall()
        // This tap intent reuses request code 0 and, unlike the incoming path, is created with
        // FLAG_MUTABLE.
        val notificationTapIntent2: Intent = CallSessionHolder.getInstance().getCallWindowIntent(service)
        notificationTapIntent2.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
        val notificationTapPIntent: PendingIntent = PendingIntent.getActivity(
            service, 0,
            notificationTapIntent2, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
        val declineIntent: Intent = Intent(service, CallNotificationIntentReceiver::class.java)
        declineIntent.setAction(System.currentTimeMillis().toString())
        declineIntent.putExtra("accept", false)
        declineIntent.putExtra("isGroupCall", isGroupCall)
        val declineIPIntent: PendingIntent =
            PendingIntent.getBroadcast(
                service,
                1004,
                declineIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
        // The stored start time is passed to setWhen with a chronometer, so the shown duration
        // counts from the call start rather than from when the notification was posted.
        val cachedCallStartTime: Long = CallSessionHolder.getInstance().getCallState().callStartTime

        var nameOfInconsistentCaller: String? = CallSessionHolder.getInstance().getCallState().name
        if (Util.isEmptyString(nameOfInconsistentCaller)) {
            nameOfInconsistentCaller = null
        }
        if (nameOfInconsistentCaller == null) {
            nameOfInconsistentCaller = Supplier.getString(StringRes.unknown)
        }
        val contactPicInconsistentCaller: String? = CallSessionHolder.getInstance().getCallState().pic
        val callLifecycleText: String = Supplier.getString(StringRes.running_call)
        var bitmap: Bitmap? = BitmapFactory.decodeFile(contactPicInconsistentCaller)
        if (bitmap != null) {
            bitmap = ImageUtil.getCircularImage(bitmap)
        }
        if (bitmap == null) {
            bitmap = ImageUtil.getCircularImage(
                ImageUtil.TextImage.getTextImageBitmapWithAccentBg(
                    nameOfInconsistentCaller,
                    128
                )
            )
        }
        val notification: Notification = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val activePerson = Person.Builder()
                .setName(nameOfInconsistentCaller)
                .setIcon(Icon.createWithBitmap(bitmap!!))
                .build()
            // forOngoingCall uses the decline broadcast as its hang-up button.
            val activeStyle = Notification.CallStyle.forOngoingCall(
                activePerson,
                declineIPIntent
            )
                .setIsVideo(isVideo)
            // The muted channel means updates to the running-call notification make no sound.
            Notification.Builder(
                service,
                "muted_notification_channel"
            )
                .setContentIntent(notificationTapPIntent)
                .setFullScreenIntent(notificationTapPIntent, true)
                .setSmallIcon(DrawableIds.ic_notification_small)
                .setContentText(callLifecycleText)
                .setStyle(activeStyle)
                .setOngoing(true)
                .setUsesChronometer(true)
                .setWhen(cachedCallStartTime)
                .setCategory(Notification.CATEGORY_CALL)
                .addPerson(activePerson)
                .build()
        } else {
            val b: NotificationCompat.Builder =  NotificationCompat.Builder(
                service,
                "muted_notification_channel"
            )
            b.setSmallIcon(DrawableIds.ic_notification_small)
            b.setContentTitle(nameOfInconsistentCaller)
            b.setContentText(callLifecycleText)
            b.setColor(ContextCompat.getColor(service, ColorIds.primary))
            b.setLargeIcon(bitmap)
            b.setPriority(NotificationCompat.PRIORITY_DEFAULT)
            b.setContentIntent(notificationTapPIntent)
            b.setAutoCancel(false)
            // The end-call label is colored through an HTML font tag that carries the integer
            // color value returned by getColor.
            b.addAction(
                DrawableIds.ic_call_reject,
                HtmlCompat.fromHtml(
                    "<font color=\"" + ContextCompat.getColor(
                        service,
                        ColorIds.red
                    ) + "\">" + Supplier.getString(StringRes.end_call) + "</font>",
                    0
                ),
                declineIPIntent
            )
            b.setGroup("missed_call_group")
            b.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            b.setCategory(Notification.CATEGORY_CALL)
            b.setUsesChronometer(true)
            b.setWhen(cachedCallStartTime)
            b.setOngoing(true)
            b.build()
        }
        // Unlike the incoming path, this shows the notification synchronously on the calling
        // thread.
        showNotification(service, notification)
        Timber.debug("showRunningCallNotification --")
    }

    /**
     * The tags used here are: 1 before startForeground, 2 after it succeeds, 3 when it throws, and
     * 4 when the notification is hidden because there is no call.
     */
    private fun logNotificationState(from: Int, service: DialerService?) {
        Timber.debug(
            "from %s, currentThread %s, serviceHashCode %s, isServiceRunning %s, isServiceRunningInForeground: %s, isNotificationActive: %s",
            from,
            Thread.currentThread().name,
            service?.hashCode() ?: 0,
            ServiceUtils.isServiceRunning(service, DialerService::class.java),
            ServiceUtils.isServiceRunningInForeground(service),
            Util.isNotificationActive(
                AppContext.getAccess().getContext(),
                activeNotificationId
            )
        )
    }

    /**
     * On API 34+ the removal constant is used; older versions use the boolean overload. Both
     * remove the notification along with the foreground state.
     */
    private fun hideNotification(service: DialerService) {
        Timber.debug("hideNotification ++ serviceHashCode: " + service.hashCode())
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            service.stopForeground(Service.STOP_FOREGROUND_REMOVE)
        } else {
            service.stopForeground(true)
        }
        // The main notification is cancelled only if it is still shown. The watch notification, id
        // 40001, is always cancelled.
        if (Util.isNotificationActive(AppContext.getAccess().getContext(), activeNotificationId)) {
            Timber.debug("hideNotification NotificationActive: " + service.hashCode())
            NotificationChannelManager.instance.dataSource.cancel(activeNotificationId)
        }
        NotificationChannelManager.instance.dataSource.cancel(40001)
    }

    fun showNotification(service: DialerService, notification: Notification?) {
        Timber.debug("showNotification ++")
        try {
            logNotificationState(1, service)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val hasRecordAudioPermission: Boolean =
                    ContextCompat.checkSelfPermission(
                        service,
                        Manifest.permission.RECORD_AUDIO
                    ) == PackageManager.PERMISSION_GRANTED
                Timber.debug("hasRecordAudioPermission " + hasRecordAudioPermission)
                // The microphone type is requested only when RECORD_AUDIO is granted. On API 34+
                // the phone-call type is always added, so API 34 without the microphone grant
                // gives phone-call alone. On API 30 without it the type is 0, and the two-argument
                // startForeground is used.
                var serviceType: Int =
                    if (hasRecordAudioPermission) ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE else 0
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    serviceType =
                        serviceType or ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL
                }
                if (serviceType == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    serviceType = ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL
                }
                if (serviceType > 0) {
                    service.startForeground(activeNotificationId, notification, serviceType)
                } else {
                    service.startForeground(activeNotificationId, notification)
                }
            } else {
                service.startForeground(activeNotificationId, notification)
            }
            logNotificationState(2, service)
        } catch (e: Exception) {
            // If startForeground throws, the same notification is posted with notify under the
            // same id, so it can still appear without foreground status. A second failure is only
            // logged.
            Timber.error("showNotification startForeground error: $e")
            logNotificationState(3, service)
            try {
                NotificationChannelManager.instance.dataSource.notify(
                    activeNotificationId,
                    notification
                )
            } catch (e1: Exception) {
                Timber.error("showNotification error: $e1")
            }
        }
        Timber.debug("showNotification --")
    }
}
