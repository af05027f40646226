package com.elvalio.itelmobiledialer.ui.activity.more_my_account

import android.net.Uri
import app.res.DrawableIds
import app.res.StringRes
import com.solnetro.base.apputil.utils.image.ImagePickerListener
import com.solnetro.base.util.ImageUtil

/**
 * The edit screen's image picker listener: a picked (cropped) image becomes the picture that
 * saving uploads, and shows in the avatar; a removed one clears it.
 */
class EditMyAccountImagePickerListener(private val activity: EditMyAccountActivity) : ImagePickerListener {

    override fun onImagePicked(imageUri: Uri?, id: Int) {
        if (imageUri == null) {
            activity.alert(activity.getString(StringRes.error_image_cropping_failed))
            return
        }
        activity.imageUri = imageUri
        activity.binding?.let {
            ImageUtil.setImageButDefaultOnException(activity, imageUri, it.avatarView, DrawableIds.person)
        }
    }

    override fun onImageRemoved(imageUri: Uri?) {
        activity.imageUri = imageUri
        activity.binding?.let {
            ImageUtil.setImageButDefaultOnException(activity, imageUri, it.avatarView, DrawableIds.person)
        }
    }

    override fun pickCancelled(id: Int) {
        activity.toastShort(activity.getString(StringRes.error_no_image_selected))
    }
}
