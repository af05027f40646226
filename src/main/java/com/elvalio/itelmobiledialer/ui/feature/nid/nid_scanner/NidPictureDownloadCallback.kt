/*
 * Handles the results of downloading the stored ID card pictures and of an ID details API call,
 * publishing each outcome to ScanNIDViewModel through postValue, which may be called from any
 * thread. A front download (type 0) shows the image, starts text recognition on it and then
 * requests the back picture with a new type 1 callback. The back download shows its image, enables
 * Next and posts true. A failure of either download posts false.
 */
package com.elvalio.itelmobiledialer.ui.feature.nid.nid_scanner

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import callback.ApiResponseCallback
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import com.solnetro.base.data.api.profile.ProfileApi
import com.solnetro.base.util.DataUtil
import com.elvalio.api.fileApi.FileApiError
import com.elvalio.logger.Timber
import org.json.JSONObject
import listeners.DownloadCallback

/**
 * pictureType 0 selects front-picture handling; any other value is treated as the back picture.
 */
class NidPictureDownloadCallback(private val viewModel: ScanNIDViewModel, private val pictureType: Int) : DownloadCallback, ApiResponseCallback {
    override fun onDownloadError(error: FileApiError) {
        when (pictureType) {
            0 -> {
                // Both sides post the same false, so a back failure after a good front still ends
                // with false.
                viewModel.downLoadNidPictureResponse.postValue(false)
                Timber.d("downLoadNidPictureRequest onDownloadError: %s", error.localizedMessage)
            }
            else -> {
                viewModel.downLoadNidPictureResponse.postValue(false)
                Timber.d("downLoadNidBackPicture onDownloadError: %s", error.localizedMessage)
            }
        }
    }

    override fun onDownloadFinished(filePath: String) {
        when (pictureType) {
            0 -> {
                Timber.a("downLoadNidPictureRequest onDownloadFinished: %s", filePath)
                val bitmap = BitmapFactory.decodeFile(filePath)
                if (bitmap != null) {
                    viewModel.nidFontDrawable.postValue(BitmapDrawable(bitmap))
                    try {
                        // The image is upright (rotation 0); ML Kit logs its creation itself.
                        val inputImage = InputImage.fromBitmap(bitmap, 0)
                        val recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
                        // Recognition runs asynchronously. Only a successful result reaches
                        // TextRecognitionHandler, while the complete listener closes the
                        // recognizer on success or failure.
                        recognizer.process(inputImage).addOnSuccessListener(TextRecognitionHandler)
                            .addOnCompleteListener { recognizer.close() }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Timber.e(e)
                    }
                }
                // The back download is requested whether or not the front bitmap decoded, and
                // without waiting for recognition to finish.
                ProfileApi.downloadNidBackPicture(null, NidPictureDownloadCallback(viewModel, 1))
            }
            else -> {
                Timber.h("downLoadNidBackPicture onDownloadFinished: %s", filePath)
                val bitmap = BitmapFactory.decodeFile(filePath)
                bitmap?.let { viewModel.nidBackDrawable.postValue(BitmapDrawable(it)) }
                // Next is enabled even if the back file failed to decode; nidBackDrawable then
                // keeps its placeholder image.
                viewModel.enableNextButton.postValue(true)
                viewModel.downLoadNidPictureResponse.postValue(true)
            }
        }
    }

    override fun onDownloadProgress(progress: Int) {
        when (pictureType) {
            0 -> Timber.a("downLoadNidPictureRequest onDownloadProgress: $progress")
            else -> Timber.a("downLoadNidBackPicture onDownloadProgress: %s", progress)
        }
    }

    override fun onFailed(error: String) {
        Timber.d("makeTransferRequest onFailed: $error")
        viewModel.enableNextButton.postValue(false)
        viewModel.nIDDetailsInfoResponse.postValue(DataUtil.parseApiResponse(error))
    }

    override fun onSuccess(response: String) {
        // JSONObject throws if the response is not a JSON object, before either LiveData is
        // updated.
        Timber.a("makeTransferRequest onSuccess: ${JSONObject(response).toString(4)}")
        viewModel.enableNextButton.postValue(true)
        viewModel.nIDDetailsInfoResponse.postValue(DataUtil.parseApiResponse(response))
    }
}
