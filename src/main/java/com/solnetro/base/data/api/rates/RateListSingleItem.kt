/*
 * Holds the display state of one country row in a rate list: the arrow, rate-holder, progress and
 * header visibility values, three rate strings, and fetch and expansion flags. The rates start as
 * the n_a string resource.
 */
package com.solnetro.base.data.api.rates

import android.view.View
import com.solnetro.base.apputil.arch.Supplier
import com.elvalio.dialer.appdata.R

class RateListSingleItem(
    val countryName: String,
    val countryDialingCode: String,
    val countryFlagDrawable: Int,
    val index: Int
) {

    /**
     * Zero is the value of View.VISIBLE, so the down arrow starts shown while the up arrow starts
     * hidden.
     */
    var downArrowVisibility: Int = 0

    var upArrowVisibility: Int = View.GONE

    var rateHolderVisibility: Int = View.GONE
    var landPhoneRate: String = Supplier.getString(R.string.n_a)
    var mobilePhoneRate: String = Supplier.getString(R.string.n_a)
    var smnRate: String = Supplier.getString(R.string.n_a)
    var isDataFetched: Boolean = false
    var isInProgressingMode: Boolean = false

    var progressingViewVisibility: Int = View.GONE
    var isDetailsShowing: Boolean = false
    var headerText: String = ""

    var headerTextVisibility = View.GONE

    /**
     * The header stays hidden until this is called, and no method hides it again.
     */
    fun setHeader(headerText: String) {
        this.headerText = headerText
        headerTextVisibility = View.VISIBLE
    }
}
