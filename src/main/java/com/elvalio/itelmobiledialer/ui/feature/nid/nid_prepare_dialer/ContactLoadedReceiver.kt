/*
 * When the contacts-loaded broadcast arrives, this marks the app ready to send subscriptions and
 * starts registration again. If the dashboard has not been opened, it then starts two independent
 * IO coroutines in the view model's scope that run side by side. The first waits 3 s, marks
 * preparation done, stores the welcome message, shows a chat notification and signals
 * welcomeMessagePrepared. The second runs only for Pbx dialers: it asks the server for every
 * contact and passes the replies to ContactSyncFetchListener. The static
 * PrepareDialerViewModel.dashboardOpened flag is read and set across both steps.
 */
package com.elvalio.itelmobiledialer.ui.feature.nid.nid_prepare_dialer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.common.constants.DialerSettings
import app.res.StringRes
import app.task.ChatNotifier
import app.dialer.tasks.GroupSipHandler
import com.solnetro.base.apputil.Util
import com.solnetro.base.apputil.arch.AppContext
import com.solnetro.base.data.db.repo.MessageRepo
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.contact.sync.ContactSyncApi
import com.elvalio.itelmobiledialer.types.DialerType
import com.elvalio.itelmobiledialer.util.ChatUtils
import com.elvalio.itelmobiledialer.util.IntentFactory
import com.elvalio.logger.Timber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Keeps the activity so it can reach the activity's viewModel and pass the activity to
 * IntentFactory.
 */
class ContactLoadedReceiver(private val activity: PrepareDialerActivity) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Timber.d("onReceive contactLoadedReceiver")
        activity.apply {
            viewModel.apply {
                PreferenceDataManager.setIsReadyToSendSubscribe(true)
                IntentFactory.sendStartRegistration(activity)
                Timber.i("openDashboardActivity: %s", PrepareDialerViewModel.dashboardOpened)
                // This check runs before the delay and only stops the coroutines from being
                // scheduled.
                if (!PrepareDialerViewModel.dashboardOpened) {

                    viewModelScope.launch(Dispatchers.IO) {
                        delay(3000)
                        // A second broadcast within the 3 s schedules its own coroutine, so the
                        // flag is checked again here to stop that work from repeating once the
                        // first coroutine has set it.
                        if (PrepareDialerViewModel.dashboardOpened) {
                            return@launch
                        }
                        // The flag is set before the slower work below, which makes later checks
                        // bail out early.
                        PrepareDialerViewModel.dashboardOpened = true
                        PreferenceDataManager.setPrepareDialerDone(true)
                        fullShowAppNotificationPref(true)
                        Timber.d("welcomeMessage: %s", welcomeMessage)
                        if (!Util.isEmptyString(welcomeMessage)) {
                            MessageRepo.get().welComeMessage(PreferenceDataManager.getWelcomeMessage())

                            ChatNotifier.createState().apply {
                                this.context = AppContext.getAccess().getContext()
                                title = AppContext.getAccess().getContext().getString(StringRes.app_name)

                                messages = GroupSipHandler.getInstance().pendingCalls
                            }.build().show()
                        }
                        // This is posted whether or not a welcome message existed, so observers go
                        // on in both cases.
                        welcomeMessagePrepared.value.postValue(true)
                    }

                    // This starts at the same time as the welcome coroutine, so both 3 s waits
                    // overlap instead of adding up.
                    if (DialerSettings.dialerType == DialerType.Pbx) {
                        viewModelScope.launch(Dispatchers.IO) {
                            ChatUtils.initFileApi()
                            delay(3000)
                            waitingText.value.postValue(AppContext.getAccess().getContext().getString(StringRes.requestingContactFromServer))
                            Timber.d("contactSyncApiRequest:")
                            // this@apply is the view model, which the listener passes on to the
                            // save task.
                            ContactSyncApi.getInstance().getAll(ContactSyncFetchListener(contactSyncStatusListener, this@apply))
                        }
                    }
                }
            }
        }

    }

}
