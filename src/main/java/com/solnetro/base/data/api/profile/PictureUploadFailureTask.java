/*
 * Carries a FileApiError from a picture upload and, when run, passes it with the listener to the
 * notifyUploadError of the handler chosen by type. All three fields are final and fixed at
 * construction.
 */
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
    // Same type mapping as the other upload tasks: 0 goes to ProfilePictureUploadHandler, 1 to
    // NidFrontPictureUploadHandler, and any other value to NidBackAndSelfieUploadHandler.
    switch (type) {
      // The position of default does not affect matching: 0 and 1 still reach their own cases.
      default:
        NidBackAndSelfieUploadHandler.notifyUploadError(listener, error);
        break;
      case ProfileApi.TYPE_PROFILE:
        ProfilePictureUploadHandler.notifyUploadError(listener, error);
        break;
      case ProfileApi.TYPE_NID_FRONT:
        NidFrontPictureUploadHandler.notifyUploadError(listener, error);
        break;
    }
  }
}
