package app.topup2

import com.elvalio.itelmobiledialer.ui.feature.topup.report.TopUpLogReportActivity

/**
 * The top-up history screen's actions as its layout binds them: the new top-up button connects
 * to the top-up server and opens the mobile top-up screen.
 */
class PackagesActions(@JvmField val activity: TopUpLogReportActivity)
