/*
 * A () -> Unit callback that, whenever it is invoked, has the held BasePackageFragment start
 * RechargeOptionsActivity.
 */
package com.elvalio.itelmobiledialer.ui.feature.packages

import com.elvalio.itelmobiledialer.ui.feature.recharge_options.RechargeOptionsActivity

// opens the recharge options screen
class SharePackageRechargeAction(private val activity: BasePackageFragment) : () -> Unit {
    override fun invoke() {
        startRechargeOptions()
    }

    private fun startRechargeOptions() {
        activity.startSpecificActivity(RechargeOptionsActivity::class.java)
    }
}
