/*
 * Hosts the selfie capture screen. onCreate binds the layout, the view model and
 * SelfieCaptureViewListener, plays the eye_blink GIF on the capture and flash buttons, and
 * requests camera permission, with PermissionResultListener receiving the outcome. The listener
 * and analyzer objects are each given this activity, and its public fields stay open to them;
 * saveSelfieImage reads selfieBitmap from here.
 */
package com.elvalio.itelmobiledialer.ui.feature.nid.selfie

import android.graphics.Bitmap
import android.os.Bundle
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.common.util.concurrent.ListenableFuture
import app.databinding.SelfieCaptureBinding
import app.permission.CameraPermission
import app.res.DrawableIds
import app.res.LayoutRes
import app.res.StringRes
import com.bumptech.glide.Glide
import com.solnetro.base.apputil.arch.AppContext
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.apputil.face.FaceAnalyzer
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.util.ChatUtils
import camera.AddDidFragment

class SelfieCaptureActivity: BaseDialerActivity() {
    
    lateinit var binding: SelfieCaptureBinding
    lateinit var viewModel: SelfieCaptureViewModel
    
    var cameraProvider : ProcessCameraProvider? = null
    lateinit var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>
    var cameraHelper: AddDidFragment? = null
    /**
     * Read by saveSelfieImage when saving; if it is still null at that point, the saved file is
     * empty.
     */
    var selfieBitmap: Bitmap? = null
    
    /**
     * Built when the activity object is constructed, before onCreate runs, so it exists before
     * binding and viewModel are assigned.
     */
    val faceAnalyzer = FaceAnalyzer(FaceAnalysisListener(this))
    
    companion object {
        const val REQUEST_CODE = 0
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        binding = DataBindingUtil.setContentView(this, LayoutRes.activity_selfie_capture)
        setInsets(binding.captureLayout)
        
        ChatUtils.setupToolbar(this, getString(StringRes.capture_your_selfie), true)
        
        binding.handler = SelfieCaptureViewListener(this)
        viewModel = ViewModelProvider(this)[SelfieCaptureViewModel::class]
        
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        
        Glide.with(this).asGif().load(DrawableIds.eye_blink).into(binding.captureButton)
        Glide.with(this).asGif().load(DrawableIds.eye_blink).into(binding.flashButton)
        
        // Called last, once both lateinit fields are assigned; the message body is formatted with
        // the app name from AppContext.
        CameraPermission.getInstance(this).requestPermission(
            this,
            String.format(Supplier.getString(StringRes.to_capture_photo_and_video_permission_message_body), AppContext.getAccess().name),
            PermissionResultListener(this)
        )
        
    }
}
