/*
 * Holds LiveData state for a profile screen: flags for the Next button and page label, plus
 * holders for upload results. updateProfileInfo sends the stored name and birth date through
 * ProfileApi, and uploadProfilePicToServer sends the picture at profileImageUri. Each call hands
 * this view model to its callback object. Lazy fields are built on first read, so tvPageNumber
 * uses the two flags' values at that moment.
 */
package com.elvalio.itelmobiledialer.ui.feature.nid.profile

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.common.constants.DialerSettings
import app.res.StringRes
import app.signup.AutoSignUpController
import app.transfer.DIDForwardCallback
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.apputil.utils.date_time.DateUtil
import com.solnetro.base.data.api.profile.ProfileApi
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.base.BaseViewModel
import com.elvalio.itelmobiledialer.types.IMHistoryFetcherType
import com.elvalio.logger.Timber

class ProfileViewModel : BaseViewModel() {
    val nextEnabled by lazy {
        MutableLiveData(false)
    }

    val isNidManualVerification by lazy {
        MutableLiveData<Boolean>(DialerSettings.isNidVerificationRequired())
    }

    val showNidFetchedInfo by lazy {
        // The fetcher type is read, but the fetched info is never shown
        val imHistoryFetcher: IMHistoryFetcherType = DialerSettings.imHistoryFetcher
        MutableLiveData<Boolean>(false)
    }

    /**
     * Worked once, on first read: if the manual flag is true or showNidFetchedInfo still holds
     * false, the label is _2_2. Only when manual is not true and showNidFetchedInfo is true or
     * null is it _3_3.
     */
    val tvPageNumber by lazy {
        MutableLiveData(
            Supplier.getString(
                if (isNidManualVerification.value == true || showNidFetchedInfo.value == false)
                    StringRes._2_2
                else StringRes._3_3
            )
        )
    }

    var profileImageUri: Uri? = null

    /**
     * True while a captured selfie waits for the back of the NID to finish uploading: the screen's Next
     * (nextEnabled), which uploads the NID pictures, is then enabled.
     */
    val isSelfieUploadPending get() = nextEnabled

    /**
     * Upload result holders start at null and keep it until something sets a result.
     */
    val uploadFrontNidResponse by lazy {
        MutableLiveData<Boolean>(null)
    }

    val uploadBackNidResponse by lazy {
        MutableLiveData<Boolean>(null)
    }

    val uploadProfilePicToServerResponse by lazy {
        MutableLiveData<Int>(null)
    }

    val uploadProfilePictureResponse by lazy {
        MutableLiveData<Pair<Boolean, String>>(null)
    }


    val uploadProfileInfoResponse by lazy {
        MutableLiveData<Int>(null)
    }


    fun updateProfileInfo() {
        val name = PreferenceDataManager.getFullName()
        val dob = PreferenceDataManager.getUserDOBStr()
        // The birth date string becomes a millisecond number, which goes to both the builder and
        // AddDidFragment.
        val dobMilli = DateUtil.convertDateToMilliseconds(dob)
        ProfileApi.updateWithBuilder(
            ProfileApi.getBuilder()
                .setFullName(name).setDataOfBirth(dobMilli),
            AddDidFragment(name, dobMilli, this)
        )
    }

    fun uploadProfilePicToServer() {
        Timber.a("uploadProfilePicToServer")
        // The counter rises before the null check, so it also rises when no image is set and -1 is
        // reported.
        AutoSignUpController.signUpState++
        if (profileImageUri != null)
            ProfileApi.uploadSelfiePicture(profileImageUri!!.path,
                DIDForwardCallback(profileImageUri!!, 11, this, false))
        else uploadProfilePicToServerResponse.setValue(-1)
    }
}
