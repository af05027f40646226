package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.ListView;
import androidx.fragment.app.FragmentFactory;
import app.language.LanguageDialogFragment;

import app.ui.listeners.LoginConstants;

import com.elvalio.itelmobiledialer.contact.details.ContactProfilePictureActivity;
import com.elvalio.itelmobiledialer.email.SendEmailActivity;
import com.elvalio.itelmobiledialer.imbackend.ImPeer;
import com.elvalio.itelmobiledialer.imbackend.ImStandIn;
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.MyAccountActivity;
import com.elvalio.itelmobiledialer.ui.activity.sign_up.SignUpActivity;
import com.elvalio.itelmobiledialer.ui.activity.sign_up_login.LoginActivity;
import com.elvalio.itelmobiledialer.ui.feature.splash.SplashScreenActivity;
import com.elvalio.itelmobiledialer.ui2.dashboard.AgniDashboardActivity;
import com.elvalio.itelmobiledialer.ui2.dashboard.SaluteCybTelDashboardActivity;
import com.github.chrisbanes.photoview.PhotoView;
import com.solnetro.base.data.preference.PreferenceDataManager;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Servers;
import standin.Store;

/**
 * A logged-in user's account and contact jobs, by clicks from the dashboard, against the stand-in servers: sign out
 * and log in again, the language, a contact's calls and picture, the support mail, the rates search, a friend who signs up
 * later, Delete my account and Change number. Each runs in a process of its own (build/app/pom.xml).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private Store store;
    private Phone phone;

    @Before
    public void servers() throws Exception {
        store = Servers.startIfNotRunning();
        phone = new Phone();
    }

    /** Logs the number in from the launcher with the phone's contact Bob (number bob), up to the dashboard. */
    private void logIn(String number, String bob) throws Exception {
        store.createAccount(number, "secret1");
        phone.launch();
        phone.step("contact Bob " + bob.substring(3)).step("open " + LoginActivity.class.getName())
                .step("type etPhoneNumber " + number).step("type etPassword secret1").step("wait 0.2");
        Provisioning.awaitAnswer(phone);
        phone.step("click Login").step("click Allow").step("wait 10");
    }

    @Test
    public void signOutLandsOnSignUpAndNeverMindKeepsTheUser() throws Exception {
        logIn("8801711000841", "8801711000846");
        phone.step("click More").step("click +8801711000841").step("menu logout").step("click Never mind").step("wait 2");
        assertEquals(MyAccountActivity.class, phone.shown().getClass());
        assertEquals("8801711000841", PreferenceDataManager.getUserName());

        phone.step("menu logout").step("click Ok").step("wait 8");
        assertEquals(SignUpActivity.class, phone.shown().getClass());
        assertEquals("", PreferenceDataManager.getUserName());
    }

    @Test
    public void aLogInAfterTheLogoutLandsOnTheDashboard() throws Exception {
        store.createAccount("8801711000852", "pw-bob");
        logIn("8801711000850", "8801711000852");
        // the logout stops the dialer service: the log-in's start of it makes the provider that the log-in asks
        phone.step("click More").step("click +8801711000850").step("menu logout").step("click Ok").step("wait 8")
                .step("click I agree").step("click Login").step("wait 1").step("type etPhoneNumber 8801711000850")
                .step("type etPassword secret1").step("wait 0.2");
        Provisioning.awaitAnswer(phone);
        phone.step("click Login").step("wait 5").step("wait 8");
        assertEquals(AgniDashboardActivity.class, phone.shown().getClass());
        // and joins the IM websocket again: a text to Bob goes, and his answer shows
        ImPeer bob = new ImPeer("8801711000852").signIn(ImStandIn.URL, "pw-bob");
        phone.step("click Contacts").step("wait 2").step("click Bob").step("wait 2").step("click Chat").step("wait 3")
                .step("type etMessage hello bob").step("click ivSend");
        bob.next(f -> f.optInt("type", -1) == 100 && f.toString().contains("hello bob"));
        bob.send(new JSONObject().put("type", 100).put("to", "8801711000850").put("msgId", "relogin-1").put("ts", System.currentTimeMillis())
                .put("msg", new JSONObject().put("to", "8801711000850").put("msgData", new JSONObject().put("type", 5001).put("text", "hello alice"))));
        for (int i = 0; i < 30 && phone.findOrNull("hello alice") == null; i++) phone.step("wait 1");
        assertNotNull("Bob's answer shows", phone.findOrNull("hello alice"));
        bob.close();
    }

    @Test
    public void theLoginConstantsReadTheUserWhoLoggedInAfterTheirFirstUse() throws Exception {
        assertEquals("", LoginConstants.getUserName());
        logIn("8801711000853", "8801711000846");
        assertEquals("8801711000853", LoginConstants.getUserName());
    }

    @Test
    public void aNewInstallShowsEnglishAndBanglaAppliesAfterItsRestart() throws Exception {
        logIn("8801711000851", "8801711000846");
        // Settings' language dialog checks the stored language, the one that the screens attach with (a new install's default)
        phone.step("click More").step("click Settings").step("click Language");
        ListView rows = (ListView) phone.find("select_dialog_listview");
        assertEquals("Lang english", rows.getItemAtPosition(rows.getCheckedItemPosition()));
        phone.step("click Lang bangla").step("click button1").step("click Restart now").step("wait 10");
        // the screen that the restart comes to (NID registration, as for every log-in) attaches with Bangla
        assertEquals("bn", phone.shown().getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void theLanguageDialogIsMadeAgainWhenItsScreenIsRestored() {
        // a rotation or a restored process makes the shown dialog again through its no-argument constructor
        assertNotNull(new FragmentFactory().instantiate(getClass().getClassLoader(), LanguageDialogFragment.class.getName()));
    }

    @Test
    public void theDrawersLogoutLandsOnSignUpOnce() throws Exception {
        logIn("8801711000849", "8801711000846");
        phone.step("open " + SaluteCybTelDashboardActivity.class.getName()).step("wait 2").step("click AppCompatImageButton")
                .step("wait 1").step("shot target/drawer.png");
        phone.opened.clear();
        phone.step("click Logout").step("wait 8");
        assertEquals(SignUpActivity.class, phone.shown().getClass());
        assertEquals("", PreferenceDataManager.getUserName());
        assertEquals("the splash screen starts once", 1, Collections.frequency(phone.opened, SplashScreenActivity.class.getName()));
    }

    @Test
    public void anAppUsersDetailsPlaceAVoiceCall() throws Exception {
        store.createAccount("8801711000847", "pw-bob");
        logIn("8801711000842", "8801711000847");
        // Bob's app is not running: the switch answers the call's INVITE 480, which the app shows
        phone.step("click Contacts").step("click Bob").step("click Voice call").step("click Allow").step("wait 5");
        assertEquals("Temporarily unavailable message", phone.text("message"));
        // a next run's phone holds the permissions that this one kept (StartApp): its call asks for none again
        String[] kept = phone.allowed().toArray(new String[0]);
        shadowOf(phone.app).denyPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO);
        shadowOf(phone.app).grantPermissions(kept);
        phone.step("click Ok").step("click Voice call").step("wait 5");
        assertEquals("Temporarily unavailable message", phone.text("message"));
    }

    @Test
    public void aContactsPictureOpensFullScreen() throws Exception {
        logIn("8801711000852", "8801711000846");
        phone.step("click Contacts").step("click Bob").step("click ShapeableImageView").step("wait 1");
        assertEquals(ContactProfilePictureActivity.class, phone.shown().getClass());
        assertNotNull("Bob's text image", ((PhotoView) phone.find("photoView")).getDrawable());
    }

    @Test
    public void theSupportMailGoesThroughTheProvisionedSenders() throws Exception {
        logIn("8801711000843", "8801711000846");
        phone.step("open " + SendEmailActivity.class.getName()).step("click Send");
        assertEquals("Please enter valid email", phone.text("message"));
        phone.step("click button1").step("type from user@example.com").step("type body Hello support")
                .step("click Send").step("wait 8");
        assertEquals("Send mail success", phone.text("message"));
    }

    @Test
    public void theRatesSearchFindsACountryAndItsRates() throws Exception {
        logIn("8801711000844", "8801711000846");
        phone.step("click More").step("click Rates").step("wait 5").step("click search_button")
                .step("type search_src_text Bangla").step("wait 3");
        assertNull(phone.findOrNull("Afghanistan"));
        phone.step("click See more").step("wait 5");
        assertEquals("Bangladesh", phone.text("tvCountryName"));
        assertEquals("Unit per min: 0.02 USD", phone.text("tvMobileCallRate"));
    }

    @Test
    public void aFriendWhoSignsUpLaterShowsAsAnAppContact() throws Exception {
        logIn("8801711000845", "8801711000848");
        phone.step("click Contacts");
        assertNotNull(phone.findOrNull("Bob"));
        assertNull("Bob is no app user yet", phone.findOrNull("ivChat"));
        store.createAccount("8801711000848", "pw-bob");
        ImPeer bob = new ImPeer("8801711000848").signIn(ImStandIn.URL, "pw-bob");
        phone.step("wait 8");
        assertNotNull("Bob shows as an app contact", phone.findOrNull("ivChat"));
        bob.close();
    }

    /** Logs the number in up to the dashboard, and opens Settings → Account. */
    private void logInToAccountSettings(String number, String bob) throws Exception {
        logIn(number, bob);
        phone.step("click More").step("click Settings").step("click Account");
    }

    @Test
    public void deleteMyAccountLandsOnSignUpAndARefusedOneSaysSo() throws Exception {
        String number = "8801754000011";
        logInToAccountSettings(number, "8801754000019");
        phone.step("click Delete my account").step("wait 1").step("click Delete my account").step("click Cancel").step("wait 3");
        assertNotNull("Cancel keeps the account", store.account(number));

        // another phone of the number deletes the account first: this phone's delete is refused
        ImPeer other = new ImPeer(number).signIn(ImStandIn.URL, "secret1");
        other.send(new JSONObject().put("type", 48));
        assertEquals(200, other.next(f -> f.optInt("rType", -1) == 48).getInt("sts"));
        other.close();
        phone.step("click Delete my account").step("click Ok").step("wait 5");
        assertEquals("Delete account failed", phone.text("message"));

        // the number signed up again (on the other phone): this phone's delete now deletes it
        store.createAccount(number, "secret2");
        phone.step("click button1").step("click Delete my account").step("click Ok").step("wait 8");
        assertEquals(SignUpActivity.class, phone.shown().getClass());
        assertNull("the number is new again", store.account(number));
    }

    @Test
    public void changeNumberMovesTheAccountAndTellsItsContacts() throws Exception {
        String number = "8801754000021";
        String bob = "8801754000029";
        store.createAccount(bob, "pw-bob");
        logInToAccountSettings(number, bob);
        // Bob's phone has the number as a contact (its presence subscription)
        ImPeer bobsPhone = new ImPeer(bob).signIn(ImStandIn.URL, "pw-bob");
        bobsPhone.send(new JSONObject("{\"type\":2,\"body\":{\"user\":[{\"no\":\"" + number + "\"}]}}"));
        bobsPhone.next(f -> f.optInt("rType", -1) == 2);

        changeNumber("01754000022", null);
        assertEquals("Number change succeed", ShadowToast.getTextOfLatestToast());
        assertNull(store.account(number));
        assertEquals("secret1", store.account("8801754000022").password);
        JSONObject told = bobsPhone.next(f -> f.optInt("type", -1) == 47);
        assertEquals(number + " -> 8801754000022", told.getString("old") + " -> " + told.getString("new"));
        bobsPhone.close();
    }

    @Test
    public void aChangeToANumberThatGotAnAccountMeanwhileIsRefused() throws Exception {
        logInToAccountSettings("8801754000024", "8801754000029");
        // the new number gets an account (another user's sign-up) between its code and the code's check
        changeNumber("01754000025", () -> store.createAccount("8801754000025", "pw-carol"));
        assertEquals("Number change failed", ShadowToast.getTextOfLatestToast());
        assertNotNull(store.account("8801754000024"));
    }

    /** Change number with the code that the billing stand-in sent; meanwhile runs before the code is typed. */
    private void changeNumber(String newNumber, Runnable meanwhile) throws Exception {
        phone.step("click Change number").step("click Next").step("type etNewPhone " + newNumber).step("click Submit button")
                .step("wait 3");
        if (meanwhile != null) meanwhile.run();
        phone.step("type newNumberInput $code").step("click Verify").step("wait 5");
    }
}
