package app.topup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.databinding.DataBindingUtil;

import com.elvalio.itelmobiledialer.ui.feature.topup.mobile.MobileTopUpActivity;
import com.solnetro.base.data.api.did.Connector;
import com.solnetro.base.data.preference.PreferenceDataManager;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.databinding.MobileTopUpBinding;

import standin.Ports;
import standin.Servers;
import standin.Store;

/**
 * The mobile top-up screen as the app starts it: it connects to the stand-in top-up server that the
 * settings name (the port that provisioning hands out), asks for the countries, lists them by name, asks
 * for the chosen country's operators, and leaves when the server refuses the login.
 */
@RunWith(RobolectricTestRunner.class)
public class MobileTopUpTest {
    private static final String USER = "8801719000601";
    private static final String PASSWORD = "secret";

    private Store store;

    /** Opens the screen; the server answers once it is open (it answers under the store's lock), as a phone's network would. */
    private ActivityController<MobileTopUpActivity> open() {
        synchronized (store) {
            return Robolectric.buildActivity(MobileTopUpActivity.class).setup();
        }
    }

    @Before
    public void setUp() throws Exception {
        store = Servers.startIfNotRunning();
        assertNotNull("the stand-in servers run in another program", store);
        store.createAccount(USER, PASSWORD).password = PASSWORD;
        PreferenceDataManager.setUserName(USER);
        PreferenceDataManager.setUserPassword(PASSWORD);
    }

    @After
    public void tearDown() {
        if (Connector.getConnector() != null) Connector.getConnector().closeConnection();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void countriesAreListedByNameAndTheChosenOnesOperatorsShown() throws Exception {
        Connector.setCredential(USER, PASSWORD, Ports.HOST, Ports.TOPUP);
        MobileTopUpActivity activity = open().get();
        StatusViewModel model = activity.viewModel;

        await(() -> model.selection.getValue() != null);
        assertEquals(Arrays.asList("Bangladesh", "United Kingdom"), model.selection.getValue());

        MobileTopUpBinding binding = DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        Spinner country = binding.countrySpinner;
        country.getOnItemSelectedListener().onItemSelected(country, null, 1, 1);
        binding.nextButton.performClick();

        await(() -> model.data.getValue() != null);
        assertEquals(Arrays.asList("EE", "Vodafone"), model.data.getValue());
    }

    @Test
    public void refusedLoginClosesTheScreen() throws Exception {
        // a number that has no account on the server
        Connector.setCredential("8801719000699", PASSWORD, Ports.HOST, Ports.TOPUP);
        ActivityController<MobileTopUpActivity> controller = open();

        await(() -> controller.get().isFinishing());
        assertTrue(controller.get().isFinishing());
    }
}
