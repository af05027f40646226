/*
 * Holds one deferred notification whose meaning depends on type. Type 0 delivers a response string
 * and type 1 an exception to a sync listener. The two-string constructor fixes type 2, which
 * routes username and cid to CallerIdUpdateHandler.
 */
package com.solnetro.base.data.api.profile;

import java.io.Serializable;

// Runs one of the profile sync callbacks, chosen by type
public final class ProfileSyncTask implements Runnable {
  public final int type;
  /**
   * This field is typed Object because the two-string constructor stores cid here; run casts it
   * back according to type.
   */
  public final Object listener;
  public final Serializable payload;

  public ProfileSyncTask(ProfileInfoSyncListener listener, Serializable payload, int type) {
    this.type     = type;
    this.listener = listener;
    this.payload  = payload;
  }

  public ProfileSyncTask(String username, String cid) {
    this.type = 2;
    this.payload = username;
    this.listener = cid;
  }

  @Override public final void run() {
    switch (type) {
      case  0:
        ProfileSyncHandler.notifySyncResponse((ProfileInfoSyncListener) listener, (String) payload);
        break;
      case  1:
        // The first constructor must receive an Exception payload for type 1 and a String for type
        // 0, or these casts throw ClassCastException.
        Exception exception = (Exception) payload;
        ProfileSyncHandler.notifySyncException((ProfileInfoSyncListener) listener, exception);
        break;
      default:
        CallerIdUpdateHandler.notifyCallerIdUpdated((String) payload, (String) listener);
        break;
    }
  }
}
