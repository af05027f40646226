/*
 * Runs one of many unrelated actions chosen by an integer type code. The target object holds every
 * piece of state that the action reads or writes. Type 0 builds and posts a chat notification and,
 * on Android 11 and later, also registers a long-lived shortcut and bubble metadata. Type 4 starts
 * the map and reports a last known location for the location-sending screen. Type 17 parses a
 * failed-SMS response and records a retry. Types 6 and 12 are loops that block until flags on
 * their targets change, so those runners must be given their own thread and not the caller's.
 */
package app.task

import android.app.Notification
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.LocusId
import android.content.pm.PackageManager
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import app.R

import callmonitor.CallMonitor

import com.google.android.gms.maps.SupportMapFragment
import com.koushikdutta.async.http.w_2
import com.solnetro.base.apputil.arch.AppContext
import com.solnetro.base.data.NameResolver
import com.solnetro.base.data.common.CommonData
import com.solnetro.base.data.db.AppDatabase
import com.solnetro.base.data.db.Gui
import com.solnetro.base.data.db.entities.CustomNotificationParam
import com.solnetro.base.data.db.repo.RetryRepo
import com.solnetro.base.data.db.repo.SMSRepo
import com.elvalio.itelmobiledialer.base.DelayedActionTask
import com.elvalio.itelmobiledialer.gps.GPSEvent
import com.elvalio.itelmobiledialer.ims.LocationSendActivity
import com.elvalio.itelmobiledialer.signalling.SIPProvider
import com.elvalio.itelmobiledialer.signalling.data.CallState
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.MyAccountTask
import com.elvalio.logger.Timber

import app.common.constants.FeatureFlags

import dialogs.ContinueTopUpDialog

import dummysocket.DummySocketThread

import app.delegate.GpsServiceProvider
import app.delegate.TaggedDelegate

import java.net.DatagramPacket
import java.util.Collections
import java.util.Timer

import kotlinx.coroutines.Job

import app.messaging.image.LocationFinder

import app.notification.CustomNotificationFactory
import app.notification.NotificationChannelManager

import androidx.core.app.NotificationCompat
import androidx.core.content.LocusIdCompat

import androidx.core.content.ContextCompat

import packets.PacketSender

import prefs.UserSettings

import com.solnetro.base.im.theWindow.ChatWindowActivity

import app.sms.SmsSendThread

import app.topup2.PackagesActions
import app.topup2.TopUpTask

import webview.WebViewClientImpl

/**
 * Runnable that dispatches on type. Each case casts target to its own class, so a target that does
 * not match its type throws ClassCastException. Any type not listed below, including negatives,
 * takes the WebView crash branch (a WebViewClientImpl target).
 */
class TaskRunner(val target: Any, val type: Int) : Runnable {

    /**
     * Each call runs exactly one case, picked once by type. Every case first casts target to its
     * own class, so a runner built with a mismatched pair fails on its first line. Only cases 0,
     * 4, 17 and 24 catch errors from their main work. Other cases let exceptions leave run.
     */
    override fun run() {
        when (type) {
            0 -> {
                val targetEntity = target as ChatNotifier
                // A null result makes the popUpNotification check below fail, so nothing is posted
                // for this key.
                val params = CustomNotificationFactory.paramsIfEnabled(targetEntity.notificationKey)
                val sourceName = targetEntity.groupId
                // One-to-one chats have an empty groupId and always continue. Group chats continue
                // only while the default params allow group notifications. Example: groupId "g1"
                // with group notifications off in the defaults ends the case without posting.
                if (TextUtils.isEmpty(sourceName) || CustomNotificationFactory.loadDefaultParams()
                        .isGroupNotificationEnabled
                ) {
                    if (!TextUtils.isEmpty(sourceName)) {
                        val targetName = targetEntity.targetName
                        var exists = false
                        try {
                            // If the lookup throws, exists stays false and the chat falls through
                            // to the normal path.
                            exists = AppDatabase.get().customNotificationParamsDao()
                                .isCustomNotificationExists(targetName)
                        } catch (e: Exception) {
                            // a failed lookup counts as no custom notification
                        }
                        // A group chat is dropped only when its own params exist and explicitly
                        // disable group notifications. A null result from paramsIfEnabled compares
                        // unequal to false, so it does not stop the notification.
                        if (exists && CustomNotificationFactory.paramsIfEnabled(targetName)
                                ?.isGroupNotificationEnabled == false
                        ) {
                            return
                        }
                    }
                    if (params != null && params.popUpNotification) {
                        var notificationParams = params
                        // A silent entity, or one with a non-empty silentTag, swaps in params
                        // built for the "dumb_notification_channel". The channel id read next then
                        // comes from those params and not from the chat's own params.
                        if (targetEntity.isSilent || !TextUtils.isEmpty(targetEntity.silentTag)) {
                            notificationParams =
                                CustomNotificationParam.createDumbNotificationParam(
                                    "dumb_notification_channel"
                                )
                        }
                        val notificationChannelID =
                            notificationParams.notificationChannelID
                        // context must be non-null. This line sits outside any try block, so a
                        // null context throws out of run.
                        val builder = NotificationCompat.Builder(
                            targetEntity.context!!,
                            notificationChannelID
                        )
                        builder.setSmallIcon(R.drawable.ic_notification_small)
                        builder.setStyle(targetEntity.conversation)
                        // This id, the LocusId and the dynamic shortcut below all use the same
                        // literal string. Changing one without the others breaks the link between
                        // the notification and its shortcut.
                        builder.setShortcutId("shortCutIDToCreateBubble")
                        builder.setColor(targetEntity.context!!.resources.getColor(R.color.primary))
                        // Priority 1 is NotificationCompat.PRIORITY_HIGH, and "msg" equals
                        // Notification.CATEGORY_MESSAGE.
                        builder.setPriority(1)
                        builder.setCategory("msg")
                        builder.setShowWhen(true)
                        builder.setContentIntent(targetEntity.contentIntent)
                        builder.setAutoCancel(true)
                        // Grouping by notificationKey makes all notifications that share this key
                        // stack together.
                        builder.setGroup(targetEntity.notificationKey)
                        // Catching Throwable also covers linkage errors, not only exceptions. A
                        // failure here is logged, and the notification is still built without a
                        // locus id.
                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                // The locus id is the id of the shortcut that the notification names.
                                val locusId = LocusId("shortCutIDToCreateBubble").id
                                if (TextUtils.isEmpty(locusId)) {
                                    throw IllegalArgumentException("id cannot be empty")
                                }
                                builder.setLocusId(LocusIdCompat(locusId))
                            } else {
                                Timber.w("LocusId is only accessed when the class exists (API 29+).")
                            }
                        } catch (t: Throwable) {
                            Timber.w(t, "LocusId not available on this Android version")
                        }
                        // This intent is the one the shortcut opens. Assigning flags replaces
                        // every flag the intent already had with FLAG_ACTIVITY_CLEAR_TASK alone.
                        val intent = ChatWindowActivity.createChatIntent(
                            targetEntity.context, targetEntity.targetName,
                            targetEntity.groupId
                        )
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                        intent.action = Intent.ACTION_VIEW
                        // Below Android 11 no shortcut is published and no bubble metadata is
                        // attached. The notification is still posted normally.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            // On this branch, conversation and largeIcon must both be non-null. A
                            // null value throws a NullPointerException out of run.
                            val person = targetEntity.conversation!!.user
                            Timber.d("check name of shortCut " + targetEntity.shortcutLabel)
                            // The shortcut carries the id that the notification names, so the
                            // bubble finds it; long-lived shortcuts are what bubbles attach to.
                            val shortcutInfoBuilder =
                                ShortcutInfo.Builder(targetEntity.context, "shortCutIDToCreateBubble")
                            val shortCutBuilder = (
                                shortcutInfoBuilder
                                    .setLocusId(LocusId("shortCutIDToCreateBubble"))
                                    .setActivity(
                                        ComponentName(
                                            targetEntity.context,
                                            ChatWindowActivity::class.java
                                        )
                                    )
                                    .setShortLabel(targetEntity.shortcutLabel)
                                    .setIcon(
                                        targetEntity.largeIcon!!.toIcon(
                                            targetEntity.context
                                        )
                                    )
                            ).setLongLived(true)
                                .setCategories(Collections.singleton("com.example.android.bubbles.category.TEXT_SHARE_TARGET"))
                                .setIntent(intent)
                                .setPerson(person.toAndroidPerson())
                                .build()
                            // addDynamicShortcuts replaces an existing dynamic shortcut that has
                            // the same id. Repeated messages therefore keep updating the one
                            // shortcut rather than adding new ones.
                            targetEntity.context!!.getSystemService(
                                ShortcutManager::class.java
                            ).addDynamicShortcuts(
                                Collections.singletonList(shortCutBuilder)
                            )
                            // Bubble metadata is attached only while this feature flag is on.
                            // Without it the shortcut is still published.
                            if (FeatureFlags.bubblesEnabled) {
                                val icon =
                                    targetEntity.largeIcon!!.toIcon(targetEntity.context)
                                Timber.d("Check intent " + ChatWindowActivity::class.java.name)
                                // The bubble gets a fresh chat intent of its own. Its flags are
                                // not changed, unlike the shortcut intent.
                                val bubbleIntent = ChatWindowActivity.createChatIntent(
                                    targetEntity.context, targetEntity.targetName,
                                    targetEntity.groupId
                                )
                                bubbleIntent.setAction(Intent.ACTION_VIEW)
                                // The request code is derived from the chat, so each chat keeps
                                // its own PendingIntent and FLAG_UPDATE_CURRENT only refreshes the
                                // extras of that chat. FLAG_MUTABLE leaves the intent open
                                // to changes by the system when the bubble is launched.
                                val pendingIntent = PendingIntent.getActivity(
                                    targetEntity.context,
                                    "${targetEntity.targetName}|${targetEntity.groupId}".hashCode(),
                                    bubbleIntent, PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                                )
                                // The desired height is in density-independent pixels. The system
                                // may show the bubble at a different size.
                                val metadataBuilder =
                                    Notification.BubbleMetadata.Builder(pendingIntent, icon)
                                        .setDesiredHeight(600)
                                val metadata = metadataBuilder.build()
                                // The builder is NotificationCompat, so the platform metadata is
                                // converted to the compat form before it is attached.
                                var bubbleMetadata: NotificationCompat.BubbleMetadata? = null
                                if (metadata != null) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                        bubbleMetadata = NotificationCompat.BubbleMetadata.fromPlatform(metadata)
                                    } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                                        bubbleMetadata = NotificationCompat.BubbleMetadata.fromPlatform(metadata)
                                    }
                                }
                                builder.setBubbleMetadata(bubbleMetadata)
                            }
                        }
                        // The primary action is added only when the entity is ready, and the
                        // secondary action only when it is not set to vibrate. Each one is skipped
                        // when it is null.
                        if (targetEntity.isReady) {
                            val primaryChannel = targetEntity.primaryChannel
                            primaryChannel?.let { builder.addAction(it) }
                        }
                        if (!targetEntity.isVibrate) {
                            val secondaryChannel = targetEntity.secondaryChannel
                            secondaryChannel?.let { builder.addAction(it) }
                        }
                        // From Android 8 on, the notification channel controls sound and
                        // vibration. Only older versions read the ringtone and vibration mode from
                        // the params here.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                            builder.setSound(
                                Uri.parse(notificationParams.messageRingTone)
                            )
                            // The cast is to a nullable LongArray. An unknown vibration mode
                            // therefore yields null instead of a cast failure.
                            val leg = NotificationChannelManager.vibrationPatterns
                                .get(notificationParams.messageVibrationMode) as LongArray?
                            builder.setVibrate(leg)
                        }
                        // Errors from building or posting are logged and swallowed, so a bad
                        // notification never escapes run.
                        try {
                            val notification = builder.build()
                            // Heads-up and ongoing entities are neither shown nor cancelled by
                            // this case.
                            if (!targetEntity.isHeadsUp && !targetEntity.isOngoing) {
                                Timber.d("show notification")
                                // A conversation with no messages cancels any notification already
                                // posted under the same id, rather than posting an empty one.
                                // Example: when the last message is cleared, the earlier
                                // notification goes away.
                                if (targetEntity.conversation!!.messages.size > 0) {
                                    // the notification permission only exists from Android 13 on
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(
                                            AppContext.getAccess().context,
                                            "android.permission.POST_NOTIFICATIONS"
                                        ) == PackageManager.PERMISSION_GRANTED
                                    ) {
                                        // On Android 13 and later, if the permission is missing,
                                        // nothing is shown and nothing is logged.
                                        NotificationChannelManager.instance.showNotification(targetEntity.notificationId, notification)
                                    }
                                } else {
                                    NotificationChannelManager.instance.cancelNotification(targetEntity.notificationId)
                                }
                            }
                        } catch (e: Exception) {
                            Timber.e("notification build error: %s", e.message)
                        }
                    }
                }
            }
            2 -> (target as Job).cancel(null)
            3 -> {
                // The provider is stopped before the failure event is sent, so listeners that
                // react to the event see a provider that has already stopped.
                val countryLookup = target as GpsServiceProvider
                countryLookup.stop()
                TaggedDelegate.getSharedInstance().dispatchEvent(GPSEvent.FAILED_TO_GET_COUNTRY_INFO)
            }
            4 -> {
                val sendActivity = target as LocationSendActivity
                // The mapRequested flag makes this case run at most once per activity. Later runs
                // do nothing.
                if (!sendActivity.mapRequested) {
                    sendActivity.mapRequested = true
                    // The layout must contain a SupportMapFragment with the id map. Otherwise the
                    // cast throws.
                    val mapFragment: SupportMapFragment =
                        sendActivity.supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
                    mapFragment.getMapAsync(sendActivity)
                    if (sendActivity.sendCurrentLocation) {
                        val callback = w_2(sendActivity, 19)
                        val fetcher = LocationFinder()
                        fetcher.activity = sendActivity
                        fetcher.callback = callback
                        // An existing locationManager is kept, and the system service is fetched
                        // only when none has been set.
                        if (fetcher.locationManager == null) {
                            fetcher.locationManager =
                                sendActivity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                        }
                        // The GPS and network checks sit in separate try blocks, so a failure in
                        // one still lets the other run. A failed check leaves its flag at the
                        // value it already had.
                        try {
                            fetcher.gpsEnabled = fetcher.locationManager!!.isProviderEnabled(
                                LocationManager.GPS_PROVIDER
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                            fetcher.networkEnabled = fetcher.locationManager!!.isProviderEnabled(
                                LocationManager.NETWORK_PROVIDER
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // When both providers are off, the not-available message is sent right
                        // away, without checking any permission.
                        if (!fetcher.gpsEnabled && !fetcher.networkEnabled) {
                            fetcher.callback.f(sendActivity.getString(R.string.locationIsNotAvailable))
                        } else if (UserSettings.getInstance(sendActivity)
                                .isLocationEnabled()
                        ) {
                            // Either the fine or the coarse permission is enough. If neither is
                            // granted, the case ends without calling the callback at all.
                            if (ContextCompat.checkSelfPermission(
                                    sendActivity,
                                    "android.permission.ACCESS_FINE_LOCATION"
                                ) == PackageManager.PERMISSION_GRANTED ||
                                ContextCompat.checkSelfPermission(
                                    sendActivity,
                                    "android.permission.ACCESS_COARSE_LOCATION"
                                ) == PackageManager.PERMISSION_GRANTED
                            ) {
                                if (fetcher.gpsEnabled) {
                                    fetcher.gpsLocation =
                                        fetcher.locationManager!!.getLastKnownLocation(
                                            LocationManager.GPS_PROVIDER
                                        )
                                }
                                if (fetcher.networkEnabled) {
                                    fetcher.networkLocation =
                                        fetcher.locationManager!!.getLastKnownLocation(
                                            LocationManager.NETWORK_PROVIDER
                                        )
                                }
                                // When both providers have a cached fix, the one with the larger
                                // time wins. Example: a GPS time of 1000 and a network time of
                                // 2000 sends the network fix.
                                if (fetcher.gpsLocation != null && fetcher.networkLocation != null) {
                                    if (fetcher.gpsLocation!!.time > fetcher.networkLocation!!.time) {
                                        fetcher.callback.i(fetcher.gpsLocation)
                                    } else {
                                        fetcher.callback.i(fetcher.networkLocation)
                                    }
                                } else if (fetcher.gpsLocation != null) {
                                    fetcher.callback.i(fetcher.gpsLocation)
                                } else if (fetcher.networkLocation != null) {
                                    fetcher.callback.i(fetcher.networkLocation)
                                } else {
                                    // When there is no cached fix, the not-available message is
                                    // sent first. Live updates are then requested with a minimum
                                    // time of 0 and a minimum distance of 0, so any new fix
                                    // reaches the listeners. Each listener used must be non-null.
                                    fetcher.callback.f(sendActivity.getString(R.string.locationIsNotAvailable))
                                    if (fetcher.gpsEnabled) {
                                        fetcher.locationManager!!.requestLocationUpdates(
                                            LocationManager.GPS_PROVIDER, 0L, 0f,
                                            fetcher.gpsListener!!
                                        )
                                    }
                                    if (fetcher.networkEnabled) {
                                        fetcher.locationManager!!.requestLocationUpdates(
                                            LocationManager.NETWORK_PROVIDER, 0L,
                                            0f, fetcher.networkListener!!
                                        )
                                    }
                                    // DelayedActionTask type 3 runs once after 10000 ms, that is 10
                                    // seconds.
                                    fetcher.retryTimer = Timer()
                                    fetcher.retryTimer!!.schedule(
                                        DelayedActionTask(
                                            fetcher,
                                            3
                                        ), 10000L
                                    )
                                }
                            }
                        } else {
                            fetcher.callback.f(sendActivity.getString(R.string.locationIsNotAvailable))
                        }
                    }
                }
            }
            5 -> {
                // Toast.makeText needs a thread with a Looper, so this runner must be posted to
                // the main thread.
                Toast.makeText(
                    (target as w_2).b as LocationSendActivity,
                    R.string.could_not_determine_current_location,
                    Toast.LENGTH_SHORT
                ).show()
            }
            6 -> {
                val networkFinder = target as CallMonitor
                // The running flag is checked once per loop. onTick runs only while the active
                // call is in the 200 OK state, which gives about one tick per second of a
                // connected call.
                while (networkFinder.running) {
                    try {
                        val s = networkFinder.callManager.activeCall
                        if (s != null && s.callState === CallState._200_OK) {
                            networkFinder.onTick()
                        }
                        Thread.sleep(1000)
                    } catch (e: InterruptedException) {
                        // The interrupt flag is restored before the loop exits, so code that
                        // checks the thread afterwards still sees the interrupt.
                        Thread.currentThread().interrupt()
                        break
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }
            }
            7 -> {
                // The connection attempt below blocks this thread, so this runner belongs on a
                // background thread. The follow-up TopUpTask is handed to Gui for the next step.
                val gift = target as PackagesActions
                // One connection attempt is made. The result picks TopUpTask type 4 when
                // connected and type 5 when not, and either is run through Gui.
                if (!gift.activity.connector.isConnected()) {
                    gift.activity.connector.createConnection()
                }
                if (gift.activity.connector.isConnected()) {
                    Gui.get().run(
                        TopUpTask(
                            gift.activity, 4
                        )
                    )
                } else {
                    Gui.get().run(
                        TopUpTask(
                            gift.activity, 5
                        )
                    )
                }
            }
            8 -> {
                val showContinueTopUpDialog = target as MyAccountTask
                // This only marks the dialog as no longer showing. It does not dismiss the dialog.
                ContinueTopUpDialog.setShowing(showContinueTopUpDialog.dialog as ContinueTopUpDialog, false)
            }
            12 -> {
                val dummySocket = target as DummySocketThread
                val dummyData = "12365478998745463313".toByteArray()
                DatagramPacket(
                    dummyData, 20
                )
                // While the socket is usable and no packet has been received, a dummy packet is
                // sent every 200 ms, about five per second. Otherwise the thread waits on lock.
                // Another thread must call notify on lock after changing these flags, both to
                // resume sending and to stop the loop.
                while (SIPProvider.isActive && dummySocket.running) {
                    try {
                        if (dummySocket.paused || dummySocket.socket == null || dummySocket.socket!!.isClosed ||
                            dummySocket.packetReceived
                        ) {
                            synchronized(dummySocket.lock) {
                                if (SIPProvider.verboseLogging) {
                                    Timber.d(
                                        "%s Dummy Socket Going to wait. pause: " +
                                                dummySocket.paused + " Socket: " + dummySocket.socket +
                                                " packetReceived: " + dummySocket.packetReceived,
                                        dummySocket.name
                                    )
                                }
                                // wait must be called while holding the monitor of lock, which is
                                // why it sits inside the synchronized block. Without that it
                                // throws IllegalMonitorStateException.
                                dummySocket.lock.wait()
                            }
                        } else {
                            PacketSender.sendDummy()
                            Thread.sleep(200)
                        }
                    } catch (e: Exception) {
                        // Any exception is logged and the loop continues, including an
                        // InterruptedException thrown by wait or sleep.
                        Timber.e(e)
                    }
                }
            }
            13 -> NameResolver.addSupportContacts(target as androidx.appcompat.app.AppCompatActivity)
            15 -> CommonData.load(target as FragmentActivity)
            17 -> {
                val message = target as ByteArray
                // Parsing starts at index 2, so the first two characters are not read as an
                // attribute. Worked example: from index 2, the bytes 0x01 0x02 0x00 0x03 'a' 'b'
                // 'c' give id 258, length 3 and value "abc", which becomes the destination id.
                var i = 2
                var requestId = ""
                var destinationId = ""
                // each attribute is a 2-byte type, a 2-byte length and the value bytes
                while (i + 4 <= message.length) {
                    // Infix calls in Kotlin bind left to right, so this reads as ((c and 0xff) shl
                    // 8) or (next and 0xff), a big-endian 16-bit value.
                    val attributeId = (message.charAt(i).code and 0xff shl 8) or
                            (message.charAt(i + 1).code and 0xff)
                    i += 2
                    val attributeLen = (message.charAt(i).code and 0xff shl 8) or
                            (message.charAt(i + 1).code and 0xff)
                    i += 2
                    // If the declared length runs past the end of the message, parsing stops.
                    // Attributes read up to that point are kept.
                    if (attributeLen > message.length - i) {
                        break
                    }
                    // The value is read from the backing array starting at message.offset + i, and
                    // is decoded with the platform default charset.
                    val attribute = String(message.arr, message.offset + i, attributeLen)
                    i += attributeLen
                    // Ids that are not listed are skipped. If an id appears more than once, the
                    // last value wins.
                    when (attributeId) {
                        258 -> {
                            destinationId = attribute
                            Timber.d("processSMSFailedResponse DESTINATION_ID: $destinationId")
                        }
                        263 -> {
                            requestId = attribute
                            Timber.d("processSMSFailedResponse REQUEST_ID: $requestId")
                        }
                        1050 -> Timber.d("processSMSFailedResponse MESSAGE_ID: $attribute")
                        1111 -> Timber.d("processSMSFailedResponse FAILURE_REASON: $attribute")
                    }
                }
                var group = false
                val actualDestination: String
                // A comma in the request id marks a group send. In that case the destination
                // stored with the retry is the group id found by request id, not the destination
                // attribute.
                if (requestId.contains(",")) {
                    group = true
                    actualDestination = SMSRepo.get().getGroupIDByRequestId(requestId)
                } else {
                    actualDestination = destinationId
                }

                // An existing retry is replaced with its count raised by one, until the count
                // reaches 5. Example: a count of 4 is replaced by 5, and the next failure finds 5,
                // deletes the retry and sets the delivery status to 0.
                if (RetryRepo.get().checkRetryExists(requestId)) {
                    val noOfTimesRetry =
                        RetryRepo.get().getRetryCountByCallerId(requestId)
                    if (noOfTimesRetry >= 5) {
                        RetryRepo.get().deleteRetryByCallerId(requestId)
                        SMSRepo.get().updateSMSDeliveryStatusByRequestId(
                            requestId,
                            0
                        )
                    } else {
                        RetryRepo.get().deleteRetryByCallerId(requestId)
                        RetryRepo.get().createRetryEntry(
                            requestId,
                            300,
                            actualDestination,
                            group,
                            noOfTimesRetry + 1
                        )
                    }
                } else {
                    // On the first failure, a retry with count 0 is created and the delivery
                    // status is set to 0 at once.
                    RetryRepo.get().createRetryEntry(
                        requestId,
                        300,
                        actualDestination,
                        group,
                        0
                    )
                    SMSRepo.get().updateSMSDeliveryStatusByRequestId(
                        requestId,
                        0
                    )
                }
                // The destination is named only when the response carried one.
                Timber.e(
                    (if (destinationId.isNotEmpty()) "SMS Could not be sent to $destinationId"
                    else
                        "SMS Could not be sent") + " requestId: " + requestId
                )
                Timber.d(
                    StringBuilder("SMS Response: request_id: ")
                        .append(requestId).append(" destination: ")
                        .append(destinationId).append(" status: ").append(false)
                        .toString()
                )
            }
            18 -> {
                val entry = target as SmsSendThread
                Timber.i(
                    "sms entry caller id/request id " + entry.owner.logEntry.request_id
                )
                // The log entry of the thread's owner is stored as it is. Its request_id is logged
                // first so the row can be matched later.
                SMSRepo.get().createSMSLog(entry.owner.logEntry)
            }
            24 -> {
                val params = target as CustomNotificationParam
                try {
                    // A failed update is logged and swallowed, so the caller is not told whether
                    // the params were saved.
                    AppDatabase.get().customNotificationParamsDao().update(params)
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
            else -> {
                val client: WebViewClientImpl = target as WebViewClientImpl
                // The view is destroyed and then its field is cleared, so the activity keeps no
                // reference to the destroyed view before the error is shown.
                if (client.activity.webView != null) {
                    client.activity.webView!!.destroy()
                }
                client.activity.webView = null
                client.activity.showGeneralError("WebView crashed. Please try again.")
            }
        }
    }
}
