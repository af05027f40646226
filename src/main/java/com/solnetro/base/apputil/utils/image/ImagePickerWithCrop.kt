/*
 * Lets an activity get an image from the camera or the gallery, send it through a crop screen, and
 * report the result, a cancel, or a removal to an ImagePickerListener. pickImage stores the
 * caller's reason code. Depending on build type and picker type, it then shows a chooser dialog or
 * goes straight to the camera or the gallery, and each route is gated on Util.hasConnection. The
 * host activity receives the results of the activities started here and must forward them to
 * processActivityResult. That method matches the request codes, rewrites camera photos on newer
 * releases, launches the crop activity, and finally hands the cropped Uri to the listener.
 * photoUri and pickReason carry state from launch to result, so one instance must handle the whole
 * round trip.
 */
package com.solnetro.base.apputil.utils.image

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.StrictMode
import android.provider.MediaStore
import android.view.Gravity
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.solnetro.base.apputil.Util
import com.solnetro.base.apputil.arch.AppContext
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.apputil.dialog.DialogFactory
import com.solnetro.base.apputil.utils.CameraUtil
import com.solnetro.base.apputil.utils.image.imageListDialog.ImageListAdapter
import com.solnetro.base.apputil.utils.image.imageListDialog.ImageListItem
import com.elvalio.dialer.apputil.R
import com.elvalio.itelmobiledialer.imbackend.Executor
import com.elvalio.logger.Timber
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageActivity
import com.theartofdev.edmodo.cropper.CropImageOptions
import com.theartofdev.edmodo.cropper.CropImageView

import config.BuildConfig

import androidx.exifinterface.media.ExifInterface

import app.permission.CameraPermission
import app.permission.PermissionCallback

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.math.roundToInt

/**
 * The directory is read only by saveDefaultPictureFile, which keeps the default avatar file there.
 */
class ImagePickerWithCrop(
    val activity: Activity,
    val imagePickerListener: ImagePickerListener,
    val tempFileMediaDirectory: File
) {

    /**
     * Set by createImageFile to the absolute path of the last temp file it created.
     */
    private var currentPhotoPath: String? = null
    /**
     * processActivityResult tells results apart by request code, so this value must differ from
     * PICK_IMAGE_REQUEST and from the crop code 203.
     */
    private val REQUEST_IMAGE_CAPTURE = 50
    /**
     * Written by openCamera before the capture intent starts and read back when the capture result
     * arrives. It lives only in this object, so the instance that launched the camera must also
     * receive the result.
     */
    private var photoUri: Uri? = null
    /**
     * Stays -1 until pickImage(type, reason) is called. Every listener callback passes whatever
     * value is current at that moment.
     */
    private var pickReason = -1
    private val PICK_IMAGE_REQUEST = 52

    /**
     * Width divided by height for the crop frame. Only the single-argument performCrop reads it:
     * exactly 1.0 gives a square frame, and any other value is scaled by 100.
     */
    var currentCropRatio = 1.0

    private fun alertDialogBuilder(message: String): AlertDialog.Builder? {
        val builder: AlertDialog.Builder = getDialogBuilder()
        builder.setMessage(message)
        builder.setCancelable(true)
        builder.setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
        builder.create()
        return builder
    }

    /**
     * Creates a uniquely named empty JPEG in the app's external Pictures directory. If
     * getExternalFilesDir returns null, File.createTempFile falls back to the default temp
     * directory.
     */
    @SuppressLint("SimpleDateFormat")
    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp: String =
            SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_SSS", Locale.ENGLISH).format(
                Date()
            )
        val storageDir: File? =
            activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val image = File.createTempFile(
            "JPEG_" + timeStamp + "_",  /* prefix */
            ".jpg",  /* suffix */
            storageDir /* directory */
        )

        currentPhotoPath = image.absolutePath
        return image
    }

    /**
     * Returns Uri.EMPTY when the temp file cannot be created. Otherwise it returns a content Uri
     * that the camera app can write to.
     */
    private fun dispatchTakePictureIntent(): Uri {
        var photoURI = Uri.EMPTY
        val photoFile: File? = try {
            createImageFile()
        } catch (ex: IOException) {
            // Error occurred while creating the File
            Timber.a("Can Not Create File")
            null
        }
        // Continue only if the File was successfully created
        if (photoFile != null) {
            // The authority must match a FileProvider declared in the manifest, and that
            // provider's paths must cover the Pictures directory. If they don't, getUriForFile
            // throws.
            photoURI = FileProvider.getUriForFile(
                activity,
                activity.packageName + ".fileprovider",
                photoFile
            )
            Timber.a(photoURI.toString())
        } else {
            Timber.a(photoURI.toString())
        }
        return photoURI
    }


    private fun getDialogBuilder(): AlertDialog.Builder {
        return DialogFactory.getDialogBuilder(activity)
    }

    /**
     * Builds the label and icon for one dialog row. The ASK_USER variants have no row, so passing
     * them throws.
     */
    private fun getImageItemList(imagePickerType: ImagePickerType): ImageListItem {
        return when (imagePickerType) {
            ImagePickerType.FROM_CAMERA -> ImageListItem(
                activity.getString(R.string.camera),
                R.drawable.ic_camera
            )

            ImagePickerType.FROM_GALLERY -> ImageListItem(
                activity.getString(R.string.gallery),
                R.drawable.ic_gallery
            )

            ImagePickerType.OPTION_REMOVE -> ImageListItem(
                activity.getString(R.string.remove),
                R.drawable.ic_remove
            )

            else -> {
                throw IllegalStateException("Unexpected value: $imagePickerType")
            }
        }
    }

    /**
     * ContentResolver may return null here. The caller checks for null before compressing and
     * before closing.
     */
    private fun getOutputSteamFromUri(fileUri: Uri): OutputStream? {
        return activity.contentResolver.openOutputStream(fileUri)
    }

    private fun handleCameraCapture() {
        // The connection check comes before the permission request. With no connection, an alert
        // is shown and the listener hears nothing.
        if (Util.hasConnection(activity)) {
            // The permission rationale is a format string, with the application name filled in
            // from AppContext.
            CameraPermission.getInstance(activity).requestPermission(
                activity, String.format(
                    Supplier.getString(R.string.to_capture_photo_and_video_permission_message_body),
                    AppContext.getAccess().name
                ),
                object : PermissionCallback {
                    override fun onPermissionGranted() {
                        openCamera()
                    }

                    // A refused permission is reported as a cancelled pick, carrying the current
                    // pickReason.
                    override fun onPermissionRejected() {
                        imagePickerListener.pickCancelled(pickReason)
                    }
                }
            )
        } else {
            alert(activity.getString(R.string.alert_check_internet_connection))
        }
    }

    /**
     * Uses the same connection gate as the camera path. On failure only the alert is shown.
     */
    private fun handleGallerySelection() {
        if (Util.hasConnection(activity)) {
            openGallery()
        } else {
            alert(activity.getString(R.string.alert_check_internet_connection))
        }
    }

    // Hands the default avatar file to the listener, writing it from R.drawable.person when it is missing.
    private fun handleRemoveImage() {
        Executor.ex(ImagePickerActionTask(this, 0))
    }

    /**
     * CameraUtil supplies the output Uri, except on releases above Q, where a FileProvider Uri
     * from dispatchTakePictureIntent replaces it.
     */
    private fun openCamera() {
        photoUri = CameraUtil.getOutputMediaFileUri(CameraUtil.MediaFileType.IMAGE, activity)

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            photoUri = dispatchTakePictureIntent()
        }
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
        Timber.a(" $photoUri")
        val takeVideoIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        takeVideoIntent.putExtra(
            MediaStore.EXTRA_OUTPUT,
            photoUri
        )
        // When no camera app can handle the intent, only a toast is shown and the listener is not
        // called.
        if (takeVideoIntent.resolveActivity(activity.packageManager) != null) {
            takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
            activity.startActivityForResult(takeVideoIntent, REQUEST_IMAGE_CAPTURE)
            Timber.a("Tried $photoUri")
        } else {
            Toast.makeText(
                activity,
                activity.getString(R.string.noDefaultCameraFound),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun openGallery() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        activity.startActivityForResult(
            Intent.createChooser(intent, "Select Picture"),
            PICK_IMAGE_REQUEST
        )
    }

    /**
     * Starts the crop activity for picUri and returns true once it is launched. It returns false
     * when building the options or starting the activity throws, and callers then pass the
     * uncropped Uri to the listener.
     */
    private fun performCrop(picUri: Uri): Boolean {
        try {
            var croppedImageUri: Uri? = null
            try {
                // If the output file cannot be created, croppedImageUri stays null and the options
                // carry no output Uri.
                croppedImageUri = Uri.fromFile(Util.createImageFile(activity))
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // Example: a currentCropRatio of 1.5 gives ratioX 150 and ratioY 100, a 3:2 frame.
            // toInt truncates, so 1.333 gives 133:100.
            val ratioY =
                if (currentCropRatio == 1.0) {
                    1
                } else {
                    100
                }
            val ratioX =
                if (currentCropRatio == 1.0) {
                    1
                } else {
                    (currentCropRatio * 100).toInt()
                }
            val options = CropImageOptions()
            options.guidelines = CropImageView.Guidelines.ON
            options.outputUri = croppedImageUri
            options.outputCompressQuality = 100
            options.outputCompressFormat = Bitmap.CompressFormat.JPEG
            // With RESIZE_INSIDE, the crop output is scaled to fit within 1000 by 1000 while
            // keeping the aspect ratio.
            options.outputRequestWidth = 1000
            options.outputRequestHeight = 1000
            options.outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE
            options.aspectRatioX = ratioX
            options.aspectRatioY = ratioY
            options.fixAspectRatio = true
            options.fixAspectRatio = true
            options.allowRotation = true
            options.activityTitle = activity.getString(R.string.image)
            options.activityMenuIconColor = ContextCompat.getColor(activity, R.color.accent)
            options.validate()
            options.validate()
            // The intent names CropImageActivity directly and uses the library's string extra
            // keys. Its result comes back under request code 203, which processActivityResult
            // checks.
            val intent = Intent()
            intent.setClass(activity, CropImageActivity::class.java)
            intent.putExtra("CROP_IMAGE_EXTRA_SOURCE", picUri)
            intent.putExtra("CROP_IMAGE_EXTRA_OPTIONS", options)
            activity.startActivityForResult(intent, 203)
            return true
        } catch (anfe: Exception) {
            anfe.printStackTrace()
            Toast.makeText(
                activity,
                activity.getString(R.string.error_image_cropping_not_supported),
                Toast.LENGTH_SHORT
            ).show()
            return false
        }
    }

    /**
     * Works like the other overload, but the caller sets the ratio and quality. The requested
     * output size is the ratio multiplied by minOutputDimension.
     */
    private fun performCrop(
        picUri: Uri,
        ratioX: Int,
        ratioY: Int,
        quality: Int,
        minOutputDimension: Int
    ): Boolean {
        try {
            var croppedImageUri: Uri? = null
            try {
                croppedImageUri = Uri.fromFile(Util.createImageFile(activity))
            } catch (e: IOException) {
                e.printStackTrace()
            }
            val options = CropImageOptions()
            options.guidelines = CropImageView.Guidelines.ON
            options.outputUri = croppedImageUri
            options.outputCompressQuality = quality
            options.outputCompressFormat = Bitmap.CompressFormat.JPEG
            // Example: ratioX 4, ratioY 3 and minOutputDimension 250 ask for at most 1000 by 750
            // pixels.
            options.outputRequestWidth = ratioX * minOutputDimension
            options.outputRequestHeight = ratioY * minOutputDimension
            options.outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE
            options.aspectRatioX = ratioX
            options.aspectRatioY = ratioY
            options.fixAspectRatio = true
            options.fixAspectRatio = true
            options.allowRotation = true
            options.activityTitle = activity.getString(R.string.image)
            options.activityMenuIconColor = ContextCompat.getColor(activity, R.color.accent)
            options.validate()
            options.validate()
            val intent = Intent()
            intent.setClass(activity, CropImageActivity::class.java)
            intent.putExtra("CROP_IMAGE_EXTRA_SOURCE", picUri)
            intent.putExtra("CROP_IMAGE_EXTRA_OPTIONS", options)
            activity.startActivityForResult(intent, 203)
            return true
        } catch (anfe: Exception) {
            anfe.printStackTrace()
            Toast.makeText(
                activity,
                activity.getString(R.string.error_image_cropping_not_supported),
                Toast.LENGTH_SHORT
            ).show()
            return false
        }
    }


    /**
     * Decodes the image at a reduced size close to 1024 by 1024 and then applies any EXIF
     * rotation. Each of its three passes opens a new stream, because a decoded stream cannot be
     * read again.
     */
    @Throws(IOException::class)
    fun handleSamplingAndRotationBitmap(context: Context, selectedImage: Uri): Bitmap? {
        val MAX_HEIGHT = 1024
        val MAX_WIDTH = 1024

        // First decode with inJustDecodeBounds=true to check dimensions
        val options: BitmapFactory.Options = BitmapFactory.Options()
        // The first pass fills only outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true
        var imageStream: InputStream? = context.contentResolver.openInputStream(selectedImage)
        BitmapFactory.decodeStream(imageStream, null, options)
        // The !! throws if the resolver gives no stream for the Uri. processActivityResult catches
        // this and reports a cancel.
        imageStream!!.close()

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, MAX_WIDTH, MAX_HEIGHT)

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false
        imageStream = context.contentResolver.openInputStream(selectedImage)
        // The decoded Bitmap can be null for unreadable data. rotateImage would then throw on !!
        // if the EXIF data asked for a rotation.
        val img: Bitmap? = BitmapFactory.decodeStream(imageStream, null, options)
        imageStream?.close()
        return rotateImageIfRequired(context, img, selectedImage)
    }

    /**
     * Returns a subsampling factor of 1 or more. It starts from the smaller of the two rounded
     * dimension ratios and raises it until the pixel count is at most twice the requested area.
     */
    private fun calculateInSampleSize(
        options: BitmapFactory.Options,
        reqWidth: Int,
        reqHeight: Int
    ): Int {
        // Raw height and width of image
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1
        // Images already within both bounds keep a factor of 1.
        if (height > reqHeight || width > reqWidth) {

            // Calculate ratios of height and width to requested height and width
            val heightRatio = (height.toFloat() / reqHeight.toFloat()).roundToInt()
            val widthRatio = (width.toFloat() / reqWidth.toFloat()).roundToInt()

            // Choose the smallest ratio as inSampleSize value, this will guarantee a final image
            // with both dimensions larger than or equal to the requested height and width.
            inSampleSize = if (heightRatio < widthRatio) heightRatio else widthRatio

            // This offers some additional logic in case the image has a strange
            // aspect ratio. For example, a panorama may have a much larger
            // width than height. In these cases the total pixels might still
            // end up being too large to fit into memory. So we should be more
            // aggressive with sample down the image (=larger inSampleSize).
            val totalPixels = (width * height).toFloat()

            // Anything more than 2x the requested pixels we'll sample down further
            val totalReqPixelsCap = (reqWidth * reqHeight * 2).toFloat()
            // Continuing the example: 12,000,000 pixels / 9 = 1,333,333, which is under the
            // 2,097,152 cap, so the factor stays 3. For 8000 by 1200 the factor starts at 1 and
            // rises to 3, because 9,600,000 / 4 is still above the cap.
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++
            }
        }
        return inSampleSize
    }

    @Throws(IOException::class)
    private fun rotateImageIfRequired(context: Context, img: Bitmap?, selectedImage: Uri): Bitmap? {
        val input: InputStream? = context.contentResolver.openInputStream(selectedImage)
        val ei = input!!.use { ExifInterface(it) }
        // In the EXIF orientation tag, 6, 3 and 8 mean the image must be turned 90, 180 and 270
        // degrees. A missing tag reads as 1, and the bitmap is returned unchanged.
        return when (ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)) {
            6 -> rotateImage(img, 90)
            3 -> rotateImage(img, 180)
            8 -> rotateImage(img, 270)
            else -> img
        }
    }

    /**
     * Builds a rotated copy with filtering turned on, then recycles the source. Callers must not
     * use the bitmap they passed in afterwards.
     */
    private fun rotateImage(img: Bitmap?, degree: Int): Bitmap? {
        val matrix = Matrix()
        matrix.postRotate(degree.toFloat())
        val rotatedImg = Bitmap.createBitmap(img!!, 0, 0, img.width, img.height, matrix, true)
        img.recycle()
        return rotatedImg
    }

    /**
     * Clicks are handled by row position, not by picker type: 0 is gallery, 1 is camera, 2 is
     * removal. The list must therefore be ordered that way.
     */
    private fun showOptionDialog(imagePickerTypeList: List<ImagePickerType>, title: String) {
        val itemList = ArrayList<ImageListItem>()
        for (pickerType in imagePickerTypeList) {
            itemList.add(getImageItemList(pickerType))
        }
        val adapter = ImageListAdapter(activity, itemList, false)
        DialogFactory.getDialogBuilder(activity).setTitle(title)
            .setAdapter(adapter, DialogInterface.OnClickListener { dialog, i ->
                when (i) {
                    0 -> handleGallerySelection()
                    1 -> handleCameraCapture()
                    2 -> handleRemoveImage()
                }
                dialog.dismiss()
            })
            .setPositiveButton(activity.getString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * Shows a cancelable message with an OK button that only dismisses it.
     */
    open fun alert(message: String) {
        val alertDialogBuilder: AlertDialog.Builder? = alertDialogBuilder(message)
        alertDialogBuilder?.show()
    }

    /**
     * Reuses the pickReason from the previous call, or -1 if no reason was ever set.
     */
    fun pickImage(
        imagePickerType: ImagePickerType
    ) {
        pickImage(imagePickerType, pickReason)
    }

    /**
     * The host activity must call this from its result callback for every request. Requests that
     * match none of the three codes are ignored.
     */
    fun processActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_IMAGE_CAPTURE) {
            Timber.a("$photoUri\n$resultCode")
            if (resultCode == Activity.RESULT_OK) {
                if (photoUri != null) {
                    Timber.a("$photoUri\n$resultCode")
                    try {
                        // On releases above Q, the captured photo is decoded with subsampling and
                        // rotation, then written back over the same Uri as JPEG at quality 100
                        // before cropping.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                            val photoBitmap = handleSamplingAndRotationBitmap(
                                activity,
                                photoUri!!
                            )
                            val outputStream = getOutputSteamFromUri(photoUri!!)
                            if (outputStream != null && photoBitmap != null) {
                                photoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                            }
                            outputStream?.close()
                        }
                        // An empty true branch means the crop activity will deliver the final Uri
                        // later, under code 203.
                        if (performCrop(photoUri!!)) {
                        } else {
                            imagePickerListener.onImagePicked(photoUri, pickReason)
                        }
                    } catch (e: Exception) {
                        Timber.t(e)
                        Toast.makeText(
                            activity,
                            activity.getString(R.string.error_no_image_selected),
                            Toast.LENGTH_SHORT
                        ).show()
                        imagePickerListener.pickCancelled(pickReason)
                    }
                } else {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.error_no_image_selected),
                        Toast.LENGTH_SHORT
                    ).show()
                    imagePickerListener.pickCancelled(pickReason)
                }
            } else {
                Toast.makeText(
                    activity,
                    activity.getString(R.string.error_no_image_selected),
                    Toast.LENGTH_SHORT
                ).show()
                imagePickerListener.pickCancelled(pickReason)
            }
        } else if (requestCode == PICK_IMAGE_REQUEST) {
            // If the result is not OK or carries no data, neither listener method is called.
            if (resultCode == Activity.RESULT_OK && data != null && data.data != null) {
                val filePath: Uri? = data.data
                if (filePath != null) {
                    if (performCrop(filePath)) {
                    } else {
                        imagePickerListener.onImagePicked(filePath, pickReason)
                    }
                } else {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.error_no_image_selected),
                        Toast.LENGTH_SHORT
                    ).show()
                    imagePickerListener.pickCancelled(pickReason)
                }
            }
        } else if (requestCode == 203) {
            try {
                // The extra is read from the intent, and result stays null when no data intent is
                // returned.
                val result: CropImage.ActivityResult? =
                    if (data != null) data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT") else null
                if (resultCode == Activity.RESULT_OK) {
                    // On RESULT_OK with no result extra, the !! throws. The catch below then only
                    // prints the trace, and the listener is not called.
                    val resultUri: Uri? = result!!.uri
                    if (resultUri != null)
                        imagePickerListener.onImagePicked(resultUri, pickReason)
                    else {
                        Toast.makeText(
                            activity,
                            activity.getString(R.string.error_image_cropping_failed),
                            Toast.LENGTH_SHORT
                        ).show()
                        imagePickerListener.pickCancelled(pickReason)
                    }
                }
                // Other result codes, such as the library's error code, reach neither branch and
                // notify no one.
                if (resultCode == Activity.RESULT_CANCELED) {
                    Toast.makeText(activity, R.string.error_no_image_selected, Toast.LENGTH_SHORT)
                        .show()
                    imagePickerListener.pickCancelled(pickReason)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Stores the reason first, so every callback from this pick carries it.
     */
    fun pickImage(imagePickerType: ImagePickerType, pickReason: Int) {
        this.pickReason = pickReason
        // In debug builds, every picker type shows the gallery and camera dialog and skips the
        // when below. The list order matches the positions that showOptionDialog expects.
        if (BuildConfig.DEBUG) {
            val imagePickerTypeList: MutableList<ImagePickerType> = mutableListOf(
                ImagePickerType.FROM_GALLERY,
                ImagePickerType.FROM_CAMERA
            )
            val chooseMethod: String = activity.getString(R.string.chooseMethod)
            showOptionDialog(imagePickerTypeList, chooseMethod)
            return
        }
        when (imagePickerType) {
            ImagePickerType.FROM_CAMERA -> {
                handleCameraCapture()
            }

            ImagePickerType.FROM_GALLERY -> {
                handleGallerySelection()
            }

            ImagePickerType.ASK_USER -> {
                val alertDialogBuilder: AlertDialog.Builder = getDialogBuilder()
                alertDialogBuilder.setTitle(activity.getString(R.string.chooseMethod))
                val names = java.util.ArrayList<String>()
                names.add(activity.getString(R.string.takeNewPhoto))
                names.add(activity.getString(R.string.selectFromGallery))
                val adapter: ArrayAdapter<String?> =
                    ArrayAdapter<String?>(
                        activity,
                        R.layout.list_item_text_view,
                        names
                    )
                // Positions here follow the names list: 0 is the new photo, 1 is the gallery. This
                // is the reverse of the order used in showOptionDialog.
                alertDialogBuilder.setAdapter(adapter, DialogInterface.OnClickListener { dialog, i ->
                    dialog.dismiss()
                    when (i) {
                        0 -> handleCameraCapture()
                        1 -> handleGallerySelection()
                        2 -> handleRemoveImage()
                    }
                })
                alertDialogBuilder.setNegativeButton(R.string.cancel) { dialog, which -> dialog.dismiss() }
                val alertDialog = alertDialogBuilder.create()
                alertDialog.show()
            }
            ImagePickerType.ASK_USER_WITH_ICON -> {
                // A full-width dialog anchored to the bottom of the screen, using the slide
                // animation style.
                val dialog = Dialog(activity, R.style.DialogSlideAnim)
                dialog.setContentView(R.layout.dialog_profile_picture)
                val window = dialog.window
                if (window != null) {
                    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                    window.setGravity(Gravity.BOTTOM)
                }
                // dialog_profile_picture must contain LinearLayouts with these ids, because
                // setOnClickListener is called on them without a null check.
                val cameraLl = dialog.findViewById<LinearLayout>(R.id.pickFromCamera)
                val galleryLl = dialog.findViewById<LinearLayout>(R.id.pickFromGallery)
                dialog.setCancelable(true)
                cameraLl.setOnClickListener { v ->
                    handleCameraCapture()
                    dialog.dismiss()
                }
                galleryLl.setOnClickListener { v ->
                    handleGallerySelection()
                    dialog.dismiss()
                }
                dialog.show()
            }
            else -> {}
        }
    }


    companion object {
        /** The background step of removing the picture: finds or writes the default avatar file. */
        @JvmStatic
        fun saveDefaultPictureFile(picker: ImagePickerWithCrop) {
            // A fixed file name means every removal reuses the same file in
            // tempFileMediaDirectory.
            val outputFile = File(picker.tempFileMediaDirectory, "ic_user_default.png")
            // Requiring a non-empty length means a zero-length file, for example one left by a
            // failed write, is written again rather than reused.
            if (outputFile.exists() && outputFile.length() > 0L) {
                Timber.a("saveBitmap: Using existing valid file: %s", outputFile)
                // The task is posted to the UI thread. Its third argument, 0 here and 1 after a
                // fresh write, is the only thing that separates the two cases.
                picker.activity.runOnUiThread(ImagePickerFileActionTask(picker, outputFile, 0))
                return
            }
            try {
                // use closes the stream even when decoding or compressing throws, and the
                // exception then lands in the catch.
                FileOutputStream(outputFile).use { stream ->
                    BitmapFactory.decodeResource(Supplier.getResources(), R.drawable.person)
                        .compress(Bitmap.CompressFormat.PNG, 100, stream)
                    stream.flush()
                    Timber.a("saveBitmap: Successfully saved to %s", outputFile)
                    picker.activity.runOnUiThread(ImagePickerFileActionTask(picker, outputFile, 1))
                }
            } catch (e: Exception) {
                Timber.d("saveBitmap: Error saving file: %s", e.message)
                // Any failure, including decodeResource returning null, posts a different task,
                // ImagePickerActionTask, with argument 1.
                picker.activity.runOnUiThread(ImagePickerActionTask(picker, 1))
            }
        }

        /** Tells the listener that the picture was removed, with no file to show. */
        @JvmStatic
        fun notifyImageRemovedWithoutFile(picker: ImagePickerWithCrop) {
            picker.imagePickerListener.onImageRemoved(null)
        }

        /** Tells the listener that the picture was removed, with the default file found in place. */
        @JvmStatic
        fun notifyImageRemovedWithFile(picker: ImagePickerWithCrop, file: File) {
            picker.imagePickerListener.onImageRemoved(Uri.fromFile(file))
        }

        /** Tells the listener that the picture was removed, with the default file just written. */
        @JvmStatic
        fun notifyImageRemovedFileCallback(picker: ImagePickerWithCrop, file: File) {
            picker.imagePickerListener.onImageRemoved(Uri.fromFile(file))
        }
    }
}
