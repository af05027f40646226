// Stand-in for Firebase Auth (no registry serves it): a sign-in service, not rebuilt. Nobody is ever
// signed in; a sign-in fails with a FirebaseException.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import java.util.Locale;

public class FirebaseAuth {
    static final String UNAVAILABLE = "Firebase Auth is not available in this build";

    private static FirebaseAuth instance;

    private String languageCode;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public void useAppLanguage() {
        languageCode = Locale.getDefault().toLanguageTag();
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public FirebaseUser getCurrentUser() {
        return null;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        return Tasks.forException(new FirebaseException(UNAVAILABLE));
    }

    public void signOut() {
    }
}
