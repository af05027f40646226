package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.elvalio.itelmobiledialer.ui.activity.sign_up_login.LoginActivity;
import com.elvalio.itelmobiledialer.ui.feature.balance_transfer.BalanceTransferActivity;
import com.elvalio.itelmobiledialer.ui.feature.balance_transfer.BalanceTransferFragment;
import com.solnetro.base.data.preference.PreferenceDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.databinding.CardPaymentBinding;
import standin.Servers;
import standin.Store;

/**
 * The balance that the switch reports, as the More page and the recharge screen's toolbar show it, after a voucher recharge and after
 * a balance transfer made from the More page by clicks, against the stand-in servers.
 */
@RunWith(RobolectricTestRunner.class)
public class BalanceShownTest {

    @Test
    public void aVoucherAndATransferShowTheNewBalanceOnTheMorePage() throws Exception {
        Store store = Servers.startIfNotRunning();
        PreferenceDataManager.clearAll();
        Store.Account user = store.createAccount("8801711000731", "pw731");
        user.balance = 2;
        Store.Account receiver = store.createAccount("8801711000732", "pw732");
        Phone phone = new Phone();
        phone.start(new Intent(phone.app, LoginActivity.class));
        LoginActivity login = (LoginActivity) phone.shown();
        login.binding.passwordField.setText(user.number);
        login.binding.usernameField.setText("pw731");
        phone.step("wait 0.2");
        Provisioning.awaitAnswer(phone);
        phone.step("click Login").step("wait 5").step("click Allow").step("wait 8").step("click More");
        assertNotNull(phone.findOrNull("My balance2.00 USD"));
        // the NID registration, which the recharge and the transfer ask for, needs the camera (not here)
        PreferenceDataManager.setNIDVerified();

        phone.step("click Recharge").step("click Recharge card");
        CardPaymentBinding card = DataBindingUtil.getBinding(((ViewGroup) phone.shown().findViewById(android.R.id.content)).getChildAt(0));
        card.amountEditText.setText("1111222233");
        phone.step("click I agree with the terms and services").step("click Confirm").step("wait 3");
        assertEquals("Successful", phone.text("message"));
        // the recharge screens show the balance in their toolbar as they open
        phone.step("click button1").step("back").step("click Recharge card");
        assertNotNull("the recharge screen's toolbar shows the new balance", phone.findOrNull("12.00 USD"));
        phone.step("back").step("back").step("wait 1");
        assertEquals(12.0, user.balance, 0.001);
        assertNotNull("the More page shows the new balance", phone.findOrNull("My balance12.00 USD"));
        // My Account holds the balance in its first row, which the first commit's binding always hides

        phone.step("click Balance transfer");
        app.databinding.ViewDataBindingBase transfer = DataBindingUtil.getBinding(((BalanceTransferActivity) phone.shown())
                .getSupportFragmentManager().findFragmentByTag(BalanceTransferFragment.class.getSimpleName()).requireView());
        transfer.receiverEditText.setText(receiver.number);
        phone.step("click 10").step("click I agree with the terms and services").step("click Transfer").step("click button1")
                .step("wait 3").step("type etPassword " + Phone.lastCode).step("click button1").step("wait 3");
        assertEquals("Balance transfer Successful", phone.text("message"));
        phone.step("click button1").step("back").step("wait 1");
        assertEquals(10.0, receiver.balance, 0.001);
        assertNotNull("the More page shows the balance left", phone.findOrNull("My balance2.00 USD"));
    }
}
