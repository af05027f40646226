package com.elvalio.itelmobiledialer.imbackend.e2e;

import com.elvalio.itelmobiledialer.imbackend.wsdto.OTPKeyRequest;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSE2ESignupRequest;

/** Builds the E2E requests that publish this device's keys. */
public class SendWSE2ERequests {

    /** A signup request with a new identity, registration id, signed prekey and one-time prekeys. */
    public static WSE2ESignupRequest sendWSE2ESignupRequest() {
        return WSE2ESignupRequestBuilder.generateSignupRequest();
    }

    /** A request that publishes a fresh batch of one-time prekeys. */
    public static OTPKeyRequest getNewOTPKeySendRequest() {
        return WSE2EPreKeyUpdater.generateOTPSaveRequest();
    }
}
