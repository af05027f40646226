/*
 * Observer that the dial pad fragment attaches to three view-model values, with its reaction
 * chosen by type. Type 0 takes the typed query: it focuses the number view, clears the error icon,
 * and either empties the contact list or starts a background search. Type 1 takes a (query,
 * contacts) pair and shows the contacts only if the query still matches the current one, so
 * results from stale searches are dropped. Other types take a rate and show it with the talk time
 * the balance buys.
 */
package com.elvalio.itelmobiledialer.dialer.dialpad

import android.text.TextUtils

import app.res.R

import androidx.lifecycle.Observer
import androidx.window.layout.TwoArgTask

import com.solnetro.base.apputil.Util
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.entities.Contact
import com.solnetro.base.util.DataUtil
import com.elvalio.itelmobiledialer.signalling.SIPProvider
import com.elvalio.logger.Timber

class DialpadObserver(val fragment: DialpadFragment, val type: Int) :
    Observer<Any?> {
    override fun onChanged(o: Any?) {
        val f = fragment
        when (type) {
            0 -> {
                val typeNumberText = o as String?
                Timber.d("typeNumberText: %s", typeNumberText)
                f.numberView!!.requestFocus()
                // Hides the soft keyboard on every query change, because the keypad is the input.
                Util.hideKeyboard(f.requireActivity())
                val model = f.viewModel
                with(model) {
                    errorMessage.postValue(R.drawable.empty_transparent)
                    // An empty or null query clears the phone number, enables input and empties
                    // the adapter. Otherwise TwoArgTask runs on Executor with the query and this
                    // view model.
                    if (TextUtils.isEmpty(typeNumberText)) {
                        phoneNumber.postValue("")
                        isEnabled.postValue(true)
                        f.adapter!!.let {
                            it.contacts = null
                            it.notifyDataSetChanged()
                        }
                    } else {
                        phoneNumber.postValue("")
                        Executor.ex(TwoArgTask(28, typeNumberText!!, this))
                    }
                    DataUtil.isValidPhoneNumber(typeNumberText.orEmpty())
                    // isBusy is posted false on both branches, whether or not a search started.
                    isBusy.postValue(false)
                }
            }
            1 -> {
                // A null pair or a null contact list changes nothing.
                val allContacts = o as Pair<*, *>?
                if (allContacts != null && allContacts.second != null) {
                    // Compares with the live query. A result for '12' that arrives after the user
                    // has typed '123' is ignored.
                    if (f.viewModel.searchQuery.getValue() as String == allContacts.first) {
                        Timber.d(
                            "allContacts] mainSearchText %s SearchText %s : contacts: %s",
                            f.viewModel.searchQuery.getValue(),
                            allContacts.first,
                            (allContacts.second as List<Contact>).size
                        )
                        f.adapter!!.let {
                            it.contacts = allContacts.second as List<Contact>
                            it.notifyDataSetChanged()
                        }
                    }
                }
            }
            else -> {
                val rate = o as Double?
                if (rate != null) {
                    // The rate goes in as its Double string, so 0.3 shows as '0.3'.
                    f.binding!!.dialpadSearch.titleText.setText(
                        String.format(
                            f.getString(R.string.rate_without_currency), "" + rate
                        )
                    )
                    val balance = SIPProvider.balance
                    var minutesDouble = 0.0
                    // A balance that does not parse as a double counts as 0.
                    try {
                        minutesDouble = balance.toDouble()
                    } catch (e: Exception) {
                    }
                    Timber.d("\nRate Issues %s Balance:%s \nMinutes = %s", rate, balance, minutesDouble / rate)
                    // Talk time is floor(balance / rate). A balance of 10 at a rate of 0.3 gives
                    // floor(33.33), shown as '33.0'. A rate of 0 with a positive balance gives
                    // 'Infinity'.
                    f.binding!!.dialpadSearch.valueText.setText(
                        String.format(
                            f.getString(R.string.talktime),
                            Math.floor(
                                try {
                                    SIPProvider.balance.toDouble()
                                } catch (e: Exception) {
                                    0.0
                                } / rate).toString()
                        )
                    )
                }
            }
        }
    }
}
