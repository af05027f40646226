package com.elvalio.itelmobiledialer.ui.activity.sign_up

import com.solnetro.base.apputil.utils.date_time.DateUtil

class DobSelectedCallback(private val viewEventListener: SignUpViewEventListener) :
    (Long?) -> Unit {
    override fun invoke(dateMillis: Long?) {
        // A null selection throws here. selectedDateMillis is set first so that dateOfBirth is formatted from the
        // stored value.
        viewEventListener.activity.viewModel.selectedDateMillis = dateMillis!!
        viewEventListener.activity.viewModel.dateOfBirth.value = DateUtil.getFormattedDate(viewEventListener.activity.viewModel.selectedDateMillis)
    }
}
