package com.google.android.material.datepicker

import android.content.Intent
import android.view.View
import com.elvalio.itelmobiledialer.contact.details.ContactProfilePictureActivity
import com.elvalio.itelmobiledialer.dialer.dialpad.DialpadFragment
import com.elvalio.itelmobiledialer.ui2.callog.callLogDetails.UserWiseFullCallLogActivity
import com.elvalio.itelmobiledialer.contact.picker.ContactPickerActivity
import com.elvalio.itelmobiledialer.dialer.dialpad.DialPadActivity
import com.elvalio.itelmobiledialer.types.ContactType
import com.elvalio.itelmobiledialer.types.FabType
import com.elvalio.itelmobiledialer.ui2.dashboard.AgniDashboardActivity
import com.elvalio.itelmobiledialer.ui2.dashboard.ContactPickedHandler
import com.elvalio.itelmobiledialer.ui2.dashboard.DashboardActivity
import app.common.constants.DialerSettings
import app.helper.DialerUtils
import app.res.StringRes
import com.solnetro.base.data.util.NativeContactUtil
import helper.ImFabHelper
import com.solnetro.base.apputil.utils.number.PhoneNumberUtil
import com.solnetro.base.data.NameResolver
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.contact.list.ContactListItem
import com.elvalio.itelmobiledialer.contact.picker.SelectedContacts
import com.elvalio.itelmobiledialer.signup.AutoSignUpActivity
import com.elvalio.itelmobiledialer.permissions.ShowingPermissionDetailsActivity
import com.elvalio.itelmobiledialer.ui.activity.profile_info_update.ProfileInfoMultiHandler
import app.permission.MicrophonePermission
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.AccountCallbackHandler

/**
 * The app's click listeners that are made with a target and a kind; the kind picks what a click
 * does with the target. Kind 8: the dial pad's "select all" selects the whole number. Kind 10: the
 * photo on a contact's full call log opens the contact's profile picture. Kind 11: the floating
 * button of the AGNI dashboard acts for the open page (see onAgniFabClick). Kind 12: the running
 * call indicator on the dashboard opens the call screen. Kind 7: a contact in the picker's preview
 * row is taken out of the selection. Kind 13: the permission details screen's button asks for the
 * microphone; ProfileInfoMultiHandler hears the answer (holding the screen in a k_2) and goes on to
 * the dialer's preparation screen, or offers to leave. Kind 14: the "Exit" action of the sign-up screen's no-SIM
 * message bar (target: the screen's AccountCallbackHandler) leaves the app as the sign-up's exit
 * does.
 */
class s_2(@JvmField val target: Any?, @JvmField val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            7 -> SelectedContacts.removeContact(target as ContactListItem)
            8 -> (target as DialpadFragment).numberView?.selectAll()
            10 -> {
                val activity = target as UserWiseFullCallLogActivity
                val number = activity.number ?: return
                val name = NameResolver.getContactNameFromNumberOrEmail(
                    PhoneNumberUtil.translateNumber(number, PreferenceDataManager.getUserCountryCode()))
                val intent = Intent(activity, ContactProfilePictureActivity::class.java)
                intent.putExtra("title", name)
                intent.putExtra("number", number)
                activity.startActivity(intent)
            }
            11 -> onAgniFabClick(target as AgniDashboardActivity)
            12 -> (target as DashboardActivity).openCallScreen()
            13 -> (target as ShowingPermissionDetailsActivity).let { activity ->
                MicrophonePermission.getInstance(activity).requestPermission(activity,
                    ProfileInfoMultiHandler(com.koushikdutta.async.http.k_2(activity, 13), 13))
            }
            14 -> ((target as AccountCallbackHandler).target as AutoSignUpActivity).presenter.exitApp()
        }
    }

    /**
     * On the call page the button follows DialerSettings.fabType: the contacts tab, the dial pad
     * tab or the dial pad screen. On the chat page it picks a contact to chat with (all contacts
     * when imTabType is 2, after the NID check; app contacts otherwise), and on the contacts page
     * it starts a new native contact. The other pages hide the button.
     */
    private fun onAgniFabClick(activity: AgniDashboardActivity) {
        if (activity.currentPage == DashboardActivity.callTabIndex) {
            when (DialerSettings.fabType) {
                FabType.TO_CONTACT -> activity.tabLayout.getTabAt(DashboardActivity.contactTabIndex)?.select()
                FabType.TO_DIAL_PAD -> activity.tabLayout.getTabAt(DashboardActivity.historyTabIndex)?.select()
                FabType.TO_DIAL_ACTIVITY -> activity.startActivity(Intent(activity, DialPadActivity::class.java))
                else -> {}
            }
        } else if (activity.currentPage == DashboardActivity.imTabIndex) {
            ImFabHelper.onFabClick()
            if (DashboardActivity.imTabType != 2) {
                ContactPickerActivity.startPicker(activity, ContactType.APP, null, 1, true, false,
                    ContactPickedHandler(activity, 1))
            } else {
                if (DialerUtils.isNidVerificationNeeded()) {
                    DialerUtils.showErrorDialog(activity, activity.getString(StringRes.nid_alert_for_sms))
                    return
                }
                ContactPickerActivity.startPicker(activity, ContactType.ALL, null, 1, false, false,
                    ContactPickedHandler(activity, 0))
            }
        } else if (activity.currentPage == DashboardActivity.contactTabIndex) {
            NativeContactUtil.startCreateContactAction(activity)
        }
    }
}
