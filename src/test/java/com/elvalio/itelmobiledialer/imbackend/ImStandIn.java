package com.elvalio.itelmobiledialer.imbackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;
import com.elvalio.itelmobiledialer.util.ImMessageSender;
import com.elvalio.itelmobiledialer.websocket.SocketClose;
import com.elvalio.itelmobiledialer.websocket.WebSocketSignallingManager.WebSocketConnectionState;
import com.solnetro.base.im.theWindow.ChatWindowActivity;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.preference.PreferenceDataManager;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import app.devicepermission.DevicePermissionUtils;
import app.dialer.tasks.DialerServiceTask;
import standin.Ports;
import standin.Servers;
import standin.Store;

/**
 * The app on the IM stand-in, as it joins it: the user's account in the stand-in's store, the dialer service
 * started, and its start task (DialerServiceTask mode 0) run with the IM server that provisioning names.
 */
public final class ImStandIn {

    public static final String URL = "ws://" + Ports.HOST + ":" + Ports.IM;

    private ImStandIn() {
    }

    /** The stand-ins' store, with accounts of these numbers (number, password, number, password, …). */
    public static Store store(String... accounts) throws Exception {
        Store store = Servers.startIfNotRunning();
        assertNotNull("the stand-in servers run in another program", store);
        for (int i = 0; i + 1 < accounts.length; i += 2) {
            store.createAccount(accounts[i], accounts[i + 1]);
        }
        return store;
    }

    /** Starts the dialer service as this user and lets it join the IM stand-in; doesn't wait for the sign-in. */
    public static ServiceController<DialerService> start(String number, String password) throws Exception {
        // The app's start task (AppStartupTask, run off the main thread as each test's application is made) sets
        // the file api's user from the preferences, which still hold the last test's user until this sign-in:
        // written after the test's own ChatUtils.initFileApi, an upload went as that user. Its next step keeps
        // this application's push preferences, so the sign-in waits for that.
        SharedPreferences push = RuntimeEnvironment.getApplication().getSharedPreferences("push_pref", 0);
        for (int i = 0; i < 300 && DevicePermissionUtils.prefs != push; i++) {
            Thread.sleep(50);
        }
        assertSame("the app's start task has not run", push, DevicePermissionUtils.prefs);
        if (DialerService.instance != null) {
            DialerService.instance.shutdown(); // the service of a user that an earlier test logged in on the Phone
        }
        stop(null);
        if (WebSocketManager.Companion.getManager() != null) {
            WebSocketManager.Companion.getManager().listeners.clear();
        }
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        PreferenceDataManager.setUserName(number);
        PreferenceDataManager.setUserPassword(password);
        ImMessageSender.getInstance().webSocketManager = null;
        ServiceController<DialerService> service = Robolectric.buildService(DialerService.class).create();
        for (int i = 0; i < 200 && ImMessageSender.getInstance().webSocketManager == null; i++) {
            Thread.sleep(50);
        }
        // what provisioning hands out as IM-Server; the service's start task joins the IM websocket with it
        SIPProvider.getInstance().imServerInfo = new ByteArray(URL);
        new DialerServiceTask(0, service.get()).run();
        return service;
    }

    /** Starts as this user and waits until the IM stand-in has signed the app in. */
    public static ServiceController<DialerService> signIn(String number, String password) throws Exception {
        ServiceController<DialerService> service = start(number, password);
        long end = System.currentTimeMillis() + 15000;
        while ((DialerService.webSocketManager == null   // the service's start task hasn't made it yet
                || DialerService.webSocketManager.getState() != WebSocketConnectionState.REGISTERED)
                && System.currentTimeMillis() < end) {
            idle();
        }
        assertNotNull("no IM websocket made", DialerService.webSocketManager);
        assertEquals(WebSocketConnectionState.REGISTERED, DialerService.webSocketManager.getState());
        return service;
    }

    /** The chat window with the buddy, opened as the chat list opens it. */
    public static ActivityController<ChatWindowActivity> chat(String buddy) {
        return Robolectric.buildActivity(ChatWindowActivity.class,
                ChatWindowActivity.createChatIntent(RuntimeEnvironment.getApplication(), buddy, null)).setup();
    }

    /** Closes the chat window (when one was opened), then stops the service. */
    public static void stop(ServiceController<DialerService> service, ActivityController<?> chat) {
        if (chat != null) {
            chat.pause().stop().destroy();
        }
        stop(service);
    }

    public static void stop(ServiceController<DialerService> service) {
        if (DialerService.webSocketManager != null) {
            DialerService.webSocketManager.disconnectWebSocket(true);
            // its close report, if later, would mark the next sign-in's socket closed (its requests then wait in the queue)
            SocketClose.await(DialerService.webSocketManager);
        }
        if (service != null) {
            service.destroy();
        }
        ImMessageSender.getInstance().webSocketManager = null;
        DialerService.webSocketManager = null;
    }

    /** Waits, with the main looper running, until the work (run off the main thread, as Room asks) gives a value. */
    public static <T> T waitFor(Callable<T> work) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            T value = off(work);
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            idle();
        }
        throw new AssertionError("not seen in time");
    }

    /** Room's DAOs refuse the main thread, as on a phone: the test reads and writes them off it. */
    public static <T> T off(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get(10, TimeUnit.SECONDS);
    }

    /** The stored delivery status of the message once it is the one expected, or as it stands after 15 s. */
    public static int statusOf(String msgId, int expected) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        int status = MessageRepo.get().getMessageByCallId(msgId).deliveryStatus;
        while (status != expected && System.currentTimeMillis() < end) {
            idle();
            status = MessageRepo.get().getMessageByCallId(msgId).deliveryStatus;
        }
        return status;
    }

    public static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(50);
    }
}
