package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;


import com.elvalio.itelmobiledialer.ui.activity.sign_up.SignUpActivity;
import com.elvalio.itelmobiledialer.ui.feature.nid.capture.NidCaptureXActivity;
import com.elvalio.itelmobiledialer.ui.feature.nid.nid_registration.StartRegistrationActivity;
import com.elvalio.itelmobiledialer.ui.feature.nid.nid_scanner.ScanNIDActivity;
import com.elvalio.itelmobiledialer.ui.feature.nid.profile.ProfileActivity;
import com.elvalio.itelmobiledialer.ui2.dashboard.AgniDashboardActivity;
import com.solnetro.base.data.preference.PreferenceDataManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.res.StringRes;
import standin.Servers;
import standin.Store;

/**
 * A new user's sign-up and NID registration from the launcher, against the stand-in servers, on native graphics as
 * the start command runs (alone in its process: no other sandbox shares it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NidRegistrationTest {

    private Store store;

    @Before
    public void servers() throws Exception {
        store = Servers.startIfNotRunning();
        PreferenceDataManager.clearAll();
    }

    @Test
    public void aNewUserSignsUpAndPassesNidRegistrationOnTheCameras() throws Exception {
        Phone phone = new Phone().launch();
        assertEquals(SignUpActivity.class, phone.shown().getClass());
        // the terms text is a link: a tap hands the terms page to the phone's browser
        phone.step("click Term and conditions");
        assertEquals(Intent.ACTION_VIEW + " " + phone.app.getString(StringRes.termsAndConditionLink), phone.left.getAction() + " " + phone.left.getDataString());

        phone.step("click I agree").step("click Submit");
        assertEquals(phone.app.getString(StringRes.empty_number_alert), phone.text("message"));
        phone.step("back").step("type signup_phone_number 01728").step("click Submit");
        assertEquals(phone.app.getString(StringRes.invalid_phone_number), phone.text("message"));

        phone.step("back").step("type signup_phone_number 01711000028").step("click Submit").step("click button1")
                .step("wait 3").step("type etOtp " + Phone.lastCode).step("wait 5");

        assertEquals("8801711000028", PreferenceDataManager.getUserName());
        assertNotNull("the switch made no account", store.account("8801711000028"));
        assertEquals(store.account("8801711000028").password, PreferenceDataManager.getUserPassword());
        // the app asks every new user for the NID registration (BaseApplication: prompt ALWAYS)
        assertEquals(StartRegistrationActivity.class, phone.shown().getClass());
        // its Skip stays off, and Start opens the NID scan, whose front page opens the camera's capture screen
        assertFalse(phone.find("Skip").isEnabled());
        phone.step("click Start");
        assertEquals(ScanNIDActivity.class, phone.shown().getClass());
        phone.step("click Front page").step("click Allow").step("wait 1");
        assertEquals(NidCaptureXActivity.class, phone.shown().getClass());

        // the back camera films the card; its text reads nothing, so a photo can't be submitted and the third
        // read brings the read-error dialog, whose proceed goes on for manual verification
        phone.step("camera " + picture("nid-front.png")).step("wait 1");
        for (int read = 1; read < 3; read++) {
            phone.step("click capture").step("wait 1");
            assertFalse(phone.find("Submit").isEnabled());
            phone.step("click Retake image").step("wait 1");
        }
        phone.step("click capture").step("wait 1");
        assertEquals(phone.app.getString(StringRes.nid_read_error_title), phone.text("alertTitle"));
        phone.step("click button1").step("wait 1");
        assertEquals(ScanNIDActivity.class, phone.shown().getClass());
        phone.step("click Back page").step("camera " + picture("nid-back.png")).step("wait 1")
                .step("click capture").step("wait 1").step("click Submit").step("wait 1").step("click Next");
        assertEquals(ProfileActivity.class, phone.shown().getClass());

        // the front camera films a face that blinks: the selfie is taken, and Next sends the pictures
        phone.step("click Take selfie").step("camera " + picture("face.png")).step("wait 1.5")
                .step("camera " + picture("face-blink.png")).step("wait 1").step("camera " + picture("face.png")).step("wait 1.5")
                .step("click Submit").step("wait 1").step("click Next").step("wait 4");
        assertEquals(phone.app.getString(StringRes.successful_submitted), phone.text("message"));
        for (String picture : new String[] {"nidFrontPicHash", "nidBackPicHash", "selfiePicHash"}) {
            assertTrue(picture, store.billing("8801711000028").fields.containsKey(picture));
        }
        phone.step("click button1").step("wait 2").step("click Allow").step("wait 8");
        assertEquals(AgniDashboardActivity.class, phone.shown().getClass());
        // a second start goes straight to the dashboard
        assertEquals(AgniDashboardActivity.class, new Phone().launch().shown().getClass());
    }

    private static String picture(String name) {
        return NidRegistrationTest.class.getResource("/camera/" + name).getPath();
    }
}
