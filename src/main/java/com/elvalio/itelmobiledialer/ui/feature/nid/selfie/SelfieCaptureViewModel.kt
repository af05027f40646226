/*
 * Holds observable state for a capture screen as lazily created LiveData: one status text starting
 * empty and three visibility flags starting false, so views begin hidden.
 */
package com.elvalio.itelmobiledialer.ui.feature.nid.selfie

import androidx.lifecycle.MutableLiveData
import com.elvalio.itelmobiledialer.base.BaseViewModel

class SelfieCaptureViewModel : BaseViewModel() {
    val txtStatus: MutableLiveData<String> by lazy { MutableLiveData("") }
    val eyeBlinkLayoutVisibility: MutableLiveData<Boolean> by lazy { MutableLiveData(false) }
    val pictureVisibility: MutableLiveData<Boolean> by lazy { MutableLiveData(false) }
    val retakeOptionsVisibility: MutableLiveData<Boolean> by lazy { MutableLiveData(false) }
}
