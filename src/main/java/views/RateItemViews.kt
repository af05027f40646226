package views

import android.view.View

/**
 * The views of one row of the rates list, looked up once by RatesAdapter so that binding a row
 * finds none again. kind tells the row's layout variant (0 for a country row).
 */
class RateItemViews(val kind: Int) {
    var root: View? = null
    var drawUp: View? = null
    var dropDownBtn: View? = null
    var ivExpandCollapseIcon: View? = null
    var ivFlagIcon: View? = null
    var progressBar: View? = null
    var rateHolder: View? = null
    var sublist: View? = null
    var tvCountryName: View? = null
    var tvMessageRate: View? = null
    var tvMobileCallRate: View? = null
    var tvPhoneCallRate: View? = null
}
