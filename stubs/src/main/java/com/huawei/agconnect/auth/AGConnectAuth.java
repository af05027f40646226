// Stand-in for AppGallery Connect Auth (no registry serves it): a sign-in service, not rebuilt. No AppGallery Connect server can be reached, so every request's task fails with an
// AGCAuthException, nobody is signed in, and signing out does nothing. The tasks are the app's own
// task type (tasks.AsyncResult, completed through app.tasks2.TaskImpl).
package com.huawei.agconnect.auth;

import app.tasks2.TaskImpl;
import tasks.AsyncResult;

public class AGConnectAuth {
    /** The code of a request that never reached a server; no server code applies. */
    public static final int SERVER_UNREACHABLE = -1;

    private static final AGConnectAuth INSTANCE = new AGConnectAuth();

    protected AGConnectAuth() {
    }

    public static AGConnectAuth getInstance() {
        return INSTANCE;
    }

    public AGConnectUser getCurrentUser() {
        return null;
    }

    /** A task that would give a VerifyCodeResult; it fails. */
    public AsyncResult requestVerifyCode(String countryCode, String phoneNumber, VerifyCodeSettings settings) {
        return unavailable();
    }

    /** A task that would give a SignInResult; it fails. */
    public AsyncResult createUser(PhoneUser user) {
        return unavailable();
    }

    public void signOut() {
    }

    private static AsyncResult unavailable() {
        TaskImpl task = new TaskImpl();
        task.setException(new AGCAuthException("AppGallery Connect Auth is not available in this build", SERVER_UNREACHABLE));
        return task;
    }
}
