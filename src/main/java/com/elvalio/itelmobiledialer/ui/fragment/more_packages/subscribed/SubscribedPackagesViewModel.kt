package com.elvalio.itelmobiledialer.ui.fragment.more_packages.subscribed

import androidx.lifecycle.v0_2
import com.elvalio.itelmobiledialer.base.BaseViewModel

class SubscribedPackagesViewModel : BaseViewModel() {
    val data =ArrayList<BaseViewModel.ItemHandler>()
    val subscribedPackageListResponse: v0_2<SubscribedPackageListResponse?> by lazy {
        v0_2(null)
    }
    /**
     * An Int state that starts at -1, unlike the nullable list response beside it.
     */
    val subscribedPackageDetailsResponse: v0_2<Int> by lazy { v0_2(-1) }
}
