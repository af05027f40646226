/*
 * Holds the subscribed packages screen state: a list of item handlers, the package list response
 * (null until set) and a details value that starts at -1.
 */
package com.elvalio.itelmobiledialer.ui.fragment.more_packages.subscribed

import androidx.lifecycle.MutableLiveData
import com.elvalio.itelmobiledialer.base.BaseViewModel

class SubscribedPackagesViewModel : BaseViewModel() {
    val data =ArrayList<app.items.ItemHandler>()
    val subscribedPackageListResponse: MutableLiveData<SubscribedPackageListResponse?> by lazy {
        MutableLiveData(null)
    }
    val subscribedPackageDetailsResponse: MutableLiveData<Int> by lazy { MutableLiveData(-1) }
}
