package fragments

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.country.CountryCallback
import app.country.CountryViewModel
import app.databinding.CountryCodeBinding
import app.res.LayoutRes
import com.elvalio.itelmobiledialer.base.BaseFragment

/**
 * Asks for a phone number with its country. The number that passes the checks goes back to the
 * activity that asked for it as its result's data, and the activity closes.
 */
class SignupFragment : BaseFragment() {

    lateinit var viewModel: CountryViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: CountryCodeBinding = DataBindingUtil.inflate(
            inflater,
            LayoutRes.fragment_forwarding_number_settings,
            container,
            false
        )
        viewModel = ViewModelProvider(this)[CountryViewModel::class.java]
        val picker = binding.countryPicker
        viewModel.countryCode.value = picker.selectedCountryCodeWithPlus
        picker.setOnCountryChangeListener {
            viewModel.countryCode.value = picker.selectedCountryCodeWithPlus
        }
        binding.setViewModel(viewModel)
        binding.setListener(CountryCallback(this, viewModel))
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    fun submitNumber(number: String) {
        val activity = requireActivity()
        activity.setResult(Activity.RESULT_OK, Intent().setData(Uri.parse(number)))
        activity.finish()
    }
}
