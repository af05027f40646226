/*
 * Carries whether a profile change worked and the message to show.
 */
package com.elvalio.itelmobiledialer.ui.activity.profile_info_update

data class ProfileUpdateResponse(val isSuccess: Boolean, val msg: String)
