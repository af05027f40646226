package futures;

import app.tasks2.ListenerWrapper;
import app.tasks2.TaskImpl;
import tasks.CompletionListener;
import tasks.HuaweiFailureListener;
import tasks.OnSuccessListener2;

/**
 * Tells one listener of a completed task, on the listener's executor: kind 27 a completion
 * listener, 28 a failure listener (the task's exception), 29 a success listener (its result).
 */
public final class CloseAction implements Runnable {
    public final ListenerWrapper wrapper;
    public final int kind;
    public final Object task;
    public final boolean flag;

    public CloseAction(ListenerWrapper wrapper, int kind, Object task, boolean flag) {
        this.wrapper = wrapper;
        this.kind = kind;
        this.task = task;
        this.flag = flag;
    }

    @Override
    public void run() {
        TaskImpl task = (TaskImpl) this.task;
        Object listener;
        synchronized (wrapper.lock) {
            listener = wrapper.listener;
        }
        if (listener == null) return;
        switch (kind) {
            case 27:
                ((CompletionListener) listener).onComplete(task);
                break;
            case 28:
                ((HuaweiFailureListener) listener).onFailure(task.getException());
                break;
            default:
                ((OnSuccessListener2) listener).onSuccess(task.getResult());
                break;
        }
    }
}
