// Stand-in for AppGallery Connect Auth (no registry serves it): a sign-in service, not rebuilt. The options of one verification-code request.
package com.huawei.agconnect.auth;

import java.util.Locale;

public class VerifyCodeSettings {
    public static final int ACTION_REGISTER_LOGIN = 1001;
    public static final int ACTION_RESET_PASSWORD = 1002;

    private final int action;
    private final int sendInterval;
    private final Locale locale;

    VerifyCodeSettings(int action, int sendInterval, Locale locale) {
        this.action = action;
        this.sendInterval = sendInterval;
        this.locale = locale;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public int getAction() {
        return action;
    }

    public int getSendInterval() {
        return sendInterval;
    }

    public Locale getLocale() {
        return locale;
    }

    public static class Builder {
        private int action = ACTION_REGISTER_LOGIN;
        private int sendInterval = 30;
        private Locale locale = Locale.getDefault();

        public Builder action(int action) {
            this.action = action;
            return this;
        }

        public Builder sendInterval(int seconds) {
            this.sendInterval = seconds;
            return this;
        }

        public Builder locale(Locale locale) {
            this.locale = locale;
            return this;
        }

        public VerifyCodeSettings build() {
            return new VerifyCodeSettings(action, sendInterval, locale);
        }
    }
}
