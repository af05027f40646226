/*
 * Maps each ApiResponse from the view model's nonce events onto the recharge screen. Loading shows
 * progress and disables submit. Success and Error both hide progress and re-enable submit before
 * showing an alert. Success also clears both input fields.
 */
package com.elvalio.itelmobiledialer.ui.feature.recharge_options.mpesa

import androidx.core.view.isVisible
import com.solnetro.base.data.api.ApiResponse
import kotlinx.coroutines.flow.FlowCollector
import resources.R

class RechargeResponseCollector(private val activity: MpesaRechargeActivity) : FlowCollector<ApiResponse<String?>> {

    override suspend fun emit(value: ApiResponse<String?>) {
        when (value) {
            is ApiResponse.Success -> {
                // The progress bar is hidden and the button re-enabled before the success alert.
                activity.binding!!.progressBar.isVisible = false
                activity.viewModel.enableSubmitButton.postValue(true)

                val title = activity.getString(R.string.success_title)
                activity.alert(
                    title,
                    activity.getString(R.string.success_message)
                )
                // Clearing both fields means a repeated tap without new input hits the
                // empty-account alert in RechargeClickListener.
                activity.binding!!.amountInput.text.clear()
                activity.binding!!.accountInput.text.clear()
            }

            is ApiResponse.Loading -> {
                // The progress bar is also shown directly by the click listener, so this keeps the
                // same state for loads started elsewhere.
                activity.binding!!.progressBar.isVisible = true
                activity.viewModel.enableSubmitButton.postValue(false)
            }

            is ApiResponse.Error -> {
                activity.binding!!.progressBar.isVisible = false
                activity.viewModel.enableSubmitButton.postValue(true)
                // A null error message falls back to the generic recharge-failed string.
                activity.alert(
                    activity.getString(R.string.failed),
                    value.message ?: activity.getString(R.string.error_recharge_failed)
                )

            }
        }
    }
}
