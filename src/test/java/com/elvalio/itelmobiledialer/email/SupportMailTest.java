package com.elvalio.itelmobiledialer.email;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.solnetro.base.data.preference.PreferenceDataManager;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.res.ViewIds;
import standin.Servers;

/**
 * Help's support mail: the mail screen sends what the user typed over SMTP through the app's own
 * sender account (the app.smtp.* settings), by default to the stand-in mail receiver on this machine,
 * which prints it; an address that is no address is refused before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class SupportMailTest {

    private final PrintStream console = System.out;

    @After
    public void restore() {
        System.setOut(console);
        System.clearProperty("app.smtp.user");
        System.clearProperty("app.smtp.password");
    }

    @Test
    public void theSupportMailReachesTheMailReceiver() throws Exception {
        Servers.startIfNotRunning();
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        System.setProperty("app.smtp.user", "support-sender@localhost");
        System.setProperty("app.smtp.password", "sender-secret");
        PreferenceDataManager.setUserName("8801719003301");

        SendEmailActivity screen = Robolectric.buildActivity(SendEmailActivity.class).setup().get();
        ((EditText) screen.findViewById(ViewIds.from)).setText("not an address");
        screen.sendMail(new View(screen));
        ((EditText) screen.findViewById(ViewIds.from)).setText("user3301@example.org");
        ((EditText) screen.findViewById(ViewIds.body)).setText("The call tab shows no calls");
        screen.sendMail(new View(screen));

        long end = System.currentTimeMillis() + 15000;
        while (!printed.toString().contains("The call tab shows no calls") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        String out = printed.toString();
        console.print(out);
        assertTrue(out, out.contains("mail from <support-sender@localhost>"));
        assertTrue(out, out.contains("The call tab shows no calls"));
        assertTrue(out, out.contains("+8801719003301"));
        assertTrue(out.indexOf("mail from") == out.lastIndexOf("mail from"));
    }
}
