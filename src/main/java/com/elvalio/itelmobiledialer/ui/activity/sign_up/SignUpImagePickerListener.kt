package com.elvalio.itelmobiledialer.ui.activity.sign_up

import android.net.Uri
import com.solnetro.base.apputil.utils.image.ImagePickerListener
import com.solnetro.base.util.ImageUtil
import res.R

/**
 * Receives what SignUpActivity's image picker picked or removed. The picture goes to the profile
 * picture or to the NID image, as SignUpActivity.isProfilePictureTarget says, as the crop result
 * does in onActivityResult.
 */
class SignUpImagePickerListener(private val activity: SignUpActivity) : ImagePickerListener {
    override fun onImagePicked(imageUri: Uri?, id: Int) {
        if (imageUri == null) {
            activity.alert(activity.getString(R.string.error_image_cropping_failed))
            return
        }
        if (SignUpActivity.isProfilePictureTarget) {
            activity.viewModel.imageUri = imageUri
            activity.profilePictureView?.let {
                ImageUtil.setImageButDefaultOnException(activity, imageUri, it, R.drawable.person)
            }
        } else {
            activity.croppedImageUri = imageUri
            activity.nidImageView?.let {
                ImageUtil.setImageButDefaultOnException(activity, imageUri, it, R.drawable.ic_nid_front_reg)
            }
        }
    }

    override fun onImageRemoved(imageUri: Uri?) {
        activity.viewModel.imageUri = imageUri
        activity.profilePictureView?.let {
            ImageUtil.setImageButDefaultOnException(activity, imageUri, it, R.drawable.person)
        }
    }

    override fun pickCancelled(id: Int) {
        activity.toastShort(activity.getString(R.string.error_no_image_selected))
    }
}
