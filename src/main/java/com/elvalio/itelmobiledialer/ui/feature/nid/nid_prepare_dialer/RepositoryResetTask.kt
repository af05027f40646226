/*
 * Resets local data for a freshly prepared dialer as one blocking run, submitted by
 * PrepareDialerViewModel.prepare. It clears call logs and subscribers, resends presence
 * subscriptions and inserts default notification parameters. Any failure there is logged, and the
 * steps after it are still run. It then creates notification channels, tells the view model
 * through permissionAsked, fetches message history for new sign-ups and fetches the call log.
 */
package com.elvalio.itelmobiledialer.ui.feature.nid.nid_prepare_dialer

import android.content.Context
import app.common.constants.FeatureFlags
import app.notification.NotificationChannelManager
import app.notification.CustomNotificationFactory
import com.solnetro.base.data.api.IP2CountryServiceApi
import com.solnetro.base.data.api.call_log.CallLogFetchingApi
import com.solnetro.base.data.db.AppDatabase
import com.solnetro.base.data.db.repo.CallLogRepo
import com.solnetro.base.data.db.repo.SubscriberRepo
import com.solnetro.base.data.db.repo.SubscriberSenderEntityRepo
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.IMHistoryFetchManager
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.IMHistoryFetchType
import com.elvalio.itelmobiledialer.util.ChatUtils
import com.elvalio.logger.Timber
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking

class RepositoryResetTask(
    private val context: Context,
    private val viewModel: PrepareDialerViewModel
) : Runnable {

    override fun run() {
        IP2CountryServiceApi.fetchData(context)
        try {
            // One outer try covers these steps, so an exception skips the rest of the database
            // steps but not the work after the catch.
            CallLogRepo.get().clearTable()
            SubscriberRepo.get().deleteAllSubscribers()
            // the emptied subscribers come back from the presence subscriptions, sent again at once: a
            // subscription goes out only 30 s after its last send, so that time is cleared too
            SubscriberSenderEntityRepo.get().resetAllSubscriberStatus()
            // Send times are zeroed before generateAndSendSubscriberPacket so the packet built
            // next includes these caller ids.
            AppDatabase.get().subscriberSenderEntityDao().run { getCallerIdForSubscriberPacket(Long.MAX_VALUE).forEach { sentMessageForCallerId(it, 0L) } }
            SubscriberSenderEntityRepo.get().generateAndSendSubscriberPacket()
            try {
                AppDatabase.get().customNotificationParamsDao().insert(CustomNotificationFactory.defaultParams())
            } catch (e: Exception) {
                Timber.e(e)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }

        NotificationChannelManager.instance.createChannels()
        // postValue works from any thread, which setValue does not.
        viewModel.permissionAsked.value.postValue(true)
        ChatUtils.initFileApi()


        // isNewSignUp was captured when the view model was built, while the fetch below reads
        // FeatureFlags.isNewSignUp again.
        if (viewModel.isNewSignUp) {
            // Waits two seconds before fetching the full message history
            runBlocking { delay(2000) }
            IMHistoryFetchManager(
                IMHistoryFetchType.IM_HISTORY_FETCH_ALL_AFTER_SIGN_UP,
                FeatureFlags.isNewSignUp
            ).fetch()
        }

        // This runs for every sign-up, after the history branch has finished.
        CallLogFetchingApi.fetchCallLog()
    }
}
