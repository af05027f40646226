package security;

import androidx.work.c0_2;

import com.huawei.wisesecurity.kfs.crypto.key.KeyStoreProvider;
import com.huawei.wisesecurity.kfs.crypto.signer.SignAlg;

import java.security.PrivateKey;
import java.security.PublicKey;

/**
 * Signer factory over the key pair held by the base class. keyType 1 selects RSA and every other
 * value selects EC.
 */
public final class KeyStoreSignerFactory extends c0_2 {
   public final int keyType;
   public SignAlg signAlg;

   public KeyStoreSignerFactory(KeyStoreProvider provider, int keyType) {
      super(provider);
      this.keyType = keyType;
      switch (this.keyType) {
         default:
            this.signAlg = SignAlg.getPreferredAlg("EC");
            break;
         case 1:
            this.signAlg = SignAlg.getPreferredAlg("RSA");
      }

   }

   public final Object o() {
      // Only keyType 0 passes 0 on. Any other value passes 1, so an unexpected type acts like 1.
      switch (this.keyType) {
         case 0:
            return new AddDidFragment((KeyStoreProvider)this.c, this.signAlg, (PrivateKey)super.a, (PublicKey)super.b, 0);
         default:
            return new AddDidFragment((KeyStoreProvider)this.c, this.signAlg, (PrivateKey)super.a, (PublicKey)super.b, 1);
      }
   }
}
