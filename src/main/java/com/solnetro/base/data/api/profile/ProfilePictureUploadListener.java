package com.solnetro.base.data.api.profile;

/** Hears the end of one picture upload of ProfileApi. */
public interface ProfilePictureUploadListener {
    void onProfilePictureUploaded();

    void onFailure(Exception e);
}
