/*
 * View model whose featureEnabled flag copies UiHelpers.enabled once, when each instance is
 * created.
 */
package app.invite;

import com.elvalio.itelmobiledialer.base.BaseViewModel;

import app.signal.UiHelpers;

public final class InviteFriendViewModel extends BaseViewModel {
    public final boolean featureEnabled = UiHelpers.enabled;
}
