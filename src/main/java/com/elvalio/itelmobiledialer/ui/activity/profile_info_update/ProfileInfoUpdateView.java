/*
 * Display contract for the profile-info update screen. Setters receive field text as CharSequence
 * and the picture as a String, paired show and hide calls toggle the progress indicator and the
 * NID error, and two callbacks report field edits.
 */
package com.elvalio.itelmobiledialer.ui.activity.profile_info_update;

public interface ProfileInfoUpdateView {
    void clearErrors();

    void hideNidError();

    void hideProgress();

    void setAddress(CharSequence str);

    void setBirthDate(CharSequence str);

    void setEmail(CharSequence charSequence);

    void setGender(CharSequence str);

    void setName(CharSequence charSequence);

    void setNidNumber(CharSequence charSequence);

    void setPhone(CharSequence phone);

    void setProfilePicture(String profilePicture);

    void showNidError();

    void showProgress();

    /** The first-name field changed. */
    void onFirstNameChanged(CharSequence firstName);

    /** The contact-number field (the layout's blood-group input) changed. */
    void onBloodGroupChanged(CharSequence contactNumber);
}
