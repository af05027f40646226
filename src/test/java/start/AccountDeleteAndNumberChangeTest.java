package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.elvalio.itelmobiledialer.imbackend.ImPeer;
import com.elvalio.itelmobiledialer.imbackend.ImStandIn;
import com.elvalio.itelmobiledialer.ui.activity.sign_up.SignUpActivity;
import com.elvalio.itelmobiledialer.ui.activity.sign_up_login.LoginActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Servers;
import standin.Store;

/**
 * Settings → Account: Delete my account and Change number, by clicks from the dashboard, against the stand-in
 * servers. Each runs in a process of its own (build/app/pom.xml).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountDeleteAndNumberChangeTest {

    private Store store;
    private Phone phone;

    @Before
    public void servers() throws Exception {
        store = Servers.startIfNotRunning();
        phone = new Phone();
    }

    /** Logs the number in from the launcher, up to the dashboard, and opens Settings → Account. */
    private void logInToAccountSettings(String number, String contact) throws Exception {
        store.createAccount(number, "secret1");
        phone.launch();
        phone.step("contact Bob " + contact.substring(3)).step("open " + LoginActivity.class.getName()).step("wait 5")
                .step("type etPhoneNumber " + number).step("type etPassword secret1").step("wait 0.2")
                .step("click Login").step("wait 10").step("click Allow").step("wait 10")
                .step("click More").step("click Settings").step("click Account");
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
