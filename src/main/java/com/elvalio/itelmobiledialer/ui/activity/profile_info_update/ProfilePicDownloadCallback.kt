/*
 * Relays the progress and outcome of a profile picture download to the view model's
 * profilePictureDownload live data as DownLoadProfilePicture updates. Each instance carries the
 * attempt number it was started with. On an error, it launches the next attempt in the view
 * model's scope until maxRetryCount is reached, and after that it posts the error itself.
 */
package com.elvalio.itelmobiledialer.ui.activity.profile_info_update

import androidx.lifecycle.viewModelScope

import com.elvalio.api.fileApi.FileApiError
import com.elvalio.logger.Timber

import kotlinx.coroutines.launch

import listeners.DownloadCallback

class ProfilePicDownloadCallback(
    private val attempt: Int,
    private val viewModel: ProfileInfoUpdateViewModel
) : DownloadCallback {
    override fun onDownloadFinished(filePath: String) {
        Timber.a("downLoadProfilePictureRequest onDownloadFinished: %s", filePath)
        viewModel.profilePictureDownload()
            .postValue(DownLoadProfilePicture(filePath = filePath))
    }

    override fun onDownloadProgress(progress: Int) {
        Timber.a("downLoadProfilePictureRequest onDownloadProgress: %s", progress)
        viewModel.profilePictureDownload()
            .postValue(DownLoadProfilePicture(progress = progress))
    }

    override fun onDownloadError(fileApiError: FileApiError) {
        Timber.d("downLoadProfilePictureRequest onDownloadError: %s", fileApiError.message)
        val errorMessage = fileApiError.message
        // A message containing either substring below ends the download with an empty update and
        // no retry; a null message skips this check and goes straight to the retry logic.
        if (errorMessage != null) {
            when {
                errorMessage.contains("115") -> {
                    viewModel.profilePictureDownload().postValue(DownLoadProfilePicture())
                    return
                }
                errorMessage.contains("value") -> {
                    viewModel.profilePictureDownload().postValue(DownLoadProfilePicture())
                    return
                }
            }
        }
        // With maxRetryCount 3, an error on attempts 1 and 2 starts attempts 2 and 3, and an error
        // on attempt 3 is posted.
        if (attempt < viewModel.maxRetryCount) {
            // Retry the download while attempts remain
            viewModel.viewModelScope.launch {
                viewModel.downLoadProfilePictureRequest(attempt + 1)
            }
        } else {
            viewModel.profilePictureDownload()
                .postValue(DownLoadProfilePicture(fileApiError = fileApiError))
        }
    }
}
