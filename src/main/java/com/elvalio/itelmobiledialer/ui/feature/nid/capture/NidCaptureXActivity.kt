/*
 * Sets up a screen for capturing one page of an ID card. The layout is bound to a ViewModel and a
 * controller built on this activity. The intent's "title" extra is matched against localized page
 * names to set the front and back flags and the toolbar title. onCreate then requests camera
 * permission, and the result goes to the callback handler. The lateinit camera and binding fields
 * throw if read before they are assigned.
 */
package com.elvalio.itelmobiledialer.ui.feature.nid.capture

import android.graphics.Bitmap
import android.os.Bundle

import androidx.camera.core.ImageCapture
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.common.util.concurrent.ListenableFuture

import app.databinding.NidCaptureBinding
import com.elvalio.itelmobiledialer.R
import permission.PermissionHelper
import app.permission.CameraPermission

import com.solnetro.base.apputil.arch.AppContext
import com.solnetro.base.apputil.arch.Supplier
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.AccountCallbackHandler
import com.elvalio.itelmobiledialer.util.ChatUtils

class NidCaptureXActivity : BaseDialerActivity() {

    var permissionHelper: PermissionHelper? = null
    var imageCapture: ImageCapture? = null
    /**
     * Both flags stay false when the title matches neither the front nor the back page string.
     */
    var isFrontPage = false
    var isBackPage = false
    lateinit var cameraProvider: ProcessCameraProvider
    lateinit var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>
    lateinit var binding: NidCaptureBinding
    lateinit var viewModel: NidCaptureXViewModel
    var frontBitmap: Bitmap? = null
    var backBitmap: Bitmap? = null
    val maxAttempts: Int = 3
    var pageIndex = 1
    var pageTitle: String = ""

    /**
     * Front and back use separate adapter instances, so each side keeps its own state.
     */
    val frontSlot      = NidDigitAdapter()
    val backSlot       = NidDigitAdapter()

    var isEnabled = true

    fun setToolbarTitle(toolbarTitle: String?){
        var titleToolBar = getString(R.string.capture)

        // A null title falls back to the generic capture string.
        if (toolbarTitle != null)
            titleToolBar = toolbarTitle

        ChatUtils.setupToolbar(this, titleToolBar, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_nid_capture_x)

        setInsets(binding.scrollView)

        viewModel = ViewModelProvider(this).get(NidCaptureXViewModel::class.java)
        binding.viewModel = viewModel
        binding.captureCallback = NidCaptureXController(this)
        binding.lifecycleOwner = this

        // A missing extra or a null intent gives the capture string. That usually leaves both page
        // flags false below.
        pageTitle = intent?.getStringExtra("title") ?: getString(R.string.capture)

        // The comparison ignores case against the current locale's resource strings, so "FRONT
        // PAGE" would still match "Front page".
        if (pageTitle.equals(getString(R.string.front_page), ignoreCase = true)) {
            isFrontPage = true
            isBackPage = false
        } else if (pageTitle.equals(getString(R.string.back_page), ignoreCase = true)) {
            isFrontPage = false
            isBackPage = true
        }

        setToolbarTitle(pageTitle)

        // Ask for camera access, naming the app in the explanation
        val permission = CameraPermission.getInstance(this)
        // The rationale text is a format string, and the app name from AppContext is substituted
        // into it.
        permission.requestPermission(this, String.format(Supplier.getString(com.elvalio.dialer.apputil.R.string.to_capture_photo_and_video_permission_message_body), AppContext.getAccess().name), AccountCallbackHandler(this, 3))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }


}
