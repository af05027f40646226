/*
 * Copies the country chosen in a CountryCodePicker into one of six screens, picked by the type
 * code. Codes 0 to 4 cast target to the edit-account, profile-update, sign-up, add-DID and
 * outcall-package screens, and any other code casts it to ForwardExternalScreen. The target must
 * be of the class its code expects, or the cast throws ClassCastException.
 */
package com.elvalio.itelmobiledialer.ui.activity.more_my_account

import com.hbb20.CountryCodePicker
import com.elvalio.itelmobiledialer.ui.activity.profile_info_update.ProfileInfoUpdateActivity
import com.elvalio.itelmobiledialer.ui.activity.sign_up.SignUpActivity
import com.elvalio.itelmobiledialer.ui.feature.did.add.AddDidFragment
import com.elvalio.itelmobiledialer.ui.feature.packages.PackageViewModel
import com.elvalio.itelmobiledialer.ui.feature.packages.outcall.outcall_package.PopularOutCallPackageFragment
import com.elvalio.itelmobiledialer.ui.feature.roaming.forward_external.ForwardExternalScreen
import com.elvalio.logger.Timber
import java.util.HashMap

class CountryCodeListener(val target: Any, val type: Int) : CountryCodePicker.OnCountryChangeListener {
    override fun onCountrySelected() {
        when (type) {
            0 -> {
                (target as EditMyAccountActivity).run {
                    // The dialing code is stored as an Int, so "44" becomes 44, and the view model
                    // is then told of the change; sign-up, by contrast, keeps the "+44" form.
                    viewModel.countryCode = binding!!.countryPicker.selectedCountryCode.toInt()
                    viewModel.onCountryCodeChanged()
                }
            }
            1 -> {
                (target as ProfileInfoUpdateActivity).run { viewModel.selectedNationality = binding.countryCodePicker.selectedCountryCode }
            }
            2 -> {
                (target as SignUpActivity).run { viewModel.countryCode.value = countryCodePicker.selectedCountryCodeWithPlus }
            }
            3 -> {
                // The name code, not the dialing code, is searched in countryCodes; a code that is
                // not there yields -1, which is logged and passed on unchanged.
                val indexOf = (target as AddDidFragment).run { countryCodes.indexOf(binding.countryCodePicker.selectedCountryNameCode) }
                Timber.d("country position: %s", indexOf)
                target.spinnerListener.onCountrySpinnerItemSelected(indexOf)
            }
            4 -> {
                val dialogMessage: HashMap<*, *> = PopularOutCallPackageFragment.descriptionsByItem
                (target as PopularOutCallPackageFragment).run {
                    // Progress is shown before the package fetch for the new dialing code, and the
                    // picker is hidden after the fetch is started.
                    showProgress()
                    val model: PackageViewModel = viewModel
                    model.fetchAvailablePackages(binding!!.countryPicker.selectedCountryCode, true)
                    viewModel.countryPickerVisible.value = false
                }
            }
            else -> {
                (target as ForwardExternalScreen).run { viewModel.countryCode.value = binding!!.countryPicker.selectedCountryCode }
            }
        }
    }
}
