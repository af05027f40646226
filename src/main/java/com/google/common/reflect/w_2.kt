package com.google.common.reflect

import androidx.fragment.app.FragmentActivity
import app.common.constants.StatusSettings
import app.dialer.tasks.DialogClickHandler
import app.dialog.DialogClickListener
import app.res.StringRes
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.PublishTimeoutListener
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.StatusCountDownTimer
import com.elvalio.itelmobiledialer.signalling.data.PresenceState
import com.elvalio.itelmobiledialer.util.ImMessageSender
import com.elvalio.itelmobiledialer.websocket.MessageTypes
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.apputil.dialog.DialogFactory
import com.solnetro.base.data.preference.PreferenceDataManager

/**
 * Presence status helper of the account screens (my account, edit account, the more tab).
 * b is the screen that shows the dialogs, c the screen's PublishTimeoutListener and d the
 * running StatusCountDownTimer, which the screens cancel when they stop.
 * W shows the status list; a state flagged in StatusSettings.statusFlags asks for a time window
 * (app.dialogs.DialogClickListener DELETE_STATUS), which ends in Q; the others go to P.
 */
class w_2(@JvmField val b: FragmentActivity, @JvmField val c: Any) {
    @JvmField var d: Any? = null

    /** Shows the presence states the user can pick. */
    fun W() {
        val dialogBuilder = DialogFactory.getDialogBuilder(b)
        dialogBuilder.setTitle(Supplier.getString(StringRes.select_status))
        dialogBuilder.setItems(StatusSettings.statusOptions.toTypedArray(), DialogClickListener(this, 4))
        dialogBuilder.setNegativeButton(Supplier.getString(StringRes.cancel), DialogClickHandler(21))
        dialogBuilder.create().show()
    }

    /** Publishes [status] with no time window. */
    fun P(status: String) {
        publish(status, -1L)
    }

    /** Publishes [status] for [duration] ms; the timer tells c each second and when it ends. */
    fun Q(duration: Long, status: String) {
        publish(status, duration)
        (d as StatusCountDownTimer?)?.cancel()
        val timer = StatusCountDownTimer(this, duration)
        d = timer
        timer.start()
    }

    private fun publish(status: String, duration: Long) {
        PreferenceDataManager.setPresenceStatus(status)
        // The label shown for the state is the picker's entry whose value has this state's text.
        val index = StatusSettings.statusOptionsLive.indexOfFirst {
            PresenceState.getState((it as Number).toInt()).text == status
        }
        if (index >= 0) PreferenceDataManager.setPresenceStatusUI(StatusSettings.statusOptions[index])
        PreferenceDataManager.setPresenceStatusDuration(duration)
        ImMessageSender.getInstance().publishPresenceStatus(
            1, MessageTypes.getAvailabilityFromOnlineStatus(status), 60, PreferenceDataManager.getPresenceNote()
        )
        (c as PublishTimeoutListener).onTimeout()
    }
}
