/*
 * Hosts the screen for choosing and adding a DID: it inflates the layout, sets up spinner adapters
 * over its own lists and sends DIDApiV3 requests whose replies the view model exposes as LiveData.
 * setupViews attaches one AddDidObserver to each response stream, and each observer has its own
 * index. Those observers refill the lists and rebind the adapters. SpinnerSelectionListener then
 * reads the same lists by spinner position to send the next request. Every lateinit here is set in
 * onCreateView, so the observers and the listener need it to have run first.
 */
package com.elvalio.itelmobiledialer.ui.feature.did.add

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding.AddDidBinding
import app.helper.DialerUtils
import app.res.ArrayIds
import app.res.LayoutRes
import com.solnetro.base.apputil.Util
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.data.api.did.api.DIDApiV3
import com.solnetro.base.data.api.did.api.models.City
import com.solnetro.base.data.model.did.DIDV3
import com.elvalio.itelmobiledialer.base.BaseFragment
import com.elvalio.logger.Timber

class AddDidFragment : BaseFragment(), AvailDidCallback {
    /**
     * stateAdapter, cityAdapter and countryAdapter wrap stateNames, cityNames and countryNames
     * directly, so edits to those lists appear once the adapter is rebound or notified.
     */
    lateinit var stateAdapter: ArrayAdapter<String?>
    lateinit var cityAdapter: ArrayAdapter<String>
    lateinit var countryAdapter: ArrayAdapter<String?>
    lateinit var didTypeAdapter: ArrayAdapter<String>
    lateinit var viewModel: AddDidViewModel
    lateinit var binding: AddDidBinding
    /**
     * Observer index 7 sets this to the first DID whose didOwner is 99, and index 8 reads it, so
     * it must be set before any availability reply is handled.
     */
    lateinit var selectedDid: DIDV3
    lateinit var spinnerListener: SpinnerSelectionListener
    /**
     * countryIds, countryNames, countryCodes and countryIsoCodes are parallel: observer index 1
     * appends to all four for each country, so one spinner position points to the same country in
     * each list.
     */
    val countryIds: ArrayList<Int?> = ArrayList()
    val countryNames = ArrayList<String?>();
    val countryCodes = ArrayList<String?>()
    val countryIsoCodes = ArrayList<String?>()
    /**
     * Paired by position with stateCodes; observer index 2 refills both together.
     */
    val stateNames = ArrayList<String?>()
    val cityNames = ArrayList<String>()
    /**
     * Holds the City objects behind cityNames; index 3 fills both, and the first entry supplies
     * the default selectedCityCode and citySubPrefix.
     */
    val cities = ArrayList<City>()
    var selectedCountryIso: String? = ""
    var citySubPrefix = ""
    /**
     * -1 means no state or city is chosen; a new country selection resets both to -1.
     */
    var selectedStateCode = -1
    var selectedCityCode = -1
    var selectedDidId = -1L
    val stateCodes = ArrayList<Int>()
    /**
     * Drawable id of the selected country's flag, taken from CountryData, or -1 when the ISO code
     * is not found; it is passed to the adapter together with the DID list.
     */
    var countryFlagId : Int = 0
    lateinit var availableDidAdapter: AvailAbleDidAdapter
    /**
     * Observer index 7 replaces this with a new list and hands it to the adapter through setData;
     * index 8 appends to whatever list this field holds at that time.
     */
    var availableDids: ArrayList<DIDV3> = ArrayList()

    /**
     * Clears the list in place and notifies the adapter, so the DID list shows empty while a new
     * search runs.
     */
    fun clearAvailableDids() {
        availableDids.clear()
        availableDidAdapter.notifyDataSetChanged()
    }

    fun showEmptyState() {
        // setLoading runs before isError is posted, so its check sees the older isError value;
        // postValue reaches the main thread later, so even a read right after may not see true
        // yet.
        setLoading(false)
        viewModel.isError.postValue(true)
    }

    /**
     * Resets the error, DID-list and city flags before asking for countries; the reply goes to
     * viewModel.onDidCountryListResponse and then to observer index 1.
     */
    fun requestCountryList() {
        Timber.d("sendCountryListRequest")
        setLoading(true)
        viewModel.isError.postValue(false)
        viewModel.isDidListLoading.postValue(false)
        viewModel.isCityLoading.postValue(false)

        DIDApiV3.getAccess().getDIDCountryList(viewModel.onDidCountryListResponse)
    }

    fun setLoading(visible: Boolean) {
        // isDoNotDisturbEnabled goes false only when hiding while isError already holds true;
        // every other call, including hiding with no error, posts true to it and false to
        // isSocialDidEnabled.
        if (!visible && viewModel.isError.getValue() == true) {
            viewModel.isDoNotDisturbEnabled.postValue(false)
        } else {
            viewModel.isSocialDidEnabled.postValue(false)
            viewModel.isDoNotDisturbEnabled.postValue(true)
        }
    }

    //*************************** Lifecycle ***********************************************
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Timber.d("requestCode: " + requestCode + "resultCode: " + resultCode)
        // When the activity started with request code 100001 returns RESULT_OK, the host activity
        // also finishes with RESULT_OK, which passes the success on to its own caller.
        if (requestCode == 100001 && resultCode == RESULT_OK) {
            requireActivity().setResult(RESULT_OK)
            requireActivity().finish()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            LayoutRes.fragment_new_did,
            container,
            false
        ) as AddDidBinding
        // Scoped to this fragment, so the view model and its LiveData survive configuration
        // changes but do not outlive the fragment.
        viewModel = ViewModelProvider(this).get(AddDidViewModel::class.java)
        binding.viewModel = viewModel

        // The adapter receives the fragment as its AvailDidCallback and starts on the same
        // availableDids list.
        availableDidAdapter = AvailAbleDidAdapter(
            requireActivity(),
            availableDids, this
        )
        binding.setAvailableDidAdapter(availableDidAdapter)
        countryAdapter = ArrayAdapter(
            requireActivity(),
            android.R.layout.simple_spinner_item, countryNames
        )
        countryAdapter.setDropDownViewResource(LayoutRes.simple_spinner_dropdown_item)
        cityAdapter = ArrayAdapter(
            requireActivity(),
            android.R.layout.simple_spinner_item, cityNames
        )
        cityAdapter.setDropDownViewResource(LayoutRes.simple_spinner_dropdown_item)
        stateAdapter = ArrayAdapter(
            requireActivity(),
            android.R.layout.simple_spinner_item, stateNames
        )
        stateAdapter.setDropDownViewResource(LayoutRes.simple_spinner_dropdown_item)
        // DID types come from a string array; this adapter is bound only when observer index 0
        // receives a true flag.
        didTypeAdapter = ArrayAdapter(
            requireActivity(),
            android.R.layout.simple_spinner_item, Supplier.getStringArray(ArrayIds.did_type)
        )
        didTypeAdapter.setDropDownViewResource(LayoutRes.simple_spinner_dropdown_item)
        binding.setCountryAdapter(countryAdapter)
        binding.setCityAdapter(cityAdapter)
        binding.setStateAdapter(stateAdapter)

        spinnerListener = SpinnerSelectionListener(this)
        binding.setDidCallbacks(spinnerListener)
        // Lets LiveData-bound expressions in the layout follow this fragment's lifecycle.
        binding.lifecycleOwner = this
        // The picker listener is attached only if isCountryLoading already holds true at this
        // point; a country change then clears the error flag.
        if(viewModel.isCountryLoading.getValue() == true) {
            binding.countryCodePicker.setOnCountryChangeListener {
                viewModel.isError.postValue(false)
                binding.countryCodePicker.selectedCountryNameCode
            }
        }
        return binding.root
    }

    override fun setupViews() {
        // When social DIDs are supported, countries wait for the flag status, and observer index 0
        // then either shows the DID type spinner or requests countries. Otherwise countries are
        // requested at once if the network is up.
        if(viewModel.isSocialDidSupported.value == true) {
            Timber.i("requestSocialDidFlagStatus")
            DIDApiV3.getAccess().getSocialDidFlagStatus(
                DIDApiV3.DID_TYPE.FORWARDING_DID,
                viewModel.onSocialDidFlagStatusResponse
            )
            viewModel.socialDidFlagStatus.value.observe(
                this,
                AddDidObserver(this, 0)
            )
        } else if (Util.isNetworkAvailable(requireActivity())) {
            requestCountryList()
        } else
            DialerUtils.showNoInternetDialog(requireActivity())

        // Each response stream gets its own AddDidObserver, and the index decides how that
        // observer casts and handles the value, so it must match the stream. Index 8 has no case
        // of its own and goes to the observer's else branch.
        viewModel.didCountryListResponse.value.observe(
            this, AddDidObserver(
                this, 1
            )
        )

        viewModel.didStateListResponse.value.observe(
            this, AddDidObserver(
                this, 2
            )
        )

        viewModel.didCityListResponse.value.observe(
            this, AddDidObserver(
                this, 3
            )
        )

        viewModel.didListResponse.value.observe(
            this, AddDidObserver(
                this, 4
            )
        )

        viewModel.changeDoNotDisturbStatusResponse.value.observe(
            this, AddDidObserver(
                this, 5
            )
        )

        viewModel.notifyAdapter.value.observe(
            this, AddDidObserver(
                this, 6
            )
        )

        viewModel.didAvailableDidForPurchaseResponse.value.observe(
            this, AddDidObserver(
                this, 7
            )
        )

        viewModel.checkAvailabilityWithDidPrefixResponse.value.observe(
            this, AddDidObserver(
                this, 8
            )
        )

    }
}
