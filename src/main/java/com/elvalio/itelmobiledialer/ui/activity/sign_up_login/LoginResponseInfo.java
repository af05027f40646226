/*
 * Immutable pair of a success flag and a message, compared and hashed by both fields.
 */
package com.elvalio.itelmobiledialer.ui.activity.sign_up_login;

public final class LoginResponseInfo {
    public final boolean isSuccess;
    public final String message;

    public LoginResponseInfo(boolean isSuccess, String message) {
        this.isSuccess = isSuccess;
        this.message = message;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LoginResponseInfo)) return false;
        LoginResponseInfo that = (LoginResponseInfo) other;
        if (this.isSuccess != that.isSuccess) return false;
        // message must be non-null here and in hashCode, or a NullPointerException is thrown.
        if (!this.message.equals(that.message)) return false;
        return true;
    }

    @Override
    public String toString() {
        return "LoginResponseInfo(isSuccess=" + this.isSuccess + ", message=" + this.message + ")";
    }

    @Override
    public int hashCode() {
        // Example: success with message m hashes to 31 + m.hashCode(); failure gives just
        // m.hashCode().
        int result = (this.isSuccess ? 1 : 0);
        result = 31 * result + this.message.hashCode();
        return result;
    }
}
