package app.country

import androidx.lifecycle.MutableLiveData
import com.elvalio.itelmobiledialer.base.BaseViewModel

/**
 * The phone-number screen's state: the picked country's code (with its plus) and the number typed
 * without it. The flag and code settings come from BaseViewModel.
 */
class CountryViewModel : BaseViewModel() {
    val countryCode: MutableLiveData<String> by lazy { MutableLiveData("") }
    val phoneNumber: MutableLiveData<String> by lazy { MutableLiveData("") }
}
