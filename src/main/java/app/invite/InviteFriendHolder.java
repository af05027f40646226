/*
 * Holds one InviteFriendActivity reference in a final field set by the constructor.
 */
package app.invite;

import com.elvalio.itelmobiledialer.ui.feature.invite.InviteFriendActivity;

public final class InviteFriendHolder {
    public final InviteFriendActivity activity;
    public InviteFriendHolder(InviteFriendActivity activity) {
        this.activity = activity;
    }
}
