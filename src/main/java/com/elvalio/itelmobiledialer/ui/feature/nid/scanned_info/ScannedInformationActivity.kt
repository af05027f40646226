/*
 * Shows the details read from a scanned NID as a data-bound form. onCreate inflates the layout and
 * attaches a ScannedInformationViewModel and a ScannedInfoActivityHolder to the binding. It then
 * copies each stored NID value from PreferenceDataManager into the view model's LiveData, and the
 * bound views display those values.
 */
package com.elvalio.itelmobiledialer.ui.feature.nid.scanned_info

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding.ScannedInfoBinding
import app.res.LayoutRes
import app.res.StringRes
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.util.ChatUtils

class ScannedInformationActivity : BaseDialerActivity() {
    
    lateinit var viewModel: ScannedInformationViewModel
    /**
     * Nullable so onDestroy can drop it; the !! calls in onCreate depend on it being assigned just
     * after super.onCreate.
     */
    var binding: ScannedInfoBinding? = null
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        binding = DataBindingUtil.setContentView(this, LayoutRes.activity_scanned_information)
        setInsets(binding!!.navOptions)
        
        viewModel = ViewModelProvider(this)[ScannedInformationViewModel::class]
        binding!!.viewModel = viewModel
        binding!!.scannedInfoListener = ScannedInfoActivityHolder(this)
        // Without a lifecycle owner the binding would not observe the view model's LiveData, so
        // the values set below would never reach the views.
        binding!!.lifecycleOwner = this
        
        ChatUtils.setupToolbar(this, getString(StringRes.scanned_info_title), true)
        
        // Fill the form with the data read from the scanned NID
        viewModel.apply {
            // This runs on every onCreate, so on recreation any values held in the retained view
            // model are replaced from preferences again.
            nidNumberET.value = PreferenceDataManager.getNIDDigits()
            nameEnglishET.value = PreferenceDataManager.getNIDApplicantName()
            nameET.value = PreferenceDataManager.getNIDApplicantNameBangla()
            // Besides filling the form, this saves the English applicant name as the user's full
            // name.
            PreferenceDataManager.setFullName(PreferenceDataManager.getNIDApplicantName())
            fatherNameET.value = PreferenceDataManager.getNIDApplicantFatherName()
            motherNameET.value = PreferenceDataManager.getNIDApplicantMotherName()
            dateOfBirthET.value = PreferenceDataManager.getUserDOBStr()
            permanentAddress.value = PreferenceDataManager.getNIDPermanentAddress()
        }
    }
    
    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }
}
