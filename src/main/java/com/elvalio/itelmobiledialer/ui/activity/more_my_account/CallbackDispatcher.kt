/*
 * Routes callbacks from many listener interfaces to several screens and view models, casting the
 * stored target to whatever class each callback expects. A dispatcher therefore serves only the
 * callbacks that match its target, and any other callback fails with a ClassCastException when it
 * fires. Most results reach the UI through LiveData postValue, which accepts calls from background
 * threads, or through direct calls on the target activity.
 */
package com.elvalio.itelmobiledialer.ui.activity.more_my_account

import com.elvalio.itelmobiledialer.contact.list.ContactListItem
import android.widget.TextView
import android.widget.Toast

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.lifecycle.MutableLiveData

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.tasks.OnFailureListener
import com.koushikdutta.async.http.w_2
import com.solnetro.base.apputil.Util
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.apputil.utils.image.BitmapUtils
import com.solnetro.base.data.api.login.PasswordListener
import com.solnetro.base.data.api.profile.ProfileInfoSyncListener
import com.solnetro.base.data.api.voicemail.VoiceMailApi
import com.solnetro.base.data.db.Gui
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.contact.picker.ContactPickedListener
import com.elvalio.itelmobiledialer.ims.LocationSendActivity
import com.elvalio.itelmobiledialer.ui.activity.QrScan.QrGeneratorActivity
import com.elvalio.itelmobiledialer.ui.activity.webview.WebViewActivity
import com.elvalio.itelmobiledialer.ui.feature.balance_transfer.BalanceTransferFragment
import com.elvalio.itelmobiledialer.ui.feature.nid.capture.NidCaptureXActivity
import com.elvalio.itelmobiledialer.ui.feature.voice_mail.VoiceMailActivityViewModel
import com.elvalio.itelmobiledialer.ui2.backup.ChatBackupSettingsActivity
import com.elvalio.itelmobiledialer.ui2.block.BlockedContactActivity
import com.elvalio.logger.Timber
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog

import actions.ChatBackupAction
import app.res.StringRes

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.LinkedList
import java.util.Locale

// Shared callback implementation; [type] selects the behaviour where several targets use the same interface.
class CallbackDispatcher(
    val target: Any,
    val type: Int
) : ProfileInfoSyncListener,
    PasswordListener,
    ContactPickedListener,
    ImageAnalysis.Analyzer,
    VoiceMailApi.VoiceMailCurrentStatusListener,
    androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener,
    GoogleMap.OnMapClickListener,
    TimePickerDialog.OnTimeSetListener,
    OnFailureListener,
    com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy {

    override fun onDone(e: Exception?, state: Boolean) {
        // The exception is ignored and only the boolean reaches the UI; passwordState is cast to
        // MutableLiveData so that this callback can post to it.
        val vm = target as MyAccountViewModel
        (vm.passwordState.value as MutableLiveData<Boolean>).postValue(state)
    }

    override fun voiceMailStatus(voiceMailCurrentStatus: Boolean, getTextVoipAccountAvailable: Boolean, isVisible: Boolean) {
        val fragment = target as VoiceMailActivityViewModel

        fragment.voicemails.postValue(voiceMailCurrentStatus)
        // When the request failed, the switch's checked, alpha and enabled states keep whatever
        // values they already had.
        if (voiceMailCurrentStatus) {
            // Example: account available, valid stored email and isVisible false give isSharing
            // false, playbackSpeed 1.0 and isDeleting and isLoading true; an invalid email makes
            // all three flags false and the speed 0.6.
            val atLeastOneAccountMightAvailable = getTextVoipAccountAvailable
                    && Util.isValidEmail(PreferenceDataManager.getEmail())

            fragment.isSharing.postValue(atLeastOneAccountMightAvailable && isVisible)
            fragment.playbackSpeed.postValue(if (atLeastOneAccountMightAvailable) 1.0f else 0.6f)
            fragment.isDeleting.postValue(atLeastOneAccountMightAvailable)
            fragment.isLoading.postValue(atLeastOneAccountMightAvailable)
        }
    }

    override fun onContactPicked(contacts: List<ContactListItem>, numbers: List<ContactListItem>) {
        when (type) {
            // Exactly one picked contact fills the receiver number, and zero or several show a
            // toast; the contacts list must be an ArrayList at runtime for the cast to succeed,
            // and the numbers list is not read.
            2 -> {
                val fragment = target as BalanceTransferFragment
                val nums = contacts as ArrayList<*>
                if (nums.size == 1) {
                    fragment.viewModel.receiverNumber.postValue((nums[0] as ContactListItem).processedNumber)
                } else {
                    fragment.toastShort(Supplier.getString(StringRes.no_contacts_selected))
                }
            }

            else -> {
                // An empty pick leaves the adapter's current list untouched; otherwise the picked
                // contacts are copied into a LinkedList that replaces the adapter's contents
                // before the refresh.
                val fragment = target as BlockedContactActivity
                val contactList = LinkedList(contacts)
                if (!contactList.isEmpty()) {
                    fragment.contactListAdapter.contacts = contactList
                    fragment.contactListAdapter.refresh()
                }
            }
        }
    }

    /**
     * Not an interface callback: the chat backup settings screen calls it directly, and it queues
     * ChatBackupAction with 3 and the flag on Gui.get().
     */
    fun setAutoBackup(autoBackup: Boolean) {
        val activity = target as ChatBackupSettingsActivity
        Gui.get().run(ChatBackupAction(activity, 3, autoBackup))
    }

    override fun onTimeSet(dialog: TimePickerDialog, hour: Int, minutes: Int, seconds: Int) {
        // The target is the TextView showing the chosen time, and seconds are ignored; hour 14 and
        // minutes 5 give "14:5", which parses as 24-hour time and shows as "02:05 PM" in an
        // English locale. A parse failure is logged and the text stays as it was.
        val btn = target as TextView
        try {
            val DATETIME_24_HOUR = "$hour:$minutes"
            val df = SimpleDateFormat("HH:mm", Locale.getDefault())
            val df_hour = SimpleDateFormat("hh:mm a", Locale.getDefault())
            btn.text = df_hour.format(df.parse(DATETIME_24_HOUR))
        } catch (error: Exception) {
            Timber.e(error, "error")
        }
    }

    override fun onConfigureTab(tab: com.google.android.material.tabs.TabLayout.Tab, pos: Int) {
        val activity = target as QrGeneratorActivity
        // pos must be a valid index into tabTitles.
        tab.setText(activity.tabTitles[pos])
    }

    override fun onFailure(e: Exception) {
        Timber.e("handleSignInResult onFailure %s", e.message)
        // Google sign-in failure: the target must be a w_2 whose b field holds the
        // ChatBackupSettingsActivity.
        val callback = (target as w_2).b

        val activity = callback as ChatBackupSettingsActivity

        Toast.makeText(activity, "Failed to login Google", Toast.LENGTH_LONG).show()

        // The selection position is written before refreshBackupSelection and updateView run.
        PreferenceDataManager.quickPut("AUTO_BACKUP_SELECTION_POSITION", 3)

        ChatBackupSettingsActivity.refreshBackupSelection(activity)

        activity.updateView()
    }

    override fun onMapClick(latLng: LatLng) {
        val activity = target as LocationSendActivity
        // Clearing first keeps at most one marker on the map; the camera zooms to level 14, and
        // the picked point is stored last.
        activity.map.clear()

        val markerOptions = MarkerOptions().position(latLng).title(activity.getString(StringRes.selected_location))
        activity.map.addMarker(markerOptions)
        val location: CameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 14f)
        activity.map.animateCamera(location)
        activity.selectedLocation = latLng
    }

    override fun analyze(image: ImageProxy) {
        val analyzer = target as NidCaptureXActivity
        // A bitmap is taken only while the preview is live (before a photo is taken); it is the
        // frame that the take-photo click crops. The image is closed on every call either way.
        if (analyzer.isEnabled) {
            val bm = BitmapUtils.getBitmap(image)
            analyzer.backBitmap = bm
        }
        // CameraX delivers no further frames to the analyzer until each ImageProxy is closed.
        image.close()
    }

    override fun onRefresh() {
        (target as WebViewActivity).binding.swipeRefreshLayout.isRefreshing =
            false
        (target as WebViewActivity).retryLoad()
    }

    override fun onDone(e: Exception?) {
        // The account info is refreshed whether or not an exception was passed.
        val fragment = target as MyAccountActivity
        Timber.s(e?.message)
        fragment.viewModel.refreshAccountInfo()
    }
}
