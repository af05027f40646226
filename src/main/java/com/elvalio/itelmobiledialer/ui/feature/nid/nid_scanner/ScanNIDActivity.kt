package com.elvalio.itelmobiledialer.ui.feature.nid.nid_scanner

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding.NidScannerBinding
import app.res.LayoutRes
import app.res.StringRes
import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.util.ChatUtils
import com.elvalio.logger.Timber

/**
 * The NID scan screen: the user captures the front and the back of the card (NidCaptureXActivity,
 * request codes 1 and 2), then Next sends the read digits and date of birth on.
 */
class ScanNIDActivity : BaseDialerActivity() {

    lateinit var viewModel: ScanNIDViewModel
    var binding: NidScannerBinding? = null

    /** Set once a capture screen answers that the card could not be read and the user proceeds. */
    var proceedToManualVerification = false

    /** Whether Next asks NIDApi for the card's details before the scanned information shows. */
    var enabled = true

    private var frontCaptured = false
    private var backCaptured = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, LayoutRes.activity_scan_nid)
        viewModel = ViewModelProvider(this)[ScanNIDViewModel::class.java]
        binding!!.setViewModel(viewModel)
        binding!!.setPresenter(NidImageCaptureHandler(this))
        binding!!.lifecycleOwner = this
        ChatUtils.setupToolbar(this, getString(StringRes.nid_verification), true)
        proceedToManualVerification = intent.getBooleanExtra("proceed_to_manual_verification", false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.d("onActivityResult requestCode %s resultCode %s", requestCode, resultCode)
        if (resultCode != Activity.RESULT_OK) return
        if (data?.getBooleanExtra("proceed_to_manual_verification", false) == true) {
            proceedToManualVerification = true
        }
        // Each capture screen saved its side of the card to its picture file before it finished.
        when (requestCode) {
            1 -> {
                frontCaptured = true
                viewModel.nidFontDrawable.value =
                    Drawable.createFromPath(ProfilePicUploadDownloadHelper.getNIDFrontPictureFile(null).path)
            }
            2 -> {
                backCaptured = true
                viewModel.nidBackDrawable.value =
                    Drawable.createFromPath(ProfilePicUploadDownloadHelper.getNIDBackPictureFile(null).path)
            }
        }
        viewModel.enableNextButton.value = frontCaptured && backCaptured
    }

    /** Code 1: the camera permission for a capture was refused. */
    fun handleFailure(code: Int) {
        Timber.d("handleFailure %s", code)
        alert(getString(StringRes.camera_permission_required))
    }

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }
}
