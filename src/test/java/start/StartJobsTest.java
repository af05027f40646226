package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import java.io.File;

import com.elvalio.itelmobiledialer.ui.activity.sign_up.SignUpActivity;
import com.elvalio.itelmobiledialer.ui.activity.sign_up_login.LoginActivity;
import com.elvalio.itelmobiledialer.ui.activity.sign_up_terms_n_conditions.TermsAndConditionActivity;
import com.elvalio.itelmobiledialer.customview.LockableViewPager;
import com.elvalio.itelmobiledialer.ui.activity.settings.SettingsActivity;
import com.elvalio.itelmobiledialer.ui.feature.recharge_options.RechargeOptionsActivity;
import com.elvalio.itelmobiledialer.ui2.dashboard.AgniDashboardActivity;
import com.elvalio.itelmobiledialer.ui2.dashboard.SaluteCybTelDashboardActivity;
import com.elvalio.itelmobiledialer.ui.activity.about.AboutActivity;
import com.elvalio.itelmobiledialer.ui.activity.webview.WebViewActivity;
import com.solnetro.base.data.preference.PreferenceDataManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.res.ViewIds;
import standin.Servers;
import standin.Store;

/** The start's jobs as their user does them on the Phone, from the launcher, against the stand-in servers. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    private Store store;

    @Before
    public void servers() throws Exception {
        store = Servers.startIfNotRunning();
        PreferenceDataManager.clearAll();
    }

    @Test
    public void aWrongPasswordIsRefusedAndTheRightOneKept() throws Exception {
        store.createAccount("8801711000128", "right-password").balance = 12.34;
        // from the launcher's sign-up screen, a user who signed up earlier goes to the log-in screen
        Phone phone = new Phone().launch();
        phone.step("click I agree").step("click Login");
        LoginActivity login = (LoginActivity) phone.shown();

        login.binding.passwordField.setText("8801711000128");
        login.binding.usernameField.setText("wrong-password");
        phone.step("wait 0.2");
        Provisioning.awaitAnswer(phone);
        phone.step("click Login").step("wait 3");
        assertEquals(Boolean.FALSE, login.viewModel.getLoginResponse().getValue());
        assertEquals("", PreferenceDataManager.getUserPassword());

        login.binding.usernameField.setText("right-password");
        phone.step("wait 0.2").step("click Login").step("wait 5");
        assertEquals("8801711000128", PreferenceDataManager.getUserName());
        assertEquals("right-password", PreferenceDataManager.getUserPassword());

        // prepare dialer asks for the contacts, syncs them and opens the dashboard, whose tabs and options open by clicks
        phone.step("click Allow").step("wait 8");
        assertEquals(AgniDashboardActivity.class, phone.shown().getClass());
        // a tab change with the Contacts page's search open (its action view expanded) shows the new tab's title
        phone.step("click Contacts").step("click app_bar_search").step("click Chats");
        assertEquals("Chats", phone.text("tvTitle"));
        LockableViewPager pages = (LockableViewPager) phone.find("viewPager");
        String[] tabs = {"Call log", "Contacts", "Dial pad", "Chats", "More"};
        for (int tab = 0; tab < tabs.length; tab++) {
            phone.step("click " + tabs[tab]);
            assertEquals(tabs[tab], tab, pages.getCurrentItem());
            // each page shows its own title, and the Dial pad page (BaseApplication's favoriteList) the header balance
            assertEquals(tabs[tab], phone.text("tvTitle"));
            assertEquals(tabs[tab], tabs[tab].equals("Dial pad"), phone.shown().findViewById(ViewIds.tvBalance).isShown());
        }
        // the dashboard's balance (shown in its header on the pages that BaseApplication names) is what the switch's
        // registration answer carried
        String balance = ((TextView) phone.shown().findViewById(ViewIds.tvBalance)).getText().toString();
        assertTrue(balance, balance.contains("12.34"));
        phone.step("click Recharge");
        assertEquals(RechargeOptionsActivity.class, phone.shown().getClass());
        phone.step("back").step("click Settings");
        assertEquals(SettingsActivity.class, phone.shown().getClass());

        // the other dashboard, which no click selects, opens its drawer's entries (the shot moves the drawer's slide)
        phone.step("back").step("open " + SaluteCybTelDashboardActivity.class.getName()).step("click AppCompatImageButton")
                .step("wait 1").step("shot " + File.createTempFile("drawer", ".png")).step("click nav_about");
        assertEquals(AboutActivity.class, phone.shown().getClass());
    }

    @Test
    public void theTermsOpenAndAgreeingGoesOnToSignUp() throws Exception {
        Phone phone = new Phone();
        phone.start(new Intent(phone.app, TermsAndConditionActivity.class));
        assertTrue(phone.shown() instanceof TermsAndConditionActivity);

        phone.step("click Agree");
        assertEquals(SignUpActivity.class, phone.shown().getClass());
    }

    @Test
    public void theTermsOfServiceLinkOpensTheTermsPage() throws Exception {
        store.createAccount("8801711000129", "pw");
        PreferenceDataManager.setUserName("8801711000129");
        PreferenceDataManager.setUserPassword("pw");
        Phone phone = new Phone();
        phone.start(new Intent(phone.app, TermsAndConditionActivity.class));
        phone.step("wait 1").step("click Read our Privacy Policy and the Terms of Service, then agree to continue.");
        assertEquals(WebViewActivity.class, phone.shown().getClass());
    }
}
