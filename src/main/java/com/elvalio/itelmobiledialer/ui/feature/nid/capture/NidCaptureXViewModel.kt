/*
 * Holds the LiveData that the capture controller posts to, each wrapped in lazy and created on its
 * first .value access. The initial state shows the camera preview, preview layout, take-photo
 * button and submit button, and hides the bitmap preview, retake options and NID layout.
 */
package com.elvalio.itelmobiledialer.ui.feature.nid.capture

import androidx.lifecycle.MutableLiveData
import com.solnetro.base.apputil.arch.Supplier
import com.elvalio.itelmobiledialer.base.BaseViewModel
import app.res.StringRes
import app.common.constants.DialerSettings

class NidCaptureXViewModel : BaseViewModel() {

    /**
     * DialerSettings.isNidVerificationRequired() is read once, when this is first accessed, and is
     * not re-read afterwards.
     */
    val isNidManualVerification = lazy { MutableLiveData(DialerSettings.isNidVerificationRequired()) }

    @JvmField
    val bitmapPreviewVisibility = lazy { MutableLiveData(false) }
    @JvmField
    val cameraPreviewSurfaceVisibility = lazy { MutableLiveData(true) }
    @JvmField
    val previewLayoutVisibility = lazy { MutableLiveData(true) }
    @JvmField
    val takePhotoBtnVisibility = lazy { MutableLiveData(true) }
    @JvmField
    val retakeOptionsVisibility = lazy { MutableLiveData(false) }

    @JvmField
    val nidLayoutVisibility = lazy { MutableLiveData(false) }
    @JvmField
    val submitBtnVisibility = lazy { MutableLiveData(true) }
    @JvmField
    val tvNidText = lazy { MutableLiveData(Supplier.getString(StringRes.nid_capture_1)) }
    @JvmField
    val tvNidDob = lazy { MutableLiveData("") }
    @JvmField
    val tvNidDigits = lazy { MutableLiveData("") }

    /**
     * These getters unwrap the Lazy, so calling them creates the LiveData if it does not exist
     * yet.
     */
    fun getNidLayoutVisibility() = nidLayoutVisibility.value
    fun getSubmitBtnVisibility() = submitBtnVisibility.value

    fun getTvNidText() = tvNidText.value

}
