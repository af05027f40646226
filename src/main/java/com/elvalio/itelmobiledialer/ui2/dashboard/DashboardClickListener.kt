/*
 * Handles two kinds of dashboard clicks, chosen by the type given at construction: type 0 is the
 * floating action button, and any other value opens the navigation drawer. For type 0 the action
 * depends on the current page. On the call tab it follows the configured FAB type. On the IM tab
 * it opens a contact picker whose result goes to a DashboardContactPickListener. On any other page
 * it starts creating a native contact.
 */
package com.elvalio.itelmobiledialer.ui2.dashboard

import android.content.Intent
import android.view.View
import androidx.core.view.GravityCompat
import com.solnetro.base.data.util.NativeContactUtil
import com.elvalio.itelmobiledialer.contact.picker.ContactPickerActivity
import com.elvalio.itelmobiledialer.dialer.dialpad.DialPadActivity
import com.elvalio.itelmobiledialer.types.ContactType
import com.elvalio.itelmobiledialer.types.FabType
import com.elvalio.logger.Timber
import app.common.constants.DialerSettings as UiConfig
import helper.ImFabHelper
import app.res.StringRes
import app.helper.DialerUtils as CommonUtil

class DashboardClickListener(private val activity: SaluteCybTelDashboardActivity, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(type) {
            0 -> {
                if (activity.currentPage == DashboardActivity.callTabIndex) {
                    // FAB_CALL_LOG selects the call tab, FAB_CONTACT switches to the contact tab
                    // and FAB_DIAL opens the dial pad; any other FAB type does nothing.
                    when (UiConfig.fabType) {
                        FabType.FAB_CALL_LOG -> activity.tabLayout.getTabAt(
                            DashboardActivity.callTabIndex)!!.select()
                        FabType.FAB_CONTACT -> activity.tabLayout.getTabAt(
                            DashboardActivity.contactTabIndex)!!.select()
                        FabType.FAB_DIAL -> activity.startActivity(
                            Intent(activity, DialPadActivity::class.java))
                        else -> {}
                    }
                } else if (activity.currentPage == DashboardActivity.imTabIndex) {
                    ImFabHelper.onFabClick()
                    // Any imTabType other than 2 picks from app contacts and reports to listener
                    // type 1. Type 2 picks from all contacts and reports to listener type 0.
                    if (DashboardActivity.imTabType != 2) {
                        ContactPickerActivity.startPicker(activity,
                            ContactType.APP,
                            null,
                            1,
                            true,
                            false,
                            DashboardContactPickListener(activity, 1))
                    } else {
                        // When NID verification is needed, an error dialog is shown and the picker
                        // is never opened.
                        if (CommonUtil.isNidVerificationNeeded()) {
                            CommonUtil.showErrorDialog(activity,
                                activity.getString(StringRes.nid_alert_for_sms))
                            return
                        }
                        ContactPickerActivity.startPicker(activity,
                            ContactType.ALL,
                            null,
                            1,
                            false,
                            false,
                            DashboardContactPickListener(activity, 0))
                    }
                } else {
                    NativeContactUtil.startCreateContactAction(activity)
                }
            }
            else -> {
                // Each drawer click also refreshes the tabs and calls onAppReady, in that order.
                activity.binding.drawerLayout.openDrawer(GravityCompat.START)
                Timber.d("onClick:drawerLayout ")
                activity.refreshTabs()
                activity.onAppReady()
            }
        }
    }
}
