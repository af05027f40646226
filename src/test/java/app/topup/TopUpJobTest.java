package app.topup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.elvalio.itelmobiledialer.ui.feature.topup.confirm.ConfirmTopUpActivity;
import com.elvalio.itelmobiledialer.ui.feature.topup.mobile.MobileTopUpActivity;
import com.elvalio.itelmobiledialer.ui.feature.topup.report.TopUpLogReportActivity;
import com.solnetro.base.data.api.did.Connector;
import com.solnetro.base.data.preference.PreferenceDataManager;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.databinding.MobileTopUpBinding;
import app.databinding.PackagesListBinding;
import app.res.StringRes;

import standin.Ports;
import standin.Servers;
import standin.Store;

/**
 * The top-up job from the top-up log screen (the drawer's entry): its new top-up button opens the mobile top-up
 * screen; a country, an operator, an amount and a number lead to the confirm screen, whose Confirm has the stand-in
 * take the cost from the balance; the top-up is then in the log. An empty number is refused, and a user whom the
 * server doesn't know is refused at login.
 */
@RunWith(RobolectricTestRunner.class)
public class TopUpJobTest {
    private static final String USER = "8801719000611";
    private static final String PASSWORD = "secret";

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

    private static <T extends androidx.databinding.ViewDataBinding> T binding(Activity activity) {
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test
    public void topUpsToTwoNumbersCostBalanceAndAreLogged() throws Exception {
        Store store = Servers.startIfNotRunning();
        assertNotNull("the stand-in servers run in another program", store);
        Store.Account account = store.createAccount(USER, PASSWORD);
        account.password = PASSWORD;
        account.balance = 10;
        PreferenceDataManager.setUserName(USER);
        PreferenceDataManager.setUserPassword(PASSWORD);
        Connector.setCredential(USER, PASSWORD, Ports.HOST, Ports.TOPUP);

        TopUpLogReportActivity log = Robolectric.buildActivity(TopUpLogReportActivity.class).setup().get();
        String[] numbers = {"01711000611", "01711000612"};
        for (String number : numbers) {
            Intent[] next = new Intent[1];
            synchronized (store) {
                ((PackagesListBinding) binding(log)).fab.performClick();
                await(() -> (next[0] = shadowOf(log).getNextStartedActivity()) != null);
            }
            MobileTopUpActivity topUp;
            synchronized (store) {
                topUp = Robolectric.buildActivity(MobileTopUpActivity.class, next[0]).setup().get();
            }
            StatusViewModel model = topUp.viewModel;
            MobileTopUpBinding screen = binding(topUp);
            await(() -> model.selection.getValue() != null);
            screen.countrySpinner.getOnItemSelectedListener().onItemSelected(screen.countrySpinner, null, 0, 0);
            screen.nextButton.performClick();
            await(() -> model.data.getValue() != null);
            screen.operatorSpinner.getOnItemSelectedListener().onItemSelected(screen.operatorSpinner, null, 1, 1);
            await(() -> model.result.getValue() != null);
            screen.serviceTypeSpinner.getOnItemSelectedListener().onItemSelected(screen.serviceTypeSpinner, null, 0, 0);
            // the operator's amounts are offered in the amount spinner, in place of a typed amount
            assertEquals(View.VISIBLE, screen.denominationSpinner.getVisibility());
            assertEquals(View.GONE, screen.amountEdit.getVisibility());
            screen.denominationSpinner.getOnItemSelectedListener().onItemSelected(screen.denominationSpinner, null, 1, 1);

            screen.submitButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(RuntimeEnvironment.getApplication().getString(StringRes.please_entery_mobile_number),
                    ShadowToast.getTextOfLatestToast());

            screen.mobileNumberEdit.setText(number);
            shadowOf(Looper.getMainLooper()).idle();
            screen.submitButton.performClick();
            Intent[] started = new Intent[1];
            await(() -> (started[0] = shadowOf(topUp).getNextStartedActivity()) != null
                    && ConfirmTopUpActivity.class.getName().equals(started[0].getComponent().getClassName()));
            Intent confirmIntent = started[0];
            org.robolectric.android.controller.ActivityController<ConfirmTopUpActivity> confirmed =
                    Robolectric.buildActivity(ConfirmTopUpActivity.class, confirmIntent).setup();
            ConfirmTopUpActivity confirm = confirmed.get();
            ViewGroup summary = (ViewGroup) confirm.binding.getRoot();
            summary.getChildAt(summary.getChildCount() - 1).performClick();
            await(confirm::isFinishing);
            confirmed.pause().stop().destroy();
            shadowOf(topUp).receiveResult(confirmIntent, shadowOf(confirm).getResultCode(), null);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(9.0, account.balance, 0.001);
        BooleanSupplier bothLogged = () -> java.util.stream.IntStream.range(0, log.getLogAdapter().getCount())
                .filter(i -> log.getLogAdapter().getItem(i).number.startsWith("0171100061")).count() == 2;
        await(bothLogged);
        assertEquals(true, bothLogged.getAsBoolean());
    }

    @Test
    public void refusedLoginClosesTheScreen() throws Exception {
        Store store = Servers.startIfNotRunning();
        assertNotNull("the stand-in servers run in another program", store);
        // a number that has no account on the server
        Connector.setCredential("8801719000699", PASSWORD, Ports.HOST, Ports.TOPUP);
        MobileTopUpActivity topUp;
        synchronized (store) {
            topUp = Robolectric.buildActivity(MobileTopUpActivity.class).setup().get();
        }
        await(topUp::isFinishing);
        assertTrue(topUp.isFinishing());
    }
}
