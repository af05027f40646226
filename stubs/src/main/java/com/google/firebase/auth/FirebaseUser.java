// Stand-in for Firebase Auth (no registry serves it): a signed-in user. The stand-in FirebaseAuth never
// signs anyone in, so no instance is created in this build.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

public abstract class FirebaseUser {
    public abstract String getUid();

    public abstract String getPhoneNumber();

    public abstract Task<GetTokenResult> getIdToken(boolean forceRefresh);
}
