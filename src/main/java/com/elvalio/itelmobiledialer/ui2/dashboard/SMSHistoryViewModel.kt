/*
 * Fetches SMS history from the remote API and saves unseen entries in the local database.
 * sMSHistoryRequest passes through a two-second debounce. Only when the SMS feature flag is on
 * does it stream the API results, on an IO coroutine, into a shared flow that replays the latest
 * value to new collectors. updateDbSmsHistory saves each given entry whose request id is not
 * already stored.
 */
package com.elvalio.itelmobiledialer.ui2.dashboard

import androidx.lifecycle.viewModelScope
import androidx.work.impl.model.AppDataManager
import com.solnetro.base.data.db.entities.sms.SmsLogEntry
import com.solnetro.base.data.db.repo.MessageRepo
import com.solnetro.base.data.db.repo.SMSRepo
import com.elvalio.itelmobiledialer.base.BaseViewModel
import com.elvalio.itelmobiledialer.data.remote.ApiHelper
import com.elvalio.logger.Timber
import app.common.constants.FeatureFlags
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.launch

open class SMSHistoryViewModel : BaseViewModel() {

    /**
     * With replay 1, a collector that subscribes late still receives the most recent response.
     * SUSPEND makes the emitter wait rather than drop values when the buffer is full.
     */
    private val _sMSHistoryResponse =
        MutableSharedFlow<Any?>(replay = 1, onBufferOverflow = BufferOverflow.SUSPEND)
    val sMSHistoryResponse = _sMSHistoryResponse.asSharedFlow()

    private var lastClickTime: Long = 0
    private val debounceInterval: Long = 2000 // 2s

    /**
     * Runs funToCall only if at least 2000 ms have passed since the last accepted call. For
     * example, if a call is accepted at 10000, a call at 11500 is dropped (1500 < 2000) and a call
     * at 12000 runs. Dropped calls do not move lastClickTime.
     */
    fun debounce(
        funToCall: () -> Unit,
    ) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime >= debounceInterval) {
            Timber.d("currentTime: %s", currentTime)
            lastClickTime = currentTime
            funToCall()
        }
    }

    fun sMSHistoryRequest() {
        debounce(
            funToCall = {
                val hasSmsFeature = FeatureFlags.smsEnabled
                Timber.d("sMSHistoryResponse called hasSmsFeature= $hasSmsFeature")
                if (hasSmsFeature) {
                    viewModelScope.launch(Dispatchers.IO) {
                        val dataManager = getDataManager()
                        // emitAll collects the whole flow returned by the API helper and forwards
                        // every value into the shared flow.
                        _sMSHistoryResponse.emitAll(
                            ((dataManager as AppDataManager).apiHelper as ApiHelper).smsHistoryRequest(
                                userName, password, 2
                            )
                        )
                    }

                }
            })
    }

    fun updateDbSmsHistory(historyList: MutableList<SmsLogEntry>?) {
        Timber.d("updateDbSmsHistory called ${historyList?.size}")
        viewModelScope.launch(Dispatchers.IO) {
            // A null list does nothing; the work runs on IO because each entry needs repository
            // lookups.
            if (historyList != null) {
                for (sms in historyList) {

                    // Entries whose request_id already exists are skipped, so repeated history
                    // responses do not add duplicate SMS logs.
                    val doesAPISMSExist = MessageRepo.get().doesAPISMSExist(sms.request_id)
                    if (!doesAPISMSExist) {
                        SMSRepo.get().createSMSLog(sms, true)
                    }

                }
            }
        }

    }
}
