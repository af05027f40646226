package app.tasks2;

import app.dialer.tasks.SignupCallbackHandler;

import android.app.Application;
import android.graphics.Typeface;
import android.os.StrictMode;
import android.util.Log;

import androidx.activity.g_2;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

import callbacks.ValueConsumer;

import com.google.common.util.concurrent.ListenableFuture;
import com.elvalio.itelmobiledialer.ui.activity.profile_info_update.ProfileInfoMultiHandler;
import com.elvalio.logger.Timber;

import components.ComponentHost;
import components.ComponentListener;
import components.ListenerRegistry;
import components.ListenerSet;

import androidx.core.content.res.ResourcesCompat;

import futures.CompleterFuture;
import androidx.camera.core.impl.utils.futures.Futures;
import futures.TransformFuture;

import reactive.CompletableCallback;

import recreate.RecreationCallbacks;
import recreate.Recreator;

import ii.SignUpHandler;

import splitcompat.SplitCompatManager;

import tasks.ImpTask;

import threading.PoolThreadFactory;

import transfer.SecretExchangeServer;

import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Method;
import java.net.Socket;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.Unit;

import kotlinx.coroutines.d0_2;
import kotlinx.coroutines.k_2;
import kotlinx.coroutines.w_2;
import kotlinx.coroutines.x0_2;

import ui.ExecutorHelper;
import androidx.concurrent.futures.CallbackToFutureAdapter;

// Runnable whose work is selected by kind.
public final class TaskRunnable implements Runnable {
	/**
	 * kind decides how target and argument are cast; passing objects that don't match the kind
	 * fails with ClassCastException.
	 */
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
				case 0:
				{
					ImpTask completion = (ImpTask)this.argument;

					try {
						// An exception from the callable completes the task with it instead of
						// escaping run.
						completion.setResult(((Callable)this.target).call());
					} catch (Exception e) {
						completion.setException(e);
					}

					break;
				}
				case 1: {
					SecretExchangeServer server = (SecretExchangeServer) this.target;
					Socket socket = (Socket)this.argument;

					try {
						ObjectOutputStream output = new ObjectOutputStream(socket.getOutputStream());
						// Only byte[] may be read from the socket; any other class name fails
						// readObject and ends in the catch below.
						ObjectInputStream input = new ObjectInputStream(socket.getInputStream()) {
							@Override
							protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
								if (!byte[].class.getName().equals(desc.getName())) {
									throw new InvalidClassException(desc.getName(), "Unexpected class in response");
								}
								return byte[].class;
							}
						};
						byte[] challenge = new byte[512];
						SecretExchangeServer.RANDOM.nextBytes(challenge);
						// The exchange sends 220 and a 512-byte random challenge, then expects
						// SHA-1 of sharedSecret followed by the challenge. The payload is sent on
						// a match, and null otherwise.
						output.writeInt(220);
						output.writeObject(challenge);
						MessageDigest digest = MessageDigest.getInstance("SHA");
						digest.update(server.sharedSecret);
						digest.update(challenge);
						byte[] expected = digest.digest();
						byte[] response = (byte[])input.readObject();
						if(Arrays.equals(response, expected)) {
							output.writeObject(server.payload);
						} else {
							output.writeObject(null);
						}

						return;
					} catch (Exception e) {
						SecretExchangeServer.LOGGER.warn("Connection to " + socket.getInetAddress().getHostAddress() + " abruply broke", e);
						return;
					}
				}
				case 2: {
					// There are up to six sends five seconds apart, ending early once signupAcked
					// is set. A null address stops the retries at once.
					for(int attempt = 0; attempt < 6; ++attempt) {
						try {
							String password = (String) this.argument;
							Timber.i("startSignupOTPVerificationRetransmission smsOtpType: " + ((SignUpHandler) this.target).smsOtpType);
							byte[] packet = new byte[1000];
							int length = SignUpHandler.writeSignupPacket((SignUpHandler) this.target, packet, password, ((SignUpHandler) this.target).smsOtpType);
							int typeCode = packet[0] << 8 & packet[1];
							((SignUpHandler) this.target).queue.log("sendSignupPacket type code = " + typeCode);
							Timber.i("Sending signup packet to : " + ((SignUpHandler) this.target).sipProvider.autoSignUpAddress + " Data length: " + length);
							if(((SignUpHandler) this.target).sipProvider.autoSignUpAddress == null) {
								Timber.w("autoSignUpAddress is null");
								break;
							}

							ExecutorHelper.execute(new g_2((SignUpHandler) this.target, packet, length, 6, false));
						} catch (Exception e) {
							// A failed attempt is logged and still counts toward the six.
							Timber.w(e);
						}

						try {
							Thread.sleep(5000L);
						} catch (InterruptedException e) {
							Timber.e(e);
						}

						if (((SignUpHandler) this.target).signupAcked) {
							break;
						}
					}

					((SignUpHandler) this.target).verificationProcessing = false;
					// Failure callbacks fire only when no ack arrived, after
					// verificationProcessing is cleared.
					if(!((SignUpHandler) this.target).signupAcked) {
						for (SignupCallbackHandler callbackHandler : (HashSet<SignupCallbackHandler>) ((SignUpHandler) this.target).sipProvider.signupListeners) {
							callbackHandler.onSignupFailure("OTP Verification failed after retransmission.");
						}
					}

					return;
				}
				case 3: {
					CompletableCallback callback = (CompletableCallback)argument;

					try {
						((Runnable)this.target).run();
					} finally {
						// onComplete runs even when the target throws.
						callback.onComplete();
					}

					break;
				}
				case 4: {
					((k_2)this.target).B((x0_2)this.argument);
					return;
				}
				case 5: {
					((k_2)this.argument).B((kotlinx.coroutines.android.d_2)this.target);
					return;
				}
				case 6:
				{
					int iterations = 0;
					kotlinx.coroutines.internal.h_2 worker;
					w_2 dispatcher;

					while(true) {
						try {
							((Runnable)this.argument).run();
						} catch (Throwable e) {
							// A throwing task goes to the handler and does not stop the loop.
							d0_2.u(e, EmptyCoroutineContext.INSTANCE);
						}

						worker = (kotlinx.coroutines.internal.h_2) this.target;
						Runnable next = worker.B();
						if (next == null) {
							return;
						}

						this.argument = next;
						// iterations is never reset, so once 16 tasks have run, every further task
						// consults w before continuing.
						if (++iterations < 16) {
							continue;
						}

						// After a batch of tasks, hand the rest back to the dispatcher if it wants it.
						dispatcher = worker.c;
						if (dispatcher.w(worker)) {
							break;
						}
					}

					dispatcher.t(worker, this);
					return;
				}
				case 7: {
					Unit unit = Unit.INSTANCE;
					((kotlinx.coroutines.selects.f_2)this.argument).d((kotlinx.coroutines.selects.a_2)this.target, unit);
					return;
				}
				case 8: {
					ListenerRegistry registry = ((ComponentHost) this.target).registry;
					// The listener set is created on the first add.
					if(registry.listeners == null) {
						registry.listeners = new ListenerSet();
					}

					registry.listeners.add((ComponentListener)argument);
					break;
				}
				case 9: {
					((RecreationCallbacks) argument).recreatingToken = target;
					return;
				}
				case 10: {
					((Application)argument).unregisterActivityLifecycleCallbacks((RecreationCallbacks)target);
					break;
				}
				case 11: {
					try {
						// The stop method that takes a reason is preferred when it was found;
						// otherwise performStop is used.
						Method stopMethod = Recreator.performStopWithReason;
						Object token = target;
						Object activityThread = argument;
						if (stopMethod != null) {
							stopMethod.invoke(activityThread, token, false, "AppCompat recreation");
						} else {
							Recreator.performStop.invoke(activityThread, token, false);
						}
					} catch (RuntimeException e) {
						// Only a plain RuntimeException whose message starts with "Unable to stop"
						// is rethrown. Other runtime exceptions are dropped, and other throwables
						// are logged.
						if (e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
							throw e;
						}
					} catch (Throwable e) {
						Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e);
					}
					break;
				}
				case 12: {
					PoolThreadFactory factory = (PoolThreadFactory) this.target;
					// With preventNetworkOperations set, any network call on this thread ends the
					// process through penaltyDeath.
					if (factory.preventNetworkOperations) {
						StrictMode.setThreadPolicy((new StrictMode.ThreadPolicy.Builder()).detectNetwork().penaltyDeath().build());
					}

					try {
						((Runnable)this.argument).run();
						return;
					} catch (Throwable e) {
						// Throwables from the task are logged when loggable and never propagate
						// out of this case.
						if (Log.isLoggable("GlideExecutor", Log.ERROR))
							Log.e("GlideExecutor", "Request threw uncaught throwable", e);
						return;
					}
				}
				case 13: {
					ResourcesCompat.FontCallback fontCallback = (ResourcesCompat.FontCallback) ((ProfileInfoMultiHandler)argument).target;
					// With no callback attached the typeface is dropped.
					if(fontCallback != null) {
						fontCallback.onFontRetrieved((Typeface) this.target);
					}
					break;
				}
				case 14: {
					((ValueConsumer)this.argument).accept(this.target);
					return;
				}
				case 15: {
					try {
						CompleterFuture future = (TransformFuture)this.target;
						// Cancellation of the input cancels this future, and an execution failure
						// hands its cause to the completer. Either way inputFuture is cleared, and
						// a null completer receives nothing.
						Object value = Futures.getDone((ListenableFuture)this.argument);
						CallbackToFutureAdapter.Completer completer = future.completer;
						if (completer != null) {
							completer.set(value);
						}
					} catch (CancellationException e) {
						((TransformFuture)this.target).cancel(false);
					} catch (ExecutionException e) {
						CompleterFuture future = (TransformFuture)this.target;
						Throwable cause = e.getCause();
						CallbackToFutureAdapter.Completer completer = future.completer;
						if (completer != null) {
							completer.setException(cause);
						}
					} finally {
						((TransformFuture)this.target).inputFuture = null;
					}

					return;
				}
				default: {
					try {
						((SplitCompatManager)this.target).removeSplits((HashSet)this.argument);
					} catch (Exception e) {
						// A failed removal is logged only.
						Log.e("SplitCompat", "Failed to remove from splitcompat storage split that is already installed", e);
					}
				}
			}

		} catch (Throwable thrown) {
			// Every throwable, checked ones included, leaves run unchanged.
			throw rethrow(thrown);
		}
	}

	// Rethrows any throwable unchanged without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased, so no check runs and the original object is thrown. The
		// RuntimeException return type only lets callers write throw.
		throw (T) thrown;
	}
}
