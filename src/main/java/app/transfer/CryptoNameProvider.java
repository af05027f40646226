/*
 * Crypto provider subclass whose only override reports the fixed name "crypto".
 */
package app.transfer;

import provider.CryptoProviderBase;

public final class CryptoNameProvider extends CryptoProviderBase {
    @Override
    public final String getName() {
        return "crypto";
    }
}
