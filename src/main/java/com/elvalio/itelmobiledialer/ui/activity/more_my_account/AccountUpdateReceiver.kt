/*
 * Receives broadcasts for MyAccountActivity and writes status text into the LiveData stored as the
 * view model's balanceText value. Type 0 posts the current formatted balance. Any other type posts
 * the connecting text, but only when the intent carries the registration-image extra while SIP is
 * not registered.
 */
package com.elvalio.itelmobiledialer.ui.activity.more_my_account

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.lifecycle.MutableLiveData

import com.elvalio.itelmobiledialer.signalling.SIPProvider

import app.helper.DialerUtils
import app.res.StringRes

class AccountUpdateReceiver(
    val activity: MyAccountActivity,
    val type: Int
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (type) {
            0 -> (activity.viewModel.balanceText.value as MutableLiveData<Any?>).postValue(DialerUtils.getFormattedBalance())
            else -> intent.extras?.let {
                if (
                    intent.extras!!.containsKey("com.elvalio.itelmobiledialer.message.update_registration_image")
                    && !SIPProvider.registered
                )
                    (activity.viewModel.balanceText.value as MutableLiveData<Any?>).postValue(activity.getString(StringRes.connecting))
            }
        }
    }
}
