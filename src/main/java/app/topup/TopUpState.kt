/*
 * Pairs the top-up activity with its view model so tasks reach both.
 */
package app.topup

import com.elvalio.itelmobiledialer.ui.feature.topup.mobile.MobileTopUpActivity

class TopUpState(val activity: MobileTopUpActivity, val viewModel: StatusViewModel)
