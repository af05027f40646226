/*
 * Asks for camera permission before an ID card's front or back image is captured, on behalf of a
 * ScanNIDActivity. Both methods show the same rationale text and pass the activity, 11 and this
 * handler to the callback object. They differ only in that object: AppCallbackHolder for the back
 * image, ModeDispatcher with false for the front.
 */
package com.elvalio.itelmobiledialer.ui.feature.nid.nid_scanner

import app.call.AppCallbackHolder
import app.dispatch3.ModeDispatcher
import app.permission.CameraPermission
import app.res.StringRes
import com.solnetro.base.apputil.arch.AppContext
import com.solnetro.base.apputil.arch.Supplier
import com.elvalio.logger.Timber

class NidImageCaptureHandler(val activity: ScanNIDActivity) {

    fun requestBackImageCapture() {
        Timber.a("onTakeBackImageClick")
        // The string resource is a format pattern; the access name from AppContext fills its
        // placeholder.
        CameraPermission.getInstance(activity).requestPermission(
            activity,
            java.lang.String.format(Supplier.getString(StringRes.to_capture_photo_and_video_permission_message_body), AppContext.getAccess().name),
            AppCallbackHolder(11, activity, this)
        )
    }

    fun requestFrontImageCapture() {
        Timber.a("onTakeFrontImageClick")
        CameraPermission.getInstance(activity).requestPermission(
            activity,
            java.lang.String.format(Supplier.getString(StringRes.to_capture_photo_and_video_permission_message_body), AppContext.getAccess().name),
            ModeDispatcher(activity, 11, this, false)
        )
    }
}
