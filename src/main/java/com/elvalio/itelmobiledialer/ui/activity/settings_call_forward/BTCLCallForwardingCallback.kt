/*
 * Handles the server reply to a BTCL call-forwarding set request, posting the outcome to
 * CallForwardingViewModel and storing it through PreferenceDataManager. On a failed call or a
 * reply that is not valid JSON, the view model's status goes back to the last stored status, so
 * the toggle returns to its saved state. A statusCode of 0 stores and posts the enabledFlag and
 * condition given at construction, and clears btclError. Any other statusCode sets btclError and
 * restores the stored status.
 */
package com.elvalio.itelmobiledialer.ui.activity.settings_call_forward

import com.solnetro.base.data.api.btcl.BTCLCallForwardingApi
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.logger.Timber

import org.json.JSONException
import org.json.JSONObject

/**
 * enabledFlag enables forwarding only when it equals "1" in any case; condition is the code stored
 * with a successful result.
 */
class BTCLCallForwardingCallback(
    private val enabledFlag: String,
    private val viewModel: CallForwardingViewModel,
    private val condition: String
) : BTCLCallForwardingApi.BTCLCallForwardingApiListener {
    override fun onFailed(response: String) {
        Timber.e("setCallForward onFailed $response")
        viewModel.btclForwardingStatus.postValue(PreferenceDataManager.getBTCLCallForwardingStatus())
    }


    override fun onSuccess(response: String) {
        Timber.e("setCallForward onSuccess $response")
        try {
            val jsonObject = JSONObject(response)
            if (jsonObject.getInt("statusCode") == 0) {
                // Any value other than "1", including "0" or an empty string, takes the disable
                // branch, which still stores the condition.
                val enable: Boolean = enabledFlag.equals("1", ignoreCase = true)
                if (enable) {
                    viewModel.btclForwardingStatus.postValue(true)
                    PreferenceDataManager.setBTCLCallForwardingStatus(true)
                    PreferenceDataManager.setBTCLCallForwardingCondition(condition)
                    // The label is read back from preferences after storing, so it matches what
                    // was saved.
                    viewModel.setConditionLabel(PreferenceDataManager.getBTCLCallForwardingCondition())
                    viewModel.btclConditionSaved.postValue(true)
                } else {
                    viewModel.btclForwardingStatus.postValue(false)
                    PreferenceDataManager.setBTCLCallForwardingStatus(false)
                    PreferenceDataManager.setBTCLCallForwardingCondition(condition)
                    viewModel.btclConditionSaved.postValue(false)
                }
                viewModel.btclError.postValue(false)
            } else {
                viewModel.btclError.postValue(true)
                viewModel.btclForwardingStatus.postValue(PreferenceDataManager.getBTCLCallForwardingStatus())
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            viewModel.btclForwardingStatus.postValue(PreferenceDataManager.getBTCLCallForwardingStatus())
        }

    }
}
