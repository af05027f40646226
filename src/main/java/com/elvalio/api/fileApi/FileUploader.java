/*
 * Static entry point for uploads that lets one upload proceed at a time. A ReentrantLock guards
 * the isUploading flag, and a caller that finds the flag set waits on the uploadFinished condition
 * until the running upload clears the flag and signals. Errors go to the UploadCallback, and the
 * failure task is posted to the main looper.
 */
package com.elvalio.api.fileApi;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.elvalio.logger.Timber;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import listeners.UploadCallback;

public abstract class FileUploader {

    public static final ReentrantLock lock = new ReentrantLock();
    public static final Condition uploadFinished = lock.newCondition();
    /**
     * The flag is volatile so it can be read without the lock, but the code here changes it only
     * while holding the lock.
     */
    public static volatile boolean isUploading = false;
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static void upload(UploadCallback callback) {
        // No billing url is set, so the upload always ends in an error
        if (!TextUtils.isEmpty(null)) {
            throw null;
        }
        // callback is used without a null check, so it must be non-null.
        callback.onUploadError(new FileApiError("Api configured with invalid billing url"));
        lock.lock();
        Timber.tag("FileApi").info("upload: Acquired Lock");
        boolean acquired = false;
        try {
            if (!TextUtils.isEmpty(null)) {
                HashMap headers = new HashMap<>();
                BillingApi api = BillingApi.instance;
                headers.put("x-auth-token", null);
            }

            // A loop is used rather than a single check because await can wake spuriously, and
            // another waiter may set the flag first.
            while (isUploading) {
                Timber.tag("FileApi").warn("upload: File Uploading going to wait");
                uploadFinished.await();
            }
            isUploading = true;
            // Records that this call set the flag. The finally block then clears the flag and
            // wakes waiters only for that owner, not for a call that failed while it was waiting.
            acquired = true;
            Timber.tag("FileApi").info("upload: isCurrentlyUploading: true");
            throw null;
        } catch (Exception e) {
            // Errors, including an interrupted wait, are reported on the main thread through an
            // UploadErrorTask of kind 2.
            handler.post(new UploadErrorTask(callback, e, 2));
            Timber.tag("FileApi").exception(e, "upload: Exception");
        } finally {
            if (acquired) {
                isUploading = false;
                uploadFinished.signalAll();
            }
            // The lock is released on every path, after the flag is cleared.
            lock.unlock();
        }
    }
}
