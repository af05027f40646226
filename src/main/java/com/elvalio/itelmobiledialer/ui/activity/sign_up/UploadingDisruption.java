package com.elvalio.itelmobiledialer.ui.activity.sign_up;

/**
 * Declaration order fixes ordinals: GENERIC is 0 and INFO is 3.
 */
public enum UploadingDisruption {

    GENERIC,
    NID,
    PROFILE_PICTURE,
    INFO

}
