/*
 * Handles the save action of the edit-account screen, reading and writing the activity's view
 * model. When only the presence status changed, it stores the presence note, shows a saved toast
 * and closes the screen. Otherwise it validates the name and email, then saves either after a
 * yes/no confirmation or directly when alertShown is true.
 */
package com.elvalio.itelmobiledialer.ui.activity.more_my_account

import android.text.TextUtils

import com.solnetro.base.apputil.Util
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.logger.Timber

import app.common.constants.AppState
import app.res.StringRes

class EditMyAccountViewListener(val activity: EditMyAccountActivity) {

    init {
        Timber.a("EditMyAccountViewListenerImpl init")
    }

    fun saveAccount(alertShown: Boolean) {
        Timber.a("onSaveAccountClick")

        val viewModel = activity.viewModel

        if(viewModel.isStatusChanged) {

            // The flag is cleared and checkForChanges runs before canSave is read below.
            viewModel.isStatusChanged = false
            viewModel.checkForChanges()

            Timber.a("onNoteUpdateClick")
            activity.binding!!.presenceNoteInput.clearFocus()

            PreferenceDataManager.setPresenceNote(activity.viewModel.presenceNoteText)

            // Comparing with Boolean.TRUE treats a null canSave the same as false.
            if (!java.lang.Boolean.TRUE.equals(activity.viewModel.canSave.value)) {
                activity.finish()
            }

            activity.viewModel.isSaving.postValue(false)

            activity.toastShort(StringRes.saved)

            activity.finish()
        }
        else {

            // A name is required only when registered; the email is checked only when logged in
            // and non-empty, so an empty email passes.
            if (AppState.registered && TextUtils.isEmpty(activity.viewModel.firstName)) {
                activity.alert(StringRes.pleaseEnterName)
                return
            }

            if (
                    AppState.loggedIn
                    && !TextUtils.isEmpty(activity.viewModel.editEmail)
                && (!Util.isValidEmail(activity.viewModel.editEmail))
            ) {
                activity.alert(StringRes.please_give_valid_email_address)
                return
            }

            // With alertShown false, Yes stores the note and saves, while No closes the dialog and
            // changes nothing; with true, the save happens without asking.
            if (!alertShown) {
                activity.alert(
                    "",
                    activity.getString(StringRes.edit_check),
                    false,
                    activity.getString(StringRes.yes),
                    {
                        PreferenceDataManager.setPresenceNote(activity.viewModel.presenceNoteText)
                        activity.saveAccountChanges()
                    },
                        activity.getString(StringRes.no),
                    {}
                )
            } else {
                Timber.a("an warning alert already shown")
                PreferenceDataManager.setPresenceNote(activity.viewModel.presenceNoteText)
                activity.saveAccountChanges()
            }
        }
    }
}
