/*
 * Turns each DID API reply posted by AddDidViewModel into changes on AddDidFragment: it refills
 * the fragment's parallel country, state and city lists, rebinds spinner adapters, posts view
 * model flags and shows alerts. The flow runs from the optional social-DID flag (index 0) through
 * countries (1), states (2) and cities (3). It continues from the DIDs offered for purchase (7) to
 * the prefix availability check (8), which appends numbers to the fragment's DID list. Index 7
 * must come before 8, because 8 reads the selectedDid that 7 stores and appends to the list 7
 * installed. Most branches end loading with fragment.setLoading(false) before examining the value.
 */
package com.elvalio.itelmobiledialer.ui.feature.did.add

import android.text.TextUtils
import android.widget.Toast
import androidx.lifecycle.Observer
import app.helper.DialerUtils
import app.res.StringRes
import com.solnetro.base.apputil.Util
import com.solnetro.base.data.api.did.api.DIDApiV3
import com.solnetro.base.data.model.did.DIDV3
import com.elvalio.logger.Timber
import java.util.ArrayList
import java.util.Arrays

/**
 * [AddDidObserver] is a central catcher of live data updates from the view model.
 */
class AddDidObserver(val fragment: AddDidFragment, val caseIndex: Int) : Observer<Any?> {

    /**
     * Each instance is built with a fixed caseIndex, so one class serves every LiveData of the
     * fragment. The index decides how value is cast, so pairing an index with the wrong LiveData
     * throws ClassCastException. Any index other than 0 to 7 falls into the last branch.
     */
    override fun onChanged(value: Any?) {
        when (caseIndex) {
            0 -> {
                // A null flag changes nothing except clearing isDoNotDisturbEnabled; true binds
                // the DID type adapter, and false falls back to requesting countries.
                val showNewUiString = value as Boolean?
                Timber.d("getSocialDidFlagStatus val: %s", showNewUiString)

                fragment.viewModel.isDoNotDisturbEnabled.postValue(false)
                if (showNewUiString != null) {
                    if (showNewUiString) {
                        // No country request is made here;
                        // SpinnerSelectionListener.onDidTypeSpinnerItemSelected sends one when a
                        // type is picked.
                        fragment.binding.didTypeAdapter = fragment.didTypeAdapter

                    } else {
                        if (Util.isNetworkAvailable(fragment.requireActivity())) {
                            fragment.requestCountryList()
                        } else {
                            DialerUtils.showNoInternetDialog(fragment.requireActivity())
                        }
                    }
                }
            }

            1 -> {
                val countryList = value as DidCountryList?
                fragment.setLoading(false)
                // A null list returns after loading is turned off and leaves the earlier countries
                // in place.
                if (countryList == null) return
                if (countryList.countries != null) {
                    val countList = countryList.countries

                    val countryNameArrayList = fragment.countryNames
                    val countryIsoArrayList = fragment.countryIsoCodes

                    fragment.viewModel.isError.postValue(true)
                    fragment.viewModel.isDidListLoading.postValue(false)
                    fragment.viewModel.isCityLoading.postValue(false)

                    // All four parallel lists are cleared and refilled in the same loop, so one
                    // spinner position keeps pointing at the same country in each.
                    countryNameArrayList.clear()
                    countryIsoArrayList.clear()
                    fragment.countryCodes.clear()
                    fragment.countryIds.clear()
                    // The spinner's adapter is unbound while its backing list changes, and it is
                    // bound again only in the spinner branch below.
                    fragment.binding.countryAdapter = null
                    for (i in 0 until countList!!.size) {
                        countryNameArrayList.add(countList[i].name)
                        countryIsoArrayList.add(countList[i].countryIso)
                        fragment.countryCodes.add(countList[i].countryCode)
                        fragment.countryIds.add(countList[i].countryId)
                    }
                    Timber.d("countryList %s", countryNameArrayList.toString())

                    // Old purchase results are dropped here; the adapter is notified further down
                    // only when countries came back.
                    fragment.availableDids.clear()

                    if (countList.size > 0) {
                        // When the country code picker is used, the first country is preselected.
                        // All ISO codes are joined with commas and passed to customCode, the
                        // picker's country list, so US, CA, GB gives "US,CA,GB".
                        if (fragment.viewModel.isCountryLoading.getValue() == true) {
                            Timber.d("customCountriesISO %s", *countryIsoArrayList.toTypedArray())
                            fragment.binding.countryCodePicker.setCountryForNameCode(countryIsoArrayList[0])
                            val builder = java.lang.StringBuilder()
                            val iterator = countryIsoArrayList.iterator()
                            while (iterator.hasNext()) {
                                builder.append(iterator.next())
                                if (iterator.hasNext()) {
                                    builder.append(",")
                                }
                            }
                            fragment.viewModel.customCode.postValue(builder.toString())
                            Timber.d(
                                "getSelectedCountryNameCode: %s",
                                fragment.binding.countryCodePicker.selectedCountryNameCode
                            )
                            Timber.d(
                                "getSelectedCountryCode: %s",
                                fragment.binding.countryCodePicker.selectedCountryCode
                            )
                        } else {
                            fragment.binding.countryAdapter = fragment.countryAdapter
                        }
                        fragment.viewModel.isAvailabilityChecking.postValue(true)
                        fragment.viewModel.isCountryListLoaded.postValue(true)
                        fragment.viewModel.isError.postValue(true)

                        fragment.availableDidAdapter.notifyDataSetChanged()

                    } else {
                        // An empty country array shows the same failure alert as a missing one but
                        // keeps the flags posted above.
                        fragment.alert(
                            fragment.getString(StringRes.error),
                            fragment.getString(StringRes.failed_to_get_did_country_list), false, true
                        )
                    }
                } else {
                    // countries is null: isError and isDoNotDisturbEnabled go false before the
                    // failure alert.
                    fragment.viewModel.isError.postValue(false)
                    fragment.viewModel.isDoNotDisturbEnabled.postValue(false)
                    fragment.alert(
                        fragment.getString(StringRes.error),
                        fragment.getString(StringRes.failed_to_get_did_country_list), false, true
                    )
                }
            }

            // getStateList
            2 -> {
                // stateList.error is checked even when states arrived, so a reply carrying both
                // fills the spinner and still shows the empty state.
                val stateList = value as DidStateList?
                fragment.apply {
                    setLoading(false)
                    if (stateList == null) return
                    if (stateList.states != null) {
                        val countList = stateList.states
                        Timber.d("handleStatesListResponse: %s", countList!!.size)
                        // An empty state array leaves the previous names and codes untouched.
                        if (countList.size != 0) {
                            // cityNameList holds fragment.stateNames; it is filled in step with
                            // stateCodes so that positions match.
                            val cityNameList = fragment.stateNames
                            val stateCodes = fragment.stateCodes

                            cityNameList.clear()
                            stateCodes.clear()

                            fragment.binding.stateAdapter = null

                            for (list in countList) {
                                cityNameList.add(list.name)
                                stateCodes.add(list.stateCode)
                            }

                            fragment.binding.stateAdapter = fragment.stateAdapter

                            // Inside this branch the size is above zero, so isDidListLoading is
                            // always posted true here.
                            fragment.viewModel.isDidListLoading.postValue(countList.size > 0)
                            fragment.viewModel.isCityLoading.postValue(false)
                        }
                    }
                    if (stateList.error != null) {
                        fragment.showEmptyState()
                    }
                }
            }

            // getCityList
            3 -> {
                val cityList = value as DidCityList?
                fragment.apply {
                    setLoading(false)
                    if (cityList == null) return
                    if (cityList.cities != null) {
                        val countList = cityList.cities
                        // Only a non-empty city array replaces the earlier cities; cityNames and
                        // cities are cleared together so each label lines up with its City object.
                        if (countList!!.size != 0) {
                            cityNames.clear()
                            cities.clear()
                            cities.addAll(countList)

                            val slots = fragment.cityNames
                            binding.cityAdapter = null

                            for (city in cities) {
                                // Each label joins the name and the code, so a city named
                                // Springfield with cityCode 12 shows as "Springfield (12)".
                                slots.add("${city.name} (${city.cityCode})")
                            }
                            binding.cityAdapter = fragment.cityAdapter
                            fragment.viewModel.isCityLoading.postValue(cities.size > 0)
                            // The first city is preselected, and its sub-prefix, empty when null,
                            // is what index 7 passes to checkAvailabilityWithDidPrefix.
                            if (cities.size > 0) {
                                fragment.selectedCityCode = cities[0].cityCode
                                fragment.citySubPrefix = cities[0].citySubPrefixList.orEmpty()
                            }
                        }
                    }

                    if (cityList.error != null) {
                        fragment.showEmptyState()
                    }
                }
            }

            4 -> {
                val didListResponse = value as DidMyDidList?

                fragment.setLoading(false)
            }

            5 -> {
                val changeDoNotDisturbStatus = value as Boolean?

                fragment.setLoading(false)
            }

            6 -> {
                // The value must be a non-null Boolean; the cast fails on null.
                val notifyAdapter = value as Boolean
                if (notifyAdapter) fragment.availableDidAdapter.notifyDataSetChanged()
            }

            7 -> {
                val didForPurchase = value as AvailableDidForPurchase?
                fragment.setLoading(false)
                if (didForPurchase == null) return
                if (didForPurchase.dids != null) {
                    Timber.d("handleDIDListResponse: %s", didForPurchase.dids.size)
                    // Replies that arrive after the fragment is detached are dropped, because the
                    // handling below needs its activity.
                    if (fragment.isAdded) {
                        if (didForPurchase.dids.size > 0) {
                            for (aDid in didForPurchase.dids) {
                                // Only the first DID whose didOwner converts to 99 is picked. It
                                // becomes selectedDid, and its prefix goes to the availability
                                // check together with the country ISO and city sub-prefix; the
                                // reply reaches index 8.
                                if (aDid.didOwner != null && aDid.didOwner!!.toInt() == 99) {
                                    fragment.selectedDid = aDid
                                    fragment.setLoading(true)
                                    val didPrefix = aDid.didPrefix
                                    if (didPrefix != null) {
                                        DIDApiV3.getAccess().checkAvailabilityWithDidPrefix(
                                            didPrefix,
                                            DIDApiV3.DID_TYPE.FORWARDING_DID,
                                            fragment.selectedCountryIso.orEmpty(),
                                            fragment.citySubPrefix,
                                            fragment.viewModel.onCheckAvailabilityResponse
                                        )
                                    } else
                                        Timber.d("checkAvailabilityWithDidPrefix: didPrefix is null")

                                    // The picked DID is removed so it is not listed as a plain
                                    // entry, and break follows at once, so the loop never advances
                                    // its iterator past the change.
                                    didForPurchase.dids.remove(aDid)
                                    break
                                }
                            }
                            fragment.viewModel.isSocialDidEnabled.postValue(false)
                            // The remaining DIDs are copied into a new list, which becomes
                            // availableDids and is handed to the adapter along with the current
                            // flag id.
                            fragment.availableDids = ArrayList(
                                ArrayList(didForPurchase.dids)
                            )
                            fragment.availableDidAdapter.setData(
                                fragment.availableDids, fragment.countryFlagId
                            )
                        } else {

                            // An empty dids array enables social DID mode and tells the user that
                            // nothing is for sale.
                            fragment.viewModel.isSocialDidEnabled.postValue(true)
                            Toast.makeText(
                                fragment.requireActivity(),
                                StringRes.noDidIsAvailableForPurchase, Toast.LENGTH_LONG
                            )
                                .show()
                        }
                    }
                } else {
                    // dids is null: any error text is formatted into the failure message, and both
                    // paths enable social DID mode and show the empty state.
                    val error = didForPurchase.error

                    if (error != null) {
                        fragment.viewModel.isSocialDidEnabled.postValue(true)
                        fragment.showEmptyState()
                        fragment.alert(
                            java.lang.String.format(
                                fragment.getString(StringRes.failed_to_get_did_list),
                                error
                            )
                        )
                    } else {
                        fragment.viewModel.isSocialDidEnabled.postValue(true)
                        fragment.showEmptyState()
                    }
                }
            }

            else -> {
                // Handles index 8 and any other index; it relies on index 7 having set the
                // lateinit selectedDid.
                val availability = value as CheckAvailabilityOfDidData?
                fragment.setLoading(false)
                if (availability == null) return

                //on success
                if (availability.availability != null) {
                    val checkAvailabilityOfDid = availability.availability
                    if (checkAvailabilityOfDid.isAvailable) {

                        // needRegistration maps to needVerification, and null counts as false.
                        fragment.selectedDid.setNeedVerification(
                            checkAvailabilityOfDid.needRegistration == true
                        )

                        // A non-empty features string is used as the service type; otherwise
                        // didServiceType is used.
                        if (!TextUtils.isEmpty(checkAvailabilityOfDid.features)) {
                            fragment.selectedDid.setDidServiceType(checkAvailabilityOfDid.features);
                        } else {
                            fragment.selectedDid.setDidServiceType(checkAvailabilityOfDid.didServiceType);
                        }

                        val restrictionMessage = checkAvailabilityOfDid.restrictionMessage
                        fragment.selectedDid.setRestrictionMsg(restrictionMessage)

                        val availableDidString: String? =
                            checkAvailabilityOfDid.availableDids
                        if (availableDidString != null) {
                            if (availableDidString.length > 0) {
                                // Only trailing empty pieces are dropped, so "100,200," gives two
                                // numbers while "100,,200" keeps an empty middle entry.
                                val availableDidArray = Arrays
                                    .asList(
                                        *availableDidString.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                                            .toTypedArray()
                                    )
                                for (i in availableDidArray.indices) {
                                    // Each number becomes a new DIDV3 that copies the rates, id,
                                    // owner, verification, service type and restriction from
                                    // selectedDid and takes its number from the split list.
                                    val availableDid = DIDV3()
                                    availableDid.setupCost = fragment.selectedDid.setupCost
                                    availableDid.monthlyRate = fragment.selectedDid.monthlyRate
                                    availableDid.rate = fragment.selectedDid.rate
                                    availableDid.yearlyRate = fragment.selectedDid.yearlyRate
                                    availableDid.didID = fragment.selectedDid.didID
                                    availableDid.didOwner = fragment.selectedDid.didOwner
                                    availableDid.quarterlyRate = fragment.selectedDid.quarterlyRate
                                    availableDid.setNeedVerification(
                                        fragment.selectedDid.needVerification
                                    )
                                    availableDid.setDidServiceType(fragment.selectedDid.getDidServiceType())
                                    availableDid.setRestrictionMsg(fragment.selectedDid.getRestrictionMsg())
                                    availableDid.setDidNumber(availableDidArray[i])
                                    Timber.d("available did :%s", availableDidArray[i])
                                    fragment.availableDids.add(availableDid)
                                }
                            } else {
                                // An empty but non-null string lists selectedDid itself.
                                fragment.availableDids.add(fragment.selectedDid)
                            }
                        } else {
                            // A null string adds nothing, but the adapter below is still notified.
                            Timber.e("availableDidString is null")
                        }
                        // Entries were appended to fragment.availableDids, the list index 7 last
                        // passed to the adapter; the notify refreshes the view.
                        val availableDidAdapter = fragment.availableDidAdapter
                        availableDidAdapter?.notifyDataSetChanged()
                    } else {
                        // If the DID is not available, social DID mode is enabled and the empty
                        // state is shown, with nothing added.
                        fragment.viewModel.isSocialDidEnabled.postValue(true)
                        fragment.showEmptyState()
                    }
                } else {
                    //on failure
                    val error = availability.error

                    if (error != null) {
                        fragment.viewModel.isSocialDidEnabled.postValue(true)
                        fragment.showEmptyState()

                        fragment.alert(
                            java.lang.String.format(
                                fragment.getString(StringRes.failed_to_get_did_list),
                                error
                            )
                        )
                    } else {
                        fragment.viewModel.isSocialDidEnabled.postValue(true)
                        fragment.showEmptyState()
                    }
                }
            }
        }
    }
}
