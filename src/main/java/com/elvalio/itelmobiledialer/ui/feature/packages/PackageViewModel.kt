/*
 * Holds package lists and progress flags as LiveData and sends package requests to BillingApi on
 * one endpoint, told apart by the type parameter. The calls are asynchronous: each passes this
 * view model to a handler object, and the screens read results from the LiveData fields they
 * observe.
 */
package com.elvalio.itelmobiledialer.ui.feature.packages

import androidx.lifecycle.MutableLiveData
import com.koushikdutta.async.http.k_2
import com.elvalio.api.fileApi.BillingApi
import com.elvalio.itelmobiledialer.base.BaseViewModel
import com.elvalio.itelmobiledialer.ui.activity.profile_info_update.ProfileInfoMultiHandler
import com.elvalio.logger.Timber
import com.solnetro.base.data.api.roaming.PackageItem
import org.apache.commons.compress.archivers.sevenz.a_2

open class PackageViewModel() : BaseViewModel() {
    val featureEnabled = a_2.b

    /**
     * Both progress flags start true, so progress shows before any answer arrives.
     */
    val visibleProgressBarAvailablePackages: MutableLiveData<Boolean> by lazy { MutableLiveData(true) }
    val visibleProgressBarPurchasedPackages: MutableLiveData<Boolean> by lazy { MutableLiveData(true) }
    /**
     * The lists start as null rather than empty, which observers treat as no data yet.
     */
    val availablePackageItemList: MutableLiveData<ArrayList<PackageItem>?> by lazy {MutableLiveData<ArrayList<PackageItem>?>(null)}
    val purchasedPackageItemList: MutableLiveData<ArrayList<PackageItem>?> by lazy {MutableLiveData<ArrayList<PackageItem>?>(null)}

    /** Raised while a subscribe request is out; its answer lowers it. */
    val loading: MutableLiveData<Boolean> by lazy { MutableLiveData(false) }

    val apiPath = "/api/packageHandler.jsp"

    fun fetchAvailablePackages(countryCode: String, popularSort: Boolean) {
        Timber.a("availablePackagesRequest ++")

        val params = HashMap<String, String>()
        params["type"] = "getAvailablePackages"
        // popularSort picks one of two mutually exclusive parameters, and an empty countryCode is
        // left out; fetchDefaultPackages passes "" and false, giving {type=getAvailablePackages,
        // balancePack=true}.
        if (popularSort)
            params["sortedBy"] = "popular"
        else
            params["balancePack"] = "true"
        if (countryCode.isNotEmpty())
            params["countryCode"] = countryCode

        BillingApi.getInstance().executeAsync(apiPath, params, null, ProfileInfoMultiHandler(this, 4))
    }

    fun fetchSubscribedPackages() {
        Timber.a("subscribedPackagesRequest")

        val params = HashMap<String, String>()
        params["type"] = "getSubscribedPackages"

        BillingApi.getInstance().executeAsync(apiPath, params, null, k_2(this, 9))
    }

    companion object {
        fun fetchDefaultPackages(packageViewModel: PackageViewModel) {
            packageViewModel.fetchAvailablePackages("", false)
        }

    }
}
