/*
 * Pairs one task listener with the executor it runs on and, when a task completes, posts a
 * CloseAction carrying this wrapper and the task. Completion listeners are always posted. Failure
 * listeners are posted only for a task that neither succeeded nor was canceled, and success
 * listeners only for a successful, uncanceled one.
 */
package app.tasks2;

import java.util.concurrent.Executor;

import futures.CloseAction;
import tasks.CompletionListener;
import tasks.HuaweiFailureListener;
import tasks.OnSuccessListener2;

// kind: 0 completion, 1 failure, 2 success listener.
public final class ListenerWrapper {
	public final int kind;
	public final Object listener;
	public final Executor callbackExecutor;

	public final Object lock;

	public ListenerWrapper(Executor executor, CompletionListener completionListener) {
		this.kind = 0;
		this.lock = new Object();
		this.listener = completionListener;
		this.callbackExecutor = executor;
	}

	public ListenerWrapper(Executor executor, HuaweiFailureListener HuaweiFailureListener) {
		this.kind = 1;
		this.lock = new Object();
		this.listener = HuaweiFailureListener;
		this.callbackExecutor = executor;
	}

	public ListenerWrapper(Executor executor, OnSuccessListener2 onSuccessListener) {
		this.kind = 2;
		this.lock = new Object();
		this.listener = onSuccessListener;
		this.callbackExecutor = executor;
	}

	/**
	 * TaskImpl calls this once the task is completed; the listener itself runs later on
	 * callbackExecutor, not on this thread.
	 */
	public final void dispatch(TaskImpl task) {
		switch(this.kind) {
			case 0:
				this.callbackExecutor.execute(new CloseAction(this, 27, task, false));
				return;
			case 1:
				if (!task.isSuccessful() && !task.canceled) {
					this.callbackExecutor.execute(new CloseAction(this, 28, task, false));
				}
				return;
			default:
				if (task.isSuccessful() && !task.canceled) {
					this.callbackExecutor.execute(new CloseAction(this, 29, task, false));
					return;
				}

			return;
		}
	}
}
