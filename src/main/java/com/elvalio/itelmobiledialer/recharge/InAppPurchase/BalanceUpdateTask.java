/*
 * Shows the outcome of a purchase confirmation once its status code is known.
 * IapPurchaseHandler.handleConfirmation builds one of these with the server status and message and
 * passes it to Gui.get().run. run first reports the code to the handler's resultView, then
 * branches on it. Codes 0, 101 and 138 each show a toast and queue a PendingDbTask for the product
 * with a code of their own, and codes 0 and 138 also log the cart event through the handler. Any
 * other code, including -1 for a missing status, only shows the error text.
 */
package com.elvalio.itelmobiledialer.recharge.InAppPurchase;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import app.dialer.tasks.PendingDbTask;
import app.res.StringRes;
import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.data.db.Executor;
import com.elvalio.itelmobiledialer.profile.logout.LogoutDialogClickListener;
import com.elvalio.logger.Timber;

/**
 * Task to show the result of the balance update
 */
public final class BalanceUpdateTask implements Runnable {
    /**
     * Supplies the resultView to notify and the logAddToCart method; it must be non-null, since
     * run dereferences it before any branch.
     */
    public final IapPurchaseHandler handler;
    public final int resultCode;
    public final Context context;
    public final String itemId;
    public final String itemType;
    public final String price;
    public final String errorMessage;

    public BalanceUpdateTask(IapPurchaseHandler handler, int status, Context context, String itemId, String itemType, String price, String errorMessage) {
        this.handler = handler;
        this.resultCode = status;
        this.context = context;
        this.itemId = itemId;
        this.itemType = itemType;
        this.price = price;
        this.errorMessage = errorMessage;
    }

    @Override
    public final void run() {
        final IapPurchaseHandler handler = this.handler;
        // Reported before the switch, so the listener hears every code, failures included.
        handler.resultView.onAmountLoaded(resultCode);

        final Context context = this.context;
        final String productId = this.itemId;
        final String itemType = this.itemType;
        final String price = this.price;

        Toast toast;

        switch (resultCode) {
            case 0: {
                // Clears the isIapConsume flag in the GoogleInAppPurchaseAct preferences, and only
                // for code 0; apply writes the change asynchronously.
                context.getSharedPreferences("GoogleInAppPurchaseAct", Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean("isIapConsume", false)
                        .apply();

                toast = Toast.makeText(context, "Balance updated", Toast.LENGTH_SHORT);
                toast.show();

                Executor.ex(new PendingDbTask(productId, 25));

                handler.logAddToCart(productId, itemType, price);

                break;
            }
            case 101: {
                toast = Toast.makeText(context, "Balance updated", Toast.LENGTH_SHORT);
                toast.show();

                // A failure while building or showing the dialog is only logged, so the
                // PendingDbTask below still runs.
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);

                    builder.setMessage(context.getResources().getString(StringRes.first_online_payment_alert));
                    builder.setNeutralButton(Supplier.getString(StringRes.ok),
                            new LogoutDialogClickListener(context, 1));

                    AlertDialog dialog = builder.create();
                    dialog.show();
                } catch (Exception e) {
                    Timber.e(e);
                }

                Executor.ex(new PendingDbTask(productId, 26));

                break;
            }
            case 138: {
                toast = Toast.makeText(context, "Already received payment request", Toast.LENGTH_LONG);
                toast.show();

                Executor.ex(new PendingDbTask(productId, 27));

                handler.logAddToCart(productId, itemType, price);

                break;
            }
            default: {
                // Falls back to a fixed text when the server message is null or empty.
                toast = Toast.makeText(context, TextUtils.isEmpty(errorMessage) ? "Balance Update Failed" : errorMessage, Toast.LENGTH_SHORT);
                toast.show();
            }
        }
    }
}
