/*
 * Shows one chat attachment inside the preview pager. The attachment's ImagePreviewInfo comes in
 * through the fragment arguments as a Serializable. onCreateView inflates the data binding and
 * sets the button visibilities. It installs click handlers that save, open or play the file, then
 * hands the views to the helper, which calls initImageView with the file path when it is ready.
 * initImageView shows the image with Glide, scaling the thumbnail by file size, and queues a
 * seen-status task for the caller id. The binding is assigned in onCreateView, and the click
 * handlers and initImageView all depend on it.
 */
package com.solnetro.base.im.preview

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.MultiRoleCallback
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.solnetro.base.apputil.arch.AppContext
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.entities.chat.ImagePreviewInfo
import com.solnetro.base.data.mime.MimeType
import com.elvalio.itelmobiledialer.R
import com.solnetro.base.im.databinding.ActivityImageDialogBinding
import com.elvalio.itelmobiledialer.base.BaseFragment
import com.elvalio.itelmobiledialer.util.SeenStatusSender
import com.elvalio.itelmobiledialer.util.TaskRunnable
import crypto.FieldMath
import app.signal.ChatLauncher
import app.util3.AudioUtils
import java.io.File
import java.util.Timer
import java.util.TimerTask

class ImagePreviewAndDownloadFragment : BaseFragment() {

    private var currentImagePreviewInfo: ImagePreviewInfo? = null
    var fragmentHelper = ImagePreviewAndDownloadFragmentHelper()
    lateinit var binding: ActivityImageDialogBinding

    override fun setupViews() {
    }
    /**
     * Visibility constants passed into ImagePreviewFragmentController; showDownload is GONE in
     * every path shown here.
     */
    var showDownload: Int = View.GONE
    var showOpenWith: Int = View.GONE

    companion object {
        private const val INFO_TAG = "info"
        /**
         * The info is stored under INFO_TAG so that onCreate can read it back, including for
         * fragments recreated by the pager adapter.
         */
        fun newInstance(info: ImagePreviewInfo) = ImagePreviewAndDownloadFragment().apply {
            val bundle = Bundle()
            bundle.putSerializable(INFO_TAG, info)
            arguments = bundle
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentHelper = ImagePreviewAndDownloadFragmentHelper()
        // The cast is non-nullable, so a fragment created without newInstance arguments throws
        // here.
        currentImagePreviewInfo = arguments?.get(INFO_TAG) as ImagePreviewInfo
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_image_dialog, container, false)
        showDownload = View.GONE
        // The open-with button is visible only when FieldMath.disabledFlag is true; the other two
        // slots start as GONE.
        showOpenWith = if (FieldMath.disabledFlag)
            View.VISIBLE
        else View.GONE
        binding.item = ImagePreviewFragmentController(View.GONE, showOpenWith, View.GONE)
        binding.clicker = object : ImagePreviewClicker() {
            override fun downloadImage() {
                // Taps within 1500 ms do nothing; a Timer thread makes the button clickable again
                // afterwards.
                binding.ivDownladFromDetails.isClickable = false
                Timer().schedule(object : TimerTask() {
                    override fun run() {
                        binding.ivDownladFromDetails.isClickable = true
                    }
                }, 1500)
                currentImagePreviewInfo?.let {
                    try {
                        // The file is copied only if it already exists on disk; otherwise a toast
                        // says it is still downloading, and any exception shows a toast instead.
                        if (File(it.filePath).exists()) {
                            fragmentHelper.copyFileToDownloadsDirectory(binding.rootView.context, it.filePath, File(it.filePath).name)
                        } else {
                            toastShort(R.string.please_wait_attachment_is_downloading)
                        }
                    } catch (e: Exception) {
                        Toast.makeText(binding.rootView.context, "Could not save the image", Toast.LENGTH_SHORT).show()
                    }
                }
            }

            override fun openImage() {
                currentImagePreviewInfo?.let {
                    if (it.filePath != null) {
                        // The document is opened only when filePath is non-null.
                        ChatLauncher.openDocument(currentImagePreviewInfo!!.filePath)
                    }
                }
            }

            override fun toVideoPreview() {
                currentImagePreviewInfo?.let {
                    // Only Video items start VideoPlayerActivity. The activity is started from the
                    // application context, which Android allows only with FLAG_ACTIVITY_NEW_TASK.
                    if (currentImagePreviewInfo?.mimeType == MimeType.Video) {
                        val filePath = it.filePath
                        val intent = Intent()
                        intent.setClassName(
                            AppContext.access.context,
                            "com.solnetro.base.im.preview.VideoPlayerActivity"
                        )
                        intent.putExtra("FILE_PATH", filePath)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        AppContext.access.context.startActivity(intent)
                    }
                }
            }

        }
        val view = binding.root
        // Hidden until initImageView runs with a path.
        binding.imageView.visibility = View.GONE
        // The helper gets the ids of the views it may toggle, plus a callback that forwards the
        // ready file path to initImageView.
        fragmentHelper.checkIfImageReadyToView(binding.rootView, currentImagePreviewInfo, object : ImagePreviewAndDownloadFragmentHelper.InitImageViewCallBack {
            override fun initImageViewWithHelper(filepath: String) {
                initImageView(filepath)
            }
        }, R.id.open_with_button, R.id.video_indicator, requireContext(), R.id.image_preview_progress, R.id.downloadAnywayBtn)

        return view
    }

    private fun initImageView(filepath: String?) {
        // A null path shows the broken-file drawable and skips the seen status and loading.
        if (filepath == null) {
            binding.imageView.setImageDrawable(AudioUtils.getDrawable(binding.root.context, R.drawable.ic_file_broken))
            return
        }
        // The controller is rebuilt with the current showOpenWith and showDownload values,
        // replacing the all-GONE version set in onCreateView.
        binding.item = ImagePreviewFragmentController(View.GONE, showOpenWith, showDownload)

        MultiRoleCallback.getInstance().apply {
            val callerId = currentImagePreviewInfo!!.callerId
            val instance: SeenStatusSender? = MultiRoleCallback.seenSender
            // The seen-status task goes to Executor only when a sender exists and callerId is
            // non-empty.
            if (instance != null && callerId != null && !TextUtils.isEmpty(callerId)) {
                Executor.ex(TaskRunnable(0, instance, callerId))
            }
        }

        var multi = 0f
        val fratimg = File(filepath)
        binding.imagePreviewProgress.visibility = View.GONE
        binding.imageView.visibility = View.VISIBLE
        val length = fratimg.length()
        // Thumbnail size multiplier by file size: above 4 MiB gives 0.25, below 1 MiB gives 1.0,
        // and in between it is 1 MiB divided by the length. For example, a 2 MiB file gives 0.5
        // and a missing file (length 0) gives 1.0.
        if (length > 4 * 1048576) {
            multi = 0.25f;
        } else if (length < 1048576) {
            multi = 1.0f;
        } else {
            multi = 1048576.toFloat() / length
        }
        // Glide is tied to the application context rather than the fragment, so this request
        // follows the application lifecycle.
        val bitmapRequestBuilder = Glide.with(AppContext.access.context).load(fratimg)
        //Normal crossfade
        bitmapRequestBuilder.transition(DrawableTransitionOptions.withCrossFade(100))
            .error(R.drawable.ic_file_broken).thumbnail(multi).into(binding.imageView)

        currentImagePreviewInfo?.let {
            // The video indicator is only ever made visible here; it is never hidden again.
            if (it.mimeType == MimeType.Video) {
                binding.videoIndicator.visibility = View.VISIBLE
            }
        }
    }
}
