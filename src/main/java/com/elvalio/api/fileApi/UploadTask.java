/*
 * Runnable that performs a queued upload by calling UploadManager.uploadFile with no encryption
 * key; the constructor used fixes mode, and mode picks the ktFile flag.
 */
package com.elvalio.api.fileApi;

import listeners.UploadCallback;

import java.util.HashMap;

public final class UploadTask implements Runnable {
	public final int mode;
	public final String url;
	public final UploadCallback listener;
	public final HashMap params;
	public final HashMap headers;

	public UploadTask(String url, HashMap headers, HashMap formData,
							   UploadCallback listener) {
		this.url = url;
		this.listener = listener;
		this.params = formData;
		this.headers = headers;
		// Four-argument form: mode 0, so run passes ktFile false.
		this.mode = 0;
	}

	public UploadTask(String url, HashMap headers, HashMap formData,
					  HashMap query, UploadCallback listener) {
		this.url = url;
		this.listener = listener;
		this.params = formData;
		this.headers = headers;
		// Five-argument form: mode 1, so run passes ktFile true.
		this.mode = 1;
	}

	@Override
	public final void run() {
		switch (this.mode) {

			case 0: {
				UploadManager.uploadFile(this.url, this.headers, this.params,
						null, this.listener, false);
				break;
			}
			// Any mode other than 0 takes this branch.
			default: {
				UploadManager.uploadFile(this.url, this.headers, this.params,
						null, this.listener, true);
				break;
			}
		}

	}
}
