// Stand-in for AppGallery Connect Auth (no registry serves it): the error of an auth request, with its
// code.
package com.huawei.agconnect.auth;

public class AGCAuthException extends Exception {
    private final int code;

    public AGCAuthException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** A short text for the client-side codes that requests fail with before reaching a server. */
    public static String getMsgByCode(int code) {
        switch (code) {
            case 1:
                return "null user";
            case 2:
                return "not sign in";
            case 5:
                return "already sign in a user";
            case 100:
                return "login cancel by user";
            case 101:
                return "this login mode not supported";
            default:
                return "auth error " + code;
        }
    }
}
