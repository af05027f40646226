/*
 * Sets up the settings screen. onCreateView inflates the data-bound layout and wires in the view
 * model, a SettingsScreenState listener and the fragment as lifecycle owner. onViewCreated then
 * posts whether the device has a MIUI or vendor security manager and, when the WSS status is to be
 * shown, posts the socket state text into query. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.elvalio.itelmobiledialer.ui.fragment.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.databinding.SettingsBindingBase
import app.devicepermission.DevicePermissionUtils
import app.res.LayoutRes
import com.elvalio.itelmobiledialer.base.BaseFragment
import com.elvalio.itelmobiledialer.recharge.InAppPurchase.CheckedChangeHandler
import com.elvalio.itelmobiledialer.util.ImMessageSender
import com.elvalio.itelmobiledialer.websocket.WebSocketSignallingManager

class SettingsFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment keeps no view reference
     * after its view is destroyed.
     */
    var binding: SettingsBindingBase? = null
    private val viewModelLazy by viewModels<SettingsViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(
            inflater,
            LayoutRes.fragment_settings_layout,
            container,
            false
        )

        binding?.apply {
            viewModel = viewModelLazy
            listener = SettingsScreenState(this@SettingsFragment, viewModelLazy)
            lifecycleOwner = this@SettingsFragment
            // Clears any checked-change listener on this switch.
            compatSwitchItem2.setOnCheckedChangeListener(null)
        }

        // Throws if inflation gave no binding, because the return type is a non-null View.
        return binding?.root!!
    }

    val inAppPurchaseListener =
        CheckedChangeHandler(this, 1)

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // True when either security app check passes; the value reaches observers on the main
        // thread after this call.
        viewModelLazy.isEnableCommonPermissionOptions.postValue(
            DevicePermissionUtils.isMiuiSecurityCenterInstalled(requireActivity())
                    || DevicePermissionUtils.hasVendorSecurityManager(requireActivity())
        )
        // Comparing with true makes a null value count as false.
        if (viewModelLazy.isShowWssStatus.getValue() == true) {
            val messageSender = ImMessageSender.getInstance()
            // Falls back to CLOSED when the socket state can't be read
            val wssState = try {
                "WSS " + messageSender.webSocketManager.state.name
            } catch (e: Exception) {
                "WSS " + WebSocketSignallingManager.WebSocketConnectionState.CLOSED.name
            }
            viewModelLazy.query.postValue(wssState)
        }
    }
}
