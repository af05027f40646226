package com.solnetro.base.data.api.profile;

/** Hears the end of a profile sync: a null exception when the profile was fetched and stored. */
public interface ProfileInfoSyncListener {
    void onDone(Exception exception);
}
