package com.elvalio.itelmobiledialer.ui.activity.more_my_account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.widget.EditText;

import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;
import com.elvalio.itelmobiledialer.util.ChatUtils;
import com.solnetro.base.data.preference.PreferenceDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import app.res.ViewIds;
import standin.Ports;
import standin.Servers;
import standin.Store;

/**
 * The profile name changed from My Account: its edit button opens the edit screen, whose Save sends
 * the name typed in its name field to the billing stand-in, which keeps it; My Account opened again shows it, and
 * its Status row the sign-up status's text.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileNameKeptTest {

    private static final String USER = "8801719003401";

    @Test
    public void theNameSavedOnTheEditScreenIsKeptByTheServer() throws Exception {
        Store.Account account = Servers.startIfNotRunning().createAccount(USER, "pw" + USER);
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        PreferenceDataManager.setUserName(USER);
        PreferenceDataManager.setUserPassword(account.password);
        DialerService.billingUrl = "http://" + Ports.HOST + ":" + Ports.BILLING + "/";
        SIPProvider.getInstance().billingUrl = new ByteArray(DialerService.billingUrl);
        ChatUtils.initFileApi();
        // the phone's shared storage, where the picture picker keeps its files
        ShadowEnvironment.addExternalDir("sdcard");

        ActivityController<MyAccountActivity> myAccount = Robolectric.buildActivity(MyAccountActivity.class).setup();
        myAccount.get().onOptionsItemSelected(new RoboMenuItem(ViewIds.edit_account_button));
        Intent edit = shadowOf(myAccount.get()).getNextStartedActivity();
        assertEquals(EditMyAccountActivity.class.getName(), edit.getComponent().getClassName());
        myAccount.pause().stop().destroy();

        EditMyAccountActivity screen = Robolectric.buildActivity(EditMyAccountActivity.class, edit).setup().get();
        // the name typed in its name field (the edit screen's first name) is the name that Save sends
        ((EditText) screen.findViewById(com.elvalio.itelmobiledialer.R.id.edtFirstName)).setText("Nadia Rahman");
        shadowOf(Looper.getMainLooper()).idle();
        screen.saveAccountChanges();
        for (int i = 0; i < 500 && !"Nadia Rahman".equals(account.name); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("Nadia Rahman", account.name);

        // My Account opened again shows the name once its own profile sync is answered
        MyAccountActivity again = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        for (int i = 0; i < 500 && !"Nadia Rahman".equals(again.getViewModel().getFullName().getValue()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("Nadia Rahman", again.getViewModel().getFullName().getValue());
        // its Status row shows the stored sign-up status as its text (no NID requested yet), not as its code
        again.getBinding().executePendingBindings();
        assertEquals(again.getString(com.elvalio.itelmobiledialer.R.string.br_not_requested_br),
                again.getBinding().phoneView.getText().toString());
    }
}
