/*
 * Shows the SMS rate in the chat status line from an API response. A failure with a response body
 * shows a not-free notice, and the exception overload does nothing.
 */
package com.solnetro.base.im.theWindow

import callback.ApiResponseCallback
import com.solnetro.base.data.preference.PreferenceDataManager
import app.res.StringRes

class ChatWindowSmsRateCallback(private val activity: ChatWindowActivity) : ApiResponseCallback {
    override fun onFailed(e: Exception?, response: String?) {}

    override fun onSuccess(response: String?) {
        activity.runOnUiThread {
            // Only the text before the first <br/> is used, so 0.05<br/>extra shows 0.05 with the
            // stored currency; without <br/> the status stays unchanged.
            if (response != null && response.contains("<br/>")) {
                ChatWindowActivity.getStatusTextView(activity).text = String.format(
                    activity.getString(StringRes.sms_rate_),
                    response.substring(0, response.indexOf("<br/>")),
                    PreferenceDataManager.getCurrency()
                )
            }
        }
    }

    override fun onFailed(response: String?) {
        activity.runOnUiThread {
            ChatWindowActivity.getStatusTextView(activity).setText(StringRes.this_service_is_not_free)
        }
    }
}
