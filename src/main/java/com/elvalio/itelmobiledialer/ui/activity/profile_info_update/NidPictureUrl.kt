package com.elvalio.itelmobiledialer.ui.activity.profile_info_update

/** Where the national id picture can be downloaded from. */
data class NidPictureUrl(val url: String)
