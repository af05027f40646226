/*
 * Groups contact numbers under shared caller IDs and turns each group into a subscribe or
 * unsubscribe request, which is handed to DialerEventHook as a dialer event.
 * syncWithNativeContactDatabase runs the DAO's deletion handlers, inserts newly found numbers with
 * no caller ID and then calls generateAndSendSubscriberPacket. allocateCallerId tags pending rows
 * with IDs in batches. The received and sent methods record the outcome for every row sharing a
 * caller ID. State lives in the table behind subscriberSenderEntityDao and in the companion's
 * totalChunks and totalChunksSend progress values. Everything runs on the calling thread except
 * generateAndSendSubscriber, which hands its work to Executor.ex.
 */
package com.solnetro.base.data.db.repo

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.util2.Sha1Hex
import com.solnetro.base.apputil.dialer.DialerEvent
import com.solnetro.base.apputil.dialer.DialerEventHook
import com.solnetro.base.apputil.eventlistener.SubscriberPacketSendEventData
import com.solnetro.base.apputil.eventlistener.UnSubscriberPacketSendEventData
import com.solnetro.base.data.db.AppDatabase
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.entities.subscribe.SubscriberSenderEntity
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSSubscribeRequest
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSUnsubscribeRequest
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.SubUnsubUsers
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.Users
import com.elvalio.logger.Timber
import java.util.UUID

/**
 * The private constructor leaves the companion's single instance, reached through get(), as the
 * only one.
 */
class SubscriberSenderEntityRepo private constructor() {
    /**
     * Collects every stored name and processed-number pair under the caller ID into one request
     * whose callID is that caller ID. The request is only dispatched as an event here; the event's
     * listeners decide what happens next.
     */
    private fun generateAndSendPacket(callerId: String, packetType: Int) {
        Timber.a("generateAndSendPacket ++ isMainThread: %s", (Looper.myLooper() == Looper.getMainLooper()))
        Timber.a("SubscriberSenderTable generating packet for callerId: $callerId, packetType: $packetType")
        val pair: List<ProcessedNumberNamePair> = AppDatabase.get().subscriberSenderEntityDao().getNameAndNumberPairForCallerId(callerId)
        val usersList = ArrayList<Users>()
        for (nameAndNumberPair in pair) {
            val user = Users()
            user.name = nameAndNumberPair.name
            user.number = nameAndNumberPair.processedNumber
            usersList.add(user)
        }
        // packet type 2 is a subscribe packet, any other type an unsubscribe packet
        if (packetType == 2) {
            val wsSubscribeRequest = WSSubscribeRequest()
            wsSubscribeRequest.callID = callerId
            wsSubscribeRequest.body = SubUnsubUsers()
            wsSubscribeRequest.body?.users = usersList
            DialerEventHook.getInstance().dispatchEvent(DialerEvent.SubscriberMessageSendEvent, SubscriberPacketSendEventData(callerId, wsSubscribeRequest))
        } else {
            val wsUnsubscribeRequest = WSUnsubscribeRequest()
            wsUnsubscribeRequest.callID = callerId
            wsUnsubscribeRequest.body = SubUnsubUsers()
            wsUnsubscribeRequest.body?.users = usersList
            DialerEventHook.getInstance().dispatchEvent(DialerEvent.UnSubscriberMessageSendEvent, UnSubscriberPacketSendEventData(callerId, wsUnsubscribeRequest))
        }
        Timber.a("generateAndSendPacket --")
    }

    /**
     * Each pass fetches up to PER_CALLER_ID_NUMBER_LIMIT rows and gives them one new ID. The loop
     * ends only once the query returns nothing, which depends on setCallerId taking tagged rows
     * out of its result. Under that condition, 45 pending numbers get three IDs covering 20, 20
     * and 5 rows.
     */
    fun allocateCallerId() {
        Timber.a("Contact db allocate ++ isMainThread: %s", (Looper.myLooper() == Looper.getMainLooper()))
        var subscriberSenderEntityList = AppDatabase.get().subscriberSenderEntityDao().getSubscriberProcessedNumberForCallerIdAllocation(
            PER_CALLER_ID_NUMBER_LIMIT)
        while (subscriberSenderEntityList.isNotEmpty()) {
            // The ID is the SHA-1 hex of the current time, the user name and a random UUID, so IDs
            // made in the same millisecond still differ.
            val callerId = Sha1Hex.sha1Hex(System.currentTimeMillis().toString() + PreferenceDataManager.getUserName() + UUID.randomUUID())
            AppDatabase.get().subscriberSenderEntityDao().setCallerId(callerId, subscriberSenderEntityList)
            subscriberSenderEntityList = AppDatabase.get().subscriberSenderEntityDao().getSubscriberProcessedNumberForCallerIdAllocation(
                    PER_CALLER_ID_NUMBER_LIMIT)
        }
        // Unsubscribe rows are batched by a separate query, so no ID made here also covers rows
        // from the subscribe query above.
        var unSubscriberSenderEntityList = AppDatabase.get().subscriberSenderEntityDao().getUnSubscriberProcessedNumberForCallerIdAllocation(
                PER_CALLER_ID_NUMBER_LIMIT)
        while (unSubscriberSenderEntityList.isNotEmpty()) {
            val callerId = Sha1Hex.sha1Hex(System.currentTimeMillis().toString() + PreferenceDataManager.getUserName() + UUID.randomUUID())
            AppDatabase.get().subscriberSenderEntityDao().setCallerId(callerId, unSubscriberSenderEntityList)
            unSubscriberSenderEntityList = AppDatabase.get().subscriberSenderEntityDao().getUnSubscriberProcessedNumberForCallerIdAllocation(
                    PER_CALLER_ID_NUMBER_LIMIT)
        }
        Timber.a("Contact db allocate --")
    }

    /**
     * Sends a one-user subscribe request for the given name and number without writing that number
     * to the table.
     */
    fun generateAndSendSubscriber(name: String, number: String) {
        Executor.ex {
            Timber.a("generateAndSendSubscriber ++")
            Timber.a("generateAndSendSubscriber generating packet for = $number")

            val user = Users()
            user.name = name;
            user.number = number;
            val users = arrayOf(user)

            val callerId=AppDatabase.get().subscriberSenderEntityDao().getCallerIdForSubscriberPacket(System.currentTimeMillis()).toString();
            val wsSubscribeRequest = WSSubscribeRequest()
            wsSubscribeRequest.callID = callerId
            wsSubscribeRequest.body = SubUnsubUsers()
            wsSubscribeRequest.body!!.users = ArrayList(users.asList())
            DialerEventHook.getInstance()
                .dispatchEvent(
                    DialerEvent.SubscriberMessageSendEvent,
                    SubscriberPacketSendEventData(callerId, wsSubscribeRequest)
                )

            Timber.a("generateAndSendSubscriber --")
        }
    }

    /**
     * Status updates are keyed by caller ID, so all numbers in one batch change together.
     */
    fun receivedSubscriberResponseForCallerId(callerId: String) {
        AppDatabase.get().subscriberSenderEntityDao().receivedSubscriberMessage(callerId)
    }

    fun receivedSubscriberResponseErrorForCallerId(callerId: String) {
        AppDatabase.get().subscriberSenderEntityDao().receivedSubscriberMessageError(callerId)
    }

    fun receivedUnSubscriberResponseForCallerId(callerId: String) {
        AppDatabase.get().subscriberSenderEntityDao().receivedUnSubscriberMessage(callerId)
    }

    fun resetAllSubscriberStatus() {
        AppDatabase.get().subscriberSenderEntityDao().resetAllSubscriberStatus()
    }

    /**
     * Stamps the send time from the same clock that generateAndSendSubscriberPacket passes to its
     * caller ID queries.
     */
    fun sentForCallerId(callerId: String) {
        AppDatabase.get().subscriberSenderEntityDao().sentMessageForCallerId(callerId, System.currentTimeMillis())
    }

    /**
     * The two deletion handlers run before the new-number query and the insert.
     */
    fun syncWithNativeContactDatabase() {
        Timber.a("Contact db sync ++ isMainThread: %s", (Looper.myLooper() == Looper.getMainLooper()))
        AppDatabase.get().subscriberSenderEntityDao().handlerForSendSubscriberNumberDeleted()
        AppDatabase.get().subscriberSenderEntityDao().handlerForNumberDeleted()
        val nameAndNumberPairList: List<ProcessedNumberNamePair> = AppDatabase.get().subscriberSenderEntityDao().getNewNumberList()
        val subscriberSenderEntityList = ArrayList<SubscriberSenderEntity>()
        for (nameAndNumberPairList1 in nameAndNumberPairList) {
            val subscriberSenderEntity = SubscriberSenderEntity()
            subscriberSenderEntity.callerId = null
            subscriberSenderEntity.isNumberInNativeContact = true
            // A zero send time marks the row as never sent.
            subscriberSenderEntity.lastSendTime = 0L
            subscriberSenderEntity.name = nameAndNumberPairList1.name
            subscriberSenderEntity.processedNumber = nameAndNumberPairList1.processedNumber
            val num= subscriberSenderEntity.processedNumber
            Timber.a("subscriberSenderEntity.name ${subscriberSenderEntity.name} subscriberSenderEntity.processedNumber $num")
            // subscribe packet not sent yet, no unsubscribe packet pending
            subscriberSenderEntity.subscriberSendingStatus = 0
            subscriberSenderEntity.unSubscriberSendingStatus = -1
            subscriberSenderEntityList.add(subscriberSenderEntity)
        }
        // The new rows are inserted with a null caller ID before sending starts.
        AppDatabase.get().subscriberSenderEntityDao().insertAll(subscriberSenderEntityList)
        generateAndSendSubscriberPacket()
        Timber.a("Contact db sync --")
    }

    /**
     * Synchronized on the instance, so two overlapping calls cannot interleave their sends and
     * progress updates.
     */
    @Synchronized
    fun generateAndSendSubscriberPacket() {
        Timber.a("Contact db gen and send ++ isMainThread: %s", (Looper.myLooper() == Looper.getMainLooper()))

        val callerIdListForSubscriber: List<String> = AppDatabase.get().subscriberSenderEntityDao().getCallerIdForSubscriberPacket(System.currentTimeMillis())

        val callerIdListForUnSubscriber: List<String> = AppDatabase.get().subscriberSenderEntityDao().getCallerIdForUnSubscriberPacket(System.currentTimeMillis())

        Timber.a("callerIdListForSubscriber: ${callerIdListForSubscriber.size}, callerIdListForUnSubscriber: ${callerIdListForUnSubscriber.size}")
        // Observers compare totalChunksSend against this count. Its starting value of
        // Int.MAX_VALUE keeps progress from looking complete before the first run sets it.
        totalChunks=callerIdListForSubscriber.size;

        var boll=0;
        //for subscriber
        for (callerId in callerIdListForSubscriber) {
            generateAndSendPacket(callerId, 2)
            boll+=1;
            // Blocks the calling thread between packets, so 50 caller IDs take at least 10
            // seconds.
            Thread.sleep(200L)
            Timber.a("generate and send packet count: "+boll)
            // postValue can be called from any thread, but LiveData may drop intermediate counts
            // if several are posted before the main thread reads them.
            totalChunksSend.postValue(boll)
        }

        //for unsubscriber
        for (callerId in callerIdListForUnSubscriber) {
            generateAndSendPacket(callerId, 3)
            Thread.sleep(200L)
        }

        // Subscriber records are deleted only after every unsubscribe packet for the same caller
        // IDs has been dispatched.
        for (callerId in callerIdListForUnSubscriber) {
            SubscriberRepo.get().deleteSubscriber(callerId)
        }
        Timber.a("Contact db gen and send --")
    }

    companion object {
        /**
         * Largest number of rows that allocateCallerId tags with one caller ID.
         */
        const val PER_CALLER_ID_NUMBER_LIMIT: Int = 20

        @JvmStatic
        val subscriberSenderEntityRepo = SubscriberSenderEntityRepo()

        var totalChunks = Int.MAX_VALUE

        var totalChunksSend = MutableLiveData(0)

        @JvmStatic
        @Synchronized
        fun get(): SubscriberSenderEntityRepo = subscriberSenderEntityRepo
    }
}
