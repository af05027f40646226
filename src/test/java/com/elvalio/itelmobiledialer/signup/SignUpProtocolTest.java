package com.elvalio.itelmobiledialer.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.elvalio.itelmobiledialer.service.DialerService;
import com.solnetro.base.data.preference.PreferenceDataManager;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import standin.Servers;
import standin.Store;

/**
 * Sign-up against the stand-in switch: the sign-up screen's requests (the "dialerguiintent" broadcast,
 * sent here as the screen sends it, after it has stored the entered number) reach the running dialer
 * service, whose signalling client sends the sign-up packets to the switch on this machine; the switch
 * prints the code as the SMS that would carry it, and its answers come back as the screen gets them, on
 * the "signupintent" broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpProtocolTest {

    private static final String NUMBER = "8801719000101";
    private static final String TO_SERVICE = "com.elvalio.itelmobiledialer.dialerguiintent";
    private static final String FROM_SERVICE = "com.elvalio.itelmobiledialer.signupintent";

    private Application app;
    private Store store;
    private ServiceController<DialerService> service;
    private int answersSeen;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private PrintStream console;

    @Before
    public void startService() throws Exception {
        store = Servers.startIfNotRunning();
        assertNotNull("the stand-in servers run in another program", store);
        console = System.out;
        System.setOut(new PrintStream(new TeeStream(console, printed), true));
        app = RuntimeEnvironment.getApplication();
        PreferenceDataManager.clearAll();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        service = Robolectric.buildService(DialerService.class).create();
        // the sign-up screen stores the entered number before it asks for a code
        PreferenceDataManager.setUserName(NUMBER);
    }

    @After
    public void stopService() {
        service.destroy();
        System.setOut(console);
    }

    private void ask(String requestType) {
        app.sendBroadcast(new Intent(TO_SERVICE).putExtra("requesttype", requestType).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next answer that the service hands the sign-up screen. */
    private Intent nextAnswerToScreen() throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            List<Intent> sent = shadowOf(app).getBroadcastIntents();
            for (int i = answersSeen; i < sent.size(); i++) {
                if (FROM_SERVICE.equals(sent.get(i).getAction())) {
                    answersSeen = i + 1;
                    return sent.get(i);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("the sign-up screen got no answer");
    }

    /** The code in the SMS that the switch printed for the number, as a user reads it. */
    private String printedCode() {
        Matcher sms = Pattern.compile("SMS to " + NUMBER + ": your sign-up code is (\\d+)").matcher(printed.toString());
        String code = null;
        while (sms.find()) {
            code = sms.group(1);
        }
        assertNotNull("the switch printed no code for " + NUMBER + ": " + printed, code);
        return code;
    }

    @Test
    public void theNumberSignsUpWithThePrintedCodeAndAWrongCodeIsRefused() throws Exception {
        ask("signup");
        assertEquals("sms_ack", nextAnswerToScreen().getStringExtra("requesttype"));
        String code = printedCode();

        PreferenceDataManager.putTempPin((code.charAt(0) == '9' ? "0" : "9") + code.substring(1));
        ask("pinverification");
        assertEquals("", nextAnswerToScreen().getStringExtra("failed"));

        PreferenceDataManager.putTempPin(code);
        ask("pinverification");
        assertEquals("success", nextAnswerToScreen().getStringExtra("requesttype"));
        assertNotNull("the switch made no account", store.account(NUMBER));
        assertEquals(store.account(NUMBER).password, PreferenceDataManager.getUserPassword());
        assertEquals(NUMBER, PreferenceDataManager.getUserName());
    }

    /** Writes to the console and keeps a copy. */
    private static final class TeeStream extends java.io.OutputStream {
        private final PrintStream console;
        private final ByteArrayOutputStream copy;

        TeeStream(PrintStream console, ByteArrayOutputStream copy) {
            this.console = console;
            this.copy = copy;
        }

        @Override
        public synchronized void write(int b) {
            console.write(b);
            copy.write(b);
        }
    }
}
