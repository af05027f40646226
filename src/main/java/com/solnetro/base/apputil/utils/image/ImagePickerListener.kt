package com.solnetro.base.apputil.utils.image

import android.net.Uri

/**
 * Gets the outcome of an ImagePickerWithCrop pick; id is the pick reason the pick was started
 * with.
 */
interface ImagePickerListener {
    fun onImagePicked(imageUri: Uri?, id: Int)

    fun onImageRemoved(imageUri: Uri?)

    fun pickCancelled(id: Int)
}
