/*
 * Lists the devices registered for a number, either the one passed in the intent or the signed-in
 * user's own. onCreate resolves the number and titles the toolbar, and each onResume calls
 * fetchDevice. fetchDevice shows a spinner on the UI thread, reads the devices on the Executor's
 * background thread and posts back the list, the empty box or an error toast. The companion
 * helpers take the activity as a parameter and reach its binding and number directly.
 */
package com.solnetro.base.im.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager

import com.solnetro.base.data.NameResolver
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.R
import com.solnetro.base.im.databinding.ActivitySelectDeviceBinding
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.imbackend.database.repo.UserDeviceRepo
import com.elvalio.itelmobiledialer.imbackend.database.entities.UserDevice as DeviceInfo
import com.elvalio.itelmobiledialer.util.ChatUtils
import com.elvalio.logger.Timber
import app.res.StringRes

class SelectDeviceActivity : BaseDialerActivity() {

    /**
     * Null when the intent has no extras; with extras but no KEY_NUMBER entry it falls back to the
     * stored user name.
     */
    private var number: String? = null
    private var binding: ActivitySelectDeviceBinding? = null

    companion object {

        private fun fetchDevice(selectDeviceActivity: SelectDeviceActivity) {
            selectDeviceActivity.runOnUiThread { showFetchProgress(selectDeviceActivity) }

            Executor.ex { loadDevices(selectDeviceActivity) }
        }

        private fun showFetchProgress(selectDeviceActivity: SelectDeviceActivity) {
            selectDeviceActivity.binding?.progressBar?.visibility = View.VISIBLE
        }

        /**
         * Runs off the UI thread, so every view change is posted back with runOnUiThread. A null
         * number makes the !! throw, which the catch sends down the error path, closing the
         * activity after the error toast is posted.
         */
        private fun loadDevices(selectDeviceActivity: SelectDeviceActivity) {
            try {
                val deviceInfo: List<DeviceInfo> =
                    UserDeviceRepo.get().getDeviceInfo(selectDeviceActivity.number!!)
                Timber.d("Devices %s", deviceInfo)
                selectDeviceActivity.runOnUiThread { showDevices(selectDeviceActivity, deviceInfo) }
            } catch (ex: Exception) {
                Timber.e(ex, "Error while fetching device info")
                selectDeviceActivity.runOnUiThread { showFetchError(selectDeviceActivity) }
                selectDeviceActivity.finish()
            }
        }

        private fun showDevices(
            selectDeviceActivity: SelectDeviceActivity, deviceList: List<DeviceInfo>
        ) {
            selectDeviceActivity.binding?.progressBar?.visibility = View.GONE
            // An empty result hides the list and shows the empty box, with no adapter installed.
            if (deviceList.isEmpty()) {
                selectDeviceActivity.binding?.emptyBox?.visibility = View.VISIBLE
                selectDeviceActivity.binding?.rvDevices?.visibility = View.GONE
                return
            }

            selectDeviceActivity.binding?.emptyBox?.visibility = View.GONE
            selectDeviceActivity.binding?.rvDevices?.visibility = View.VISIBLE
            // A one-span grid lays the devices out as a single column.
            selectDeviceActivity.binding?.rvDevices?.layoutManager = GridLayoutManager(selectDeviceActivity, 1)
            selectDeviceActivity.binding?.rvDevices?.adapter =
                ActiveDeviceListAdapter(deviceList, selectDeviceActivity.number, selectDeviceActivity)
        }

        private fun showFetchError(selectDeviceActivity: SelectDeviceActivity) {
            selectDeviceActivity.toastShort(StringRes.somethingWentWrong)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_device)
        binding?.let {
            setInsets(it.rvDevices, false)
        }

        number = if (intent.extras != null) {
            intent.extras!!.getString("KEY_NUMBER", PreferenceDataManager.getUserName())
        } else null

        // finish() does not end onCreate, so the toolbar setup below still runs for an empty
        // number.
        if (TextUtils.isEmpty(number)) {
            toastShort(getString(StringRes.no_channel))
            finish()
        }

        // Matching the stored user name picks the my-devices title; otherwise the title is
        // formatted with the contact name resolved from the number or email.
        if (number.equals(PreferenceDataManager.getUserName())) {
            ChatUtils.setupToolbar(this, getString(StringRes.my_devices), true)
        } else {
            ChatUtils.setupToolbar(
                this,
                String.format(
                    getString(StringRes.devices_list),
                    NameResolver.getContactNameFromNumberOrEmail(number)
                ),
                true
                    )
        }
    }

    /**
     * Refetching on every resume keeps the list current after returning from another screen.
     */
    override fun onResume() {
        super.onResume()
        fetchDevice(this)
    }
}
