/*
 * Serialises file uploads so that only one is in flight at a time. uploadFile takes uploadLock,
 * waits on uploadCondition while isUploading is set, then sets the flag. It builds an UPLOAD
 * FileRequest with an UploadListener and offers it to ApiUtil.pendingQueue. The flag stays set
 * until that listener's onSuccess or onFailure clears it and signals. The queue methods wrap the
 * call in an UploadTask that runs on a single thread.
 */
package com.elvalio.api.fileApi;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.crypto.KeyIv;
import com.elvalio.api.fileApi.types.RequestType;
import com.elvalio.logger.Timber;
import listeners.UploadCallback;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public abstract class UploadManager {

	public static final ReentrantLock uploadLock = new ReentrantLock();
	public static final Condition uploadCondition = uploadLock.newCondition();
	/**
	 * Changed only while uploadLock is held; true from when a request is queued until its
	 * UploadListener reports back.
	 */
	public static volatile boolean isUploading = false;

	/**
	 * One worker thread, so UploadTasks run in submission order and a task blocked in uploadFile
	 * holds back the ones behind it.
	 */
	public static final ExecutorService singleExecutor = Executors.newSingleThreadExecutor();
	public static final Handler mainHandler = new Handler(Looper.getMainLooper());


	public static void uploadFile(String url, HashMap formData,
								   HashMap fileMap, KeyIv encryption,
								   UploadCallback listener, boolean ktFile) {
		if (TextUtils.isEmpty(ApiUtil.authRealm) || ApiUtil.authRealm.equals("null")) {
			listener.onUploadError(new FileApiError("Api configured with invalid billing url"));
		}
		// Taken before the wait loop; await releases it while blocked and takes it again before
		// returning.
		uploadLock.lock();
		if (ApiUtil.enabled) Timber.tag("FileApi").i("upload: Acquired Lock");
		try {
			HashMap headers = null;
			if (!TextUtils.isEmpty(null)) {
				headers = new HashMap();
				headers.put("x-auth-token", null);
			}

			// Only one upload runs at a time; wait until the previous one finishes
			while (isUploading) {
				if (ApiUtil.enabled) {
					Timber.tag("FileApi").w("upload: File Uploading going to wait");
				}
				// Looping rather than waiting once re-checks the flag after each wakeup, since
				// await may return spuriously or after another uploader has taken the slot.
				uploadCondition.await();
			}

			isUploading = true;
			if (ApiUtil.enabled) {
				Timber.tag("FileApi").i("upload: isCurrentlyUploading: true");
			}
			// Joined with exactly one slash, as in FileTransferLauncher.startDownload: "api" with
			// "/up" gives "api/up".
			String finalUrl = (ApiUtil.authRealm.endsWith("/") ? ApiUtil.authRealm : ApiUtil.authRealm + "/")
					+ (url.startsWith("/") ? url.substring(1) : url);

			ApiUtil.addAuthParams(formData);
			UploadListener uploadListener = new UploadListener(listener, formData);
			FileRequest request = new FileRequest();
			request.requestType = RequestType.UPLOAD;
			request.headers = headers;
			request.formData = formData;
			request.file = null;
			request.uploadingFiles = fileMap;
			request.url = finalUrl;
			request.listener = uploadListener;
			request.ktFile = ktFile;
			request.encryption = encryption;

			// The request is handed off here; finally releases the lock, but isUploading stays
			// true, so the next caller waits until the listener fires.
			ApiUtil.pendingQueue.offer(request);
			if (ApiUtil.enabled) {
				Timber.tag("FileApi").i("upload: new upload request added to compressor queue");
			}
		} catch (Exception eError) {
			mainHandler.post(new UploadErrorTask(listener, eError, 0));
			Timber.tag("FileApi").e(eError, "upload: Exception");
		} finally {
			uploadLock.unlock();
		}
	}

	public static void queueUploadWithHeaders(String url, HashMap headers, HashMap formData, HashMap query, UploadCallback listener) {
		if (TextUtils.isEmpty(null)) {
			UploadTask uploadTask = new UploadTask(url, headers, formData, query, listener);
			// The five-argument UploadTask has mode 1, so its upload runs with ktFile true.
			singleExecutor.execute(uploadTask);
		} else {
			FileUploadRunnable fileUploadRunnable = new FileUploadRunnable(url, headers, formData, listener, 1);
			FileUploader.executor.execute(fileUploadRunnable);
		}
	}

	public static void queueUpload(String url, HashMap headers, HashMap formData, UploadCallback listener) {
		if (TextUtils.isEmpty(null)) {
			UploadTask uploadTask = new UploadTask(url, headers, formData, listener);
			// The four-argument UploadTask has mode 0, so its upload runs with ktFile false.
			singleExecutor.execute(uploadTask);
		} else {
			FileUploadRunnable fileUploadRunnable = new FileUploadRunnable(url, headers, formData, listener, 0);
			FileUploader.executor.execute(fileUploadRunnable);
		}
	}
}
