/*
 * Reports a profile sync outcome when run: type 0 calls ProfileSyncHandler.notifyProfileSynced
 * with the listener, and any other value calls notifyProfileNotSynced.
 */
package com.solnetro.base.data.api.profile;

public final class ProfileListenerTask implements Runnable {
  public final int type;
  public final ProfileInfoSyncListener listener;

  public ProfileListenerTask (ProfileInfoSyncListener listener, int type) {
    this.type     = type;
    this.listener = listener;
  }

  @Override public final void run() {
    switch (type) {
      default:
        ProfileSyncHandler.notifyProfileNotSynced(listener);
        break;
      case  0:
        ProfileSyncHandler.notifyProfileSynced(listener);
        break;
    }
  }
}
