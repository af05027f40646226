/*
 * Lets the user pay a domain bill. The screen shows the formatted balance, an invoice ID field and
 * a pay button that starts disabled. Typing and clicks are handed to separate listener objects
 * that receive this activity. The server's reply goes to the static handleBillResponse, which
 * either opens the PIN dialog or shows a payment failure alert. The keyboard is hidden whenever
 * the screen pauses.
 */
package com.elvalio.itelmobiledialer.ui.feature.billpay;

import app.dialer.tasks.DialogClickHandler;

import app.dialogs.DialogClickListener;
import app.dialogs.InvoiceTextWatcher;
import app.dialogs.PaySubmitClickListener;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.helper.DialerUtils;
import app.res.LayoutRes;
import app.res.StringRes;
import app.res.ViewIds;

import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.util.KeyBoard;
import com.elvalio.itelmobiledialer.base.BaseDialerActivity;
import com.elvalio.itelmobiledialer.util.ChatUtils;
import com.elvalio.logger.Timber;

import org.json.JSONObject;

public class DomainBillActivity extends BaseDialerActivity {

    public static final int DEFAULT_VALUE = 0;

    public EditText invoiceIdInput;
    public Button paySubmitButton;
    public String pendingInvoiceId;
    public String pendingBillNumber;
    public String pendingAmount;
    public String totalPayableAmount;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or those lookups find no views.
        setContentView(LayoutRes.activity_domain_bill);
        ChatUtils.setupToolbar(this, getString(StringRes.domain_bill), true);

        invoiceIdInput = findViewById(ViewIds.etInvoiceID);
        paySubmitButton = findViewById(ViewIds.billPaySubmit);
        paySubmitButton.setEnabled(false); // initially disabled

        invoiceIdInput.addTextChangedListener(new InvoiceTextWatcher(this, 0));
        paySubmitButton.setOnClickListener(new PaySubmitClickListener(this));

        TextView balanceText = findViewById(ViewIds.balance_text);
        String balanceTextString;
        // The balance is read once here, so the text stays as it was when the screen was created.
        balanceTextString = DialerUtils.getFormattedBalance();
        balanceText.setText(balanceTextString);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Hides the soft keyboard so it does not stay over whatever comes next once this screen
        // loses focus.
        KeyBoard.hideKeyboard(this);
    }

    /**
     * Builds and shows the PIN entry dialog. The inflated binding supplies the dialog's content
     * view and is also handed to the positive button's listener, so that listener works on the
     * same views the user typed into.
     */
    public final void showPinDialog() {
        androidx.work.impl.model.ReferencePair dialogBinding = androidx.work.impl.model.ReferencePair.r(getLayoutInflater());


        // Not cancelable, so a back press or an outside tap does not close it; only the continue
        // or cancel button does.
        getDialogBuilder()
                .setTitle(getString(StringRes.enterThePinCode))
                .setMessage(getString(StringRes.enter_otp_msg))
                .setPositiveButton(getString(StringRes.continue_button), new DialogClickListener(0, this, dialogBinding))
                .setNegativeButton(getString(StringRes.cancel), new DialogClickHandler(1))
                .setView((LinearLayout) dialogBinding.b)
                .setCancelable(false)
                .create().show();
    }

    /**
     * Parses a raw JSON reply. A statusCode of 199 is the only value that opens the PIN dialog;
     * anything else, including a missing statusCode, is treated as a failure.
     */
    public static void handleBillResponse(DomainBillActivity activity, String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);

            if (jsonObject.has("statusCode") && jsonObject.getInt("statusCode") == 199) {
                activity.showPinDialog();
            } else {
                // The message falls back from errorReason to reason to a fixed text. For
                // {"statusCode":500,"reason":"Low balance"}, errorReason is absent, so "Low
                // balance" goes into the failed_to_payment format.
                String reason;
                if(jsonObject.has("reason")) {
                    reason = jsonObject.getString("reason");
                }else{
                    reason = "Somethings went wrong";
                }
                String errorReason;
                if(jsonObject.has("errorReason")) {
                    errorReason = jsonObject.getString("errorReason");
                }else{
                    errorReason = reason;
                }
                activity.alert(
                        activity.getString(StringRes.error_title),
                        String.format(Supplier.getString(StringRes.failed_to_payment), errorReason)
                );
            }
        } catch (Exception e) {
            // A parse error, such as a non-JSON reply or a non-numeric statusCode, lands here and
            // is shown as the exception message in the same failure alert.
            Timber.e("Exception %s", e.toString());
            activity.alert(
                    activity.getString(StringRes.error_title),
                    String.format(Supplier.getString(StringRes.failed_to_payment), e.getMessage())
            );
            e.printStackTrace();
        }
    }

}
