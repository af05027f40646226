package app.transfer

import android.net.Uri
import android.view.View
import app.helper.DialerUtils
import callback.ApiResponseCallback
import com.elvalio.itelmobiledialer.ui.feature.nid.profile.ProfileViewModel
import com.elvalio.itelmobiledialer.ui.feature.roaming.forward_external.ForwardDIDtoNumber
import com.elvalio.itelmobiledialer.ui.feature.roaming.forward_external.RoamingForwardExternalViewModel
import com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_did.RoamingDidFragment
import com.elvalio.logger.Timber
import com.solnetro.base.data.api.did.api.listeners.OnDIDNumberForwardResponse
import com.solnetro.base.data.api.profile.ProfilePictureUploadListener
import com.solnetro.base.data.model.did.DIDV3
import com.solnetro.base.data.preference.PreferenceDataManager

/**
 * Answers of the DID and profile requests, by kind:
 * 11 the selfie upload of the profile screen (target the picture's Uri, value the ProfileViewModel),
 * 12 forwarding a roaming DID to an external number (target the RoamingForwardExternalViewModel,
 *    value the number),
 * 13 buying a roaming DID (target the RoamingDidFragment, value the DIDV3 bought).
 * Built from three views, it is the QR generator screen's view binding instead: root, tab layout
 * and view pager.
 */
class DIDForwardCallback : ProfilePictureUploadListener, OnDIDNumberForwardResponse, ApiResponseCallback {
    @JvmField val kind: Int
    @JvmField val target: Any?
    @JvmField val value: Any?
    @JvmField val flag: Boolean

    @JvmField var root: View? = null
    @JvmField var tabLayout: View? = null
    @JvmField var viewPager: View? = null

    constructor(target: Any?, kind: Int, value: Any?, flag: Boolean) {
        this.kind = kind
        this.target = target
        this.value = value
        this.flag = flag
    }

    constructor(root: View, tabLayout: View, viewPager: View) {
        this.kind = 0
        this.target = null
        this.value = null
        this.flag = false
        this.root = root
        this.tabLayout = tabLayout
        this.viewPager = viewPager
    }

    /** Kind 11: the selfie reached the server. */
    override fun onProfilePictureUploaded() {
        val viewModel = value as ProfileViewModel
        viewModel.uploadProfilePictureResponse.postValue(Pair(true, (target as Uri).path ?: ""))
    }

    /** Kind 11: the selfie upload failed; 0 tells the screen so. */
    override fun onFailure(e: Exception) {
        Timber.e(e, "selfie upload failed")
        (value as ProfileViewModel).uploadProfilePicToServerResponse.postValue(0)
    }

    /** Kind 12: the DID now forwards to the number; the stored DID info says so. */
    override fun onForwardSuccess(response: String) {
        val viewModel = target as RoamingForwardExternalViewModel
        viewModel.didInfo?.forwardedNumber = value as String?
        PreferenceDataManager.setRoamingDIDInfo(viewModel.didInfo)
        viewModel.forwardDIDtoNumberResponse.postValue(ForwardDIDtoNumber(response, true))
    }

    /** Kind 13: the DID is bought; the fragment activates it. */
    override fun onSuccess(response: String) {
        (target as RoamingDidFragment).activateDid(value as DIDV3)
    }

    /** Kind 12 and 13: the request failed. */
    override fun onFailed(message: String) {
        when (kind) {
            12 -> (target as RoamingForwardExternalViewModel).forwardDIDtoNumberResponse
                .postValue(ForwardDIDtoNumber(message, false))
            else -> {
                val fragment = target as RoamingDidFragment
                fragment.viewModel.isBusy.postValue(false)
                DialerUtils.showErrorDialog(fragment.activity, message)
            }
        }
    }
}
