/*
 * Runs one of several jobs chosen by kind. Kind 0 runs a Callable and settles a TaskImpl with its
 * value or exception. Kind 2 resends a signup verification packet until the handler reports an ack
 * or six attempts pass, then reports failure to the signup listeners. Any other kind removes
 * splits from a SplitCompatManager. Any Throwable escaping a job is rethrown unchanged.
 */
package app.tasks2;

import app.dialer.tasks.SignupCallbackHandler;

import android.util.Log;

import androidx.activity.IntOperandRunnable;

import com.elvalio.logger.Timber;

import ii.SignUpHandler;

import splitcompat.SplitCompatManager;

import java.util.HashSet;
import java.util.concurrent.Callable;

import ui.ExecutorHelper;

// Runnable whose work is selected by kind.
public final class TaskRunnable implements Runnable {
	public final int kind;
	public Object argument;
	public final Object target;

	public TaskRunnable(int kind, Object argument, Object target) {
		this.kind = kind;
		this.argument = argument;
		this.target = target;
	}

	// The flag only tells this constructor apart from the other one.
	public TaskRunnable(Object target, int kind, Object argument, boolean overloadMarker) {
		this.kind = kind;
		this.target = target;
		this.argument = argument;
	}

	@Override
	public void run() {
		try {
			switch (kind) {
				// The kinds that are copies of library internals are in TaskRunnableLibraryInternals.java.
				case 0:
				{
					TaskImpl completion = (TaskImpl)this.argument;

					try {
						// If the task was already settled, for example by cancel, the value is
						// ignored.
						completion.setResult(((Callable)this.target).call());
					} catch (Exception e) {
						completion.setException(e);
					}

					break;
				}
				case 2: {
					// Each attempt is followed by a 5 second sleep, so six attempts without an ack
					// take about 30 seconds.
					for(int attempt = 0; attempt < 6; ++attempt) {
						try {
							String password = (String) this.argument;
							Timber.i("startSignupOTPVerificationRetransmission smsOtpType: " + ((SignUpHandler) this.target).smsOtpType);
							byte[] packet = new byte[1000];
							int length = SignUpHandler.buildRegistrationVerificationPacket((SignUpHandler) this.target, packet, password, ((SignUpHandler) this.target).smsOtpType);
							// The first two bytes are read big-endian: 0x01 then 0x02 give 258.
							int typeCode = (packet[0] & 0xff) << 8 | packet[1] & 0xff;
							((SignUpHandler) this.target).queue.logInfo("sendSignupPacket type code = " + typeCode);
							Timber.i("Sending signup packet to : " + ((SignUpHandler) this.target).sipProvider.autoSignUpAddress + " Data length: " + length);
							if(((SignUpHandler) this.target).sipProvider.autoSignUpAddress == null) {
								Timber.w("autoSignUpAddress is null");
								// A null address ends all attempts without sleeping; the failure
								// callbacks below still run if no ack arrived.
								break;
							}

							ExecutorHelper.execute(new IntOperandRunnable((SignUpHandler) this.target, packet, length, 6, false));
						} catch (Exception e) {
							// A failed attempt is logged, and the loop still sleeps and retries.
							Timber.w(e);
						}

						try {
							Thread.sleep(5000L);
						} catch (InterruptedException e) {
							// The interrupt is only logged, and retries continue.
							Timber.e(e);
						}

						if (((SignUpHandler) this.target).signupAcked) {
							break;
						}
					}

					((SignUpHandler) this.target).verificationProcessing = false;
					if(!((SignUpHandler) this.target).signupAcked) {
						for (SignupCallbackHandler callbackHandler : (HashSet<SignupCallbackHandler>) ((SignUpHandler) this.target).sipProvider.signupListeners) {
							callbackHandler.onSignupFailure("OTP Verification failed after retransmission.");
						}
					}

					return;
				}
				default: {
					try {
						((SplitCompatManager)this.target).removeSplits((HashSet)this.argument);
					} catch (Exception e) {
						// A removal failure is logged and not propagated.
						Log.e("SplitCompat", "Failed to remove from splitcompat storage split that is already installed", e);
					}
				}
			}

		} catch (Throwable thrown) {
			// rethrow always throws, so this outer throw is never reached.
			throw rethrow(thrown);
		}
	}

	// Rethrows any throwable unchanged without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast is unchecked after erasure, so checked throwables pass through without a
		// wrapper.
		throw (T) thrown;
	}
}
