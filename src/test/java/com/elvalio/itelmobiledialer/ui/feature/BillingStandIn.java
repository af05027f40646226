package com.elvalio.itelmobiledialer.ui.feature;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;
import com.elvalio.itelmobiledialer.util.ChatUtils;
import com.solnetro.base.data.preference.PreferenceDataManager;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import standin.Ports;
import standin.Servers;
import standin.Store;

/**
 * Test helper for the billing jobs: starts the stand-in servers, makes an account of the test's own on their
 * store (sign-up is not the job under test) and signs the app in as it, with the billing address that
 * provisioning hands out. The one-time codes are read where a user reads them, from what the stand-ins print.
 */
public final class BillingStandIn {
    private static final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    public static Store store;

    private BillingStandIn() {
    }

    public static synchronized Store.Account signIn(String number, double balance) throws Exception {
        if (store == null) {
            PrintStream out = System.out;
            System.setOut(new PrintStream(new java.io.OutputStream() {
                @Override public void write(int b) {
                    out.write(b);
                    synchronized (printed) {
                        printed.write(b);
                    }
                }
            }, true));
            store = Servers.startIfNotRunning();
            if (store == null) throw new AssertionError("the stand-in servers run in another process on this machine");
        }
        Store.Account account = store.createAccount(number, "pw" + number);
        account.balance = balance;
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        PreferenceDataManager.setUserName(number);
        PreferenceDataManager.setUserPassword(account.password);
        PreferenceDataManager.setCurrency("USD");
        DialerService.billingUrl = "http://" + Ports.HOST + ":" + Ports.BILLING + "/";
        SIPProvider.getInstance().billingUrl = new ByteArray(DialerService.billingUrl);
        ChatUtils.initFileApi();
        return account;
    }

    /** The last one-time code printed for the number. */
    public static String printedCode(String number) {
        String text;
        synchronized (printed) {
            text = printed.toString();
        }
        Matcher m = Pattern.compile("SMS to " + number + ": your [^\\n]* code is (\\d+)").matcher(text);
        String code = null;
        while (m.find()) code = m.group(1);
        return code;
    }

    /** Runs the main looper until the condition holds (the answers come back on other threads). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}
