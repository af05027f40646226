package prefs

import android.content.Context
import com.solnetro.base.apputil.values.Constants
import com.solnetro.base.data.preference.PreferenceDataManager

/**
 * The user's own choices that screens check before they act. isLocationEnabled tells whether the
 * user lets the app share location (Constants.SHARE_LOCATION, on unless turned off).
 */
class UserSettings private constructor(val context: Context) {

    fun isLocationEnabled(): Boolean {
        return PreferenceDataManager.quickGet(Constants.SHARE_LOCATION, Constants.SHARE_LOCATION_DEF)
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context): UserSettings {
            return UserSettings(context.applicationContext ?: context)
        }
    }
}
