/*
 * Resends a sign-up request on a background thread for its SignUpHandler owner, with behaviour
 * picked by mode. Mode 0 retries the nonce request up to 5 times, and any other mode retries the
 * sign-up or password request up to 6 times. Each attempt sleeps 5 seconds after sending and stops
 * once the owner's nonceReceived or ackReceived flag is set. Each finished run clears the matching
 * processing flag and, if no reply came, reports failure to every signup handler on the owner's
 * SIP provider.
 */
package ii;

import app.dialer.tasks.SignupCallbackHandler;

import android.util.Patterns;

import androidx.activity.IntOperandRunnable;

import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.logger.Timber;

import logging.SignalLogger;
import app.util2.NetUtils;
import ui.ExecutorHelper;

public final class SignupRetransmitter implements Runnable{
    public final int mode;
    public final SignUpHandler owner;

    public SignupRetransmitter(SignUpHandler owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                for (int i = 0; i < 5; i++) {
                    try {
                        // A fresh buffer per attempt means the buffer handed to the runnable is
                        // never overwritten by a later attempt.
                        final byte[] buffer = new byte[1000];
                        int buffSize;

                        buffSize = SignUpHandler.buildNoncePacket(owner, buffer);

                        // The first two bytes are read as a big-endian type code, so 0x01 0x02
                        // gives 258; the code is only logged.
                        int type = ((buffer[0] & 0xFF) << 8) | (buffer[1] & 0xFF);

                        SignalLogger.log("startNonceRetransmission sendSignupPacket type code = " + type);
                        Timber.i("startNonceRetransmission Sending signup packet to : " + owner.sipProvider.autoSignUpAddress + " Data length: " + buffSize);

                        if (owner.sipProvider.autoSignUpAddress != null) {
                            ExecutorHelper.execute(new IntOperandRunnable(owner, buffer, buffSize, 6, false));
                        } else {
                            Timber.w("startNonceRetransmission autoSignUpAddress is null");
                            // A null address ends the retries at once, skipping the sleep, and
                            // leads to the failure report below unless the nonce already arrived.
                            break;
                        }
                    } catch (Exception e) {
                        Timber.w(e);
                    }

                    try {
                        Thread.sleep(5 * 1000);
                    } catch (InterruptedException e) {
                        Timber.e(e);
                    }

                    // The flag is checked only after the sleep, so even an early reply waits out
                    // the current 5 seconds; the nonce phase lasts at most about 25 seconds.
                    if (owner.nonceReceived) {
                        Timber.i("startNonceRetransmission nonceResponseReceived: %s", owner.nonceReceived);
                        break;
                    }
                }
                // nonceProcessing is cleared on every way out of the loop, before any failure is
                // reported.
                owner.nonceProcessing = false;
                if (!owner.nonceReceived) {
                    for (SignupCallbackHandler h : owner.sipProvider.signupHandlers) {
                        Timber.i("startNonceRetransmission No response from server.");
                        h.onSignupFailure("No response from server.");
                    }
                }
                return;
            }
            default: {
                for (int i = 0; i < 6; i++) {
                    try {
                        final byte[] buffer = new byte[1000];
                        int buffSize;
                        // The account user name, after NetUtils converts underscores, picks the
                        // packet: a name matching the email pattern gets the email sign-up packet,
                        // and anything else gets the password send packet built with
                        // passwordSendBy and smsOtpType.
                        final String userName = NetUtils.convertUnderscoreToAt(SIPProvider.shared.data.getAccount().userName);
                        if (userName != null && Patterns.EMAIL_ADDRESS.matcher(userName).matches()) {
                            buffSize = SignUpHandler.buildEmailSignUpPacket(owner, buffer);
                        } else {
                            buffSize = SignUpHandler.buildPasswordSendPacket(owner, buffer, owner.passwordSendBy, owner.smsOtpType);
                        }
                        int type = ((buffer[0] & 0xFF) << 8) | (buffer[1] & 0xFF);

                        SignalLogger.log("sendSignupPacket type code = " + type);
                        Timber.i("Sending signup packet to : " + owner.sipProvider.autoSignUpAddress + " Data length: " + buffSize);

                        if (owner.sipProvider.autoSignUpAddress != null) {
                            ExecutorHelper.execute(new IntOperandRunnable(owner, buffer, buffSize, 6, false));
                        } else {
                            Timber.w("autoSignUpAddress is null");
                            break;
                        }
                    } catch (Exception e) {
                        Timber.w(e);
                    }

                    try {
                        Thread.sleep(5 * 1000);
                    } catch (InterruptedException e) {
                        Timber.e(e);
                    }

                    if (owner.ackReceived) {
                        break;
                    }
                }

                // With up to 6 rounds of 5 seconds, about 30 seconds pass before signupProcessing
                // is cleared when no acknowledgement arrives.
                owner.signupProcessing = false;

                if (!owner.ackReceived) {
                    for (SignupCallbackHandler h : owner.sipProvider.signupHandlers) {
                        h.onSignupFailure("OTP Request failed after retransmission.");
                    }
                }

            }

        }
    }
}
