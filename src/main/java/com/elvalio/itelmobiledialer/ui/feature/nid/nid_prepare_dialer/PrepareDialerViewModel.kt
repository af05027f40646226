/*
 * Holds the prepare-dialer screen's state. The LiveData fields are wrapped in lazy, so each one is
 * made on its first .value access. RepositoryResetTask and ContactLoadedReceiver post into these
 * fields from background work.
 */
package com.elvalio.itelmobiledialer.ui.feature.nid.nid_prepare_dialer

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.common.constants.FeatureFlags
import app.privacy.PrivacyUtils
import app.res.StringRes
import app.signal.UiHelpers
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.base.BaseViewModel
import com.elvalio.itelmobiledialer.ui.activity.profile_info_update.ProfileInfoMultiHandler
import com.elvalio.itelmobiledialer.util.IntentFactory

class PrepareDialerViewModel : BaseViewModel() {
    companion object {
        // Set once the dashboard has been opened, so it is only opened once
        var dashboardOpened: Boolean = false
    }

    /**
     * Exposes the lazy itself as a plain field, so Java callers read it without a getter.
     */
    @JvmField
    val waitingText = lazy { MutableLiveData(Supplier.getString(StringRes.pleaseWaitAMoment)) }
    /**
     * Read once when the view model is built, so later changes to the preference are not seen
     * here.
     */
    val welcomeMessage: String = PreferenceDataManager.getWelcomeMessage()
    val isNewSignUp = FeatureFlags.isNewSignUp
    val permissionAsked = lazy { MutableLiveData(false) }
    val welcomeMessagePrepared = lazy { MutableLiveData(false) }
    val contactSyncStatusListener = ProfileInfoMultiHandler(this, 3)
    val contactSyncLocalStatus = lazy { MutableLiveData(false) }

    fun prepare(context: Context) {
        // Runs before the reset task is submitted, so the task starts only after this flag is set.
        PreferenceDataManager.setIsReadyToCreateDB()

        val resetTask = RepositoryResetTask(context, this)
        Executor.ex(resetTask)

        PrivacyUtils.initDefaultPrivacy(context)
        UiHelpers.getDraftPreferences(context)


        IntentFactory.sendStartRegistration(context)
    }
}
