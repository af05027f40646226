package appconfig

import com.elvalio.itelmobiledialer.config.MorePageItemsConfigurator.MorePageOptions

/** Collects the More page's options and flags; BaseApplication copies them into Dimens. */
object MorePageConfig {

    @JvmStatic
    fun builder(): Builder = Builder()

    class Builder {
        val options = ArrayList<MorePageOptions>()
        var headerEnabled = true
        var columnCount = 3
        var useCustomOptions = false
        var showRecharge = false
        var showBalanceTransfer = false
        var showPackages = false
        var showRates = false
        var showSettings = false
        var showReferral = false
        var showInvite = false
        var showSupport = false
        var showAbout = false
    }
}
