/*
 * Runs one posted job, chosen by an integer kind, against a payload whose type that kind expects.
 * Most kinds hand a request to the shared websocket manager held on DialerService, some write a
 * record through a repository, and the rest react to a network change or a publish reply. Those
 * replies read and update static state on DialerService, SIPProvider, CallSession and
 * FCMTokenWorker. The caller must pair each payload with the matching kind, because every branch
 * casts the payload without checking its type. The send branches print and drop their exceptions,
 * while the repository writes let theirs reach whatever thread runs this task.
 */
package app.dispatch

import app.common.constants.DialerSettings
import app.dialer.tasks.DialerEventReceiver
import app.dialer.tasks.MaintenanceTask
import app.dialer.tasks.MessagePusher
import app.helper.DialerUtils
import app.calllog.MessageEntry
import app.res.DrawableIds

import android.content.Intent

import androidx.activity.ComponentActivity
import androidx.activity.ReportFullyDrawnExecutorImpl
import androidx.activity.FullyDrawnReportTracker

import com.google.gson.Gson
import com.solnetro.base.apputil.Util
import com.solnetro.base.data.api.IP2CountryServiceApi
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.Gui
import com.solnetro.base.data.db.entities.Contact
import com.solnetro.base.data.db.entities.sms.SmsLogEntry
import com.solnetro.base.data.db.mapper.CallLogEntry
import com.solnetro.base.data.db.repo.CallLogRepo
import com.solnetro.base.data.db.repo.ContactRepo
import com.solnetro.base.data.db.repo.GroupRepo
import com.solnetro.base.data.db.repo.MessageRepo
import com.solnetro.base.data.db.repo.SMSRepo
import com.solnetro.base.data.db.repo.SubscriberSenderEntityRepo
import com.solnetro.base.data.preference.PreferenceDataManager
import com.solnetro.base.util.SNTPHelper
import com.elvalio.itelmobiledialer.call.CallSession
import com.elvalio.itelmobiledialer.imbackend.wsdto.AddGroupMemberInConfGroupCallRequest
import com.elvalio.itelmobiledialer.imbackend.wsdto.FetchRunningGroupCallRequest
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSBaseRequest
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSCallSwitchRequest
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSDeleteMyAccountRequest
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSE2ESenderKeyDistributionMessageForSignup
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSGroupCallStayAliveRequest
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSGroupCreationRequest
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSHistoryFetchRequest
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSInterTerminalMessageUpdateRequest
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSInterUserCommunicationRequest
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSMergeCallRequest
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSNumberChangeRequest
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSPublishResponse
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSSendPublishRequest
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSStopCallMediaRequest
import com.elvalio.itelmobiledialer.imbackend.wsdto.WsDeleteResponse
import com.elvalio.itelmobiledialer.service.DialerService
import com.elvalio.itelmobiledialer.service.firebase.FCMTokenWorker
import com.elvalio.itelmobiledialer.signalling.SIPProvider
import com.elvalio.itelmobiledialer.signalling.configuration.TransportType
import com.elvalio.itelmobiledialer.types.IMHistoryFetcherType
import com.elvalio.itelmobiledialer.util.MessageHelperHolder as DeleteResponseHandler
import com.elvalio.itelmobiledialer.util.E2EGroupSenderKeyUtil
import com.elvalio.itelmobiledialer.util.E2EGroupSessionState
import com.elvalio.itelmobiledialer.util.ImMessageSender
import com.elvalio.itelmobiledialer.websocket.WebSocketSignallingManager
import com.elvalio.logger.Timber

import net.zetetic.database.sqlcipher.SQLiteNotADatabaseException

/**
 * Runs one posted task picked by kind. The payload must be the type that kind casts it to, or
 * run() throws ClassCastException. Kinds 26, 28 and the last branch (any kind above 28, cast to
 * p0_2) were copies of library internals and are in TaskRunnerLibraryInternals; here a kind
 * without a branch does nothing.
 */
class TaskRunner(private val payload: Any, private val kind: Int) : Runnable {

    // Each kind runs one posted task on its payload.
    override fun run() {
        // The branch is picked only by kind, so the same payload type can reach different work
        // under different kinds. Kinds 17 and 20 both take a DialerEventReceiver, for example.
        when (kind) {
            0  -> {
                val notifier = payload as BalanceNotifier
                // Listeners whose referents have been collected are pruned first, so the list does
                // not grow with dead entries and the loop below mostly sees live views.
                notifier.registrationListeners.removeIf { ref ->
                    ref.get() == null
                }
                for (ref in notifier.registrationListeners) {
                    // The safe call still guards against a view collected between the prune and
                    // this read. The icon follows BalanceNotifier.registered: true gives
                    // ic_registered and false gives ic_unregisterred.
                    ref.get()?.setImageResource(
                        if (BalanceNotifier.registered) DrawableIds.ic_registered
                        else DrawableIds.ic_unregisterred
                    )
                }
            }
            1  -> {
                val req = payload as WSCallSwitchRequest
                // If no manager is set, the request is dropped without a retry or a log. The same
                // holds for every send branch that follows.
                if (DialerService.webSocketManager != null) {
                    try {
                        // Any exception from the send is printed and dropped, so the poster never
                        // learns that the request failed.
                        DialerService.webSocketManager.sendMessage(req)
                    } catch (e: Exception) { e.printStackTrace() }
                }
            }
            2  -> {
                val req = payload as WSBaseRequest
                if (DialerService.webSocketManager != null) {
                    try {
                        DialerService.webSocketManager.sendMessage(req)
                    } catch (e: Exception) { e.printStackTrace() }
                }
            }
            3  -> {
                val req = payload as WSGroupCreationRequest
                if (DialerService.webSocketManager != null) {
                    try {
                        DialerService.webSocketManager.sendMessage(req)
                    } catch (e: Exception) { e.printStackTrace() }
                }
            }
            4  -> {
                val resp = payload as WsDeleteResponse
                val outer = DialerService.itemList
                try {
                    // Only non-secret messages are handled here. Any failure, including in the
                    // lookup, is logged and the response is left as it is.
                    if (!MessageRepo.get().isSecretMessage(resp.getBody().getMessage_cid())) {
                        // The subject is changed before the response goes to the handler, so the
                        // handler sees "deleteMessage" whatever subject arrived.
                        resp.setSubject("deleteMessage")
                        // The maintenance task is posted through Gui before the handler is called.
                        // The code here does not wait for it to finish.
                        Gui.get().run(MaintenanceTask(2))
                        DeleteResponseHandler.handleDeleteResponse(resp)
                    }
                } catch (e: Exception) {
                    Timber.e(e, "Error handling delete response")
                }
            }
            5  -> {
                val req = payload as WSDeleteMyAccountRequest
                if (DialerService.webSocketManager != null) {
                    try {
                        DialerService.webSocketManager.sendMessage(req)
                        // The flag is set only after sendMessage returns normally. If the send
                        // throws, deleteAccountRequested keeps its earlier value.
                        DialerService.deleteAccountRequested = true
                    } catch (e: Exception) { e.printStackTrace() }
                }
            }
            6  -> {
                // Redistribute the group's sender key to the requesting member
                val dbgOuter = DialerService.itemList
                Timber.tag("E2EGroupRedis").d("Redistributing Sender Key for %s", (payload as WSE2ESenderKeyDistributionMessageForSignup).groupId)

                // The numeric group id is turned into a string for the lookup. An unknown group
                // gives null, and then nothing is sent.
                val groupEnt = GroupRepo.get().getGroupById("" + (payload as WSE2ESenderKeyDistributionMessageForSignup).groupId)
                if (groupEnt != null) {
                    // The key goes out only when the group's number field contains both the
                    // requesting sender and the local user name.
                    if (groupEnt.number.contains((payload as WSE2ESenderKeyDistributionMessageForSignup).from)
                        && groupEnt.number.contains(PreferenceDataManager.getUserName())) {
                        val sessionId = E2EGroupSessionState.sessionId
                        // The sender key is sent only to the requester, keyed by the same string
                        // form of the group id used in the lookup.
                        E2EGroupSenderKeyUtil.sendToUser((payload as WSE2ESenderKeyDistributionMessageForSignup).from, "" + (payload as WSE2ESenderKeyDistributionMessageForSignup).groupId)
                    }
                }
            }
            7  -> {
                val req = payload as WSHistoryFetchRequest
                if (DialerService.webSocketManager != null) {
                    try {
                        DialerService.webSocketManager.sendMessage(req)
                    } catch (e: Exception) { e.printStackTrace() }
                }
            }
            8  -> {
                val req = payload as WSSendPublishRequest
                if (DialerService.webSocketManager != null) {
                    try {
                        // Unlike the other send branches, this one goes through sendPublish rather
                        // than sendMessage.
                        DialerService.webSocketManager.sendPublish(req)
                    } catch (e: Exception) { e.printStackTrace() }
                }
            }
            9  -> {
                val req = payload as WSNumberChangeRequest
                if (DialerService.webSocketManager != null) {
                    try {
                        DialerService.webSocketManager.sendMessage(req)
                    } catch (e: Exception) { e.printStackTrace() }
                }
            }
            10 -> {
                val req = payload as AddGroupMemberInConfGroupCallRequest
                if (DialerService.webSocketManager != null) {
                    try {
                        DialerService.webSocketManager.sendMessage(req)
                    } catch (e: Exception) { e.printStackTrace() }
                }
            }
            11 -> {
                val req = payload as FetchRunningGroupCallRequest
                if (DialerService.webSocketManager != null) {
                    try {
                        DialerService.webSocketManager.sendMessage(req)
                    } catch (e: Exception) { e.printStackTrace() }
                }
            }
            12 -> {
                val req = payload as WSInterTerminalMessageUpdateRequest
                if (DialerService.webSocketManager != null) {
                    try {
                        DialerService.webSocketManager.sendMessage(req)
                    } catch (e: Exception) { e.printStackTrace() }
                }
            }
            13 -> {
                val req = payload as WSStopCallMediaRequest
                if (DialerService.webSocketManager != null) {
                    try {
                        DialerService.webSocketManager.sendMessage(req)
                    } catch (e: Exception) { e.printStackTrace() }
                }
            }
            14 -> {
                val req = payload as WSInterUserCommunicationRequest
                if (DialerService.webSocketManager != null) {
                    try {
                        DialerService.webSocketManager.sendMessage(req)
                    } catch (e: Exception) { e.printStackTrace() }
                }
            }
            15 -> {
                val req = payload as WSMergeCallRequest
                if (DialerService.webSocketManager != null) {
                    try {
                        DialerService.webSocketManager.sendMessage(req)
                    } catch (e: Exception) { e.printStackTrace() }
                }
            }
            16 -> {
                // Websocket Publish Responded.
                val resp = payload as WSPublishResponse
                val dbgOuter = DialerService.itemList
                // The whole response is serialised with a new Gson instance just for this debug
                // line, before the status is checked.
                Timber.d("WSS sdkTest DialerService: " + Gson().toJson(resp))
                // Only status 200 does any work. Any other status is logged above and then
                // ignored, so isPurlSend stays unchanged.
                if (resp.status == 200) {
                    // The follow-up maintenance task is queued only when SIP runs over the
                    // websocket transport and the IM setting is on.
                    if (SIPProvider.sipConfig.transportType == TransportType.WEB_SOCKET && SIPProvider.getSettings().IM) {
                        Executor.ex(MaintenanceTask(3))
                    }

                    try {
                        val wssState = DialerService.webSocketStateLiveData
                        if (wssState.getValue() != null) {
                            Timber.i(
                                "ObservingWssState wss state current live %s real: %s",
                                (wssState.getValue() as WebSocketSignallingManager.WebSocketConnectionState).name,
                                DialerService.webSocketManager.state.name
                            )
                        }
                        // The live value is replaced only when it is neither CONNECTED nor
                        // REGISTERED, and null counts as neither. For example, a null live value
                        // with the manager in REGISTERED posts REGISTERED. A live value of
                        // CONNECTED is left alone even if the manager's state differs.
                        if (wssState.getValue() !== WebSocketSignallingManager.WebSocketConnectionState.CONNECTED &&
                            wssState.getValue() !== WebSocketSignallingManager.WebSocketConnectionState.REGISTERED
                        ) {
                            // postValue delivers the new value to observers later on the main
                            // thread, not during this call.
                            wssState.postValue(DialerService.webSocketManager.state)
                        }
                    } catch (e: Exception) {
                        Timber.e(e, "ObservingWssState")
                    }

                    // The subscriber packet is built only when showDialpad is set. Its own try
                    // keeps a database failure from skipping the stay-alive step and the flag
                    // below.
                    if (DialerSettings.showDialpad) {
                        try {
                            Timber.d("SubscriberSenderEntity onPublishRespone...")
                            SubscriberSenderEntityRepo.get().generateAndSendSubscriberPacket()
                        } catch (sne: SQLiteNotADatabaseException) {
                            Timber.e(sne, "Database encryption error - database key mismatch or corruption. Please clear app data.")
                        } catch (e: Exception) {
                            Timber.e(e, "Error generating subscriber packet")
                        }
                    }

                    try {
                        // The stay-alive request goes out only for a connected group call with a
                        // group attached. Any other call state, or no call, sends nothing.
                        if (CallSession.getInstance().hasCall()) {
                            if (CallSession.getInstance().isCallConnected
                                && CallSession.getInstance().isGroupCall
                                && CallSession.getInstance().group != null
                            ) {
                                val sender = ImMessageSender.getInstance()
                                // The group id is converted to Long for the request, so a value
                                // that is not numeric throws and is logged by the catch below.
                                val groupId = CallSession.getInstance().group.groupId.toLong()
                                val e2e = CallSession.getInstance().group.e2e
                                val request = WSGroupCallStayAliveRequest()
                                request.setGroupId(groupId)
                                request.setE2e(e2e)
                                sender.sendRequest(request)
                            }
                        }
                    } catch (e: Exception) {
                        Timber.e(e, "Group Call Stay Alive Error")
                    }

                    // This is reached after every step above, even when one of their try blocks
                    // logged a failure. It is skipped only when the status is not 200.
                    FCMTokenWorker.isPurlSend = true
                }
            }
            17 -> {
                val svc = (payload as DialerEventReceiver).dialerService
                // The time difference is refreshed only when the service reports a connection.
                // Without one, the task does nothing.
                if (Util.hasConnection(svc)) {
                    SNTPHelper.timeDiff()
                }
            }
            18 -> {
                // The write is not wrapped in a try, so a repository failure propagates out of
                // run(). The same holds for kinds 21, 22 and 23.
                CallLogRepo.get().createCallLog(payload as CallLogEntry)
            }
            // The payload only supplies the path to the handler, and process() is called directly
            // on the thread running this task.
            19 -> {
                (payload as MessagePusher).service.handler.process()
            }
            20 -> {
                val svc = (payload as DialerEventReceiver).dialerService
                if (Util.hasConnection(svc)) {
                    val fetcherType: IMHistoryFetcherType = DialerSettings.imHistoryFetcher
                    // When connected, the steps run in this order: time sync, an in-app broadcast,
                    // a billing URL check, a forced IP-to-country fetch, and finally the service's
                    // own network-change callback.
                    SNTPHelper.timeDiff()
                    val intent = Intent("com.elvalio.itelmobiledialer.messageintent")
                    intent.putExtra("network_changed", true)
                    // setPackage limits delivery of the broadcast, which carries network_changed
                    // set to true, to receivers in the service's own package.
                    intent.setPackage(svc.getPackageName())
                    svc.sendBroadcast(intent)
                    DialerUtils.checkBillingUrl()
                    // The fetch is handed the application context, not the service, as its
                    // context.
                    IP2CountryServiceApi.forceFetchData(svc.getApplicationContext())
                    svc.onNetworkChanged()
                }
            }
            21 -> {
                SMSRepo.get().createSMSLog(payload as SmsLogEntry)
            }
            22 -> {
                ContactRepo.get().insert(payload as Contact)
            }
            23 -> {
                MessageRepo.get().createMessageLog(payload as MessageEntry)
            }
            // This asks the activity to rebuild its options menu. It relies on the payload being a
            // ComponentActivity.
            24 -> {
                (payload as ComponentActivity).invalidateMenu()
            }
            25 -> {
                // Run the pending callback once, then clear it
                val listener = payload as ReportFullyDrawnExecutorImpl
                // b is cleared only after run() returns. If run() throws, b stays set and a later
                // kind 25 task calls it again.
                listener.b?.let {
                    it.run()
                    listener.b = null
                }
            }
            27 -> {
                val holder = payload as FullyDrawnReportTracker
                // All reads and writes below happen while holding holder.c, so they do not
                // interleave with other code that locks the same object.
                synchronized(holder.c) {
                    // e is cleared every time, even when the condition below fails and nothing is
                    // invoked.
                    holder.e = false
                    // b and then a() are called only when d is 0 and f is false. For example, with
                    // d at 1 this branch only clears e.
                    if (holder.d == 0 && !holder.f) {
                        holder.b.invoke()
                        holder.a()
                    }
                }
            }
        }
    }
}
