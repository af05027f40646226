/*
 * Manages one process-wide WebSocket messaging client: requests are serialized to JSON with Gson
 * and handed to a WebSocketSignallingManager on a background executor, while end-to-end encrypted
 * payloads go to the E2EMessaging singleton. The companion holds the single instance made by
 * getManager, and later getManager calls replace its userConfig. initialize must run before
 * connect, state or the two socket setters, because they read the lateinit wsCallManager without a
 * check. Incoming socket events reach a WebSocketEvents object built around this manager.
 * Companion state such as newGroupCreatedList is shared with every caller and decides whether
 * group messages lose their pending mark.
 */
package com.elvalio.itelmobiledialer.imbackend

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.elvalio.itelmobiledialer.imbackend.data.UserDataManager
import com.elvalio.itelmobiledialer.imbackend.database.repo.GroupMessageRepo
import com.elvalio.itelmobiledialer.imbackend.database.repo.MessageTransmissionRepo
import com.elvalio.itelmobiledialer.imbackend.database.repo.SenderKeyRepo
import com.elvalio.itelmobiledialer.imbackend.database.repo.SessionRecordRepo
import com.elvalio.itelmobiledialer.imbackend.database.repo.SessionRepo
import com.elvalio.itelmobiledialer.imbackend.database.repo.UserDeviceRepo
import com.elvalio.itelmobiledialer.imbackend.e2e.E2EMessaging
import com.elvalio.itelmobiledialer.imbackend.e2e.SendWSE2ERequests
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.WebSocketHistoryEventHock
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.WebSocketHistoryFetchRequestData
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.listeners.WebSocketHistoryFetchRequestListener
import com.elvalio.itelmobiledialer.imbackend.listeners.HistoryFetchListeners
import com.elvalio.itelmobiledialer.imbackend.listeners.WebSocketCallbacks
import com.elvalio.itelmobiledialer.imbackend.listeners.WebSocketCallbacksE2E
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSBaseRequest
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSBaseResponse
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSE2EFetchMessage
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSE2EMessageSeenStatus
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSHistoryFetchRequest
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSMessageSeenStatus
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSSendPublishRequest
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.E2EGroupMessage
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.WSSingleMessage
import com.elvalio.itelmobiledialer.websocket.WebSocketSignallingManager
import com.elvalio.itelmobiledialer.websocket.WebSocketSignallingManager.WebSocketChannelEvents
import com.elvalio.itelmobiledialer.websocket.WebSocketSignallingManager.WebSocketConnectionState
import com.elvalio.itelmobiledialer.websocket.WebSocketSignallingManager.WebSocketSignallingProvider
import com.elvalio.logger.Timber
import java.security.KeyStore
import java.util.UUID
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Also serves as a history-fetch listener, so the history event hook can ask it to send fetch
 * requests; userConfig stays mutable because getManager swaps it on the live instance.
 */
class WebSocketManager(var userConfig: WebSocketUserConfiguration?) :
    WebSocketHistoryFetchRequestListener {
    private val webSocketScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    val gson = Gson()
    /**
     * Assigned only by initialize; reading state or calling connect before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var wsCallManager: WebSocketSignallingManager
    /**
     * A HashSet, so adding the same callback object twice keeps a single entry.
     */
    @JvmField
    var listeners: HashSet<WebSocketCallbacks>? = HashSet()

    /**
     * Handler on the main looper, passed to the signalling manager in initialize.
     */
    private val handler = Handler(Looper.getMainLooper())

    val state: WebSocketConnectionState
        get() = wsCallManager.state
    /**
     * True in two states only: CONNECTED (socket open) and REGISTERED; every other state counts as
     * not connected.
     */
    val isWssConnected: Boolean
        get() {
            val state = state
            return state == WebSocketConnectionState.CONNECTED || state == WebSocketConnectionState.REGISTERED
        }

    /**
     * Result is a random UUID string; neither argument affects it.
     */
    private fun messageIdGenerator(username: String?, callID: String): String {
        val uuid = UUID.randomUUID().toString()
        return uuid.replace("_", "")
    }

    /**
     * Runs on Executor.ex, so callers never block on the socket. If initialize has not run, the
     * message is logged and dropped, not queued. Text that is not valid JSON makes JSONObject
     * throw, and the catch below only logs it.
     */
    private fun sendMessageString(message: String) {
        Executor.ex {
            try {
                if (!::wsCallManager.isInitialized) {
                    Timber.tag("sendMessageString")
                    Timber.e("WSS is not Initialized")
                    return@ex
                }
                wsCallManager.send(JSONObject(message))
                Timber.tag("sendMessageString")
                Timber.d("message: " + JSONObject(message))
            } catch (ex: Exception) {
                Timber.tag("sendMessageString")
                Timber.e("WSS fatal %s", Log.getStackTraceString(ex))
            }
        }
    }

    /**
     * Every constructed instance registers itself with the history event hook; this runs before
     * wsEvents is assigned, since Kotlin runs initializers in declaration order.
     */
    init {
        WebSocketHistoryEventHock.getWebSocketHistoryEventHock().addListener(this)
    }

    /**
     * Must be called before connect; userConfig!! throws if the manager was created with a null
     * configuration. The signalling manager receives wsEvents and the main-thread handler, so
     * incoming events flow back into this manager.
     */
    fun initialize(androidID: String?) {
        wsCallManager = WebSocketSignallingManager.getInstance(
            WebSocketSignallingProvider.OK_HTTP_PROVIDER, handler,
            wsEvents,
            userConfig!!.username,
            userConfig!!.password
        )
    }

    /**
     * A null callback throws through the !!, as does a listeners set that was set to null.
     */
    fun addCallBacks(callbacks: WebSocketCallbacks?) {
        listeners!!.add(callbacks!!)
        Timber.d("WebSocketCallbacks count: ${listeners?.size ?: 0}")
    }

    /**
     * Only one history listener is kept: each call replaces the companion's previous one.
     */
    fun addHistoryFetchCallBack(callBack: HistoryFetchListeners?) {
        imHistoryFetchListener = callBack
    }

    /**
     * Order of checks: a missing config throws, a null or empty uri only logs and returns. Then
     * the socket state picks the action: NEW, CLOSED or ERROR open a new connection, CONNECTED
     * only registers again, and any other state, REGISTERED among them, does nothing.
     */
    @Throws(Exception::class)
    fun connect(uri: String?) {
        if (userConfig == null) {
            throw Exception("WSSignallingManager Please set valid user config first")
        }
        if (TextUtils.isEmpty(uri)) {
            Timber.e("WSSignallingManager invalid uri provided for websocket connect")
            return
        }

        if (wsCallManager.state == WebSocketConnectionState.NEW ||
            wsCallManager.state == WebSocketConnectionState.CLOSED ||
            wsCallManager.state == WebSocketConnectionState.ERROR
        ) {
            Timber.i("WSSignallingManager going to connect to %s", uri)
            // The IMEI is set before connect so the signalling manager has it at hand when the
            // socket opens.
            wsCallManager.setImei(userConfig!!.imei)
            // Host name and certificate chain are checked with the platform defaults
            wsCallManager.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
            // Initializing the factory with a null KeyStore makes it use the platform's default
            // trust store. Because this runs on every reconnect, it overwrites anything set
            // earlier through setTrustManagers.
            val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            trustManagerFactory.init(null as KeyStore?)
            wsCallManager.setTrustManagers(trustManagerFactory.trustManagers)
            wsCallManager.connect(uri)
        } else if (wsCallManager.state == WebSocketConnectionState.CONNECTED) {
            wsCallManager.register(userConfig!!.username, userConfig!!.imei, userConfig!!.password)
        }
    }

    /**
     * Does nothing if initialize never ran; the flag is passed unchanged to the signalling
     * manager's disconnect, and failures are only logged.
     */
    fun disconnectWebSocket(bool: Boolean) {
        if (!::wsCallManager.isInitialized) return
        try {
            wsCallManager.disconnect(bool)
        } catch (ex: Exception) {
            Timber.e("WSS fatal %s", Log.getStackTraceString(ex))
        }
    }

    /**
     * Built with this manager; handleMessage in the companion also routes raw frames through this
     * same object.
     */
    private val wsEvents: WebSocketChannelEvents = WebSocketEvents(this)

    /**
     * Removing a callback that was never added changes nothing, but a null argument throws.
     */
    fun removeCallBacks(callbacks: WebSocketCallbacks?) {
        listeners!!.remove(callbacks!!)
    }

    /**
     * Skipped only when a config exists and turns history fetch off; with no config at all the
     * request still goes out. Any exception while copying the fields, including from the groupId
     * conversion, is printed and the request dropped. The send itself is queued on the executor,
     * and sendMessageString queues again inside it.
     */
    override fun requestToFetchIMHistory(webSocketHistoryFetchRequestData: WebSocketHistoryFetchRequestData) {
        if (userConfig != null && !userConfig!!.historyFetch) {
            return
        }
        try {
            val intentHistoryRequest = WSHistoryFetchRequest()
            intentHistoryRequest.timeStamp = (webSocketHistoryFetchRequestData.timeStamp)
            intentHistoryRequest.toTimeStamp = (webSocketHistoryFetchRequestData.toTimeStamp)
            intentHistoryRequest.toUser = (webSocketHistoryFetchRequestData.number)
            intentHistoryRequest.groupId = (webSocketHistoryFetchRequestData.groupId.toLong())
            Executor.ex { sendMessage(intentHistoryRequest) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unlike requestToFetchIMHistory, this request has no specific user, group or end time: it
     * puts -1 in those fields. Its start is the device clock corrected by the stored time
     * adjustment, e.g. a clock of 1,000,000 ms with an adjustment of -500 gives 999,500.
     */
    fun sendHistoryFetchRequest() {
        Timber.i("sendHistoryFetchRequest")
        if (userConfig != null && !userConfig!!.historyFetch) {
            return
        }
        val intentHistoryRequest = WSHistoryFetchRequest()
        intentHistoryRequest.toUser = ("-1")
        intentHistoryRequest.groupId= (-1.toLong())
        val timeAdjustment = UserDataManager.getTimeAdjustment()
        intentHistoryRequest.timeStamp = (System.currentTimeMillis() + timeAdjustment)
        intentHistoryRequest.toTimeStamp= (-1.toLong())
        sendMessage(intentHistoryRequest)
    }

    /**
     * Shared path for every outgoing DTO: Gson serialization, then the asynchronous send in
     * sendMessageString.
     */
    fun sendMessage(request: WSBaseRequest) {
        val message = gson.toJson(request)
        sendMessageString(message)
    }

    /**
     * After the publish, when openStatus is 0 and the E2E feature is on, a fetch for pending E2E
     * messages is sent for this device. The device ID is read from the database on an IO
     * coroutine, and the fetch goes out only if the ID is above zero.
     */
    fun sendPublish(request: WSSendPublishRequest) {
        val message = gson.toJson(request)
        sendMessageString(message)
        if(request.body.openStatus == 0){
            if (currentUserConfiguration?.e2eFeature == true) {
                CoroutineScope(Dispatchers.IO).launch {
                    val deviceID = WSE2EFetchMessage()
                    deviceID.deviceId = (UserDeviceRepo.get().ownDeviceId)
                    if (deviceID.deviceId > 0) {
                        sendMessage(deviceID)
                    }
                }
            }
        }
    }

    /**
     * Same path as the non-sender-key branch of sendE2ESingleIM; no type check is made here.
     */
    fun sendWsSingleIM(msg: WSSingleMessage) {
        Timber.i("signalsending msg")
        E2EMessaging.getInstance().sendMessage(msg)
    }

    fun sendE2EGroupIM(msg: E2EGroupMessage) {
        Timber.i("signalE2E sending msg")
        E2EMessaging.getInstance().sendGroupMessage(msg)
    }

    /**
     * isE2e only picks the DTO class (E2E or plain); both carry the same subject, message ID,
     * group ID and edit count.
     */
    fun sendMessageSeenStatus(msgId: String, isE2e: Boolean, editCount: Int, groupID: Long) {
        if (isE2e) {
            val status = WSE2EMessageSeenStatus()
            status.messageId = msgId
            status.subject = ("seen")
            status.groupID = (groupID)
            status.editCount= (editCount)
            Timber.d("E2EIM signalE2E sending msg seen status %s", gson.toJson(status))
            sendMessage(status)
        } else {
            val status = WSMessageSeenStatus()
            status.messageId = (msgId)
            status.subject= ("seen")
            status.groupID= (groupID)
            status.editCount= (editCount)
            Timber.d("sending msg seen status %s", gson.toJson(status))
            sendMessage(status)
        }
    }

    /**
     * Same as sendMessageDeliveredStatus, plus broadcast set to 1 and the broadcast ID, so the
     * receipt is tied to a broadcast.
     */
    fun sendBroadcastMessageDeliveredStatus(
        msgId: String, isE2e: Boolean, editCount: Int, groupID: Long,
        broadcastId: Long
    ) {
        if (isE2e) {
            val status = WSE2EMessageSeenStatus()
            status.messageId = (msgId)
            status.subject= ("delivered")
            status.editCount= (editCount)
            status.groupID= (groupID)
            status.broadcast = (1)
            status.broadcastId = (broadcastId)
            Timber.d("E2EIM signalE2E sending msg Delivered status %s", gson.toJson(status))
            sendMessage(status)
        } else {
            val status = WSMessageSeenStatus()
            status.messageId=(msgId)
            status.subject=("delivered")
            status.groupID= (groupID)
            status.editCount = (editCount)
            status.broadcast = (1)
            status.broadcastId = (broadcastId)
            Timber.d("sending msg Delivered status %s", gson.toJson(status))
            sendMessage(status)
        }
    }

    /**
     * Delivered receipt scoped by group ID; the overload below sends message text in its place and
     * leaves groupID at the DTO's default.
     */
    fun sendMessageDeliveredStatus(msgId: String, isE2e: Boolean, editCount: Int, groupID: Long) {
        if (isE2e) {
            val status = WSE2EMessageSeenStatus()
            status.messageId = (msgId)
            status.subject= ("delivered")
            status.editCount= (editCount)
            status.groupID= (groupID)

            Timber.d(
                "E2EIM signalE2E sending msg Delivered status %s",
                gson.toJson(status)
            )
            sendMessage(status)
        } else {
            val status = WSMessageSeenStatus()
            status.messageId = msgId
            status.subject= ("delivered")
            status.groupID= (groupID)
            status.editCount= (editCount)
            Timber.d("sending msg Delivered status %s", gson.toJson(status))
            sendMessage(status)
        }
    }
    fun sendMessageDeliveredStatus(msgId: String, isE2e: Boolean, editCount: Int, message: String) {
        if (isE2e) {
            val status = WSE2EMessageSeenStatus()
            status.messageId = (msgId)
            status.subject= ("delivered")
            status.editCount= (editCount)
            status.message= (message)

            Timber.d(
                "E2EIM signalE2E sending msg Delivered status %s",
                gson.toJson(status)
            )
            sendMessage(status)
        } else {
            val status = WSMessageSeenStatus()
            status.messageId = msgId
            status.subject= ("delivered")
            status.message= (message)
            status.editCount= (editCount)
            Timber.d("sending msg Delivered status %s", gson.toJson(status))
            sendMessage(status)
        }
    }

    /**
     * Routing depends only on msg.msg.type; every other type goes to the ordinary E2E send.
     */
    fun sendE2ESingleIM(msg: WSSingleMessage) {
        Timber.i("signalE2E sending msg")
        // type 5005 carries a sender key
        if(msg.msg.type== 5005){
            E2EMessaging.getInstance().sendSenderKey(msg)
        }else E2EMessaging.getInstance().sendMessage(msg)
    }

    /**
     * Queues WebSocketActionTask action 0, which the companion documents as runScheduledTask; the
     * signup request goes out only if the E2E feature is on.
     */
    fun sendE2ECreateSession(to: String) {
        Timber.i("sendE2ESignup")
        Executor.ex(WebSocketActionTask(this, 0))
    }

    /**
     * Replaces every registered callback with just this one, unlike addCallBacks.
     */
    fun setCallBacks(callbacks: WebSocketCallbacks?) {
        listeners!!.clear()
        listeners!!.add(callbacks!!)
    }

    /**
     * Stored on the E2EMessaging singleton, not on this instance, so it outlives this manager's
     * userConfig changes.
     */
    fun setE2ECallBacks(callBack: WebSocketCallbacksE2E) {
        E2EMessaging.getInstance().setCallbacksE2E(callBack)
    }

    /**
     * Rewrites the old number to the new one in device, session, session-record and sender-key
     * tables, one after another on the executor.
     */
    fun updateAllE2EDataForNumberChange(newNumber: String, oldNumber: String) {
        Executor.ex {
            UserDeviceRepo.get().updateUsername(newNumber, oldNumber)
            SessionRepo.get().updateUsername(newNumber, oldNumber)
            SessionRecordRepo.get().updateUsername(newNumber, oldNumber)
            SenderKeyRepo.get().updateUsername(newNumber, oldNumber)
        }
    }

    /**
     * The group message loses its pending mark only while newGroupCreatedList is empty; the
     * transmission record is updated either way.
     */
    fun updateMessageTransmissionPending(messageId: String) {
        Executor.ex {
            MessageTransmissionRepo.get().updatePendingMessage(messageId)
            if (newGroupCreatedList.size == 0) GroupMessageRepo.get().setMessageNotPending(messageId)
        }
    }

    /**
     * Responses share the same serialize-and-send path as requests.
     */
    fun sendResponse(response: WSBaseResponse) {
        val message = gson.toJson(response)
        sendMessageString(message)
    }

    /**
     * Queues action 1, which the companion documents as runDeferredTask; nothing is sent if no OTP
     * key request can be built.
     */
    fun sendNewOTPKeys() {
        Timber.i("sendE2ESignup")
        Executor.ex(WebSocketActionTask(this, 1))
    }

    /**
     * Hands the whole list to E2EMessaging in one call instead of one send per key.
     */
    fun sendAllSenderKeys(senderKeyMessages: ArrayList<WSSingleMessage>) {
        E2EMessaging.getInstance().sendAllSenderKeyAtOnce(senderKeyMessages)
    }
    /**
     * Queues WebSocketActionTask action 3 on the executor.
     */
    fun sendE2ESignup() {
        Timber.i("sendE2ESignup")
        Executor.ex(WebSocketActionTask(this, 3))
    }

    /**
     * Reads the signalling manager's static set, so it is shared by every manager instance.
     */
    val runningGroupCalls: HashSet<String>
        get() = WebSocketSignallingManager.runningGroupCalls

    /**
     * Requires initialize first; a later connect that opens a new socket replaces this with the
     * platform default verifier.
     */
    fun setHostnameVerifier(verifier: HostnameVerifier) {
        wsCallManager.setHostnameVerifier(verifier)
    }

    fun setTrustManagers(managers: Array<TrustManager>) {
        wsCallManager.setTrustManagers(managers)
    }

    /**
     * After marking the message for this session, it clears rows no longer pending from both the
     * transmission and group-message repositories.
     */
    fun updateMessageTransmissionPending(messageId: String, sessionID: String) {
        Timber.d("Transmission id %s\nsession %s", messageId, sessionID)
        Executor.ex {
            MessageTransmissionRepo.get().updatePendingMessage(messageId, sessionID)
            MessageTransmissionRepo.get().clearNotPendingMessages()
            GroupMessageRepo.get().clearNotPendingMessages()
        }
    }

    companion object {

        var last_sign_in_request:Long = 0L
        /**
         * The single manager; stays null until the first getManager(configuration) call.
         */
        private var instance: WebSocketManager? = null
        var context: Context? = null
        /**
         * Null both before any manager exists and when the manager holds a null configuration.
         */
        val currentUserConfiguration: WebSocketUserConfiguration?
            get() = instance?.userConfig
        var listOfDevicesForUser: HashMap<String, List<Int>?> = hashMapOf()
        /**
         * 30 * 1000 = 30,000 ms; the next constant is 5 * 60 * 1000 = 300,000 ms.
         */
        val MIN_WAIT_TIME_FOR_SESSION_CHECK = (1000*30).toLong()//30 seconds
        val MIN_WAIT_TIME_SESSION = (1000*60 * 5).toLong()//5 minute

        var currentSessionBundle = Bundle()
        val retryPerUserMap = Bundle()
        /**
         * 10 * 1000 = 10,000 ms.
         */
        val MIN_WAIT_TIME_SIGN_UP_E2E = (1000*10).toLong()

        /**
         * Assumes instance exists; getManager only calls it from the branch where it does.
         */
        private fun setUserConfiguration(configuration: WebSocketUserConfiguration?) {
            instance!!.userConfig =( configuration)

        }

        /**
         * First call creates the instance under a class lock, with a second null check so two
         * threads cannot both create it. Every later call replaces the live instance's userConfig,
         * even with null, and that replacement runs outside the lock.
         */
        fun getManager(configuration: WebSocketUserConfiguration?): WebSocketManager? {
            if (instance == null) {
                synchronized(WebSocketManager::class.java) {
                    if (instance == null) {
                        instance = WebSocketManager(configuration)
                    }
                }
            } else {
                setUserConfiguration(configuration)
            }
            return instance
        }

        /**
         * Never creates an instance; returns null until getManager(configuration) has run.
         */
        fun getManager() = WebSocketManager.instance

        /** The gated E2E signup of sendE2ECreateSession, run by [WebSocketActionTask] action 0. */
        @JvmStatic
        fun runScheduledTask(manager: WebSocketManager) {
            // Throws through !! if no manager or configuration exists; returns quietly when no
            // signup request can be built.
            if (currentUserConfiguration!!.e2eFeature) {
                val req = SendWSE2ERequests.sendWSE2ESignupRequest() ?: return
                manager.sendMessage(req)
            }
        }

        /** The new one-time keys of sendNewOTPKeys, run by [WebSocketActionTask] action 1. */
        @JvmStatic
        fun runDeferredTask(manager: WebSocketManager) {
            val req = SendWSE2ERequests.getNewOTPKeySendRequest() ?: return
            manager.sendMessage(req)
        }

        /** The wipe and fresh signup of [WebSocketEvents], run by [WebSocketActionTask] action 2. */
        @JvmStatic
        fun resetDatabaseAndSignup(manager: WebSocketManager) = WebSocketEvents.resetDatabaseAndSignup(manager)

        /** Hands a received text frame to the manager's events, parsed as JSON. */
        fun handleMessage(manager: WebSocketManager, message: String) =
            manager.wsEvents.onWebSocketMessage(JSONObject(message))

        /**
         * Renamed for the JVM because the property's own getter is already called
         * getCurrentUserConfiguration there; the two getters below are renamed the same way.
         */
        @JvmName("currentUserConfigurationOf")
        fun getCurrentUserConfiguration() = currentUserConfiguration

        @JvmName("contextOf")
        fun getContext() = context

        @JvmName("imHistoryFetchListenerOf")
        fun getImHistoryFetchListener() = imHistoryFetchListener

        /**
         * Writable only inside this class, which addHistoryFetchCallBack uses to set it.
         */
        var imHistoryFetchListener: HistoryFetchListeners? = null
            private set

        /** Shows the online-privacy notice whose text is message, once the user is online. */
        @JvmStatic
        fun runPostOnlinePrivacyPopup(message: String?) = com.solnetro.base.util.ToastUtils.showInfoToast(message)

        /** The host check that connect() gives the socket: the platform's default verifier. */
        @JvmStatic
        fun verifyHostname(host: String, session: javax.net.ssl.SSLSession): Boolean =
            HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session)
        /**
         * Shared list; while it holds any entry, updateMessageTransmissionPending(messageId)
         * leaves group messages marked pending.
         */
        var newGroupCreatedList: ArrayList<String> = ArrayList()
        private var sessionBundle = Bundle()
        /**
         * Same static set as the instance property runningGroupCalls, available without a manager.
         */
        val runningGroupCalls: HashSet<String>
            get() = WebSocketSignallingManager.runningGroupCalls

    }



}
