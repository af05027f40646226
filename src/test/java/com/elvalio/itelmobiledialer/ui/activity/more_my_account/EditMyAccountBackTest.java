package com.elvalio.itelmobiledialer.ui.activity.more_my_account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.elvalio.itelmobiledialer.base.BaseFragment;
import com.solnetro.base.data.preference.PreferenceDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Back on My Account's edit screen: with nothing edited it closes the screen; after a changed name it asks
 * whether to save or close without saving, and the screen stays.
 */
@RunWith(RobolectricTestRunner.class)
public class EditMyAccountBackTest {

    @Test
    public void backClosesAnUneditedScreenAndAsksAfterANameChange() {
        // the phone's shared storage, where the edit screen's picture picker keeps its files
        ShadowEnvironment.addExternalDir("sdcard");
        // a signed-in user (the dialer's screens close at once without one)
        PreferenceDataManager.setUserName("8801793000009");
        PreferenceDataManager.setUserPassword("pw93");
        EditMyAccountActivity unedited = Robolectric.buildActivity(EditMyAccountActivity.class).setup().get();
        assertFalse(unedited.isFinishing());
        unedited.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(unedited.isFinishing());

        EditMyAccountActivity edited = Robolectric.buildActivity(EditMyAccountActivity.class).setup().get();
        ((EditText) edited.findViewById(com.elvalio.itelmobiledialer.R.id.edtFirstName)).setText("Rina Das");
        shadowOf(Looper.getMainLooper()).idle();
        edited.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog question = ShadowDialog.getLatestDialog();
        assertTrue(question != null && question.isShowing());
        assertEquals(edited.getString(com.elvalio.itelmobiledialer.R.string.profile_modification_warning),
                ((TextView) question.findViewById(android.R.id.message)).getText().toString());
        assertFalse(edited.isFinishing());
    }

    public static class BackCatcher extends BaseFragment {
        boolean backed;
        @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) { return new View(requireContext()); }
        @Override public void handleBackPressed() { backed = true; }
    }

    @Test
    public void aShownFragmentThatHandlesBackGetsTheBackPress() {
        ShadowEnvironment.addExternalDir("sdcard");
        PreferenceDataManager.setUserName("8801793000009");
        PreferenceDataManager.setUserPassword("pw93");
        EditMyAccountActivity activity = Robolectric.buildActivity(EditMyAccountActivity.class).setup().get();
        BackCatcher fragment = new BackCatcher();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(fragment.backed);
        assertFalse(activity.isFinishing());
    }
}
