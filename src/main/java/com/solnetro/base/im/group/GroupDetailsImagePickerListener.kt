/*
 * Handles image picker results for a group details screen. A picked group image is previewed,
 * copied into the group image folder and uploaded. The upload goes through the end-to-end
 * encrypted call when the group is encrypted and through the websocket call otherwise. Upload
 * callbacks hand Runnables from the companion object to runOnUiThread, which drive or dismiss the
 * activity's progress dialog. On success a group info update carrying the server path is sent on
 * Executor.ex. Removing the image sends the same update with an empty path. All state lives on the
 * held activity: binding views, view model flags, progressDialog and lastUploadingImagePath.
 */
package com.solnetro.base.im.group

import android.net.Uri
import com.solnetro.base.apputil.Util
import com.solnetro.base.apputil.arch.AppContext
import com.solnetro.base.apputil.utils.file.FileUtil
import com.solnetro.base.apputil.utils.image.ImagePickerListener
import com.solnetro.base.data.api.UploadDownloadApi
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper
import com.solnetro.base.data.websocketim.fileExchange.E2EFileUploadListener
import com.solnetro.base.util.Toaster
import com.solnetro.base.util.ImageUtil
import com.elvalio.itelmobiledialer.util.ImMessageSender
import com.elvalio.logger.Timber
import app.res.StringRes
import java.io.File

class GroupDetailsImagePickerListener(val activity: GroupDetailsActivity) : ImagePickerListener {
    override fun onImagePicked(imageUri: Uri?, id: Int) {
        // Only results for groupImageChangePicker with a non-null URI are acted on; any other id,
        // or a null URI, returns without doing anything.
        if (id == activity.groupImageChangePicker && imageUri != null) {
            // The URI's path is used directly as a filesystem path, and a URI without a path makes
            // the whole pick a no-op.
            val sourceLocation = imageUri.path?.let { File(it).absolutePath }
            if (sourceLocation != null) {
                println("Group image changed  image picked : $sourceLocation")
                // The visibility flags go through LiveData postValue, while the progress bar is
                // reset directly to 0 out of a max of 100 in determinate mode, the same range
                // onUploadProgress later feeds it.
                activity.viewModel.tvGroupImageUploadingStatusVisibility.postValue(true)
                activity.viewModel.groupImageUploadingProgressVisibility.postValue(true)
                activity.binding.tvGroupImageUploadingStatus.text = activity.getString(StringRes.uploading)
                activity.binding.groupImageUploadingProgress.progress = 0
                activity.binding.groupImageUploadingProgress.isIndeterminate=false
                activity.binding.groupImageUploadingProgress.max=100
                activity.showUploadProgressDialog()
                // Records the source path on the activity before any upload call is made.
                activity.lastUploadingImagePath = sourceLocation
                ImageUtil.setImageButTextImageOnException(activity, sourceLocation, activity.binding.ivGroupImage, activity.groupDisplayName)
                // Takes the text after the last slash, e.g. "/storage/pics/a.jpg" gives "a.jpg";
                // with no slash lastIndexOf returns -1, so the whole path is kept.
                val displayName: String = sourceLocation.substring(sourceLocation.lastIndexOf("/") + 1)
                // java.io.File resolves the child against the parent, so the leading separator
                // still places the file inside the group image folder.
                val imgFile = File(ProfilePicUploadDownloadHelper.getGroupImageFolderDirectory(), File.separator + displayName)
                println("Group image changed  mediaFile : " + imgFile.absolutePath)
                // The picked content is copied under its local name before the upload starts, so
                // this copy exists whether or not the upload later succeeds.
                FileUtil.copyFile(activity, imageUri, imgFile)

                if (activity.isEncryptedGroup) {
                    // Both upload calls get the group id and the source path; the encrypted call
                    // takes one extra argument, passed here as null.
                    UploadDownloadApi.e2eFileUploadApi(
                        "",
                        activity.groupId,
                        "",
                        sourceLocation,
                        false,
                        null,
                        object : E2EFileUploadListener {
                            override fun onUploadSuccessful(serverFilePath: String, messageId: String) {
                                // After success the picked image is copied again, this time named
                                // by serverFilePath, and then the file at the URI's own path is
                                // deleted.
                                val imgFile =
                                    File(ProfilePicUploadDownloadHelper.getGroupImageFolderDirectory(), serverFilePath)
                                FileUtil.copyFile(activity, imageUri, imgFile)
                                FileUtil.deleteFile(imageUri.path)
                                activity.runOnUiThread(dispatchUploadSuccessful(activity))
                                Timber.i("FileSend Stat : Success $serverFilePath")
                                // Sender, group id and encryption flag are read before the task is
                                // queued, so the background block does not touch the activity.
                                val messageSender = ImMessageSender.getInstance()
                                val groupId = activity.groupId
                                val encryptedGroup = activity.isEncryptedGroup
                                Executor.ex {
                                    messageSender.sendGroupInfoUpdate(
                                        groupId,
                                        serverFilePath,
                                        encryptedGroup
                                    )
                                }
                            }

                            override fun onUploadProgress(data: String, messageId: String) {
                                // Example: "12.5%" keeps only its digits and becomes 125, and
                                // "45%" becomes 45. Text with no digits makes toInt throw
                                // NumberFormatException, and this branch rethrows it out of the
                                // callback.
                                try {
                                    // Progress arrives as text; only its digits are kept.
                                    val progressInt = data.filter { it.isDigit() }.toInt()
                                    activity.runOnUiThread(updateUploadProgress(activity, progressInt))
                                } catch (t: Throwable) {
                                    throw t
                                }
                            }

                            // A failure posts the dismiss-and-alert Runnable, then calls
                            // setGroupImage and clears both visibility flags.
                            override fun onUploadFailed(reason: String?, messageId: String) {
                                activity.runOnUiThread(dispatchUploadFailed(activity, reason))
                                activity.setGroupImage()
                                activity.viewModel.tvGroupImageUploadingStatusVisibility.postValue(false)
                                activity.viewModel.groupImageUploadingProgressVisibility.postValue(false)
                            }

                        })
                } else {
                    // The websocket path mirrors the encrypted one, but its UI Runnables come from
                    // the notify* builders instead of the dispatch* ones.
                    UploadDownloadApi.wsFileUploadApi(
                        "",
                        activity.groupId,
                        "",
                        sourceLocation,
                        false,
                        object : E2EFileUploadListener {
                            override fun onUploadSuccessful(serverFilePath: String, messageId: String) {
                                val imgFile =
                                    File(ProfilePicUploadDownloadHelper.getGroupImageFolderDirectory(), serverFilePath)
                                FileUtil.copyFile(activity, imageUri, imgFile)
                                FileUtil.deleteFile(imageUri.path)
                                activity.runOnUiThread(notifyUploadSuccessful(activity))
                                val messageSender = ImMessageSender.getInstance()
                                val groupId = activity.groupId
                                val encryptedGroup = activity.isEncryptedGroup
                                Executor.ex {
                                    messageSender.sendGroupInfoUpdate(
                                        groupId,
                                        serverFilePath,
                                        encryptedGroup
                                    )
                                }
                            }

                            // Text with no digits, or more digits than an Int can hold, throws
                            // inside toInt; the catch drops that update and the bar keeps its last
                            // value.
                            override fun onUploadProgress(data: String, messageId: String) {
                                try {
                                    // Progress arrives as text; only its digits are kept.
                                    val progressInt = data.filter { it.isDigit() }.toInt()
                                    // The inline bar is set on whatever thread delivers the
                                    // callback, while the dialog update is posted to the UI
                                    // thread.
                                    activity.binding.groupImageUploadingProgress.progress=progressInt
                                    activity.runOnUiThread(updateUploadProgress(activity, progressInt))
                                } catch (e: Exception) {
                                }
                            }

                            override fun onUploadFailed(reason: String?, messageId: String) {
                                // The failure reason is only shown in the alert and is not logged
                                // here.
                                activity.runOnUiThread(notifyUploadFailed(activity, reason))
                                activity.setGroupImage()
                                activity.viewModel.tvGroupImageUploadingStatusVisibility.postValue(false)
                                activity.viewModel.groupImageUploadingProgressVisibility.postValue(false)
                            }

                        })
                }
            }
        }

    }

    /**
     * A cancelled pick only logs its request id; nothing on the screen changes.
     */
    override fun pickCancelled(id: Int) {
        Timber.d("pickCancelled: $id")
    }

    /**
     * Removal needs a connection: with one, it sends a group info update with an empty image path,
     * and without one it shows an alert and sends nothing.
     */
    override fun onImageRemoved(imageUri: Uri?) {
        if (Util.hasConnection(AppContext.access.context)) {
            val messageSender = ImMessageSender.getInstance()
            val groupId = activity.groupId
            val encryptedGroup = activity.isEncryptedGroup
            Executor.ex {
                messageSender.sendGroupInfoUpdate(
                    groupId,
                    "",
                    encryptedGroup
                )
            }
            // The toast is posted right after the send is queued, without waiting for the send to
            // finish.
            activity.runOnUiThread(showGroupPhotoRemovedToast())
        } else {
            activity.alert( activity.getString(StringRes.alert_check_internet_connection))
        }
    }

    /**
     * Each builder returns a Runnable for runOnUiThread, and every one that touches progressDialog
     * checks it for null first, since the dialog may not exist.
     */
    companion object {
        @JvmStatic
        fun notifyUploadFailed(
            activity: GroupDetailsActivity,
            reason: String?
        ): Runnable {
            // The reason is formatted into the detailed error string after the dialog is
            // dismissed.
            return Runnable {
                if (activity.progressDialog != null) {
                    activity.progressDialog!!.dismiss()
                }
                activity.alert(
                    String.format(activity.getString(StringRes.something_went_wrong_with_details), reason)
                )
            }
        }

        /**
         * Uses fixed text instead of a string resource, unlike the other messages here.
         */
        private fun showGroupPhotoRemovedToast(): Runnable = Runnable {
            Toaster.toast(
                "Successfully removed group photo"
            )
        }

        @JvmStatic
        fun updateUploadProgress(activity: GroupDetailsActivity, progressInt: Int): Runnable {
            // At 100 the dialog's message switches to the finish-and-verify text, but the dialog
            // stays open until a success or failure Runnable dismisses it.
            return Runnable {
                if (activity.progressDialog != null) {
                    Timber.d("progressInt checjing: $progressInt")
                    activity.progressDialog!!.progress = progressInt
                    if (progressInt == 100) {
                        activity.progressDialog!!.setMessage(activity.getString(StringRes.uploadFinishAndVerify))
                    }
                }
            }
        }

        @JvmStatic
        fun notifyUploadSuccessful(activity: GroupDetailsActivity): Runnable {
            // Dismisses the dialog, if present, and then toasts the uploaded-successfully message.
            return Runnable {
                if (activity.progressDialog != null) {
                    activity.progressDialog!!.dismiss()
                }
                Toaster.toast(activity.getString(StringRes.uploaded_successfully))
            }
        }

        /**
         * Same body as notifyUploadFailed; only the encrypted upload branch uses it.
         */
        @JvmStatic
        fun dispatchUploadFailed(
            activity: GroupDetailsActivity,
            reason: String?
        ): Runnable {
            return Runnable {
                if (activity.progressDialog != null) {
                    activity.progressDialog!!.dismiss()
                }
                activity.alert(
                    String.format(activity.getString(StringRes.something_went_wrong_with_details), reason)
                )
            }
        }

        /**
         * Same body as notifyUploadSuccessful; only the encrypted upload branch uses it.
         */
        @JvmStatic
        fun dispatchUploadSuccessful(activity: GroupDetailsActivity): Runnable {
            return Runnable {
                if (activity.progressDialog != null) {
                    activity.progressDialog!!.dismiss()
                }
                Toaster.toast(activity.getString(StringRes.uploaded_successfully))
            }
        }
    }


}
