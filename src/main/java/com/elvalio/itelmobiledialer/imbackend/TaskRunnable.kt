/*
 * Runs one unit of deferred work chosen by a numeric task id, with a target and an argument that
 * each branch casts to the types it needs. The branches cover websocket and end-to-end messaging
 * callbacks, a full logout wipe, provisioning sends over several transports, dummy UDP datagrams,
 * queued message parsing, login, backup, roaming and notification updates. The two untyped fields
 * are the only state, so whoever builds the task must pair each id with objects of the matching
 * types, or the cast throws ClassCastException on whichever thread runs it. Ids without a branch,
 * such as 22 to 27, do nothing.
 */
package com.elvalio.itelmobiledialer.imbackend

import analytics.AnalyticsTracker
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.ContextTask
import com.elvalio.api.fileApi.BillingApi
import com.google.android.material.button.MaterialButton
import com.google.firebase.installations.FirebaseInstallations
import com.google.gson.Gson
import com.koushikdutta.async.http.w_2
import com.solnetro.base.apputil.Util
import com.solnetro.base.apputil.arch.AppContext
import com.solnetro.base.apputil.eventlistener.DriveChatBackupProgressData
import com.solnetro.base.apputil.package_utils.PackageGroupSelectionObject
import com.solnetro.base.data.db.AppDatabase
import com.solnetro.base.data.db.Gui
import com.solnetro.base.data.db.entities.CustomNotificationParam
import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper
import com.solnetro.base.data.model.did.DIDV3
import com.solnetro.base.data.preference.PreferenceDataManager
import com.solnetro.base.util.Country
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.imbackend.database.WSSDatabase
import com.elvalio.itelmobiledialer.imbackend.e2e.E2EMessaging
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.IMHistoryFetcher
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.listeners.MessageNewThreadFetchListener
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSE2ELoginResponse
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSE2EReceivedMessage
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSE2ESignupResponse
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.WSSingleMessage
import com.elvalio.itelmobiledialer.profile.logout.DirectoryCleaner
import com.elvalio.itelmobiledialer.recharge.InAppPurchase.GoogleInAppPurchaseActivity
import com.elvalio.itelmobiledialer.service.contact.ContactSyncService
import com.elvalio.itelmobiledialer.service.firebase.FCMTokenWorker
import com.elvalio.itelmobiledialer.service.firebase.UploadDownLoadCallbackUtil
import com.elvalio.itelmobiledialer.signalling.ConnectivityChecker.NetworkType
import com.elvalio.itelmobiledialer.signalling.ProvisioningSender
import com.elvalio.itelmobiledialer.signalling.SIPProvider
import com.elvalio.itelmobiledialer.signalling.SignallingRegistry
import com.elvalio.itelmobiledialer.signalling.StunClient
import com.elvalio.itelmobiledialer.signalling.StunServer
import com.elvalio.itelmobiledialer.signalling.message.IMInfo
import com.elvalio.itelmobiledialer.signalling.message.Message
import com.elvalio.itelmobiledialer.signalling.newMessaging.QueuedMessage
import com.elvalio.itelmobiledialer.signalling.newMessaging.MessageManager
import com.elvalio.itelmobiledialer.signalling.newMessaging.MessageQueueThread
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.AccountProgressTask
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.MyAccountActivity
import com.elvalio.itelmobiledialer.ui.activity.sign_up_login.LoginActivity
import com.elvalio.itelmobiledialer.ui.feature.did.numbers.DIDNumbersViewModel
import com.elvalio.itelmobiledialer.ui.feature.did.numbers.DidFileUploadCallback
import com.elvalio.itelmobiledialer.ui.feature.nid.capture.NidCaptureXActivity
import com.elvalio.itelmobiledialer.ui.feature.nid.capture.NidCaptureXController
import com.elvalio.itelmobiledialer.ui.feature.nid.nid_prepare_dialer.PrepareDialerViewModel
import com.elvalio.itelmobiledialer.ui.feature.roaming.RoamingActivity
import com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_details.RoamingDetailsViewModel
import com.elvalio.itelmobiledialer.ui.feature.roaming.schedule_roaming_list.ScheduledRoamingListFragment
import com.elvalio.itelmobiledialer.ui.feature.roaming.scheduling_roaming.ScheduleRoamingFragment
import com.elvalio.itelmobiledialer.ui2.backup.BackupAlertRunnable
import com.elvalio.itelmobiledialer.ui2.backup.ChatBackupRunnable
import com.elvalio.itelmobiledialer.ui2.backup.ChatBackupSettingsActivity
import com.elvalio.logger.Timber
import app.country.CountryData
import hashing.HashUtils
import listeners.LogoutCallbackHolder
import me.leolin.shortcutbadger.ShortcutBadgeException
import me.leolin.shortcutbadger.ShortcutBadger
import app.notification.NotificationChannelManager
import app.dialer.tasks.SipWorkerThread
import app.res.DrawableIds
import app.res.StringRes
import app.util2.NetUtils
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.URL

/**
 * target and argument are Any? and are cast per branch. A null only gets past the cast where the
 * branch casts to a nullable type, which is the argument in branches 7 and 11. Every other branch
 * throws on a null.
 */
class TaskRunnable(val taskId: Int, val target: Any?, val argument: Any?) :
    Runnable {

    /**
     * Reorders the parameters so the WebSocketManager becomes target and the parsed payload
     * becomes argument, which is the layout branches 0 to 3 cast to.
     */
    constructor(parsedResponse: Any?, m: WebSocketManager, taskId: Int) : this(taskId, m, parsedResponse)

    /**
     * Sends a GET to the didFileUpload endpoint and reports the result to DidFileUploadCallback.
     * The query carries the user name, the DID number, the nonce and a password hash built from
     * that same nonce, user name and password. A 200 response passes the trimmed body to
     * onSuccess. Any other status, or any exception, calls onFailed. The request does blocking
     * network I/O, so Android refuses to run it on the main thread.
     */
    private fun uploadDidFile() {
        val did = target as DIDV3
        val viewModel = argument as DIDNumbersViewModel
        val didNumber = did.didNumber
        val callback = DidFileUploadCallback(did, viewModel)
        BillingApi.nonce = ""
        val userName = BillingApi.username
        val url = "${BillingApi.baseUrl}api/v2/didFileUpload.jsp?username=$userName&password=" +
                "${PackageGroupSelectionObject.createMD5Password(BillingApi.nonce, userName, BillingApi.password)}" +
                "&nonce=${BillingApi.nonce}&didNumber=$didNumber"
        // The password hash stays out of the log
        Timber.i("ApiUrl: %s", url.substringBefore("&password="))
        var connection: HttpURLConnection? = null
        try {
            // openConnection does not contact the server. The request goes out when responseCode
            // is first read.
            connection = URL(url).openConnection() as HttpURLConnection
            // Both timeouts are 20 s. A timeout throws and ends in the catch below, which reports
            // "Null response from Api" instead of "Error Connection".
            connection.connectTimeout = 20000
            connection.readTimeout = 20000
            val responseCode = connection.responseCode
            Timber.d("HTTP status code %s", responseCode)
            if (responseCode == 200) {
                val reader = BufferedReader(InputStreamReader(connection.inputStream))
                val builder = StringBuilder()
                try {
                    while (true) {
                        val line = reader.readLine() ?: break
                        builder.append(line)
                        // Lines are joined with "\n" and the result is trimmed, so the newline
                        // after the last line is dropped. For example, a body of "OK" read as one
                        // line becomes "OK\n" and then "OK".
                        builder.append("\n")
                    }
                } finally {
                    // The reader is closed even if readLine throws. That exception still reaches
                    // the outer catch, which calls onFailed.
                    reader.close()
                }
                val response = builder.toString().trim()
                Timber.e("Response : %s", response)
                callback.onSuccess(response)
            } else {
                Timber.e("HTTP status code is not http ok!!!. status code : %s", responseCode)
                callback.onFailed("Error Connection")
            }
            connection.disconnect()
        } catch (e: Exception) {
            Timber.w(e, "exception: ")
            // The connection can still be null here if the URL or openConnection failed, so it is
            // disconnected only when it was created.
            connection?.disconnect()
            callback.onFailed("Null response from Api")
        }
    }

    /**
     * Shows one DriveChatBackupProgressData snapshot on the backup screen. isFailed is tested
     * before completed, so a snapshot with both flags set takes the failure path. Both end states
     * schedule a ChatBackupRunnable 3 s later on the activity's uiHandler, passing 0 for failure
     * and 1 for success. The method changes views directly, so it has to run on the UI thread.
     */
    private fun updateBackupProgress() {
        val activity = target as ChatBackupSettingsActivity
        val data = argument as DriveChatBackupProgressData
        if (data.isFailed) {
            activity.backupProgressBar.visibility = View.GONE
            activity.backupStatusText.setText(StringRes.uploading_chat_back_failed)
            activity.uiHandler.postDelayed(ChatBackupRunnable(activity, 0), 3000L)
        } else if (data.completed) {
            activity.backupStatusText.setText(StringRes.chat_backup_uploaded_successfully)
            activity.uiHandler.postDelayed(ChatBackupRunnable(activity, 1), 3000L)
        } else {
            // An indeterminate ProgressBar ignores its progress value, so that mode is switched
            // off before the number is set.
            activity.backupProgressBar.isIndeterminate = false
            // The two-argument setProgress animates the change and exists from API level 24.
            activity.backupProgressBar.setProgress(data.progress, true)
            activity.backupStatusText.text = activity.getString(StringRes.uploading_chat_backup)
        }
    }

    /**
     * argument holds the remote backup time. An existing local backup that isSameBackup matches
     * with that time shows BackupAlertRunnable 0 and is not downloaded again. A different local
     * file is deleted, a download for backupTime is started, and BackupAlertRunnable 1 is shown.
     * Without a local file, the download starts and no alert is shown. UI work goes through
     * runOnUiThread, so the method can be called from a background thread.
     */
    private fun checkBackupFile() {
        val backupTime = argument as String
        val activity = target as ChatBackupSettingsActivity
        try {
            Timber.d("backup check  $backupTime")
            val backupFile = ProfilePicUploadDownloadHelper.getBackupFile(ChatBackupSettingsActivity.backupFileName)
            if (backupFile.exists()) {
                Timber.d("lala source " + backupFile.lastModified())
                if (ChatBackupSettingsActivity.isSameBackup(backupFile, backupTime)) {
                    Timber.d(" eexception for same")
                    activity.runOnUiThread(BackupAlertRunnable(activity, 0))
                } else {
                    // The older local copy is removed before downloadBackup is asked for the
                    // backup that matches backupTime.
                    backupFile.delete()
                    activity.downloadBackup(backupTime)
                    Timber.d(" eexception for not same")
                    activity.runOnUiThread(BackupAlertRunnable(activity, 1))
                }
            } else {
                activity.downloadBackup(backupTime)
            }
        } catch (e: Exception) {
            Timber.e(e)
            // Any failure, including one from getBackupFile or downloadBackup, ends here as a long
            // toast that carries the exception message.
            activity.runOnUiThread {
                Toast.makeText(activity, "Error restoring backup: " + e.message, Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun run() {
        // Each branch trusts the caller for the types of target and argument. Handlers do not all
        // take them in the same order: branches 1 and 2 pass argument first, and branches 0 and 3
        // pass target first.
        when (taskId) {
            0 -> WebSocketManager.handleMessage(target as WebSocketManager, argument as String)

            1 -> WebSocketEventsBridge.removeInactiveDevices(argument as ArrayList<*>, target as WebSocketManager)

            2 -> WebSocketEventsBridge.onE2eSignupResponse((argument as WSE2ESignupResponse), target as WebSocketManager)

            3 -> WebSocketEventsBridge.handleE2eLoginResponse(target as WebSocketManager, argument as WSE2ELoginResponse)

            4 -> E2EMessaging.retryDecodeAfterDelay(target as E2EMessaging, argument as WSE2EReceivedMessage)

            5 -> E2EMessaging.storeAndSendTextMessage(target as E2EMessaging, argument as WSSingleMessage)

            6 -> (target as IMHistoryFetcher).fetchHistoryForNewThread(
                argument as MessageNewThreadFetchListener
            )

            // Logs out on the calling thread, in this order: stop contact sync, clear the session
            // fields, delete the Firebase installation, broadcast a stop to the SIP provider,
            // clear the launcher badge, then wipe preferences, both databases and the app
            // directories. After that it resets two flags, restarts the FCM token worker, waits if
            // a listener is present, and finally hands ContextTask 3 to Gui. The blocking sleep
            // means this branch must not run on the UI thread.
            7 -> {
                val context = target as Context
                context.stopService(Intent(context, ContactSyncService::class.java))
                val startTime = System.currentTimeMillis()
                Timber.Forest.s("Logging out.. logout() " + Thread.currentThread().name)
                // The session values are emptied first, before the stop broadcast and the data
                // wipe.
                SIPProvider.sessionToken = ""
                SIPProvider.sessionData = ""
                try {
                    Timber.Forest.s("Logging out.. deleting instance id")
                    // delete() returns a Task without waiting for it. The next log line only marks
                    // that deletion has started, and the catch only sees exceptions thrown
                    // synchronously.
                    FirebaseInstallations.getInstance().delete()
                    Timber.Forest.s("Logging out.. instance is deleted")
                } catch (e: Exception) {
                    Timber.e(e)
                }
                val stopIntent = Intent("com.elvalio.itelmobiledialer.dialerguiintent")
                    .putExtra("stop_sipprovider", "")
                // setPackage limits the broadcast to this app, so only its own receiver for that
                // action gets the stop_sipprovider extra.
                stopIntent.setPackage(context.packageName)
                context.sendBroadcast(stopIntent)
                Timber.Forest.s("Logging out.. SIPProvider stopped")
                // The outer catch covers a failure to get the application context. The inner catch
                // covers a launcher that has no badge support, and logs that case only when debug
                // logging is enabled for the tag.
                try {
                    val appContext = AppContext.getAccess().context
                    // Clears the launcher badge
                    try {
                        ShortcutBadger.applyCountOrThrow(appContext, 0)
                    } catch (e: ShortcutBadgeException) {
                        if (Log.isLoggable("ShortcutBadger", Log.DEBUG)) {
                            Log.d("ShortcutBadger", "Unable to execute badge", e)
                        }
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                }
                PreferenceDataManager.clearAll()
                // Both databases are emptied table by table. The loop below only logs each
                // database name, so the database files themselves are kept.
                AppDatabase.get().truncateAllTables()
                WSSDatabase.get()!!.truncateDatabase()
                for (databaseName in context.databaseList()) {
                    Timber.d("Not deleting database $databaseName as it is not required")
                }
                DirectoryCleaner.deleteAllFiles(context.filesDir)
                DirectoryCleaner.deleteAllFiles(context.cacheDir)
                DirectoryCleaner.deleteAllFiles(context.externalCacheDir)
                DirectoryCleaner.deleteAllFiles(ProfilePicUploadDownloadHelper.getAppFile(""))
                DirectoryCleaner.deleteAllFiles(context.getExternalFilesDir(null))
                PrepareDialerViewModel.dashboardOpened = false
                FCMTokenWorker.isPurlSend = false
                FCMTokenWorker.initFCMTokenWorker(context.applicationContext)
                val logoutListener = argument as w_2?
                // Keeps the logout progress visible for about two seconds
                if (logoutListener != null || LogoutCallbackHolder.callback != null) {
                    try {
                        // Waits 2000 ms minus the time already spent, counting at least 100 ms as
                        // spent. If 300 ms have passed, it sleeps 1700 ms. If 50 ms have passed,
                        // the 100 ms floor gives 1900 ms. If 2500 ms have passed, the value is
                        // negative, Thread.sleep throws IllegalArgumentException, the catch logs
                        // it, and there is no wait. A LogoutCallbackHolder callback alone triggers
                        // the wait but is not invoked in this branch.
                        Thread.sleep(2000L - (System.currentTimeMillis() - startTime).coerceAtLeast(100L))
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }
                // Only a non-null argument leads to AccountProgressTask 0 being posted to the
                // account screen's UI thread.
                if (logoutListener != null) {
                    val accountActivity = logoutListener.b as MyAccountActivity
                    accountActivity.runOnUiThread(AccountProgressTask(accountActivity, 0))
                }
                // Runs last, after the wipe and any wait, whether or not a listener was given.
                Gui.get().run(ContextTask(context, 3))
            }

            // argument must be an Exception. The activity is typed as Activity but is then cast to
            // BaseDialerActivity, so any other activity throws. The loading views are hidden only
            // on GoogleInAppPurchaseActivity. The branch touches views, so it has to run on the UI
            // thread.
            8 -> {
                val activity = target as Activity
                (activity as BaseDialerActivity).alert("Error restoring purchases: " + (argument as Exception).message)
                if (activity is GoogleInAppPurchaseActivity) {
                    activity.binding.loadingProgress.visibility = View.GONE
                    activity.binding.loadingMessage.visibility = View.GONE
                }
            }

            9 -> UploadDownLoadCallbackUtil.markDeliveryFailed(target as IMInfo, argument as String)

            // Sweeps the server list once per server. Each round sends one provisioning request
            // per port in four groups: to port 443 with mode 3 (logged as TLS), to 1935 with mode
            // 0 (RTMP), to 443 with mode 2 (TCP), and finally through the host-address
            // constructor. Delays are 500 ms after each send, 50 ms in the third group, 500 ms
            // between groups and 1000 ms after the round. With two ports, one round takes about
            // 1000+1000+500+100+500+1000+1000 = 5100 ms. The whole sweep blocks the worker thread.
            10 -> {
                val worker = target as SipWorkerThread
                val servers = argument as ArrayList<StunServer>
                var hostIndex: Int
                // Sends provisioning requests over TLS, RTMP, TCP and UDP, one server after another
                try {
                    if (SIPProvider.settings.provisioningEnabled) {
                        // The start index is picked at random, and each round then advances it by
                        // one with wrap-around. With 3 servers and a start of 2, the order is 2,
                        // 0, 1. The counter i only counts rounds.
                        hostIndex = NetUtils.randomInt() % servers.size
                        var i = 0
                        while (i < servers.size) {
                            var providerPorts = StunClient.providerPorts
                            if (providerPorts.isEmpty()) {
                                // This returns from run() itself, ending the whole sweep, not just
                                // the current round.
                                return
                            }
                            // ETI_FREE switches to etiFreePorts, and NO_NETWORK or UNKNOWN switch
                            // to fallbackPorts. Every other network type keeps the shared static
                            // list.
                            if (SIPProvider.networkType === NetworkType.ETI_FREE) {
                                providerPorts = worker.stunClient.etiFreePorts
                            } else if (SIPProvider.networkType === NetworkType.NO_NETWORK || SIPProvider.networkType === NetworkType.UNKNOWN) {
                                providerPorts = worker.stunClient.fallbackPorts
                            }
                            for (port in providerPorts) {
                                // This check reads the shared static list, not the local
                                // providerPorts. Emptying StunClient.providerPorts elsewhere
                                // therefore cuts a group short even when the override ports are in
                                // use. A stopped stunClient ends run() entirely.
                                if (StunClient.providerPorts.isEmpty()) break
                                if (worker.stunClient.stopped) return
                                // ByteArray here resolves to the imported sipUtil type, not
                                // kotlin.ByteArray. A fresh 2000-byte buffer is filled for each
                                // port.
                                val buffer = ByteArray(2000)
                                worker.stunClient.buildProvisioningRequest(buffer, port)
                                try {
                                    // The sender is created for its side effect and the instance
                                    // is not kept. A send failure, or an interrupt during the
                                    // sleep, is logged and the loop moves on to the next port.
                                    ProvisioningSender(
                                        worker.stunClient,
                                        InetSocketAddress(
                                            servers[hostIndex].socketAddress.address,
                                            443
                                        ),
                                        buffer,
                                        3
                                    )
                                    Timber.w("Provisioning request sent to:  " + servers[hostIndex].socketAddress + " Using tls from port: " + worker.stunClient.channel.socket.localPort)
                                    // The sleep sits inside the try, so an interrupt here is
                                    // treated like a send error and does not stop the sweep.
                                    Thread.sleep(500)
                                } catch (e: java.lang.Exception) {
                                    Timber.e(e)
                                }
                            }

                            for (port in providerPorts) {
                                if (StunClient.providerPorts.isEmpty()) break
                                if (worker.stunClient.stopped) return
                                val buffer = ByteArray(2000)
                                worker.stunClient.buildProvisioningRequest(buffer, port)
                                try {
                                    ProvisioningSender(
                                        worker.stunClient,
                                        InetSocketAddress(
                                            servers[hostIndex].socketAddress.address,
                                            1935
                                        ), buffer, 0
                                    )
                                    Timber.w("Provisioning request sent to:  " + servers[hostIndex].socketAddress + " Using RTMP from port: " + worker.stunClient.channel.socket.localPort)
                                    Thread.sleep(500)
                                } catch (e: java.lang.Exception) {
                                    Timber.e(e)
                                }
                            }
                            try {
                                Thread.sleep(500)
                            } catch (ignored: InterruptedException) {
                            }
                            for (port in providerPorts) {
                                if (StunClient.providerPorts.isEmpty()) break
                                if (worker.stunClient.stopped) return
                                val buffer = ByteArray(2000)
                                worker.stunClient.buildProvisioningRequest(buffer, port)
                                try {
                                    ProvisioningSender(
                                        worker.stunClient,
                                        InetSocketAddress(
                                            servers[hostIndex].socketAddress.address,
                                            443
                                        ),
                                        buffer,
                                        2
                                    )
                                    Timber.w("Provisioning request sent to:  " + servers[hostIndex].socketAddress + " Using TCP from port: " + worker.stunClient.channel.socket.localPort)
                                    Thread.sleep(50)
                                } catch (e: java.lang.Exception) {
                                    Timber.e(e)
                                }
                            }
                            try {
                                Thread.sleep(500)
                            } catch (ignored: InterruptedException) {
                            }
                            // This group calls logTunnelCheckTime for every port and tests stopped
                            // before the port-list check, the reverse of the earlier groups. It
                            // passes the host address as a string, so no port is chosen here.
                            for (port in providerPorts) {
                                NetUtils.logTunnelCheckTime()
                                if (worker.stunClient.stopped) return
                                if (StunClient.providerPorts.isEmpty()) break
                                val buffer = ByteArray(2000)
                                worker.stunClient.buildProvisioningRequest(buffer, port)
                                try {
                                    ProvisioningSender(
                                        worker.stunClient,
                                        servers[hostIndex].socketAddress.address.hostAddress,
                                        buffer
                                    )
                                    Thread.sleep(500)
                                } catch (e: java.lang.Exception) {
                                    Timber.e(e)
                                }
                            }
                            // The index advances once per round, whether or not the sends in that
                            // round succeeded.
                            hostIndex = (hostIndex + 1) % servers.size
                            try {
                                Thread.sleep(1000)
                            } catch (ignored: InterruptedException) {
                            }
                            i += 1
                        }
                    }
                } catch (e: java.lang.Exception) {
                    Timber.e(e)
                }
            }

            // Sends 15 datagrams to the target address through the argument socket, 100 ms apart,
            // so the branch takes at least 1.5 s. Each packet carries only a prefix of the encoded
            // text. For a buffer of n bytes, the length is randomInt() % (n - 40) + 30, which for
            // a non-negative random value falls between 30 and n - 11. For n = 200, that is 30 to
            // 189.
            11 -> {
                var datalen: Int
                for (i in 0..14) {
                    val stringToSend =
                        "DUMMY-VIDEO-$i-54686520636f6e74726f6c73206174747269627574652061645342354234234324234235346457568523412412312312342342364656f3e2848683450656c656d656e742e"

                    val buffer = stringToSend.toByteArray()
                    datalen = NetUtils.randomInt() % (buffer.size - 40) + 30
                    val sendPacket = DatagramPacket(
                        buffer,
                        datalen
                    )
                    val address = target as InetSocketAddress
                    sendPacket.socketAddress = address
                    val socket = argument as DatagramSocket?
                    try {
                        // A null or closed socket skips only the send. The 100 ms pause still
                        // happens, so all 15 iterations run.
                        if (socket != null && !socket.isClosed) {
                            socket.send(sendPacket)
                            Timber.w("Sending dummy video data to create video channel. dataLength: " + datalen + " to: " + address + " from: " + socket.localPort)
                        }
                        Thread.sleep(100)
                    } catch (e: java.lang.Exception) {
                        Timber.e(e)
                    }
                }
            }

            12 -> (target as MessageManager).retransmit(argument as Message)

            // Hands one queued incoming message to the queue thread's MessageManager. payload,
            // length, messageType and messageStatus are passed to parseIncoming as its four
            // arguments, in that order. The log reports the size of pendingQueue and how long the
            // parsing took. Parsing exceptions are logged and do not stop the queue thread.
            13 -> {
                val packet = argument as QueuedMessage
                val mgr: MessageManager = (target as MessageQueueThread).manager
                val beginTime = System.currentTimeMillis()
                try {
                    val servIp = packet.payload
                    val servPort = packet.length
                    val data = packet.messageType
                    val time = packet.messageStatus
                    mgr.parseIncoming(servIp, servPort, data, time)
                    Timber.e("RECEIVED QUEUE SIZE: " + mgr.pendingQueue.size + " Processing time: " + (System.currentTimeMillis() - beginTime) + " type: " + data)
                } catch (e: java.lang.Exception) {
                    Timber.w(e, "exception")
                }
            }

            // Applies a login result to LoginActivity. The progress indicator is hidden in both
            // cases. isAutoLoginPending is checked and then set, so the success steps run once per
            // activity. A later success only shows the toast. The steps store login state, clear
            // the signalling entries, and request a contact directory when none exists. They also
            // log a sign_up analytics event and mark the profile update as complete.
            // processLoginSuccess is posted last, as the signal that all of this is done.
            14 -> {
                val a = target as LoginActivity
                val success = argument as Boolean

                a.showProgress(false)

                if (success) {
                    a.toastShort(StringRes.login_success)

                    if (!a.isAutoLoginPending) {
                        a.isAutoLoginPending = true

                        val viewModel = a.viewModel

                        PreferenceDataManager.setUserPassword(viewModel.currentPhone)
                        PreferenceDataManager.quickPut("KEY_FIRST_TIME_SIGN_UP_FLAG", true)

                        SIPProvider.isLoggedOut = false
                        val entries = SignallingRegistry.entries
                        // The registry's entries list may be null, in which case nothing is
                        // cleared.
                        entries?.clear()

                        // A contact directory is requested by broadcast only when the current one
                        // is null or empty.
                        if (SignallingRegistry.contactDirectory == null || SignallingRegistry.contactDirectory.size == 0) {
                            val intent2 = Intent("com.elvalio.itelmobiledialer.dialerguiintent")
                                .putExtra("create_contact_directory", "")
                            intent2.setPackage(a.packageName)
                            a.sendBroadcast(intent2)
                        }

                        // The tracker is created only if none exists. The event is logged only
                        // when firebaseAnalytics is present, and the user name is hashed before it
                        // is added.
                        if (AnalyticsTracker.instance == null) {
                            AnalyticsTracker.instance = AnalyticsTracker(0.toByte(), 21)
                        }
                        val signupParams = HashMap<String, String?>()
                        signupParams["User Identifier Hash"] = HashUtils.hash(PreferenceDataManager.getUserName())
                        signupParams["From CountryCode"] = "" + PreferenceDataManager.getUserCountryCode()
                        val analytics = AnalyticsTracker.firebaseAnalytics
                        if (analytics != null) {
                            val bundle = Bundle()
                            bundle.putString("method", "iTelSignup")
                            bundle.putBoolean("success", true)
                            for (key in signupParams.keys) {
                                bundle.putString(key, signupParams[key])
                            }
                            analytics.logEvent("sign_up", bundle)
                        }
                        PreferenceDataManager.setCompletedProfileInfoUpdate()

                        viewModel.processLoginSuccess.postValue(true)
                    }
                } else {
                    a.toastShort(StringRes.login_failed)
                }
            }

            // Handles a PIN mismatch: shows a long toast, then re-enables the button and hides its
            // progress indicator. It touches views directly, so it must run on the UI thread.
            15 -> {
                val button = target as MaterialButton
                val indicator = argument as ProgressBar
                Toast.makeText(
                    button.context,
                    button.context.getString(StringRes.pin_does_not_match),
                    Toast.LENGTH_LONG
                ).show()
                button.isEnabled = true
                indicator.visibility = View.GONE
            }

            16 -> uploadDidFile()

            // On a failed NID read, it posts the failure text and hides the NID layout and the
            // submit button. It then still calls submitNid on the controller. Each value holder
            // wraps a LiveData, which is why postValue is called on .value.
            17 -> {
                val activity = target as NidCaptureXActivity
                val controller = argument as NidCaptureXController
                val viewModel = activity.viewModel
                viewModel.tvNidText.value.postValue(activity.getString(StringRes.failed_to_read_data_from_nid))
                viewModel.nidLayoutVisibility.value.postValue(false)
                viewModel.submitBtnVisibility.value.postValue(false)
                controller.submitNid()
            }

            18 -> {
                // This bare cast smart-casts target to RoamingDetailsViewModel for the rest of the
                // branch, and throws if target is any other type.
                target as RoamingDetailsViewModel
                Timber.d("did :%s", Gson().toJson(target.roamingDidInfo).toString())
                // argument is posted to didNumber only when roamingDidInfo has an expireDate.
                if (target.roamingDidInfo?.expireDate != null) target.didNumber.postValue(argument as String)
                // The stored number gets a "+" prefix, so 12345 becomes "+12345". That string is
                // also used to find the country ISO code. The first country in CountryData with
                // that ISO code fills expireDate with its name and countryFlagId with its flag; no
                // match sets noflag. countryFlagId is updated with setValue, which must run on the
                // main thread. changeForwardingInUi runs even when there is no number.
                if (target.roamingDidInfo?.didNumber != null) {
                    target.didOwner.postValue(
                        "+${if (target.roamingDidInfo != null) target.roamingDidInfo?.didNumber else null}"
                    )
                    val NumberISO = Util.getCountryISOFromNumber(
                        "+${if (target.roamingDidInfo != null) target.roamingDidInfo?.didNumber else null}"
                    )
                    val countryList = CountryData.countries
                    val countryInfo = countryList
                        .filter { c -> (c as Country).isoCode == NumberISO }
                    val successDialog = target.countryFlagId
                    target.isRoamingEnabled.postValue(true)
                    if (countryInfo.isNotEmpty()) {
                        target.expireDate.postValue((countryInfo[0] as Country).name)
                        successDialog.setValue((countryInfo[0] as Country).flagDrawableId)
                    } else successDialog.setValue(DrawableIds.noflag)
                    Timber.d("ajura NumberISO:%s", NumberISO)
                    Timber.d("ajura countryInfo:%s", countryInfo)
                }
                target.changeForwardingInUi()
            }

            19 -> updateBackupProgress()

            20 -> checkBackupFile()

            // Opens RoamingActivity. A non-empty scheduled list selects
            // ScheduledRoamingListFragment, and an empty one selects ScheduleRoamingFragment. No
            // FLAG_ACTIVITY_NEW_TASK is added, so the context passed as argument has to be an
            // Activity.
            21 -> {
                val scheduledRoamingListSize = (target as List<*>).size
                val context = argument as Context

                if (scheduledRoamingListSize > 0) {
                    val intent = Intent(context, RoamingActivity::class.java)
                    intent.putExtra(
                            "fragment_class_name",
                            ScheduledRoamingListFragment::class.java.name
                        )
                    context.startActivity(intent)
                } else {
                    val intent = Intent(context, RoamingActivity::class.java)
                    intent.putExtra(
                            "fragment_class_name",
                            ScheduleRoamingFragment::class.java.name
                        )
                    context.startActivity(intent)

                }
            }

            28 -> {
                val channelManager = target as NotificationChannelManager
                val param = argument as CustomNotificationParam
                // Notification channels exist only from API 26, so older devices only get the
                // database change.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    channelManager.notificationManager.deleteNotificationChannel(
                        param.notificationChannelID
                    )
                }
                // The channel is deleted before the flag is saved. If the database update fails,
                // the error is logged, and the channel stays deleted while the stored row still
                // shows it as enabled.
                param.isCustomNotificationEnable = false
                try {
                    AppDatabase.get().customNotificationParamsDao().update(param)
                } catch (e: java.lang.Exception) {
                    Timber.e(e)
                }
            }

            else -> Unit

        }
    }
}
