package com.solnetro.base.data.api.profile;

import com.elvalio.api.fileApi.FileApiError;

public final class PictureUploadFailureTask implements Runnable {
  public final int type;
  public final ProfilePictureUploadListener listener;
  public final FileApiError error;

  public PictureUploadFailureTask(ProfilePictureUploadListener listener, FileApiError
      error, int type) {
    this.type     = type;
    this.listener = listener;
    this.error    = error;
  }

  @Override public final void run() {
    // Same type mapping as the other upload tasks: 0 goes to ProfileApi$5, 1 to ProfileApi$6, and
    // any other value to ProfileApi$8.
    switch (type) {
      default:
        ProfileApi$8.notifyUploadError(listener, error);
        break;
      case  0:
        ProfileApi$5.notifyUploadError(listener, error);
        break;
      case  1:
        ProfileApi$6.notifyUploadError(listener, error);
        break;
    }
  }
}
