/*
 * Completion callback for one queued upload request. On either outcome it first clears
 * UploadManager.isUploading under uploadLock and signals one thread waiting in uploadFile, which
 * lets the next upload proceed. It then drops the request's messageId from
 * ApiUtil.cancelledRequests and posts the result to the main thread.
 */
package com.elvalio.api.fileApi;

import app.font.FileApiBase;
import com.elvalio.logger.Timber;
import listeners.UploadCallback;

import java.util.HashMap;

public final class UploadListener extends FileApiBase {
	public final UploadCallback listener;

	public final HashMap params;

	public UploadListener(UploadCallback listener, HashMap formData) {
		this.listener = listener;
		this.params = formData;
	}

	@Override
	public final void onFailure(Exception error) {
		UploadManager.uploadLock.lock();
		UploadManager.isUploading = false;
		// Condition.signal requires uploadLock to be held, which is why the flag change and the
		// signal sit between lock and unlock.
		UploadManager.uploadCondition.signal();
		UploadManager.uploadLock.unlock();
		// The key is built by string concatenation, so a missing messageId removes the key "null".
		ApiUtil.cancelledRequests.remove("" + (String) this.params.get("messageId"));// messageId is identity for this type of request
		if (ApiUtil.enabled) Timber.tag("FileApi").e(error, "upload: onErrorResponse(): sending signal to release lock");
		UploadManager.mainHandler.post(new UploadErrorTask(this.listener, error, 1));
	}

	@Override
	public final void onSuccess(String response) {

		UploadManager.uploadLock.lock();
		UploadManager.isUploading = false;
		UploadManager.uploadCondition.signal();
		UploadManager.uploadLock.unlock();
		ApiUtil.cancelledRequests.remove("" + (String) this.params.get("messageId"));// messageId is identity for this type of request
		if (ApiUtil.enabled)
			Timber.tag("FileApi").i("upload: onResponse(): sending signal to release lock");
		// The response is passed on through a task posted to the main-thread handler.
		UploadManager.mainHandler.post(new androidx.window.layout.TwoArgTask(22, this.listener, response));

	}

	@Override
	public final void logCode(final int errorCode) {
		// Error codes are also forwarded on the main thread, wrapped with the fixed value 5.
		UploadManager.mainHandler.post(new androidx.camera.camera2.internal.IntValueTask(errorCode, 5, this.listener));
	}
}
