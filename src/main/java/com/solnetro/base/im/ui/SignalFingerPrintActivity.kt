/*
 * Shows a verification screen for one remote user device: it builds a libsignal numeric
 * fingerprint from the local and remote identity keys, animates its digits counting up, and shows
 * its scannable form as a QR code that the peer can scan. onCreate reads the user and device ids
 * from the intent, starts generateFingerprint on a background executor, and sets up a single-scan
 * CodeScanner whose button asks for camera permission through ScanPermissionCallback.
 * generateFingerprint sets scannableFingerprint, and checkIfSecuredRawBytes compares each scanned
 * QR against it, so it must finish first. A match stores the verification time in UserDeviceRepo,
 * and the LiveData observed through SignalFingerPrintViewModel passes that time to
 * VerifiedStateListener, which updates the status text and icon. The companion helpers take the
 * activity as a parameter and post their view changes to the UI thread.
 */
package com.solnetro.base.im.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.budiyev.android.codescanner.AutoFocusMode
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.CodeScannerView
import com.solnetro.base.im.broadCastChat.ViewClickListener
import com.solnetro.base.im.chatList.picker.ViewActionRunnable
import com.budiyev.android.codescanner.DecodeCallback
import com.budiyev.android.codescanner.ErrorCallback
import com.budiyev.android.codescanner.ScanMode
import com.google.zxing.BarcodeFormat
import com.google.zxing.DecodeHintType
import com.google.zxing.EncodeHintType
import com.google.zxing.Result
import com.solnetro.base.apputil.arch.AppContext
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.R
import com.solnetro.base.im.databinding.ActivitySignalFingerPrintBinding
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.imbackend.database.repo.UserDeviceRepo
import com.elvalio.itelmobiledialer.util.ChatUtils
import com.elvalio.itelmobiledialer.util.E2EGroupSessionState
import com.elvalio.logger.Timber
import app.permission.CameraPermission
import app.res.StringRes
import com.google.zxing.MultiFormatWriter
import org.signal.libsignal.protocol.IdentityKey
import org.signal.libsignal.protocol.SignalProtocolAddress
import org.signal.libsignal.protocol.fingerprint.Fingerprint
import org.signal.libsignal.protocol.fingerprint.FingerprintParsingException
import org.signal.libsignal.protocol.fingerprint.NumericFingerprintGenerator
import org.signal.libsignal.protocol.fingerprint.ScannableFingerprint
import java.nio.charset.StandardCharsets
import java.util.EnumMap
import kotlin.math.pow
import kotlin.random.Random

class SignalFingerPrintActivity : BaseDialerActivity() {
    /**
     * Public so that the companion helpers and VerifiedStateListener can reach the indicator and
     * last-verified views; onCreate assigns it before the executor work starts.
     */
    lateinit var binding: ActivitySignalFingerPrintBinding
    /**
     * Public because ScanPermissionCallback calls startPreview on it; it is assigned only after
     * onCreate passes the intent check.
     */
    lateinit var codeScanner: CodeScanner
    /**
     * Set by generateFingerprint on the executor thread and read by checkIfSecuredRawBytes; a scan
     * before it is set throws UninitializedPropertyAccessException, and the generic Exception
     * branch of onQrScanned reports that.
     */
    private lateinit var scannableFingerprint: ScannableFingerprint
    /**
     * Tick spacing and total length, in milliseconds, of the digit count-up timer; their ratio,
     * 1000 / 10 = 100, becomes totalIterations.
     */
    private val ANIMATION_INTERVAL = 10L
    private val ANIMATION_TIME = 1000L

    /**
     * Base64 of the serialized scannable fingerprint drawn as the QR, kept so it can be logged
     * beside a scanned value.
     */
    var generatedRawValue = ""
    var totalIterations = 20
    /**
     * Animation step that scales each block; every call to generateContinuousSplitStrings raises
     * it by one.
     */
    var iterationNum = 0
    /**
     * Hash iteration count for NumericFingerprintGenerator; both devices need the same count and
     * version, or their fingerprints cannot match.
     */
    var iteration = 5200
    val version = 2

    /**
     * Remote user and device from the intent extras "number" and "dvId"; -1 marks a missing device
     * id.
     */
    var userId = ""
    @JvmField var deviceId = -1

    // Scales every block by the current animation step so the digits count up towards the real value
     fun generateContinuousSplitStrings(str: String, n: Int): String {
        val result = StringBuilder()
        var counter = 1
        var remaining = str
        // Recomputed on every call from the animation constants, so 1000 / 10 gives 100 steps.
        totalIterations = (ANIMATION_TIME/ANIMATION_INTERVAL).toInt()

        while (remaining.isNotEmpty()) {
            // Two tabs between blocks and a newline after every fourth block, so 20 digits in
            // blocks of 5 fill one row.
            val delimiter = if (counter % 4 != 0) "\t\t" else "\n"
            // Reads n characters at a time, so the input length must be a multiple of n; a shorter
            // tail makes substring throw.
            val chunk = remaining.substring(0, n)
            val baseNumber = chunk.toInt()

            // The division runs before the multiplication, in integers: chunk 12345 at step 50 of
            // 100 gives 12345 / 100 = 123, times 50 = 6150.
            val increment = baseNumber/totalIterations*iterationNum
            // Keeps at most five digits (modulo 100000), and the loop below pads with leading
            // zeros up to n, so 6150 becomes 06150.
            val result_x = increment % 10.0.pow(5).toInt()
            var chunk_x = "$result_x"
            while (chunk_x.length < n){
                chunk_x = "0$chunk_x"
            }
            remaining = remaining.substring(n)
            result.append(chunk_x).append(delimiter)
            counter++
        }

        // Each timer tick makes one call, so this shared step moves forward and the next call
        // shows larger values.
        iterationNum++
        return result.toString()
    }

    private fun generateRandomSplitStrings(str: String, n: Int): String {
        val result = StringBuilder()
        var counter = 1
        var remaining = str

        while (remaining.isNotEmpty()) {
            val delimiter = if (counter % 4 != 0) "\t\t" else "\n"
            val chunk = "${(Random.nextInt(99999))}"
            remaining = remaining.substring(n)
            result.append(chunk).append(delimiter)
            counter++
        }

        return result.toString()
    }

    /**
     * Groups str into n-character blocks with the same tab and newline layout as the animated
     * version but leaves the digits unchanged; this is the text shown once the timer finishes.
     */
    private fun generateSplitStrings(str: String, n: Int): String {
        val result = StringBuilder()
        var counter = 1
        var remaining = str

        while (remaining.isNotEmpty()) {
            val delimiter = if (counter % 4 != 0) "\t\t" else "\n"
            val chunk = remaining.substring(0, n)
            remaining = remaining.substring(n)
            result.append(chunk).append(delimiter)
            counter++
        }

        return result.toString()
    }

    /**
     * Called from the scanner's decode callback, off the UI thread, so it posts every view change
     * with runOnUiThread and runs the comparison in place; compareTo throws
     * FingerprintParsingException on bytes it cannot parse, and onQrScanned handles it.
     */
    private fun checkIfSecuredRawBytes(rawValue: ByteArray?) {
        runOnUiThread { hideScanner(this) }
        Timber.e("RawValue \n${String(rawValue!!, StandardCharsets.ISO_8859_1)}\n(Gen:)\n${generatedRawValue}")
        val secure = scannableFingerprint.compareTo(rawValue)
        Timber.e("RawValue Secure?\t$secure")
        if (secure) {
            // A match stores the time on the executor; the observed LiveData then refreshes the
            // last-verified text through VerifiedStateListener.
            Executor.ex { recordVerificationTime(this) }
            runOnUiThread { showVerifiedState(this) }
        } else {
            runOnUiThread { showNotVerifiedState(this) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        iterationNum++
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_signal_finger_print
        ) as ActivitySignalFingerPrintBinding

        val scannerView = binding.scannerView
        setInsets(scannerView)
        // Both extras are required: dvId is read as a Long and narrowed to Int, and a missing
        // value leaves -1, which closes the screen.
        userId = intent.extras!!.getString("number", "")
        deviceId = intent.extras!!.getLong("dvId", -1).toInt()
        if (TextUtils.isEmpty(userId) || deviceId == -1) {
            toastShort("No Info found")
            finish()
            return
        }
        ChatUtils.setupToolbar(this, getString(StringRes.verify_encryption), true)

        val scanButton = findViewById<Button>(R.id.scanFP)
        val displayText = findViewById<TextView>(R.id.tvFingerprint)

        // The key lookup and fingerprint hashing run on the executor; generateFingerprint posts
        // its results to the views with runOnUiThread.
        Executor.ex { generateFingerprint(this, scanButton, displayText) }

        // Initialize CodeScaner:
        codeScanner = CodeScanner(this, scannerView).apply {

            // Back camera
            camera = CodeScanner.CAMERA_BACK
            formats = CodeScanner.ALL_FORMATS
            autoFocusMode = AutoFocusMode.SAFE

            // SINGLE mode delivers one decode and then stops the preview, so each new scan goes
            // through the button and startPreview again.
            scanMode = ScanMode.SINGLE
            isAutoFocusEnabled = true
            isFlashEnabled = false


            // These callbacks can arrive off the UI thread, so the handlers they call post their
            // view work with runOnUiThread.
            decodeCallback = DecodeCallback { onQrScanned(this@SignalFingerPrintActivity, it) }
            errorCallback = ErrorCallback { onCameraError(scannerView, this@SignalFingerPrintActivity, it) }

            // The button goes through ViewClickListener kind 13 to onScanPermissionClick, which
            // asks for camera permission before the scanner appears.
            scanButton.setOnClickListener(ViewClickListener(13, this@SignalFingerPrintActivity, scannerView))
        }
    }

    companion object {
        /** The scan button's click, run by [ViewClickListener] kind 13. */
        @JvmStatic
        fun onScanPermissionClick(activity: SignalFingerPrintActivity, scannerView: CodeScannerView, v: View) {
            // The rationale is the permission message with the app name filled in;
            // ScanPermissionCallback then either starts the preview or shows an alert.
            val permissionHandler = CameraPermission.getInstance(activity)

            val permissionCallback = ScanPermissionCallback(activity, scannerView)

            permissionHandler.requestPermission(
                activity, String.format(
                    Supplier.getString(com.elvalio.dialer.apputil.R.string.to_capture_photo_and_video_permission_message_body),
                    AppContext.getAccess().name
                ), permissionCallback
            )
        }

        private fun showKeyFailureToast(activity: SignalFingerPrintActivity) {
            activity.toastShort("Failed to obtain Keys")
        }

        /**
         * Used when the scanned bytes do not parse as a fingerprint, so the indicator switches to
         * the not-verified icon.
         */
        private fun showInvalidQrWarning(activity: SignalFingerPrintActivity) {
            activity.toastShort(StringRes.are_you_sure_this_is_valid_qr)
            activity.binding.verifiedIndicator.run {
                visibility = View.VISIBLE
                setImageResource(R.drawable.ic_e2e_not_verified)
            }
        }

        /** The scanned QR's raw value in the log, run on the UI thread by [ViewActionRunnable] kind 8. */
        @JvmStatic
        fun logRawValue(it: Result) {
            Timber.d("RawValue ${it.resultPoints}")
        }

        private fun showSomethingWentWrongToast(activity: SignalFingerPrintActivity) {
            activity.toastShort(StringRes.somethingWentWrong)
        }

        private fun recordVerificationTime(activity: SignalFingerPrintActivity) {
            UserDeviceRepo.get().setLastVerifiedInfo(
                activity.deviceId, System.currentTimeMillis()
            )
        }

        private fun showVerifiedState(activity: SignalFingerPrintActivity) {
            activity.toastShort("Verified")
            activity.binding.verifiedIndicator.run {
                visibility = View.VISIBLE
                setImageResource(R.drawable.ic_e2e_verified)
            }
            // Any exception while setting the just-now text is ignored, so the toast and icon
            // still show.
            try {
                activity.binding.lastVerified.text = activity.getString(
                    StringRes.verified_just_now
                )
            } catch (_: Exception) {
            }
        }

        private fun showNotVerifiedState(activity: SignalFingerPrintActivity) {
            activity.toastShort("Not Verified")
            activity.binding.verifiedIndicator.run {
                visibility = View.VISIBLE
                setImageResource(R.drawable.ic_e2e_not_verified)
            }
        }

        private fun hideScanner(activity: SignalFingerPrintActivity) {
            activity.binding.scannerView.visibility = View.GONE
        }

        /**
         * The throwable's message fills the placeholder in the localized camera error string.
         */
        private fun showCameraInitError(
            activity: SignalFingerPrintActivity, it: Throwable
        ) {
            Toast.makeText(
                activity,
                activity.getString(
                    StringRes.camera_initialization_error, it.message
                ),
                Toast.LENGTH_LONG
            ).show()
        }

        private fun onCameraError(
            view: CodeScannerView, activity: SignalFingerPrintActivity, it: Throwable
        ) {
            // Hides the scanner and shows a long toast on the UI thread, then logs the error on
            // the calling thread.
            activity.runOnUiThread { view.visibility = View.GONE }
            activity.runOnUiThread { showCameraInitError(activity, it) }
            Timber.e(it, "Camera Error")
        }

        private fun onQrScanned(activity: SignalFingerPrintActivity, result: Result) {
            // The log is only posted; verification carries on in the calling thread without
            // waiting for it.
            activity.runOnUiThread(ViewActionRunnable(result, 8))
            try {
                // The QR carries Base64 text, so it is decoded back to the serialized bytes;
                // malformed Base64 throws IllegalArgumentException and reaches the generic branch.
                val rawQrValue = Base64.decode(result.text, Base64.NO_WRAP)
                activity.checkIfSecuredRawBytes(rawQrValue)
            } catch (e: FingerprintParsingException) {
                activity.runOnUiThread { showInvalidQrWarning(activity) }
                Timber.e(e, "Error while verifying")
            } catch (e: Exception) {
                activity.runOnUiThread { showSomethingWentWrongToast(activity) }
                Timber.e(e, "Error while verifying")
            }
        }

        private fun generateFingerprint(
            activity: SignalFingerPrintActivity, scanButton: Button, displayText: TextView
        ) {
            // The local side uses the stored user name with E2EGroupSessionState.sessionId as its
            // device id; the remote side uses the ids from the intent.
            val localNumber = PreferenceDataManager.getUserName()
            val userRepo = UserDeviceRepo.get()
            val localId = userRepo.getIdentityKeyOfUser(localNumber, E2EGroupSessionState.sessionId)
            val remoteId = userRepo.getIdentityKeyOfUser(activity.userId, activity.deviceId)
            // Without both stored keys no fingerprint can be built, so the screen closes; finish
            // is called here from the executor thread.
            if (localId == null || remoteId == null) {
                activity.runOnUiThread { showKeyFailureToast(activity) }
                activity.finish()
                return
            }

            val localIdentityKey = IdentityKey(Base64.decode(localId, Base64.NO_WRAP))
            val remoteIdentityKey = IdentityKey(Base64.decode(remoteId, Base64.NO_WRAP))
            val localAddress = SignalProtocolAddress(
                PreferenceDataManager.getUserName(),
                E2EGroupSessionState.sessionId
            )
            val remoteAddress = SignalProtocolAddress(
                activity.userId,
                activity.deviceId
            )

            // Each identifier is the decimal text of its address's hashCode, so the peer must
            // build the same strings from the same names and device ids, with the same iteration
            // count and version, for its QR to compare equal.
            val fingerprint: Fingerprint =
                NumericFingerprintGenerator(activity.iteration).createFor(
                    activity.version,
                    "${localAddress.hashCode()}".toByteArray(),
                    localIdentityKey,
                    "${remoteAddress.hashCode()}".toByteArray(),
                    remoteIdentityKey
                )
            activity.scannableFingerprint = fingerprint.scannableFingerprint
            // Raw digits feed the onTick animation, while the grouped copy built below is kept for
            // onFinish.
            val displayableText = fingerprint.displayableFingerprint.displayText
            val displayableTextWithSpaces =
                activity.generateSplitStrings(displayableText, 5)

            val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = windowManager.defaultDisplay

            val screenPoint = Point()
            display.getSize(screenPoint)
            val screenWidth: Int = screenPoint.x
            val screenHeight: Int = screenPoint.y
            val dimen = if (screenWidth < screenHeight) screenWidth else screenHeight
            // The QR side is three quarters of the shorter screen edge: a 1080 x 2340 screen gives
            // 3 * 1080 / 4 = 810 pixels.
            val qrCodeSize = 3 * dimen / 4

            val factory = SignalFingerPrintViewModel::class
            val model = ViewModelProvider(activity)[factory]

            // LiveData.observe must run on the main thread, as must the view and timer setup, so
            // this whole block is posted there.
            activity.runOnUiThread {
                model.getLastVerifiedUser(activity.deviceId)
                    .observe(activity, VerifiedStateListener(activity))
                val encodedFP =
                    Base64.encodeToString(fingerprint.scannableFingerprint.serialized, Base64.NO_WRAP)
                activity.generatedRawValue = encodedFP

                // An empty string or any encoding exception leaves the bitmap null, which clears
                // the image view.
                val qrCodeBitmap: Bitmap? = if (encodedFP.isNotEmpty()) {
                    try {
                        // Content outside Latin-1 needs an explicit UTF-8 hint
                        val hints = if (encodedFP.any { it > '\u00ff' }) {
                            EnumMap<EncodeHintType, Any>(EncodeHintType::class.java).apply {
                                put(EncodeHintType.CHARACTER_SET, "UTF-8")
                            }
                        } else {
                            null
                        }
                        val matrix = MultiFormatWriter().encode(encodedFP, BarcodeFormat.QR_CODE, qrCodeSize, qrCodeSize, hints)
                        val width = matrix.width
                        val height = matrix.height
                        // Row-major buffer: module (x, y) sits at y * width + x, black when set
                        // and white otherwise.
                        val pixels = IntArray(width * height)
                        for (y in 0 until height) {
                            val offset = y * width
                            for (x in 0 until width) {
                                pixels[offset + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
                            }
                        }
                        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
                            setPixels(pixels, 0, width, 0, 0, width, height)
                        }
                    } catch (e: Exception) {
                        null
                    }
                } else {
                    null
                }
                activity.binding.ivFingerPrint.setImageBitmap(qrCodeBitmap)

                val fade = AlphaAnimation(0.0f, 1.0f)
                // The fade lasts twice the count-up, 2000 ms against 1000 ms.
                fade.duration = activity.ANIMATION_TIME.times(2)
                activity.binding.ivFingerPrint.startAnimation(fade)
                // The scan button stays hidden until onFinish shows it again, so no scan can start
                // during the count-up.
                scanButton.visibility = View.GONE

                // With 1000 ms and 10 ms ticks the timer fires about 100 times, matching
                // totalIterations, and each tick moves iterationNum forward by one.
                object : CountDownTimer(
                    activity.ANIMATION_TIME,
                    activity.ANIMATION_INTERVAL
                ) {
                    override fun onTick(millisUntilFinished: Long) {
                        val displayableTextWithSpaces = activity.generateContinuousSplitStrings(
                            displayableText,
                            5
                        )
                        displayText.text = displayableTextWithSpaces

                    }

                    override fun onFinish() {
                        // This refers to the grouped digits built before the timer, not to the
                        // onTick local of the same name, so the real fingerprint replaces the
                        // animated values.
                        displayText.text = displayableTextWithSpaces
                        scanButton.visibility = View.VISIBLE
                    }
                }.start()
            }
        }
    }
    /**
     * While the scanner is showing, back hides it and frees the camera instead of leaving; a
     * second back then leaves as usual.
     */
    override fun handleBackPressed() {
        if (binding.scannerView.visibility == View.GONE) {
            super.handleBackPressed()
        } else {
            binding.scannerView.visibility = View.GONE
            codeScanner.releaseResources()
        }
    }

    override fun onDestroy() {
        // onCreate can return early on missing extras before codeScanner is assigned, so it is
        // released only once initialized.
        if (::codeScanner.isInitialized) {
            codeScanner.releaseResources()
        }
        super.onDestroy()
    }

    class SignalFingerPrintViewModel : ViewModel() {
        /**
         * Returns the repository's LiveData of the last verification time for this device;
         * generateFingerprint observes it with VerifiedStateListener.
         */
        fun getLastVerifiedUser(deviceId: Int): LiveData<Long> {
            return UserDeviceRepo.get().getLastVerifiedInfo(deviceId)
        }
    }
}
