/*
 * Countdown timer with two behaviours, fixed by the constructor that was used. Type 0 runs for the
 * given duration with a tick every second, and calls onTimeout on the owner's c field, cast to
 * PublishTimeoutListener, on each tick and again at finish. Type 1 runs for 2 s with a tick every
 * 100 ms and stops early once SIPProvider.ready is true. If it runs to the end instead, it posts a
 * SwitchRunnable to the dashboard's handler with a 1 s delay.
 */
package com.elvalio.itelmobiledialer.ui.activity.more_my_account;

import android.os.CountDownTimer;

import com.google.common.reflect.w_2;
import com.elvalio.itelmobiledialer.contact.list.adapter.SwitchRunnable;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.ui2.dashboard.DashboardActivity;
import com.elvalio.logger.Timber;

public final class StatusCountDownTimer extends CountDownTimer {
    public final int type;
    public final Object owner;

    public StatusCountDownTimer(w_2 owner, long duration) {
        super(duration, 1000L);
        this.type = 0;
        this.owner = owner;
    }

    public StatusCountDownTimer(DashboardActivity owner) {
        super(2000L, 100L);
        this.type = 1;
        this.owner = owner;
    }

    @Override
    public final void onFinish() {
        switch (this.type) {
            case 0:
                Timber.Forest.log("sendWSPublish Timer Done");
                ((PublishTimeoutListener) ((w_2) owner).c).onTimeout();
                return;
            default:
                ((DashboardActivity) owner).handler.postDelayed(new SwitchRunnable(this, 18), 1000L);
                return;
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        switch (this.type) {
            case 0:
                ((PublishTimeoutListener) ((w_2) owner).c).onTimeout();
                return;
            default:
                if (SIPProvider.ready) {
                    // cancel() stops further callbacks, so onFinish does not run and the delayed
                    // runnable is never posted.
                    cancel();
                }
                return;
        }
    }
}
