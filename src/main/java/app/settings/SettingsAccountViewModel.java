package app.settings;

import com.elvalio.itelmobiledialer.base.BaseWithoutCredentialActivity;

/**
 * The view model of the account options screen: the screen that opens the privacy, delete-account
 * and change-number screens that its rows lead to.
 */
public class SettingsAccountViewModel {
    public final BaseWithoutCredentialActivity activity;

    public SettingsAccountViewModel(BaseWithoutCredentialActivity activity) {
        this.activity = activity;
    }
}
