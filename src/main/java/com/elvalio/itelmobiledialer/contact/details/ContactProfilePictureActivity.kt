/*
 * Shows a contact's or group's picture full screen in a PhotoView. The title, number, image URI
 * and group flag come from the launching intent's extras. A missing title or image is looked up
 * from the number, using group lookups when the group flag is set and contact lookups otherwise.
 * The toolbar then shows the title, and the image is loaded with a fallback when loading fails.
 */
package com.elvalio.itelmobiledialer.contact.details

import android.os.Bundle
import android.view.View
import app.common.constants.FeatureFlags
import app.res.DrawableIds
import app.res.LayoutRes
import app.res.ViewIds
import com.github.chrisbanes.photoview.PhotoView
import com.solnetro.base.apputil.Util
import com.solnetro.base.data.NameResolver
import com.solnetro.base.util.ImageUtil
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.util.ChatUtils
import com.elvalio.logger.Timber

class ContactProfilePictureActivity : BaseDialerActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
    }


    lateinit var photoView: PhotoView

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_contact_profile_piture)

        val photoViewLayout = findViewById<View>(ViewIds.photoView)
        setInsets(photoViewLayout)

        photoView = findViewById(ViewIds.photoView)

        var title = intent.getStringExtra("title")
        val number = intent.getStringExtra("number")
        var fileUrl = intent.getStringExtra("fileUri")
        val isGroup = intent.getBooleanExtra("isGroup", false)

        // Lookups run only when a number was supplied; with no number, a missing title or URI
        // stays missing. An empty title is replaced by the group name or the contact name. An
        // empty file URI is replaced by the group photo or the contact's photo URI.
        if (!Util.isEmptyString(number)) {
            if (Util.isEmptyString(title)) {
                title = if (isGroup) {
                    NameResolver.getGroupName(number)
                } else {
                    NameResolver.getContactNameFromNumberOrEmail(number)
                }
            }
            if (Util.isEmptyString(fileUrl)) {
                fileUrl = if (isGroup) {
                    NameResolver.getGroupPhoto(number)
                } else {
                    NameResolver.getContactNumberToPhotoUri(number)
                }
            }
        }

        // A title still null at this point becomes empty, so the toolbar and the text-image
        // fallback always receive a String.
        if (title == null) {
            title = ""
        }

        ChatUtils.setupToolbar(this, title, true)

        Timber.log("title: $title, number: $number, fileUri: $fileUrl")

        // Groups get the ic_group drawable when loading fails, unless the feature flag enables
        // text images for groups. Contacts, and groups with that flag on, fall back to an image
        // drawn from the title.
        if (isGroup && !FeatureFlags.useTextImageForGroups) {
            ImageUtil.setImageButDefaultOnException(
                fileUrl,
                photoView,
                DrawableIds.ic_group,
                false
            )
        } else {
            ImageUtil.setImageButTextImageOnException(
                fileUrl,
                photoView,
                title,
                false
            )
        }
    }
}
