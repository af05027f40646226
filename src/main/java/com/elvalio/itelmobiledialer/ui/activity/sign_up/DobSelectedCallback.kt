package com.elvalio.itelmobiledialer.ui.activity.sign_up

import com.solnetro.base.apputil.utils.date_time.DateUtil

class DobSelectedCallback(private val viewEventListener: SignUpViewListenerImpl) :
    (Long?) -> Unit {
    override fun invoke(p1: Long?) {
        // A null selection throws here. dob is set first so that dobText is formatted from the
        // stored value.
        viewEventListener.activity.viewModel.dob = p1!!
        viewEventListener.activity.viewModel.dobText.value = DateUtil.getFormattedDate(viewEventListener.activity.viewModel.dob)
    }
}
