package smartreply;

import com.elvalio.itelmobiledialer.ui.activity.settings_smart_reply.SmartReplySettingActivity;

/**
 * The smart reply screen's switch handler as its binding holds it: the binding reaches the
 * screen's view model through owner.
 */
public final class FirstChangeListener {
    public final SmartReplySettingActivity owner;

    public FirstChangeListener(SmartReplySettingActivity owner) {
        this.owner = owner;
    }
}
