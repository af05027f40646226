/*
 * Immutable result of a profile update. MyAccountObserver shows its message in an alert, and
 * MyAccountTask finishes the screen when isSuccess is true.
 */
package com.elvalio.itelmobiledialer.ui.activity.more_my_account;

public final class UpdateProfileInfo {
    public final boolean isSuccess;
    public final String message;

    public UpdateProfileInfo(boolean isSuccess, String message) {
        this.isSuccess = isSuccess;
        this.message = message;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("UpdateProfileInfo(isSuccess=");
        stringBuilder.append(this.isSuccess);
        stringBuilder.append(", message=");
        stringBuilder.append(this.message);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    public int hashCode() {
        int result = this.isSuccess ? 1 : 0;
        // Example: (true, "ok") gives 1 * 31 + "ok".hashCode(). The message must not be null,
        // because both this method and equals call methods on it.
        return (result * 31) + this.message.hashCode();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UpdateProfileInfo)) {
            return false;
        }
        UpdateProfileInfo updateProfileInfo = (UpdateProfileInfo) other;
        if (this.isSuccess == updateProfileInfo.isSuccess && this.message.equals(updateProfileInfo.message)) {
            return true;
        }
        return false;
    }
}
