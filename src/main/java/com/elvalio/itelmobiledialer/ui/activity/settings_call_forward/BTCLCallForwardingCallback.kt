package com.elvalio.itelmobiledialer.ui.activity.settings_call_forward

import com.solnetro.base.data.api.btcl.BTCLCallForwardingApi
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.logger.Timber

import org.json.JSONException
import org.json.JSONObject

/**
 * An enabledFlag of "1", compared ignoring case, means the request turned forwarding on. Any other
 * value means off.
 */
class BTCLCallForwardingCallback(
    private val enabledFlag: String,
    private val viewModel: CallForwardingViewModel,
    private val condition: String
) : BTCLCallForwardingApi.BTCLCallForwardingApiListener {
    override fun onFailed(response: String) {
        Timber.e("setCallForward onFailed $response")
        // On failure, the stored preference is passed back to btclForwardingStatus in place of the
        // toggled value.
        viewModel.btclForwardingStatus.i(PreferenceDataManager.getBTCLCallForwardingStatus())
    }


    override fun onSuccess(response: String) {
        Timber.e("setCallForward onSuccess $response")
        try {
            val jsonObject = JSONObject(response)
            // statusCode 0 counts as success. A missing key throws JSONException, which is handled
            // below.
            if (jsonObject.getInt("statusCode") == 0) {
                val enable: Boolean = enabledFlag.equals("1", ignoreCase = true)
                if (enable) {
                    viewModel.btclForwardingStatus.i(true)
                    PreferenceDataManager.setBTCLCallForwardingStatus(true)
                    // The preference is written before setConditionLabel reads it back, so the
                    // label follows the saved code.
                    PreferenceDataManager.setBTCLCallForwardingCondition(condition)
                    viewModel.setConditionLabel(PreferenceDataManager.getBTCLCallForwardingCondition())
                    viewModel.btclConditionSaved.i(true)
                } else {
                    viewModel.btclForwardingStatus.i(false)
                    PreferenceDataManager.setBTCLCallForwardingStatus(false)
                    // The condition is stored even when forwarding is turned off.
                    PreferenceDataManager.setBTCLCallForwardingCondition(condition)
                    viewModel.btclConditionSaved.i(false)
                }
                viewModel.btclError.i(false)
            } else {
                viewModel.btclError.i(true)
                viewModel.btclForwardingStatus.i(PreferenceDataManager.getBTCLCallForwardingStatus())
            }
        } catch (e: JSONException) {
            // For malformed JSON only the stored status is passed back. btclError is left
            // untouched.
            e.printStackTrace()
            viewModel.btclForwardingStatus.i(PreferenceDataManager.getBTCLCallForwardingStatus())
        }

    }
}
