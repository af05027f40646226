/*
 * Requests a credential through a UCS request object built from this requester's client, context,
 * backup callback and network capability. requestCredential reads a token from the store and
 * passes it on with the alias and the caller's arguments. After every call it stores a key-type
 * label in keyType, taken from the request object's b value.
 */
package app.transfer;

import android.content.Context;

import androidx.compose.foundation.lazy.layout.o0_2;
import androidx.work.impl.model.n_2;

import com.huawei.wisesecurity.ucs.common.exception.UcsException;
import com.huawei.wisesecurity.ucs.credential.Credential;
import com.huawei.wisesecurity.ucs.credential.CredentialClient;
import com.huawei.wisesecurity.ucs.credential.outer.NetworkCapability;
import com.elvalio.itelmobiledialer.ui2.backup.BackupCallback;

public final class CredentialRequester {
    public Context context;
    public NetworkCapability capability;
    public CredentialClient credentialClient;
    public CredentialStore store;
    public BackupCallback backupHelper;
    public String alias;
    /**
     * Overwritten after each requestCredential call; it stays empty when b matches none of the
     * known cases.
     */
    public String keyType;

    public final Credential requestCredential(
            int credentialType,
            String password,
            String extra
    ) throws UcsException {
        String kidType = "";
        n_2 parameters = new n_2(11);
        parameters.b = this.credentialClient;
        parameters.c = this.context;
        parameters.e = this.backupHelper;
        parameters.d = this.capability;
        o0_2 ucsRequest = new o0_2(parameters);
        try {
            // The token is read fresh on every call. If getToken throws, the finally block still
            // runs and updates keyType.
            String token = this.store.getToken();
            return ucsRequest.d(
                    credentialType,
                    token,
                    this.alias,
                    password,
                    extra,
                    ucsRequest
            );
        } finally {
            // This runs whether the request returns or throws, so keyType reflects the last
            // attempt. For example, b == 2 yields "AndroidKS_EC", and any value outside 0–3 leaves
            // the empty string.
            switch (ucsRequest.b) {
                case 0:
                    kidType = "Kid";
                    break;
                case 1:
                    kidType = "AndroidKS";
                    break;
                case 2:
                    kidType = "AndroidKS_EC";
                    break;
                case 3:
                    kidType = "Huks_EC";
                    break;
            }
            this.keyType = kidType;
        }
    }
}
