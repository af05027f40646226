package app.topup2

import androidx.lifecycle.MutableLiveData
import com.elvalio.itelmobiledialer.base.BaseViewModel

/**
 * State of the top-up history screen: whether there is no logged top-up to list, which shows the
 * empty view in place of the list.
 */
class PackagesState : BaseViewModel() {
    @JvmField
    val isEmpty = MutableLiveData(true)
}
