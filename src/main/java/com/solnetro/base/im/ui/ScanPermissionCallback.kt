/*
 * Handles the camera permission result for the fingerprint screen: a grant restarts the activity's
 * scanner preview and shows the scanner view, and a rejection shows an alert.
 */
package com.solnetro.base.im.ui

import android.view.View
import app.permission.PermissionCallback
import app.res.StringRes
import com.budiyev.android.codescanner.CodeScannerView

internal class ScanPermissionCallback(
    private val activity: SignalFingerPrintActivity,
    private val scannerView: CodeScannerView
) : PermissionCallback {
    override fun onPermissionGranted() {
        activity.codeScanner.startPreview()
        scannerView.visibility = View.VISIBLE
    }

    override fun onPermissionRejected() {
        activity.alert(StringRes.cannotOpenCameraWithoutPermission)
    }

}
