package app.dialer.ui

import androidx.lifecycle.v0_2

import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.base.BaseViewModel

class UserPhoneViewModel : BaseViewModel() {
    val userPhoneNumber = v0_2(PreferenceDataManager.getUserPhoneNo())
    val enabled = true
    /**
     * Built once at construction; later userName changes are not reflected.
     */
    val displayUserName = "+" + userName
    val loading = v0_2(false)
    val completed = v0_2(false)
}
