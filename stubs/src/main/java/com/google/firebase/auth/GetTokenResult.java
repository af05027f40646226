// Stand-in for Firebase Auth (no registry serves it): an ID token as FirebaseUser.getIdToken gives it.
package com.google.firebase.auth;

public class GetTokenResult {
    private final String token;

    public GetTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
