/*
 * Holds the screen's live state: the upload URL, which starts null, and two flags that start as
 * not uploading and idle.
 */
package com.elvalio.itelmobiledialer.ui.feature.did.numbers

import androidx.lifecycle.MutableLiveData
import com.elvalio.itelmobiledialer.base.BaseViewModel

class DIDNumbersViewModel: BaseViewModel() {
    val didFileUploadApiResponse by lazy { MutableLiveData<String?>(null) }
    val uploadingLive = MutableLiveData(false)
    val idleLive = MutableLiveData(true)
}
