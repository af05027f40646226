// The first commit's branches of app.tasks2.TaskRunnable that are copies of libraries' private internals,
// moved here unchanged from TaskRunnable.java: FreeMarker's debugger-server handshake (kind 1),
// kotlinx.coroutines' resume-undispatched, handler-dispatch, limited-dispatcher worker and select
// runnables (kinds 4 to 7), AppCompat's ActivityRecreator steps (kinds 9 to 11), Glide's executor thread
// (kind 12), androidx.core's ResourcesCompat font-callback post (kind 13), CameraX's chaining future
// (kind 15), and three library callback runnables whose library the made-up names don't tell and that
// no app code names (kinds 3, 8 and 14: a completion callback, a listener-registry add and a consumer).
// Nothing in the app constructs these kinds (SignUpHandler builds kind 2 only). This file can't compile:
// the classes it names exist only under shrunk or made-up names that no served library holds, and it
// reads internal members of the served libraries (kotlinx.coroutines' dispatcher and select internals,
// FreeMarker's debugger server, AppCompat's recreator reflection). The build leaves it out for good
// (build/left-out.txt).
package app.tasks2;

import android.app.Application;
import android.graphics.Typeface;
import android.os.StrictMode;
import android.util.Log;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import callbacks.ValueConsumer;
import com.google.common.util.concurrent.ListenableFuture;
import com.elvalio.itelmobiledialer.ui.activity.profile_info_update.ProfileInfoMultiHandler;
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
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.Unit;
import kotlinx.coroutines.d0_2;
import kotlinx.coroutines.k_2;
import kotlinx.coroutines.w_2;
import kotlinx.coroutines.x0_2;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class TaskRunnableLibraryInternals implements Runnable {
	public final int kind;
	public Object argument;
	public final Object target;

	public TaskRunnableLibraryInternals(int kind, Object argument, Object target) {
		this.kind = kind;
		this.argument = argument;
		this.target = target;
	}

	@Override
	public void run() {
		try {
			switch (kind) {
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
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
}
