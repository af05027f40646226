package app.dialogs;

import com.elvalio.itelmobiledialer.base.BaseViewModel;

/**
 * The view model of the bill payment screen. It shows the account's balance, which its base
 * provides.
 */
public class BalanceViewModel extends BaseViewModel {
}
