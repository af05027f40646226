package handlers

import com.elvalio.itelmobiledialer.ui.feature.recharge_options.RechargeFragment

/**
 * The recharge options page's click handler as its layout binds it: each option opens its
 * recharge screen through the fragment.
 */
class RechargeClickListener(@JvmField val fragment: RechargeFragment)
