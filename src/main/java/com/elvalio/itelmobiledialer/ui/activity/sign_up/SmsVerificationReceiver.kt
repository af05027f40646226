/*
 * Handles the SMS Retriever broadcast for user-consent OTP reading. On success, it takes the
 * consent intent from the extras and starts it for result, with request code 2, from the
 * application's current activity. Timeout and error statuses are only logged, and other actions
 * are ignored.
 */
package com.elvalio.itelmobiledialer.ui.activity.sign_up

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.elvalio.itelmobiledialer.base.BaseApplication
import com.elvalio.logger.Timber

class SmsVerificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Timber.d("onReceive: %s", intent.action)
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras = intent.extras
            val status = extras?.get(SmsRetriever.EXTRA_STATUS) as Status?
            val statusCode = status?.statusCode ?: 13
            when (statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    Timber.d("CommonStatusCodes.SUCCESS: got sms. asking for consent")
                    // Get consent intent
                    try {
                        val contentIntent = extras!!.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                        if (contentIntent != null) {
                            // If no current activity is set, the consent intent is dropped without
                            // a log; otherwise the result returns to that activity with request
                            // code 2.
                            val activity = (context.applicationContext as BaseApplication).currentActivity
                            activity?.startActivityForResult(
                                contentIntent,
                                2
                            )
                        } else Timber.w("contentIntent is null")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                CommonStatusCodes.TIMEOUT -> Timber.d("CommonStatusCodes.TIMEOUT: \uD83D\uDE12")
                CommonStatusCodes.ERROR -> Timber.d("CommonStatusCodes.ERROR: \uD83D\uDE12")
            }
        }
    }
}
