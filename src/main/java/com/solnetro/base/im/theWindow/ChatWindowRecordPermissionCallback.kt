/*
 * A permission callback whose grant and rejection handlers both do nothing.
 */
package com.solnetro.base.im.theWindow

import app.permission.PermissionCallback

class ChatWindowRecordPermissionCallback : PermissionCallback {
    override fun onPermissionGranted() {}
    override fun onPermissionRejected() {}
}
