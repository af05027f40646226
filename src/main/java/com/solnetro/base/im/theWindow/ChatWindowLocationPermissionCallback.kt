/*
 * Once location permission is granted, shows the location request response dialog for the given
 * message, which may be null; rejection does nothing.
 */
package com.solnetro.base.im.theWindow

import com.solnetro.base.data.db.entities.message.Message
import com.solnetro.base.im.chat_window.ChatDialogs
import app.permission.PermissionCallback

class ChatWindowLocationPermissionCallback(
    private val activity: ChatWindowActivity,
    private val message: Message?
) : PermissionCallback {
    override fun onPermissionGranted() {
        ChatDialogs.showLocationRequestResponseDialog(activity, message)
    }

    override fun onPermissionRejected() {}
}
