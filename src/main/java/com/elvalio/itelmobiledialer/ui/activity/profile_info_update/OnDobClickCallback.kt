/*
 * Receives a picked date-of-birth timestamp, stores it on the presenter's view model and posts its
 * formatted text; a null timestamp throws.
 */
package com.elvalio.itelmobiledialer.ui.activity.profile_info_update

import com.solnetro.base.apputil.utils.date_time.DateUtil

internal class OnDobClickCallback(private val presenterCallback: ProfileInfoViewListener) : (Long?) -> Unit {
    override operator fun invoke(timestamp: Long?) {
        val viewModel = presenterCallback.viewModel
        viewModel.selectedDateMillis = timestamp!!
        viewModel.dateOfBirth.postValue(DateUtil.getFormattedDate(viewModel.selectedDateMillis))
    }
}
