/*
 * Holds the profile photo and status privacy summaries as LiveData for the privacy screen. Each
 * update method reads the stored state for its fixed key and turns it into a label with
 * getStringByValue. It then formats that label into a template taken from the activity. The
 * activity calls these methods at start and after each change.
 */
package com.elvalio.itelmobiledialer.ui.activity.settings_account_privacy

import android.app.Activity
import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.privacy.PrivacyUtils
import app.res.StringRes
import com.solnetro.base.apputil.arch.Supplier
import com.elvalio.itelmobiledialer.privacy.PrivacyStates
import com.elvalio.logger.Timber

class AccountPrivacyViewModel : ViewModel() {
  val profilePicturePrivacy by lazy { MutableLiveData<String>() }
  val statusPrivacy by lazy { MutableLiveData<String>() }

  fun updateProfilePicturePrivacy(activity: Activity) {
    profilePicturePrivacy.value =
      String.format(
        activity.getString(StringRes.profilePhoto_binding),
        getStringByValue(
          Supplier.getResources(),
          PrivacyUtils.getPrivacyState("PROFILE_PICTURE_PRIVACY")
        )
      )
  }

  fun updateStatusPrivacy(activity: Activity) {
    statusPrivacy.value = String.format(
      activity.getString(StringRes.status_binding),
      getStringByValue(
        Supplier.getResources(),
        PrivacyUtils.getPrivacyState("STATUS_PRIVACY")
      )
    )
  }

  companion object {
    @JvmStatic
    fun getStringByValue(resources: Resources, privacyState: PrivacyStates): String {
      Timber.d("getStringByValue: %s", privacyState)

      return when (privacyState) {
        PrivacyStates.EveryOne -> resources.getString(StringRes.everyOne)
        PrivacyStates.MyContacts -> resources.getString(StringRes.myContacts)
        PrivacyStates.NoBody -> resources.getString(StringRes.nobody)
        else -> ""
      }
    }
  }
}
