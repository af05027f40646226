/*
 * Carries a JSON parse error from a picture upload and, when run, passes it with the listener to
 * the notifyParseError of the handler that type selects.
 */
package com.solnetro.base.data.api.profile;

import org.json.JSONException;

public final class PictureUploadErrorTask implements Runnable {
  public final int type;
  public final ProfilePictureUploadListener listener;
  public final JSONException error;

  public PictureUploadErrorTask(ProfilePictureUploadListener listener, JSONException
      error, int type) {
    this.type     = type;
    this.listener = listener;
    this.error    = error;
  }

  @Override public final void run() {
    // Same type mapping as PictureUploadTask: 0 goes to ProfilePictureUploadHandler, 1 to
    // NidFrontPictureUploadHandler, and any other value to NidBackAndSelfieUploadHandler.
    switch (type) {
      // Listing default first does not change matching: 0 and 1 still reach their own cases below.
      default:
        NidBackAndSelfieUploadHandler.notifyParseError(listener, error);
        break;
      case ProfileApi.TYPE_PROFILE:
        ProfilePictureUploadHandler.notifyParseError(listener, error);
        break;
      case ProfileApi.TYPE_NID_FRONT:
        NidFrontPictureUploadHandler.notifyParseError(listener, error);
        break;
    }
  }
}
