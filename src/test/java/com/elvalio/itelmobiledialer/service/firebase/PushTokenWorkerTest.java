package com.elvalio.itelmobiledialer.service.firebase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/** The push token worker, as the app's start enqueues it, runs to success on a phone without Play services (no token to keep). */
@RunWith(RobolectricTestRunner.class)
public class PushTokenWorkerTest {

    @Test
    public void theTokenSyncRunsToSuccess() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FCMTokenWorker.Companion.initFCMTokenWorker(app);
        WorkInfo.State state = null;
        for (int i = 0; i < 200 && state != WorkInfo.State.SUCCEEDED; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            List<WorkInfo> infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork("FCM_TOKEN_SYNC").get();
            if (!infos.isEmpty()) state = infos.get(0).getState();
        }
        assertEquals(WorkInfo.State.SUCCEEDED, state);
    }
}
