// Stand-in for AppGallery Connect Auth (no registry serves it): a sign-in service, not rebuilt. A signed-in user. The stand-in AGConnectAuth signs nobody in, so none is made in this build.
package com.huawei.agconnect.auth;

import tasks.AsyncResult;

public abstract class AGConnectUser {
    public abstract String getUid();

    public abstract String getPhone();

    /** A task that gives the user's TokenResult. */
    public abstract AsyncResult getToken(boolean forceRefresh);
}
