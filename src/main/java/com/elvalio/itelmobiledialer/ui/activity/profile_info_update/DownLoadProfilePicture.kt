package com.elvalio.itelmobiledialer.ui.activity.profile_info_update

import com.elvalio.api.fileApi.FileApiError

/**
 * One download update: a finished file path, an error, or progress, which defaults to -1.
 */
data class DownLoadProfilePicture(
    val filePath: String? = null,
    val fileApiError: FileApiError? = null,
    val progress: Int = -1
)
