/*
 * Turns an OTP request's task result into CodeSentListener calls. On failure it passes the
 * exception to Timber.Forest.u, wraps it in an ErrorResult and calls onVerificationFailed. On
 * success it passes the result's shortest interval and validity period to Timber.Forest.h, then
 * calls onCodeSent.
 */
package app.auth;

import tasks.HuaweiFailureListener;
import tasks.OnSuccessListener2;

import com.huawei.agconnect.auth.VerifyCodeResult;
import com.elvalio.logger.Timber;

public final class OtpRequestCallback implements OnSuccessListener2, HuaweiFailureListener {
    public final CodeSentListener callback;

    public OtpRequestCallback(CodeSentListener codeSentListener) {
        this.callback = codeSentListener;
    }

    @Override
    public void onFailure(Exception exc) {
        Timber.Forest.u(exc, "requestOTP");
        ErrorResult errorResult = new ErrorResult(exc);
        this.callback.onVerificationFailed(errorResult);
    }

    @Override
    public void onSuccess(Object obj) {
        // The cast expects a VerifyCodeResult, and any other object throws ClassCastException.
        VerifyCodeResult verifyCodeResult = (VerifyCodeResult) obj;
        Timber.Forest.h("requestOTP shortestInterval : %s validityPeriod : %s", new Object[]{verifyCodeResult.getShortestInterval(), verifyCodeResult.getValidityPeriod()});
        this.callback.onCodeSent();
    }
}
