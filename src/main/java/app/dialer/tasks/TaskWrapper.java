package app.dialer.tasks;

import com.elvalio.itelmobiledialer.service.DialerService;

/**
 * A task run for its owner, chosen by mode: 0 publishes the stored presence (owner: the command
 * receiver), 1 opens the call screen for the call just placed (owner: MakeVoipCallTask). Other
 * modes belong to their owners' packages (23: the stream reader's read loop).
 */
public final class TaskWrapper implements Runnable
{
    public final Object owner;
    public final int mode;

    public TaskWrapper(Object owner, int mode)
    {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void run()
    {
        switch (mode) {
            case 0:
                DialerService.sendPresence(60, null, 0, null);
                break;
            case 1: {
                MakeVoipCallTask task = (MakeVoipCallTask) owner;
                task.service.registerDialerListener();
                task.service.launchCallActivity(task.number);
                break;
            }
            default:
                break;
        }
    }
}
