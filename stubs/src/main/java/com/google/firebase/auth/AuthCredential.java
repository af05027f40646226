// Stand-in for Firebase Auth (no registry serves it): a sign-in service, not rebuilt. See FirebaseAuth.
package com.google.firebase.auth;

public abstract class AuthCredential {
    public abstract String getProvider();

    public abstract String getSignInMethod();
}
