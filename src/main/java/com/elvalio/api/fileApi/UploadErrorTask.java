/*
 * Runnable, posted to a main-thread Handler, that wraps an Exception's message in a FileApiError
 * and reports it through onUploadError.
 */
package com.elvalio.api.fileApi;

import listeners.UploadCallback;

public final class UploadErrorTask implements Runnable {
	public final int mode;
	public final UploadCallback listener;
	public final Exception error;

	public UploadErrorTask(UploadCallback listener, Exception error, int mode) {
		this.mode = mode;
		this.listener = listener;
		this.error = error;
	}

	@Override
	public final void run() {

		// Mode 0 comes from UploadManager's catch block and mode 1 from UploadListener.onFailure;
		// every mode reports the error the same way.
		switch (this.mode) {
			case 0: {
				final FileApiError fileError = new FileApiError(this.error.getMessage());
				this.listener.onUploadError(fileError);
				break;
			}
			case 1: {
				final FileApiError fileError = new FileApiError(this.error.getMessage());
				this.listener.onUploadError(fileError);
				break;
			}
			default: {
				final FileApiError fileError = new FileApiError(this.error.getMessage());
				this.listener.onUploadError(fileError);
				break;
			}
		}

	}
}
