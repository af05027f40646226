package app.dialer.tasks;

import com.solnetro.base.data.db.Executor;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.util.SubscriberImageUpdater;

/**
 * Hands a buddy's new picture hash from a presence update to the service's picture download.
 * kind 0 comes from the websocket online-info update, 1 from the buddy info answer; both download.
 */
public final class DialerMessageListener implements SubscriberImageUpdater {
    public final int kind;
    public final DialerService service;

    public DialerMessageListener(int kind, DialerService service) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public void updateImage(String hash, String number) {
        Executor.ex(new ProfilePictureTask(service, hash, number, 0));
    }
}
