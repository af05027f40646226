/*
 * Runs the forgotPassword flow against the billing server. changePassword first posts type
 * forgotPassword with the user name to get a nonce. It then posts to the same route again with the
 * nonce, the new password XORed with the nonce and Base64 encoded, and the stored password hashed
 * by Util.createMD5Password. The second post is nested in the first post's success callback, so it
 * runs only once a nonce arrives. A failure string from either post reports false to
 * PasswordListener, and success of the second reports true.
 */
package com.solnetro.base.data.api.login;

import com.solnetro.base.apputil.Util;
import com.solnetro.base.apputil.utils.inappbilling.Base64;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.api.fileApi.BillingApi;
import com.elvalio.logger.Timber;

import java.util.HashMap;

import callback.ApiResponseCallback;

public class PasswordResetApi {

    /**
     * Read once, when the class loads. The flow below calls getUserName for the current value.
     */
    private static final String userName = PreferenceDataManager.getUserName();
    private static volatile PasswordResetApi instance;

    public PasswordResetApi() {
    }

    private HashMap<String, String> getNonceFetchParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "forgotPassword");
        params.put("username", getUserName());
        return params;
    }

    /**
     * @return Route of the endpoint to get nonce and reset password.
     */
    private String getRoute() {
        // Absolute route, used for both the nonce fetch and the reset post.
        return "/api/passwordApi.jsp";
    }

    /**
     * A simple xor encryption for new password. The password is xor ed with the nonce, and the
     * xored password is encoded by base64.
     *
     * @param newPass in clear text form.
     * @param nonce nonce.
     * @return encrypted new password.
     */
    private String getXOREncryptedPassword(String newPass, String nonce) {

        byte[] originalPasswordBytes = newPass.getBytes();
        byte[] nonceBytes = nonce.getBytes();

        byte[] xoredPasswordBytes = new byte[originalPasswordBytes.length];

        // Nonce bytes repeat cyclically. For example, a 3-byte password with a 2-byte nonce uses
        // nonce bytes 0, 1, 0. An empty nonce throws ArithmeticException from the modulo, unless
        // the password is also empty.
        for (int i = 0; i < originalPasswordBytes.length; i++) {
            xoredPasswordBytes[i] = (byte) (originalPasswordBytes[i] ^ nonceBytes[i
                    % nonceBytes.length]);
        }

        return Base64.encode(xoredPasswordBytes);
    }

    public void changePassword(String newPass, PasswordListener passwordListener) {
        Timber.i("changePassword called");

        // The callback below captures this map and adds the nonce and password fields before the
        // second post. The first post sends getNonceFetchParams, which holds the same type and
        // user name.
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "forgotPassword");
        params.put("username", getUserName());

        Timber.i("getting nonce");
        // The body of a successful first post is taken as the nonce.
        BillingApi.getInstance().postRequest(getRoute(), getNonceFetchParams(),
                new ApiResponseCallback() {
                    @Override
                    public void onSuccess(String nonce) {
                        Timber.i("got nonce = " + nonce);
                        params.put("nonce", nonce);
                        params.put("newPassword", getXOREncryptedPassword(newPass,nonce));
                        // The current password is read from preferences when the nonce arrives,
                        // then hashed with the nonce and user name.
                        params.put("currentPassword", Util.createMD5Password(nonce, getUserName(), PreferenceDataManager.getUserPassword()));
                        // Reset post through postRequestNoAuth. Any success body reports true
                        // without being inspected.
                        BillingApi.getInstance().postRequestNoAuth(getRoute(), params,
                                new ApiResponseCallback() {
                                    @Override
                                    public void onSuccess(String s) {
                                        passwordListener.onDone(null, true);
                                    }

                                    @Override
                                    public void onFailed(Exception error, String errorMessage) {

                                    }

                                    @Override
                                    public void onFailed(String errorMessage) {
                                        passwordListener.onDone(null, false);
                                    }
                                });
                    }

                    @Override
                    public void onFailed(Exception error, String errorMessage) {

                    }

                    @Override
                    public void onFailed(String errorMessage) {
                        // A failed nonce fetch is logged and reported as false with a null error.
                        // No reset post is made.
                        Timber.e("nonce fetch failed for " + errorMessage);
                        passwordListener.onDone(null, false);
                    }
                });
    }

    public static String getUserName() {
        return PreferenceDataManager.getUserName();
    }

    /**
     * Double-checked creation of the shared instance, relying on the volatile field.
     */
    public static PasswordResetApi getInstance() {

        if (instance == null) {
            synchronized (PasswordResetApi.class) {
                if (instance == null) {
                    instance = new PasswordResetApi();
                }
            }
        }

        return instance;
    }
}
