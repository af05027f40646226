// Stand-in for Firebase App Check (no registry serves it): an attestation service, not rebuilt. It keeps
// the installed provider factory; no token is fetched, since no App Check server can be reached.
package com.google.firebase.appcheck;

public class FirebaseAppCheck {
    private static FirebaseAppCheck instance;

    private AppCheckProviderFactory providerFactory;

    public static synchronized FirebaseAppCheck getInstance() {
        if (instance == null) {
            instance = new FirebaseAppCheck();
        }
        return instance;
    }

    public void installAppCheckProviderFactory(AppCheckProviderFactory factory) {
        this.providerFactory = factory;
    }

    public AppCheckProviderFactory getProviderFactory() {
        return providerFactory;
    }
}
