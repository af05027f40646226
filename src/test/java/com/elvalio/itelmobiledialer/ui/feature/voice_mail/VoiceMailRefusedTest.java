package com.elvalio.itelmobiledialer.ui.feature.voice_mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.elvalio.itelmobiledialer.ui.feature.BillingStandIn;
import com.elvalio.itelmobiledialer.ui.fragment.voicemail.VoiceMailFragment;
import com.elvalio.itelmobiledialer.ui.fragment.voicemail.VoiceMailViewModel;
import com.elvalio.itelmobiledialer.util.ChatUtils;
import com.solnetro.base.data.preference.PreferenceDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.databinding.VoiceMailBinding;
import app.res.ViewIds;

/**
 * The voicemail screen when the billing stand-in refuses the list (a wrong password): the progress ends
 * and the screen says that no voicemail was found.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceMailRefusedTest {
    @Test
    public void aRefusedListShowsNoVoicemailFound() throws Exception {
        BillingStandIn.signIn("8801711000711", 0);
        PreferenceDataManager.setUserPassword("not-the-password");
        ChatUtils.initFileApi();

        VoiceMailActivity activity = Robolectric.buildActivity(VoiceMailActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        VoiceMailFragment fragment = (VoiceMailFragment) activity.getSupportFragmentManager()
                .findFragmentById(ViewIds.containerOne);
        VoiceMailViewModel model = fragment.getViewModel();
        BillingStandIn.await(() -> Boolean.FALSE.equals(model.getVoiceMailDetailsResponse().getValue()));
        shadowOf(Looper.getMainLooper()).idle();

        VoiceMailBinding binding = DataBindingUtil.getBinding(fragment.requireView());
        BillingStandIn.await(() -> binding.emptyView.getVisibility() == View.VISIBLE);
        assertEquals("No voicemail found", binding.emptyView.getEmptyTitle().getText().toString());
        assertFalse(binding.progressBar.getVisibility() == View.VISIBLE);
    }
}
