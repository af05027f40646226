package smartreply;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.common.constants.FeatureFlags;
import com.solnetro.base.data.preference.PreferenceDataManager;

/**
 * The smart reply screen's view model: the states of its two switches, taken from the stored
 * preferences, and of the container of the encrypted-chat switch, which is enabled and opaque only
 * while smart reply is on.
 */
public final class SecondChangeListener extends ViewModel {
    /** Smart reply in encrypted chats follows smart reply only where end-to-end encryption is on. */
    public final boolean e2eSmartReplySupported = FeatureFlags.e2eEnabled;
    public final MutableLiveData<Boolean> smartReplyChecked = new MutableLiveData<>(PreferenceDataManager.getSmartReply());
    public final MutableLiveData<Boolean> e2eSmartReplyChecked = new MutableLiveData<>(PreferenceDataManager.getE2ESmartReply());
    public final MutableLiveData<Boolean> containerEnabled = new MutableLiveData<>(PreferenceDataManager.getSmartReply());
    public final MutableLiveData<Float> containerAlpha = new MutableLiveData<>(PreferenceDataManager.getSmartReply() ? 1.0f : 0.4f);
}
