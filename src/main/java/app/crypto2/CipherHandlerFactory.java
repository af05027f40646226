/*
 * Bundles a key store provider, cipher algorithm, key and parameter spec so that matching decrypt
 * and encrypt handlers can be made on demand. Each getter builds a fresh CryptoConfig, copies the
 * stored algorithm into it and passes it with the other three fields to a new handler, so no
 * config object is shared between handlers.
 */
package app.crypto2;

import androidx.work.impl.model.i_2;

import com.huawei.wisesecurity.kfs.crypto.cipher.CipherAlg;
import com.huawei.wisesecurity.kfs.crypto.key.KeyStoreProvider;
import com.elvalio.itelmobiledialer.ui2.backup.CryptoConfig;

import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import app.util4.MessageDao2;

import app.crypto.CipherHandlerProvider;
import app.crypto.DecryptHandler;
import app.crypto.EncryptHandler;

public final class CipherHandlerFactory implements CipherHandlerProvider {
    public final KeyStoreProvider keyStoreProvider;
    public final CipherAlg cipherAlg;
    public final Key key;
    public final AlgorithmParameterSpec paramSpec;

    public CipherHandlerFactory(KeyStoreProvider keyStoreProvider, CipherAlg cipherAlg, Key key, AlgorithmParameterSpec paramSpec) {
        this.keyStoreProvider = keyStoreProvider;
        this.cipherAlg = cipherAlg;
        this.key = key;
        this.paramSpec = paramSpec;
    }

    @Override
    public DecryptHandler getDecryptHandler() {
        // The algorithm is assigned after construction, replacing any value the constructor set;
        // the encrypt path repeats the same steps.
        CryptoConfig config = new CryptoConfig(18);
        config.cipherAlg = cipherAlg;
        return new MessageDao2(keyStoreProvider, key, config, paramSpec);
    }

    @Override
    public EncryptHandler getEncryptHandler() {
        CryptoConfig config = new CryptoConfig(18);
        config.cipherAlg = cipherAlg;
        return new i_2(keyStoreProvider, key, config, paramSpec);
    }
}
