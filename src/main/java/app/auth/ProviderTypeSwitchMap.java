/*
 * Builds a table once, at class load, from each SignupProviderFactory.ProviderTypes ordinal to a
 * switch case number: HUAWEI_AUTH to 1, FIREBASE_AUTH to 2, any other constant to 0.
 */
package app.auth;

import com.elvalio.itelmobiledialer.provider.SignupProviderFactory;

public abstract class ProviderTypeSwitchMap {
    public static final int[] $SwitchMap$com$elvalio$itelmobiledialer$provider$SignupProviderFactory$ProviderTypes;

    static {
        int[] map = new int[SignupProviderFactory.ProviderTypes.values().length];
        // If a named constant does not exist at run time, the caught NoSuchFieldError leaves its
        // slot at 0 and loading continues.
        try {
            map[SignupProviderFactory.ProviderTypes.HUAWEI_AUTH.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[SignupProviderFactory.ProviderTypes.FIREBASE_AUTH.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$elvalio$itelmobiledialer$provider$SignupProviderFactory$ProviderTypes = map;
    }
}
