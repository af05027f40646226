package com.elvalio.itelmobiledialer.imbackend;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.util.ImMessageSender;
import com.solnetro.base.data.preference.PreferenceDataManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * The IM websocket as the app builds it: the app's settings name the websocket as the IM transport, so the
 * dialer service's start task (DialerServiceTask mode 0) builds the websocket manager and hands it to the
 * chat's sender.
 */
@RunWith(RobolectricTestRunner.class)
public class ImWebSocketStartTest {

    private ServiceController<DialerService> service;

    @After
    public void stopService() {
        if (service != null) {
            service.destroy();
        }
        ImMessageSender.getInstance().webSocketManager = null;
        DialerService.webSocketManager = null;
    }

    @Test
    public void theDialerServiceBuildsTheImWebSocketAsItStarts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        PreferenceDataManager.setUserName("8801700000031");
        PreferenceDataManager.setUserPassword("pw");
        ImMessageSender.getInstance().webSocketManager = null;
        DialerService.webSocketManager = null;

        service = Robolectric.buildService(DialerService.class).create();

        ImMessageSender sender = ImMessageSender.getInstance();
        for (int i = 0; i < 200 && sender.webSocketManager == null; i++) {
            Thread.sleep(50);
        }
        assertNotNull("the service's start built no IM websocket", sender.webSocketManager);
        assertSame(DialerService.webSocketManager, sender.webSocketManager);
    }
}
