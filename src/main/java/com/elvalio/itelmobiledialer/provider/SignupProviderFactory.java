package com.elvalio.itelmobiledialer.provider;

/**
 * The services that can verify a phone number at sign-up.
 */
public final class SignupProviderFactory {
    private SignupProviderFactory() {
    }

    public enum ProviderTypes {
        HUAWEI_AUTH,
        FIREBASE_AUTH
    }
}
