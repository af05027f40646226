/*
 * Runs a location-sharing service that, on each fused location update, pushes the coordinates to
 * every entry in BaseApplication.liveLocationToTargets through the IM message sender. Callers go
 * through the companion: startLiveLocationService sends ACTION_START, and stopLiveLocationService
 * removes one message's targets from the shared list and sends ACTION_STOP only once that list is
 * empty. onStartCommand routes the two actions to start() and stop(). start() collects a location
 * flow in serviceScope while holding a foreground notification that shows the latest coordinates.
 * Each target keeps its own sendCount, and once it reaches the limit the service deletes that
 * target's message and removes the target.
 */
package com.solnetro.base.im.chat_window.bottom_fragments.map

import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.google.android.gms.location.LocationServices
import com.solnetro.base.data.db.repo.MessageRepo
import com.solnetro.base.data.model.LiveLocationTarget
import com.elvalio.itelmobiledialer.R
import com.solnetro.base.util.Util
import com.elvalio.itelmobiledialer.base.BaseApplication
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSInterUserCommunicationRequest
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.ConcurrentMessageBody
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.InterUserCommunicationBody
import com.elvalio.itelmobiledialer.util.ChatController
import com.elvalio.itelmobiledialer.util.ImMessageSender
import com.elvalio.logger.Timber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class LocationService : Service() {

    /**
     * Uses the IO dispatcher with a SupervisorJob, so one failing child does not cancel the scope.
     * The whole scope is cancelled in onDestroy, which ends the location collection.
     */
    private val serviceScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Set in onCreate, which the system calls before onStartCommand, so start() can use it.
     */
    private lateinit var locationClient: LocationClient
    /**
     * lastTime and currentTime only feed the elapsed-time figure logged inside the update loop.
     * stop() resets both to zero.
     */
    var lastTime: Long = 0

    var currentTime: Long = 0


    companion object {
        /**
         * This instance is made with the constructor, not by the system, and is used here only for
         * its class when building intents.
         */
        private var mLocationService: LocationService? = null

        private var mServiceIntent: Intent? = null

        /**
         * Passed to getLocationUpdates as the update interval. The inline comment in start() reads
         * it as 10 seconds.
         */
        const val REPEAT_INTERVAL: Long = 10000
        /**
         * Compared with a target's sendCount after the count is incremented. Counts 1 to 5 send a
         * message, and the sixth update ends the share, so each target gets five location
         * messages.
         */
        const val MAX_REPEAT_TIME = 6

        const val ACTION_START = "ACTION_START"
        const val ACTION_STOP = "ACTION_STOP"

        private fun getLiveLocationService(): LocationService {
            if (mLocationService == null) {
                mLocationService = LocationService()
            }
            return mLocationService!!
        }

        /**
         * Does nothing if Util.isMyServiceRunning reports the service already running, so repeated
         * calls do not restart collection. The running loop picks up any target that is in the
         * shared list at its next update.
         */
        fun startLiveLocationService(context: Context) {
            mLocationService = getLiveLocationService()

            mServiceIntent = Intent(context, mLocationService?.javaClass)
            mServiceIntent?.action = ACTION_START

            if (!Util.isMyServiceRunning(LocationService::class.java, context)) {
                mServiceIntent?.let { context.startService(it) }
                Timber.a("LiveLocationService: service started...")
            } else {
                Timber.a("LiveLocationService: service already running...")
            }
        }

        /**
         * Removes every target with this messageId, even if several share it. Any exception is
         * logged and swallowed.
         */
        fun stopLiveLocationService(context: Context, messageId: String) {
            try {
                val tmp = ArrayList<LiveLocationTarget>()
                for (pendingItem in BaseApplication.liveLocationToTargets) {
                    pendingItem.takeIf { it.messageId != messageId }?.let { tmp.add(it) }
                }

                // Replaces the list with a new one instead of removing items in place. A loop that
                // is already iterating the old list, as in start(), keeps going over that old
                // list.
                BaseApplication.liveLocationToTargets = tmp

                Timber.a("LiveLocationService: ${BaseApplication.liveLocationToTargets.size}")

                //if service not running for remaining targets (from not only me), stop it
                if (BaseApplication.liveLocationToTargets.isNullOrEmpty()) {
                    // The stop request goes through startService with ACTION_STOP, so it reaches
                    // onStartCommand and stop() in the running instance.
                    mServiceIntent = Intent(context, mLocationService?.javaClass)
                    mServiceIntent?.action = ACTION_STOP

                    mServiceIntent?.let { context.startService(it) }
                    Timber.a("LiveLocationService: service stopped...")
                } else {
                    Timber.a("LiveLocationService: service running for ${BaseApplication.liveLocationToTargets.size} targets")
                }

            } catch (ex: Exception) {
                Timber.s("LiveLocationService: stop error: $ex")
            }
        }
    }

    /**
     * Starts collecting before calling startForeground. Each delivered location updates the
     * notification and is sent to every target in the list at that moment.
     */
    private fun start() {
        val notification = NotificationCompat.Builder(this, "location")
            .setContentTitle("Sharing location...")
            .setContentText("Location: ")
            .setSmallIcon(R.drawable.ic_ask_location)
            .setOngoing(true)

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // catch handles errors from the upstream flow. On such an error the service drops its
        // foreground state and stops itself.
        locationClient.getLocationUpdates(REPEAT_INTERVAL)
            .catch { e ->
                e.printStackTrace()
                stopForeground(true)
                stopSelf()
            }
            .onEach { location ->
                //send location to target every 10 sec
                val lat = location.latitude.toString()
                val long = location.longitude.toString()

                val updatedNotification = notification.setContentText("Location: ($lat, $long)")
                // Uses the same id 1 as startForeground below, so this replaces the ongoing
                // notification's text instead of posting a second notification.
                notificationManager.notify(1, updatedNotification.build())

                for (liveLocationTarget in BaseApplication.liveLocationToTargets) {
                    currentTime = System.currentTimeMillis()
                    Timber.a("liveLocationTarget: $liveLocationTarget")

                    // sendCount lives on the shared target object, so it keeps counting across
                    // updates for as long as the target stays in the list.
                    liveLocationTarget.sendCount = liveLocationTarget.sendCount + 1

                    val elapsedTime = currentTime - lastTime
                    val listSize = BaseApplication.liveLocationToTargets.size

                    Timber.a("Location updated: ($lat, $long) after ${elapsedTime}ms\n$liveLocationTarget\n listSize $listSize")

                    val repeatCount = liveLocationTarget.sendCount
                    if (repeatCount < MAX_REPEAT_TIME) {
                        val messageSender = ImMessageSender.getInstance()
                        val messageId = liveLocationTarget.messageId
                        val target = liveLocationTarget.target
                        // A positive groupID routes the request to a group; otherwise it goes to a
                        // single user. target holds the user or group id in both cases.
                        val isGroup = liveLocationTarget.groupID > 0
                        Timber.d("sendLocationBG $messageId ${location.latitude} ${location.longitude} $target $isGroup")

                        // The payload carries the current coordinates and is flagged as a running
                        // live location, addressed by the share's messageId.
                        val body = ConcurrentMessageBody()
                        body.setLongitude(location.longitude)
                        body.setLatitude(location.latitude)
                        body.setLiveLocation(true)
                        body.setLiveLocationRunning(true)

                        val communicationBody = InterUserCommunicationBody()
                        communicationBody.setMessageId(messageId)
                        communicationBody.setData(body)

                        val request = WSInterUserCommunicationRequest()
                        request.setBody(communicationBody)
                        if (!isGroup) {
                            request.setToUser(target)
                        } else {
                            request.setToGroup(target)
                        }
                        messageSender.sendRequest(request)
                    } else {
                        // If no message is found, nothing is deleted, but the target is still
                        // removed from the list.
                        val message =
                            MessageRepo.get()
                                .getMessageByCallId(liveLocationTarget.messageId)

                        if (message != null) {
                            ChatController.getInstance().deleteMessage(message)
                        }
                        // When this was the last target, this call also sends ACTION_STOP. The
                        // loop still finishes over the old list.
                        stopLiveLocationService(this@LocationService, liveLocationTarget.messageId)
                    }
                    // Updated once per target, so for every target after the first in an update,
                    // elapsedTime is the gap between targets rather than between updates.
                    lastTime = currentTime
                }
            }
            .launchIn(serviceScope)

        // From Android 11 the foreground service is started with the location type
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            startForeground(1, notification.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION)
        } else {
            startForeground(1, notification.build())
        }
    }

    /**
     * Resets the timers, but stops the service only when no targets remain; otherwise the location
     * loop keeps running.
     */
    private fun stop() {
        currentTime = 0
        lastTime = 0

        if (BaseApplication.liveLocationToTargets.isNullOrEmpty()) {
            stopForeground(true)
            stopSelf()
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()

        // Wraps the fused location provider client that getLocationUpdates in start() relies on.
        locationClient = DefaultLocationClient(
            applicationContext,
            LocationServices.getFusedLocationProviderClient(applicationContext)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        serviceScope.cancel()
    }

    /**
     * Intents with no action or another action are ignored. The return value is whatever the base
     * Service returns.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_START -> start()
            ACTION_STOP -> stop()
        }
        return super.onStartCommand(intent, flags, startId)
    }
}
