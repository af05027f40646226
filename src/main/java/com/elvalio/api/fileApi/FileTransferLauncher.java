/*
 * Queues file downloads and builds download requests. The two enqueue methods wrap their arguments
 * in a job and return at once, leaving the work to an executor. startDownload runs on the calling
 * thread: it records the destination in activeDownloads so a repeat request for the same file is
 * dropped, joins the base address with the path, and adds auth parameters. It then wraps the
 * callback in a DownloadListener and passes a DOWNLOAD FileRequest to TransferHelper.
 */
package com.elvalio.api.fileApi;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.crypto.KeyIv;
import app.dialer.tasks.BackgroundJob;
import app.dialer.tasks.TaskRunnable2;
import app.transfer.TransferHelper;
import com.elvalio.api.fileApi.types.RequestType;
import listeners.DownloadCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class FileTransferLauncher {
	/**
	 * Shared by both enqueue methods; at most five jobs run at once and any further ones wait in
	 * the pool's queue.
	 */
	public static final ExecutorService threadPool = Executors.newFixedThreadPool(5);
	/**
	 * Runnables posted here run on the app's main thread.
	 */
	public static final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Destinations with a download in progress; the copy-on-write list lets several threads read
	 * and add without an outside lock.
	 */
	public static final CopyOnWriteArrayList<File> activeDownloads = new CopyOnWriteArrayList<>();

	public static void enqueueDownload(String url, File file, HashMap formData, KeyIv encryption, DownloadCallback callback) {
		if (TextUtils.isEmpty(null)) {
			// The job gets the arguments plus the fixed value 6 and runs later on a pool thread,
			// so the caller is not blocked.
			BackgroundJob backgroundJob = new BackgroundJob(url, file, formData, encryption, callback, 6);
			threadPool.execute(backgroundJob);
		} else {
			FileDownloadRunnable fileDownloadRunnable = new FileDownloadRunnable(url, file, formData, encryption, callback);
			FileDownloader.executor.execute(fileDownloadRunnable);
		}
	}

	public static void enqueueDownloadWithHeaders(String url, File file, HashMap headers, HashMap formData, DownloadCallback callback) {
		if (TextUtils.isEmpty(null)) {
			TaskRunnable2 taskRunnable2 = new TaskRunnable2(url, file, headers, formData, callback);
			// Runs on the same five-thread pool as enqueueDownload.
			threadPool.execute(taskRunnable2);
		} else {
			FileDownloadRunnable fileDownloadRunnable = new FileDownloadRunnable(url, file, headers, callback);
			FileDownloader.executor.execute(fileDownloadRunnable);
		}
	}

	public static void startDownload(String url, File downloadDestination, Map formData, KeyIv encryption, DownloadCallback listener) {

		if ((TextUtils.isEmpty(ApiUtil.authRealm) || ApiUtil.authRealm.equals("null")) && listener != null) {
			listener.onDownloadError(new FileApiError("Api configured with invalid billing url"));
		}
		// A file that is already being downloaded is not requested twice
		if (activeDownloads.contains(downloadDestination)) {
			return;
		}
		// File equality compares pathnames, so two File objects naming the same path count as one
		// entry.
		activeDownloads.add(downloadDestination);
		HashMap headers = null;
		if(!TextUtils.isEmpty(null)){
			headers = new HashMap();
			headers.put("x-auth-token", null);
		}

		// Exactly one slash joins the parts: base "api" with "/media/1", or "api/" with "media/1",
		// both give "api/media/1".
		String finalUrl = (ApiUtil.authRealm.endsWith("/") ? ApiUtil.authRealm : ApiUtil.authRealm + "/")
				+ (url.startsWith("/") ? url.substring(1) : url);

		try {
			// Blocks the calling thread for half a second before the request is built; an
			// interrupt is printed and the method carries on.
			Thread.sleep(500L);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Auth parameters go into formData before that same map is handed to both the listener and
		// the request.
		ApiUtil.addAuthParams(formData);

		DownloadListener downloadListener = new DownloadListener(listener, downloadDestination, formData);
		FileRequest request = new FileRequest();
		request.requestType = RequestType.DOWNLOAD;
		request.headers = headers;
		request.formData = formData;
		request.file = downloadDestination;
		request.uploadingFiles = null;
		request.url = finalUrl;
		request.listener = downloadListener;
		request.ktFile = false;
		request.encryption = encryption;

		TransferHelper.downloadWithRetry(request, 0);
	}
}
