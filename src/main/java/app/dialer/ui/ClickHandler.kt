/*
 * Dispatches taps from several screens through one listener class, where kind picks the action and
 * decides how owner, arg and extra are cast. Two constructors fill in kind 0 (caller-id row) and
 * kind 2 (call-forwarding dialog), and other kinds are built directly through the primary
 * constructor. Kinds 0 to 4 each cast the three values to fixed types, and any other kind,
 * negative ones included, falls to the settings branch. A value of the wrong type makes the cast
 * throw when the tap happens, not when the listener is built.
 */
package app.dialer.ui

import android.app.Activity
import android.content.Context
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.work.impl.model.MultiHolder

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.data.model.did.DIDV3
import com.solnetro.base.data.preference.PreferenceDataManager
import com.solnetro.base.util.Toaster
import com.elvalio.itelmobiledialer.contact.list.ContactListItem
import com.elvalio.itelmobiledialer.contact.picker.ContactPickerActivity
import com.elvalio.itelmobiledialer.contact.picker.ContactPickerAdapter
import com.elvalio.itelmobiledialer.contact.picker.ContactViewHolder as ContactPickerViewHolder
import com.elvalio.itelmobiledialer.contact.picker.SelectedContacts as PickedContacts
import com.elvalio.itelmobiledialer.ui.activity.settings_call_forward.CallForwardingController
import com.elvalio.itelmobiledialer.ui.activity.settings_call_forward.CallForwardingFragment
import com.elvalio.itelmobiledialer.ui.activity.settings_call_forward.CallForwardingViewModel
import com.elvalio.itelmobiledialer.ui.feature.splash.SplashInitializer
import com.elvalio.itelmobiledialer.ui.feature.splash.SplashScreenActivity
import com.elvalio.logger.Timber

import app.databinding.RadioItemBinding as DidSelectionItemBinding

import app.res.StringRes as Strings

import app.permission.PhonePermission
import util.SettingsOpener

/**
 * Shared click listener; [kind] selects which action runs and how
 * [owner], [arg] and [extra] are interpreted.
 */
class ClickHandler(
    val owner: Any?,
    val kind: Int,
    val arg: Any?,
    val extra: Any?,
) : View.OnClickListener {

    /**
     * Kind 0: the row binding is kept as arg and the DID as extra.
     */
    constructor(owner: DidSelectionBinder, binding: DidSelectionItemBinding, did: DIDV3, position: Int) :
        this(owner, 0, binding, did)

    /**
     * Kind 2: the dialog is kept as arg and the view model as extra, and onClick reads the
     * fragment back from the controller.
     */
    constructor(
        owner: CallForwardingController,
        fragment: CallForwardingFragment,
        dialog: AlertDialog,
        model: CallForwardingViewModel,
    ) : this(owner, 2, dialog, model)

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val adapter = owner as DidSelectionBinder
                val binding = arg as DidSelectionItemBinding
                val did = extra as DIDV3
                // The tapped radio button is recorded on the adapter before the caller id changes.
                adapter.selectedButton = binding.radioButton
                val didNumber = did.didNumber
                val didId = "" + did.didID
                // The id goes across as text, so a didID of 42 is passed as "42".
                adapter.activity.changeCurrentCallerId(didNumber, didId)
                return
            }
            1 -> {
                val adapter = owner as ContactPickerAdapter
                val holder = adapter.fragmentManager
                if (holder is ContactPickerActivity) {
                    val item = arg as ContactListItem
                    // In call-icon mode a blocked contact cannot be picked, and the return also
                    // skips the log below.
                    if (adapter.showCallIcon && item.blocked) {
                        Toaster.toast(Supplier.getString(Strings.unblock_user_to_make_calls))
                        return
                    }
                    // Single select adds the contact and closes the picker at once through done.
                    if (adapter.selectionType == ContactPickerActivity.ContactSelectiontype.SINGLE_SELECT) {
                        PickedContacts.addContact(item)
                        holder.done(view)
                    } else {
                        // A tap toggles the contact: when addContact returns false, the contact is
                        // removed instead.
                        if (!PickedContacts.addContact(item)) {
                            PickedContacts.removeContact(item)
                        }
                        val itemBinding = (extra as ContactPickerViewHolder).binding
                        // The avatar and badge are rebound so the row reflects the pick just made.
                        ContactPickerAdapter.bindContactImage(itemBinding.avatarImage, itemBinding.badgeImage, item)
                    }
                }
                // This runs after both branches, and also when the holder is not a
                // ContactPickerActivity.
                val contactIds = ArrayList<Any?>()
                for (contact in PickedContacts.selected) {
                    contactIds.add(contact.contactId)
                }
                // Wrapping the list in listOf logs it nested, so ids 3 and 7 print as [[3, 7]].
                Timber.d("PickedContacts: %s", listOf(contactIds))
                return
            }
            2 -> {
                val dialogHelper = owner as CallForwardingController
                val alertDialog = arg as AlertDialog
                val vm = extra as CallForwardingViewModel
                val fragment = dialogHelper.fragment
                // Prefix and input are joined as is; "+1" and "5550100" give "+15550100". With no
                // input the number stays empty, so requestCallForwarding refuses it.
                val cfNumber = if (fragment.forwardCondition.isEmpty()) "" else fragment.forwardNumber + fragment.forwardCondition
                // Stored before the dialog closes so the request, now or once voicemail is off,
                // sends the new value.
                CallForwardingFragment.pendingForwardNumber = cfNumber
                alertDialog.dismiss()
                // Nothing is sent now while loading is true or either value is still null, though
                // the dialog is already closed.
                val active = vm.voiceMailEnabled
                val inProgress = vm.isLoading
                if (active.getValue() == true && inProgress.getValue() == false) {
                    // With voicemail on, it is switched off first instead of calling
                    // requestCallForwarding here.
                    vm.disableVoiceMail(true)
                } else if (active.getValue() == false && inProgress.getValue() == false) {
                    dialogHelper.requestCallForwarding(CallForwardingFragment.pendingForwardNumber)
                }
                return
            }
            3 -> {
                val splashActivity = extra as SplashScreenActivity
                // Input is trimmed, so a field holding only spaces counts as empty and shows the
                // error.
                val editText = owner as TextInputEditText?
                val enteredValue = editText?.text?.toString()?.trim() ?: ""

                val inputLayout = arg as TextInputLayout?
                if (enteredValue.length == 0) {
                    inputLayout?.setError(splashActivity.getString(Strings.enter_operator_code_error))
                } else {
                    inputLayout?.setError(null)
                    // The code is saved first, then applied and initialized, and proceed runs
                    // last.
                    PreferenceDataManager.setDialerOpcode(enteredValue)
                    splashActivity.operatorCodeDialog?.dismiss()
                    // The flag is set after the dialog closes and before the splash flow
                    // continues.
                    splashActivity.operatorCodeSet = true
                    splashActivity.applyOperatorCode()
                    SplashInitializer.initialize()
                    splashActivity.proceed()
                }
                return
            }
            4 -> {
                (owner as AlertDialog).dismiss()
                val activity = arg as Activity
                // The permission request carries the activity, the string from extra and the fixed
                // values 14 and false.
                PhonePermission.getInstance(activity).requestPermission(activity, MultiHolder(activity, 14, extra as String, false))
                return
            }
            else -> {
                (owner as AlertDialog).cancel()
                // Only the exact, case-sensitive string "NOTIFICATION" opens notification
                // settings, and any other string opens general settings.
                val fromNotification = (arg as String) == "NOTIFICATION"
                val context = extra as Context
                if (fromNotification) {
                    SettingsOpener.openNotificationSettings(context)
                } else {
                    SettingsOpener.openSettings(context)
                }
                return
            }
        }
    }
}
