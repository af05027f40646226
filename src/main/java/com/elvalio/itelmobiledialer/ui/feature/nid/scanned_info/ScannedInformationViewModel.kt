/*
 * Holds the scanned-NID form as seven LiveData strings, each created on first access with an empty
 * initial value; ScannedInformationActivity fills them and the binding reads them.
 */
package com.elvalio.itelmobiledialer.ui.feature.nid.scanned_info

import androidx.lifecycle.MutableLiveData
import com.elvalio.itelmobiledialer.base.BaseViewModel

class ScannedInformationViewModel : BaseViewModel() {
    val nidNumberET by lazy { MutableLiveData("") }
    val nameEnglishET by lazy { MutableLiveData("") }
    val nameET by lazy { MutableLiveData("") }
    val fatherNameET by lazy { MutableLiveData("") }
    val motherNameET by lazy { MutableLiveData("") }
    val dateOfBirthET by lazy { MutableLiveData("") }
    val permanentAddress by lazy { MutableLiveData("") }
}
