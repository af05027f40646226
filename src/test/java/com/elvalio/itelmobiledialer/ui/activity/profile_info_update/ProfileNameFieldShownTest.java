package com.elvalio.itelmobiledialer.ui.activity.profile_info_update;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.elvalio.itelmobiledialer.ui.feature.BillingStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import app.databinding.ProfileInfoUpdateBindingImpl;
import app.res.StringRes;
import standin.Store;

/**
 * The profile screen of an ordinary number (not an NID-prefix one) shows its name field once the
 * profile is synced, and Save sends the typed name to the billing stand-in, which keeps it; a tapped
 * gender button picks its own gender.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileNameFieldShownTest {

    private static final String USER = "8801719003411";

    @Test
    public void anOrdinaryNumberTypesItsNameAndSavesIt() throws Exception {
        Store.Account account = BillingStandIn.signIn(USER, 0);
        ShadowEnvironment.addExternalDir("sdcard");

        ProfileInfoUpdateActivity screen = Robolectric.buildActivity(ProfileInfoUpdateActivity.class).setup().get();
        ProfileInfoUpdateBindingImpl binding = (ProfileInfoUpdateBindingImpl) screen.binding;
        for (int i = 0; i < 500 && binding.getNameInput2().getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(View.VISIBLE, binding.getNameInput2().getVisibility());

        binding.getNameInput2().setText("Karim Hossain");
        shadowOf(Looper.getMainLooper()).idle();
        binding.saveButton.performClick();
        for (int i = 0; i < 500 && !"Karim Hossain".equals(account.name); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("Karim Hossain", account.name);
    }

    @Test
    public void theGenderTappedIsTheOnePicked() throws Exception {
        BillingStandIn.signIn("8801719003412", 0);
        ShadowEnvironment.addExternalDir("sdcard");

        ProfileInfoUpdateActivity screen = Robolectric.buildActivity(ProfileInfoUpdateActivity.class).setup().get();
        ProfileInfoUpdateBindingImpl binding = (ProfileInfoUpdateBindingImpl) screen.binding;
        binding.maleRadio.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(StringRes.male), screen.viewModel.getPhoneNumber().getValue());
        binding.femaleRadio.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(StringRes.female), screen.viewModel.getPhoneNumber().getValue());
    }
}
