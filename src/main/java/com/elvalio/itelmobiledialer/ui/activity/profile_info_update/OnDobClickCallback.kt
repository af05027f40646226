package com.elvalio.itelmobiledialer.ui.activity.profile_info_update

import com.solnetro.base.apputil.utils.date_time.DateUtil

internal class OnDobClickCallback(private val presenterCallback: ProfileInfoUpdateViewListenerImpl) : (Long?) -> Unit {
    override operator fun invoke(timestamp: Long?) {
        val viewModel = presenterCallback.viewModel
        // A null timestamp throws here; the shown text is formatted from the stored value.
        viewModel.dateOfBirth = timestamp!!
        viewModel.dobText.i(DateUtil.getFormattedDate(viewModel.dateOfBirth))
    }
}
