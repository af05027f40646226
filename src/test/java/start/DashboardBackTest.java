package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.elvalio.itelmobiledialer.base.BaseWithoutCredentialActivity;
import com.elvalio.itelmobiledialer.ui.activity.sign_up_login.LoginActivity;
import com.elvalio.itelmobiledialer.ui2.dashboard.AgniDashboardActivity;
import com.solnetro.base.data.preference.PreferenceDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Servers;
import standin.Store;

/** Back on the dashboard, reached from the launcher by a log-in: "press back again", and a second Back within 2 s closes it. */
@RunWith(RobolectricTestRunner.class)
public class DashboardBackTest {

    @Test
    public void aFirstBackAsksForASecondWhichClosesTheDashboard() throws Exception {
        Store store = Servers.startIfNotRunning();
        PreferenceDataManager.clearAll();
        store.createAccount("8801784000841", "pw841");
        Phone phone = new Phone().launch();
        phone.step("click I agree").step("click Login");
        LoginActivity login = (LoginActivity) phone.shown();
        login.binding.passwordField.setText("8801784000841");
        login.binding.usernameField.setText("pw841");
        phone.step("wait 0.2");
        Provisioning.awaitAnswer(phone);
        phone.step("click Login").step("wait 5").step("click Allow").step("wait 8");
        Activity dashboard = phone.shown();
        assertEquals(AgniDashboardActivity.class, dashboard.getClass());

        phone.step("back");
        assertEquals("Press back again", ShadowToast.getTextOfLatestToast());
        assertFalse("the first Back leaves the dashboard open", dashboard.isFinishing());
        // after 2 s the next Back is a first one again
        for (int i = 0; i < 50 && ((BaseWithoutCredentialActivity) dashboard).pressedBackOnce; i++) phone.step("wait 0.1");
        int toasts = ShadowToast.shownToastCount();
        phone.step("back");
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertFalse(dashboard.isFinishing());
        phone.step("back");
        assertTrue("a second Back within 2 s closes the dashboard", dashboard.isFinishing());
    }
}
