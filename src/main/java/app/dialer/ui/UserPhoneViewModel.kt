package app.dialer.ui

import androidx.lifecycle.MutableLiveData

import com.solnetro.base.data.api.callerid_v2.CallerIdApiListener
import com.solnetro.base.data.api.callerid_v2.CallerIdV2Api
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.base.BaseViewModel

class UserPhoneViewModel : BaseViewModel() {
    val userPhoneNumber = MutableLiveData(PreferenceDataManager.getUserPhoneNo())
    val enabled = true
    /**
     * Built once at construction; later userName changes are not reflected.
     */
    val displayUserName = "+" + userName
    val loading = MutableLiveData(false)
    val completed = MutableLiveData(false)

    /**
     * When set, the list header stays hidden and an empty list shows the sign-up number as its
     * only entry (CallerIdChangeObserver); off by default.
     */
    val autoAddUserName = false
    val headerVisible = MutableLiveData(true)
    val emptyState = MutableLiveData(false)

    /**
     * Asks the billing server to show newCallerId in place of oldCallerId on paid calls; loading is
     * on while it asks, and completed tells whether the server took it.
     */
    fun updateCallerId(oldCallerId: String, newCallerId: String) {
        loading.postValue(true)
        CallerIdV2Api.getInstance().updateCallerId(oldCallerId, newCallerId, false, object : CallerIdApiListener {
            override fun onSuccess() {
                loading.postValue(false)
                completed.postValue(true)
            }

            override fun onFailed() {
                loading.postValue(false)
                completed.postValue(false)
            }
        })
    }
}
