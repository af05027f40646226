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
    // Same type mapping as PictureUploadTask: 0 goes to ProfileApi$5, 1 to ProfileApi$6, and any
    // other value to ProfileApi$8.
    switch (type) {
      default:
        ProfileApi$8.notifyParseError(listener, error);
        break;
      case  0:
        ProfileApi$5.notifyParseError(listener, error);
        break;
      case  1:
        ProfileApi$6.notifyParseError(listener, error);
        break;
    }
  }
}
