/*
 * Serves two unrelated roles. In the first, it is a holder of three lists and a long: one
 * constructor seeds b with a single MeteringPoint and sets a to 5000, and another wraps an
 * existing instance's lists. In the second, it is the response callback for a profile update
 * request. On a zero status code it writes the edited fields to preferences, posts success to the
 * view model, logs the values and sends a profile-updated status message. Any other status, or a
 * failed call, posts a failure message instead.
 */
package androidx.camera.core

import callback.ApiResponseCallback
import com.solnetro.base.apputil.Util
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.data.preference.PreferenceDataManager
import com.solnetro.base.util.DataUtil
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSInterTerminalMessageUpdateRequest
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSInterTerminalStatusUpdateRequest
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.MyAccountViewModel
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.UpdateProfileInfo
import com.elvalio.itelmobiledialer.util.ImMessageSender
import com.elvalio.logger.Timber
import kotlin.jvm.internal.Ref
import app.res.StringRes
import java.util.Collections
import java.util.Locale

@Suppress("UNCHECKED_CAST")
class z_2 : ApiResponseCallback {
    @JvmField
    val b: Any

    @JvmField
    val c: Any

    @JvmField
    val d: Any

    @JvmField
    var a: Long

    /**
     * The unmodifiable lists are views over the other instance's lists, so later changes to those
     * lists still show through here.
     */
    constructor(other: z_2) {
        b = Collections.unmodifiableList(other.b as ArrayList<Any?>)
        c = Collections.unmodifiableList(other.c as ArrayList<Any?>)
        d = Collections.unmodifiableList(other.d as ArrayList<Any?>)
        a = other.a
    }

    /**
     * c and d start empty.
     */
    constructor(point: MeteringPoint) {
        b = ArrayList<Any?>()
        c = ArrayList<Any?>()
        d = ArrayList<Any?>()
        a = 5000L
        (b as ArrayList<Any?>).add(point)
    }

    /**
     * The refs are read only when onSuccess runs, so any change to their elements before then is
     * what gets saved.
     */
    constructor(
        fullNameRef: Ref.ObjectRef<String>,
        viewModel: MyAccountViewModel,
        dob: Long,
        genderRef: Ref.ObjectRef<String>
    ) {
        b = fullNameRef
        c = viewModel
        a = dob
        d = genderRef
    }

    override fun onSuccess(json: String) {
        Timber.i("updateProfileInfoRequest onSuccess %s", json)

        val apiResponse = DataUtil.parseApiResponse(json)
        val viewModel = c as MyAccountViewModel
        // Only status code 0 counts as success. Any other value takes the failure branch.
        if (apiResponse.statusCode == 0) {
            val fullNameRef = b as Ref.ObjectRef<String>
            PreferenceDataManager.setFullName(fullNameRef.element)
            // First and last names are derived from the single full-name string, not taken from
            // separate inputs.
            PreferenceDataManager.setFirstName(Util.getFirstNameFromFullName(fullNameRef.element))
            PreferenceDataManager.setLastName(Util.getLastNameFromFullName(fullNameRef.element))
            PreferenceDataManager.setEmail(viewModel.editEmail)
            PreferenceDataManager.setNid(viewModel.editNid)
            PreferenceDataManager.setContactNumber(viewModel.editContactNumber)
            PreferenceDataManager.setNationality(viewModel.countryCode.toString())
            PreferenceDataManager.setState(viewModel.editState)
            PreferenceDataManager.setAddress(viewModel.editAddress)
            // The date of birth stored comes from a. The log line below prints viewModel.dobText
            // instead.
            PreferenceDataManager.setUserDOB(a)
            val genderRef = d as Ref.ObjectRef<String>
            PreferenceDataManager.setGender(genderRef.element)

            viewModel.updateProfileInfoResponse.postValue(
                UpdateProfileInfo(
                    true,
                    Supplier.getString(StringRes.profile_update_successful)
                )
            )

            Timber.i(
                "updateProfileInfoRequest name: ${fullNameRef.element}" +
                        ", editEmail: ${viewModel.editEmail}" +
                        ", editNid: ${viewModel.editNid}" +
                        ", editContactNumber: ${viewModel.editContactNumber}" +
                        ", editCountry: ${viewModel.countryCode}" +
                        ", editState: ${viewModel.editState}" +
                        ", editAddress: ${viewModel.editAddress}" +
                        ", dob: ${viewModel.dobText.value}" +
                        ", gender: ${genderRef.element}"
            )

            // Presence note and availability are left null, so the message carries only the
            // profile-updated flag of 1.
            val iNTERTerminalRequest =
                WSInterTerminalStatusUpdateRequest().also {
                    it.presenceNote = null
                    it.availability = null
                    it.setProfileUpdated(1)
                }

            val updateProfileTerminalToRemoteMessageRequest =
                WSInterTerminalMessageUpdateRequest().also {
                    it.body = iNTERTerminalRequest
                }
            ImMessageSender.getInstance().sendRequest(updateProfileTerminalToRemoteMessageRequest)
        } else {

            viewModel.updateProfileInfoResponse.postValue(
                UpdateProfileInfo(
                    false,
                    Supplier.getString(StringRes.profile_update_failed)
                )
            )
            Timber.d("updateProfileInfoRequest error: %s", apiResponse.message)
        }
    }

    /**
     * The reason is inserted into the localized failure text using the device's default locale.
     */
    override fun onFailed(reason: String) {
        val viewModel = c as MyAccountViewModel

        viewModel.updateProfileInfoResponse.postValue(
            UpdateProfileInfo(
                false,
                String.format(
                    Locale.getDefault(),
                    Supplier.getString(StringRes.profile_update_failed_with_reason),
                    reason
                )
            )
        )
        Timber.d("updateProfileInfoRequest onFailed %s", reason)
    }
}
