package app.dialer.tasks;

import app.signup.SignupHelper;

import com.solnetro.base.data.api.did.api.DIDApiV3;

/**
 * Fetches the user's subscribed forwarding DIDs once the account currency is known (kind 6, posted
 * by BalanceListener). SignupHelper's type 10 stores the answer in the did table, as on the caller
 * id screen.
 */
public final class SubscribedDIDList implements Runnable {
    public final int kind;

    public SubscribedDIDList(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        DIDApiV3.Companion.getAccess().getSubscribedDIDList(DIDApiV3.DID_TYPE.FORWARDING_DID, new SignupHelper(10));
    }
}
