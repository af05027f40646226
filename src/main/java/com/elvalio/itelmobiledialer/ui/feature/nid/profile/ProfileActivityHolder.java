/*
 * Keeps one final ProfileActivity reference, set once at construction.
 */
package com.elvalio.itelmobiledialer.ui.feature.nid.profile;

public final class ProfileActivityHolder {
    public final ProfileActivity activity;

    public ProfileActivityHolder(ProfileActivity activity) {
        this.activity = activity;
    }
}
