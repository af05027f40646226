/*
 * A task settled once by setResult, setException or cancel; the first of these to run wins, and
 * later calls return without effect. Listeners added before completion are queued and dispatched
 * when the task settles. Those added afterwards are dispatched at once on the adding thread.
 * getResult wraps a stored exception in a RuntimeException.
 */
package app.tasks2;

import tasks.AsyncResult;
import tasks.CompletionListener;
import tasks.DefaultExecutors;
import tasks.HuaweiFailureListener;
import tasks.OnSuccessListener2;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class TaskImpl extends AsyncResult {

	/**
	 * Guards completed, result, exception and listeners, and is the monitor on which notifyAll
	 * wakes waiters.
	 */
	public final Object lock = new Object();
	public ArrayList listeners = new ArrayList();

	public boolean completed;
	/**
	 * Volatile because ListenerWrapper reads it without taking the lock.
	 */
	public volatile boolean canceled;

	public Object result;
	public Exception exception;

	@Override
	public final TaskImpl addOnCompleteListener(Executor executor, CompletionListener completionListener) {
		this.addListener(new ListenerWrapper(executor, completionListener));
		return this;
	}

	@Override
	public final TaskImpl addOnFailureListener(HuaweiFailureListener HuaweiFailureListener) {
		Executor executor = DefaultExecutors.DEFAULT.executor;
		this.addListener(new ListenerWrapper(executor, HuaweiFailureListener));
		return this;
	}

	@Override
	public final TaskImpl addOnFailureListener(Executor executor, HuaweiFailureListener HuaweiFailureListener) {
		this.addListener(new ListenerWrapper(executor, HuaweiFailureListener));
		return this;
	}

	@Override
	public final TaskImpl addOnSuccessListener(OnSuccessListener2 onSuccessListener) {
		this.addOnSuccessListener(DefaultExecutors.DEFAULT.executor, onSuccessListener);
		return this;
	}

	@Override
	public final TaskImpl addOnSuccessListener(Executor executor, OnSuccessListener2 onSuccessListener) {
		this.addListener(new ListenerWrapper(executor, onSuccessListener));
		return this;
	}

	@Override
	public final Exception getException() {
		Object monitor = this.lock;
		synchronized(monitor) {
			return this.exception;
		}
	}

	@Override
	public final Object getResult() {
		Object monitor = this.lock;
		synchronized(monitor) {
			// Before completion, this returns null rather than waiting.
			if(this.exception != null) {
				throw new RuntimeException(this.exception);
			} else {
				return this.result;
			}
		}
	}

	@Override
	public final boolean isSuccessful() {
		boolean successful;
		Object monitor = this.lock;
		synchronized(monitor) {
			// cancel also sets completed, so canceled must be excluded separately.
			successful = this.completed && !this.canceled && this.exception == null;
		}

		return successful;
	}

	public final void cancel() {
		Object monitor = this.lock;
		synchronized(monitor) {
			if(this.completed) {
				return;
			} else {
				this.completed = true;
				this.canceled = true;
				this.lock.notifyAll();
				this.notifyListeners();
			}
		}
	}

	public final void addListener(ListenerWrapper listenerWrapper) {
		boolean shouldDispatch = false;
		Object outerMonitor = this.lock;
		// The nested lock on the same monitor is reentrant; dispatch runs only after both locks
		// are released.
		synchronized(outerMonitor) {
			Object innerMonitor = this.lock;
			synchronized(innerMonitor) {
				shouldDispatch = this.completed;
			}

			if(!shouldDispatch) {
				this.listeners.add(listenerWrapper);
			}
		}

		if(shouldDispatch) {
			listenerWrapper.dispatch(this);
		}
	}

	public final void setException(Exception e) {
		Object monitor = this.lock;
		synchronized(monitor) {
			if(this.completed) {
				return;
			}

			this.completed = true;
			this.exception = e;
			this.lock.notifyAll();
			this.notifyListeners();
		}
	}

	public final void setResult(Object result) {
		Object monitor = this.lock;
		synchronized(monitor) {
			if(this.completed) {
				return;
			}

			this.completed = true;
			this.result = result;
			this.lock.notifyAll();
			this.notifyListeners();
		}
	}

	public final void notifyListeners() {
		Object monitor = this.lock;
		synchronized(monitor) {
			// Dispatch happens under the lock; an exception from one wrapper propagates to the
			// completing caller, and later wrappers are not reached.
			for (ListenerWrapper listenerWrapper : (ArrayList<ListenerWrapper>) this.listeners) {
				try {
					listenerWrapper.dispatch(this);
				} catch (RuntimeException e) {
					throw e;
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}

			// Every completion path returns early once completed is set, so the cleared list is
			// never iterated again, and addListener never adds after completion.
			this.listeners = null;
		}
	}
}
