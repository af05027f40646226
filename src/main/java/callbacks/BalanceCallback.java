package callbacks;

import com.elvalio.itelmobiledialer.signalling.SIPProvider;

/** Told each time the account balance changes, with where the new value came from. */
public interface BalanceCallback
{
    void onBalanceChanged(String balance, SIPProvider.BalanceSource balanceSource);
}
