package app.items

import android.content.Intent
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.base.BaseWithoutCredentialActivity
import com.elvalio.itelmobiledialer.ui.feature.nid.nid_prepare_dialer.PrepareDialerActivity

/**
 * Presenter of the NID registration start page as its layout binds it: navigator opens the
 * registration steps, and handleClick skips registration.
 */
class ItemHandler(@JvmField val navigator: BaseWithoutCredentialActivity, private val fromAccount: Boolean) {

    /**
     * Records the skip, so the launcher no longer asks for registration. Opened from the account
     * page, the page only closes; otherwise the app goes on to prepare the dialer, as after a
     * finished registration.
     */
    fun handleClick() {
        PreferenceDataManager.skipNidRegistration(true)
        if (!fromAccount) {
            navigator.startActivity(
                Intent(navigator, PrepareDialerActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
        navigator.finish()
    }
}
