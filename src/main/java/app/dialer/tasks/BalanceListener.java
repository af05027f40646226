/*
 * Receives balance reports from SIPProvider: for the three listed sources it stores a non-empty
 * balance and broadcasts it through the DialerService, and for any source it queues a
 * SubscribedDIDList task once SIPProvider.currentCurrency is non-empty.
 */
package app.dialer.tasks;

import android.text.TextUtils;

import callbacks.BalanceCallback;

import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.logger.Timber;

public final class BalanceListener implements BalanceCallback
{
    public final DialerService service;
    public BalanceListener(DialerService service) {
        this.service = service;
    }

    @Override
    public final void onBalanceChanged(String balance, SIPProvider.BalanceSource balanceSource)
    {
        if (balanceSource.equals(SIPProvider.BalanceSource.BALANCE_SERVER)
                || balanceSource.equals(SIPProvider.BalanceSource.OTHERS)
                || balanceSource.equals(SIPProvider.BalanceSource.ITEL_SWITCH)) {
            // A null or empty balance leaves the stored value untouched, yet the broadcast below
            // still carries it.
            if (balance != null && !balance.equals("")) {
                PreferenceDataManager.setBalance(balance);
            }

            Timber.w("Balance: " + balance + " Source: " + balanceSource);

            service.broadcastMessage("com.elvalio.itelmobiledialer.message.update_balance", balance);
        }
        // Follow-up work runs only once the account currency is known
        Timber.w("CurrentCurrency: " + SIPProvider.currentCurrency);
        // This check sits outside the source filter, so it runs for every source, including ones
        // whose balance is ignored.
        if (!TextUtils.isEmpty(SIPProvider.currentCurrency)) {
            Executor.ex(new SubscribedDIDList(6));
        }

    }
}
