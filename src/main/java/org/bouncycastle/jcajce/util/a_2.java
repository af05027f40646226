package org.bouncycastle.jcajce.util;

import app.dialer.tasks.SubscriberUpdateTask;
import app.dialer.tasks.WelcomeMessageTask;

import com.elvalio.api.fileApi.FileApiError;
import com.elvalio.logger.Timber;
import com.solnetro.base.data.db.Executor;

import listeners.DownloadCallback;

/**
 * The app's download callback under this shrunk name; kind picks the job. Kind 1 hears a profile
 * picture download that a type 1 WelcomeMessageTask started (user name in welcomeMessage, hash in
 * number): the user leaves the service's in-flight list either way, and a finished download stores
 * the hash and the picture through SubscriberUpdateTask's mode 1.
 */
public final class a_2 implements DownloadCallback {
    public final int a;
    public final Object b;

    public a_2(Object b, int a) {
        this.b = b;
        this.a = a;
    }

    @Override
    public void onDownloadFinished(String filePath) {
        WelcomeMessageTask task = (WelcomeMessageTask) this.b;
        task.service.profilePictureDownloads.remove(task.welcomeMessage);
        Executor.ex(new SubscriberUpdateTask(task.welcomeMessage, task.number, filePath, 1));
    }

    @Override
    public void onDownloadProgress(int progress) {
    }

    @Override
    public void onDownloadError(FileApiError error) {
        WelcomeMessageTask task = (WelcomeMessageTask) this.b;
        Timber.d("downloadProfilePicture onDownloadError: " + task.welcomeMessage);
        task.service.profilePictureDownloads.remove(task.welcomeMessage);
    }
}
