/*
 * Gathers three callbacks for the sign-up activity into one object: the phone-number hint result,
 * the end of a profile-info sync, and a pending intent delivered on success. The hint result fills
 * the activity's phone field. The end of the sync sends the user to either the dialer-preparation
 * screen or the registration start screen, based on the stored signup status. The pending intent
 * is launched through the activity's pickImageLauncher. Every path reads or drives the activity
 * passed in at construction.
 */
package com.elvalio.itelmobiledialer.ui.activity.sign_up

import android.app.PendingIntent
import android.content.Intent
import android.text.TextUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.IntentSenderRequest
import app.common.constants.DialerSettings
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.tasks.OnSuccessListener
import com.solnetro.base.data.api.profile.ProfileInfoSyncListener
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.config.NatureTypeConfig
import com.elvalio.itelmobiledialer.ui.feature.nid.nid_prepare_dialer.PrepareDialerActivity
import com.elvalio.itelmobiledialer.ui.feature.nid.nid_registration.StartRegistrationActivity
import com.elvalio.logger.Timber

class SignUpCallbacks(private val activity: SignUpActivity)
    : ProfileInfoSyncListener, OnSuccessListener<PendingIntent>, ActivityResultCallback<ActivityResult> {

    /**
     * Reads the picked number from the result data with the Identity sign-in client; any exception
     * is logged and the phone field is left as it was.
     */
    override fun onActivityResult(result: ActivityResult) {
        try {
            val signInClient = Identity.getSignInClient(activity)
            val pickedNumber = signInClient.getPhoneNumberFromIntent(result.data)
            Timber.d("pickedNumber: %s", pickedNumber)
            if (!TextUtils.isEmpty(pickedNumber)) {
                activity.fillPickedPhoneNumber(pickedNumber)
            }
        } catch (e: Exception) {
            Timber.e("phoneNumberHintIntentResultLauncher error: %s", e.message)
        }
    }

    override fun onDone(e: Exception?) {
        val activity = activity
        Timber.d("loadProfileInfo done: %s", PreferenceDataManager.getClientSignupStatus())
        // Status 1, or status 4 when the NID prompt type is ONLY_ON_FIRST_TIME, marks NID
        // registration as skipped and goes to dialer preparation; every other status goes to
        // registration start, and e is not read.
        if (PreferenceDataManager.getClientSignupStatus() == 1 || (PreferenceDataManager.getClientSignupStatus() == 4 && DialerSettings.nidPromptType == NatureTypeConfig.NID_VERIFICATION_PROMPT_TYPE.ONLY_ON_FIRST_TIME)) {
            PreferenceDataManager.skipNidRegistration(true)
            activity.startActivityClearTop(Intent(activity, PrepareDialerActivity::class.java))
        } else activity.startActivityClearTop(Intent(activity, StartRegistrationActivity::class.java))
    }

    override fun onSuccess(intent: PendingIntent) {
        val activity = activity
        Timber.d("addOnSuccessListener")
        try {
            activity.pickImageLauncher.launch(
                IntentSenderRequest.Builder(intent.intentSender).build()
            )
        } catch (e: Exception) {
            Timber.e("addOnSuccessListener error: %s", e.message)
        }
    }
}
