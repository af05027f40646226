// Stand-in for AppGallery Connect Auth (no registry serves it): a sign-in service, not rebuilt. The result of a sign-in: the signed-in user.
package com.huawei.agconnect.auth;

public class SignInResult {
    private final AGConnectUser user;

    public SignInResult(AGConnectUser user) {
        this.user = user;
    }

    public AGConnectUser getUser() {
        return user;
    }
}
