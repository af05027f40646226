/*
 * Holds stateless helpers that the rest of the app calls for small platform tasks: writing bundled
 * drawables to PNG files, checking network, VPN and service availability, formatting sizes, names
 * and numbers, resolving file names, extensions and MIME types, and setting up clipboard,
 * vibration, lock-screen and full-screen windows. Nearly every method works only from its
 * arguments, system services or static settings read from SIPProvider, DialerSettings and
 * CallSettings. saveDrawablesToFile runs saveDrawableAsFile, drawableToBitmap and saveBitmapToFile
 * on the IO dispatcher, and getAppDrawableFilePath later rebuilds the same path for each saved
 * name. sendNewFileCreatedBroadcast relies on determineFileMimeType before handing the file to the
 * media scanner.
 */
package com.solnetro.base.apputil

import android.annotation.SuppressLint
import android.app.Activity
import android.app.KeyguardManager
import android.app.NotificationManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.PowerManager
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.provider.OpenableColumns
import android.provider.Settings
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.webkit.CookieManager
import android.webkit.MimeTypeMap
import android.webkit.URLUtil
import android.webkit.WebView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.gson.GsonBuilder
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.huawei.hms.api.HuaweiApiAvailability
import com.solnetro.base.apputil.dialer.DialerServiceValues
import com.solnetro.base.apputil.utils.DashboardUtil
import com.elvalio.itelmobiledialer.signalling.SIPProvider
import com.elvalio.itelmobiledialer.types.IMHistoryFetcherType
import com.elvalio.logger.Timber
import functions.CursorFunction

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.MalformedURLException
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import androidx.core.content.ContextCompat

import app.common.constants.CallSettings
import app.common.constants.DialerSettings
import app.common.constants.FeatureFlags

object Util {
    /**
     * These names serve twice, as keys of appDrawableMap and as file names inside filesDir; note
     * that DEFAULT_USER_PIC_PATH is paired with the person drawable, not a drawable of the same
     * name.
     */
    const val DEFAULT_USER_PIC_PATH = "ic_user_default.png"
    const val LOGO_PATH = "ic_logo.png"
    const val LOGO_WITH_BG_PATH = "logo_with_bg.png"
    const val IC_BROADCAST_PATH = "ic_broadcast.png"
    const val IC_GROUP = "ic_group.png"

    /**
     * Maps each target file name to the drawable resource written under it; mapOf keeps insertion
     * order, so files are produced in this order, and any entry added here gets written on the
     * next saveDrawablesToFile call if its file is absent.
     */
    private val appDrawableMap = mapOf(
        LOGO_PATH to com.elvalio.dialer.apputil.R.drawable.ic_logo,
        LOGO_WITH_BG_PATH to com.elvalio.dialer.apputil.R.drawable.logo_with_bg,
        IC_BROADCAST_PATH to com.elvalio.dialer.apputil.R.drawable.ic_broadcast,
        DEFAULT_USER_PIC_PATH to com.elvalio.dialer.apputil.R.drawable.person,
        IC_GROUP to com.elvalio.dialer.apputil.R.drawable.ic_group
    )

    /**
     * Public and mutable, exposed to Java as a plain static field, so any caller can replace it
     * for everyone. hh is the 1 to 12 hour field and the pattern has no am/pm letter, so 13:05
     * prints as 01:05.
     */
    @JvmField
    var ddMMYYYYhhmmss = SimpleDateFormat("dd-MM-yyyy hh:mm:ss", Locale.ENGLISH)

    /**
     * Save all the app icons such as logo, logo with background, broadcast icon to local file,
     * So that it can be used for notification etc. Notification cannot use drawable path.
     * Use file path instead to set custom picture/icon.
     */
    @JvmStatic
    fun saveDrawablesToFile(context: Context) {
        // A new scope is created on every call and nothing keeps its Job, so the method returns
        // before any file is written; a caller that reads the files right afterwards may not find
        // them yet.
        CoroutineScope(Dispatchers.IO).launch {
            appDrawableMap.forEach { (key, value) ->
                val file = File(context.filesDir, key)
                // Existing files are never rewritten, so a changed drawable only reaches disk
                // after its old file is deleted from filesDir.
                if (file.exists()) {
                    Timber.i("Drawable already exist: ${file.absolutePath}")
                } else {
                    // A null or missing result here covers both a drawable that could not be
                    // loaded and a write that failed; both only log.
                    val drawableFile = saveDrawableAsFile(context, value, key)
                    if (drawableFile?.exists() == true) {
                        Timber.i("DrawableSave success to save drawable for ${drawableFile.absolutePath}")
                    } else {
                        Timber.d("DrawableSave Failed to save drawable for $key")
                    }
                }
            }
        }
    }

    /**
     * Loads the drawable, turns it into a bitmap and writes it as PNG into filesDir; returns null
     * when getDrawable yields null or when saveBitmapToFile fails.
     */
    fun saveDrawableAsFile(context: Context, drawableId: Int, filename: String): File? {
        val drawable = ContextCompat.getDrawable(context, drawableId) ?: return null
        // A BitmapDrawable hands back its own bitmap; other drawables are rendered at their
        // intrinsic size, which must be positive.
        val bitmap = drawableToBitmap(drawable)
        return saveBitmapToFile(context, bitmap, filename)
    }

    /**
     * Writes the bitmap as PNG to filesDir/filename, replacing any existing file, and returns that
     * File; an IOException is printed and turns the result into null. PNG is lossless, so the
     * quality value 100 does not change the output.
     */
    fun saveBitmapToFile(context: Context, bitmap: Bitmap, filename: String): File? {
        val file = File(context.filesDir, filename)
        var outputStream: FileOutputStream? = null
        return try {
            outputStream = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            outputStream.flush()
            file
        } catch (e: IOException) {
            e.printStackTrace()
            null
        } finally {
            // Closing sits in finally so the stream is released even when compress or flush
            // throws; a failed close is only printed and does not change the returned value.
            try {
                outputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    @JvmStatic
    fun getFirstNameFromFullName(prefName: String): String {
       return if (!TextUtils.isEmpty(prefName)) {
                    prefName.trim()
                } else {
                    ""
                }
    }

    /**
     * Both branches yield an empty string, so the result is "" for every prefName.
     */
    @JvmStatic
    fun getLastNameFromFullName(prefName: String): String {
        return if (TextUtils.isEmpty(prefName)) {
                    ""
                } else {
                    ""
                }
    }

    @JvmStatic
    fun e2e(): Int {
        val imHistoryFetcher: IMHistoryFetcherType = DialerSettings.imHistoryFetcher
        val enabled = FeatureFlags.enabled
        return 0
    }

    /**
     * Registers a focus listener on the activity's decor view; whenever the window loses focus the
     * decor view is removed from the WindowManager at once. Each call adds another listener and
     * none is removed here.
     */
    @JvmStatic
    fun dismissAllDialog(activity: Activity) {
        val decorView = activity.window.decorView
        decorView.viewTreeObserver.addOnWindowFocusChangeListener { hasFocus ->
            if (!hasFocus) {
                val wm = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
                wm?.removeViewImmediate(decorView)
            }
        }
    }

    @JvmStatic
    fun getMD5Digest(data: String): String {
        Timber.i("String to be md5:  %s", data)
        var secMessageDigest: MessageDigest? = null
        try {
            secMessageDigest = MessageDigest.getInstance("MD5")
            secMessageDigest.update(data.toByteArray(StandardCharsets.UTF_8))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val strMsgDigest = secMessageDigest!!.digest()
        val msgDigestBuffer = StringBuffer()
        for (i in strMsgDigest.indices) {
            // Adding 0x100 before converting to base 16 forces three digits, and substring(1)
            // drops the leading 1, which keeps the leading zero: byte 0x0A becomes 0x10A, "10a",
            // then "0a".
            msgDigestBuffer.append(Integer.toString(((0xff and strMsgDigest[i].toInt()) + 0x100), 16).substring(1))
        }
        Timber.i("String after MD5 Conversion:  %s", msgDigestBuffer.toString())
        return msgDigestBuffer.toString()
    }

    /**
     * True only when the active network reports VPN transport; no active network gives null
     * capabilities and so false, and any exception while asking ConnectivityManager is logged and
     * also gives false.
     */
    fun isVPNActive(context: Context): Boolean {
        return try {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = cm.activeNetwork
            val netCaps = cm.getNetworkCapabilities(activeNetwork)

            netCaps?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ?: false
        } catch (e: Exception) {
            Timber.d("isVPNActive error \uD83D\uDE12: ${e.message}")
            false
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun copyDirectory(sourceLocation: File, targetLocation: File) {
        if (!sourceLocation.isDirectory) {
            var parent = targetLocation.parentFile
            // Only the parent of a file target is created here; directory targets get their whole
            // path from mkdirs in the else branch.
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                throw IOException("Cannot initialize dir " + parent.absolutePath)
            }
            val input: InputStream = FileInputStream(sourceLocation)
            input.use {
                val output: OutputStream = FileOutputStream(targetLocation)
                output.use {
                    val buf = ByteArray(1024)
                    var len: Int
                    // read returns -1 at end of stream, so the loop stops there; each pass writes
                    // exactly the bytes read, at most 1024.
                    while (input.read(buf).also { len = it } > 0) {
                        output.write(buf, 0, len)
                    }
                }
            }
        } else {
            if (!targetLocation.exists() && !targetLocation.mkdirs()) {
                throw IOException("Cannot initialize dir " + targetLocation.absolutePath)
            }
            // list() returns null when the path cannot be listed, in which case the directory is
            // created but its contents are silently skipped.
            var children = sourceLocation.list()
            if (children != null) {
                for (aChildren in children) {
                    copyDirectory(
                        File(sourceLocation, aChildren),
                        File(targetLocation, aChildren)
                    )
                }
            }
        }
    }

    @JvmStatic
    fun <T> deepCopy(o: T, clazz: Class<T>?): T? {
        val gson = GsonBuilder().create()
        val json = gson.toJson(o)
        return gson.fromJson(json, clazz)
    }

    @JvmStatic
    fun substringBetween(str: String?, open: String, close: String): String? {
        if (str == null) {
            return null
        }
        val startIndex = str.indexOf(open)
        if (startIndex != -1) {
            // Searching from the end of open keeps identical delimiters apart: ("x|y|z", "|", "|")
            // gives "y" rather than an empty string.
            val endIndex = str.indexOf(close, startIndex + open.length)
            if (endIndex != -1) {
                return str.substring(startIndex + open.length, endIndex)
            }
        }
        return null
    }

    @JvmStatic
    fun createMD5Password(alaapId: String?, data: String?, authCookie: String?): String {
        return DashboardUtil.createMD5Password(alaapId, data, authCookie)
    }

    @JvmStatic
    fun isValidUrl(urlString: String): Boolean {
        return URLUtil.isValidUrl(urlString) && Patterns.WEB_URL.matcher(urlString).matches()
    }

    @JvmStatic
    fun getBaseURL(context: Context): String {
        return DialerServiceValues.BILLING_URL
    }

    @JvmStatic
    fun determineFileMimeType(
        file: File,
    ): String {
        var mimeType: String? = null
        try {
            val uri = file.toURI()
            val url = uri.toURL()
            var fileExtension = MimeTypeMap.getFileExtensionFromUrl(url.toString())
                .lowercase(Locale.getDefault())
            if (TextUtils.isEmpty(fileExtension)) {
                // Fallback when MimeTypeMap finds no extension; with no dot at all lastIndexOf
                // gives -1, so the whole URL becomes the "extension", the lookup returns null and
                // the method ends with "".
                fileExtension = url.toString().substring(url.toString().lastIndexOf('.') + 1)
            }
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)
        } catch (e: MalformedURLException) {
            Timber.d("Exception in determineFileMimeType")
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
            Timber.d("Exception in determineFileMimeType")
        }
        Timber.i("mimeType: %s", mimeType)
        return mimeType ?: ""
    }

    @JvmStatic
    fun isSupportNumberForChat(number: String?): Boolean {
        if (number == null) {
            return false
        }
        if (SIPProvider.getInstance().SUPPORT_EXTENSION == null) {
            return false
        }
        var str =
            SIPProvider.getInstance().SUPPORT_EXTENSION.toString()
        // Trimming every char up to ' ' removes spaces and control characters from both ends, as
        // Java's String.trim does.
        str = str.trim { it <= ' ' }
        if (str.isNotEmpty()) {
            if (str.contains(";")) {
                // With a ";" the first part is the support number; it is first compared directly
                // ignoring case, and when that fails both sides go through translateNumber and are
                // compared again.
                val array =
                    str.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (array.size > 1) {
                    if (!array[0].equals(number, ignoreCase = true)) {

                        val supportNumber =
                            array[0].trim { it <= ' ' }

                        val translateNumber =
                            com.solnetro.base.apputil.utils.number.PhoneNumberUtil.translateNumber(supportNumber)

                        if (!translateNumber.equals(
                                com.solnetro.base.apputil.utils.number.PhoneNumberUtil.translateNumber(number),
                                ignoreCase = true
                            )
                        ) {
                            return false
                        }
                    }
                    return true
                }
            } else {
                // Without a ";" the whole trimmed value must equal number, ignoring case.
                if (!str.equals(number, ignoreCase = true)) {
                    return false
                } else
                    return true
            }
        }
        return false
    }

    @JvmStatic
    fun compareObjects(obj1: Any, obj2: Any): Map<String, Array<Any?>> {
        val differences = HashMap<String, Array<Any?>>()
        if (obj1.javaClass != obj2.javaClass) {
            // A class mismatch is only logged; reading obj1's fields from obj2 afterwards throws
            // IllegalArgumentException, so callers must pass two objects of the same class.
            Timber.d("Objects must be of the same class")
        }
        val fields = obj1.javaClass.declaredFields
        for (field in fields) {
            field.isAccessible = true
            val value1 = field.get(obj1)
            val value2 = field.get(obj2)
            // Values are compared with equals, so two nulls count as equal and a null against a
            // non-null counts as a difference in either order.
            if ((value1 == null && value2 != null) || (value1 != null && value1 != value2)) {
                differences[field.name] = arrayOf(value1, value2)
            }
        }
        return differences
    }

    @JvmStatic
    fun isValidEmail(email: String?): Boolean {
        // isEmptyString runs first, so email is not null when the !! is reached.
        return !isEmptyString(email) && Patterns.EMAIL_ADDRESS.matcher(email!!).matches()
    }

    @JvmStatic
    fun isEmptyString(input: String?): Boolean {
        // Treats null, blank text and the literal four letters null as empty; " null " with spaces
        // is not empty because only the blank check trims.
        return input == null || input.trim() == "" || input == "null"
    }

    @JvmStatic
    fun join(separator: String?, ss: Array<String>?): String {
        if(ss == null) {
            return ""
        }
        try {
            val sb = StringBuilder()
            // The last element is left out of this loop and added at the end without a separator;
            // an empty array gives the empty range 0 until -1 and returns "".
            for (i in 0 until ss.size - 1) {
                if(ss[i].isNotEmpty()){
                    sb.append(ss[i]).append(separator)
                }
            }
            if(ss.isNotEmpty() && ss[ss.size - 1].isNotEmpty()) {
                sb.append(ss[ss.size - 1])
            }
            return sb.toString()
        }catch (e: Exception){
            return ""
        }
    }

    @JvmStatic
    fun join(separator: String?, ss: List<String>?): String {
        if(ss == null) {
            return ""
        }
        try {
            val sb = java.lang.StringBuilder()
            for (i in 0 until ss.size - 1) {
                if(ss[i].isNotEmpty()){
                    sb.append(ss[i]).append(separator)
                }
            }
            if(ss.isNotEmpty() && ss[ss.size - 1].isNotEmpty()) {
                sb.append(ss[ss.size - 1])
            }
            return sb.toString()
        }catch (e: Exception){
            return ""
        }
    }

    @JvmStatic
    fun hasConnection(context: Context?): Boolean {
        val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE)
        if(connectivityManager is ConnectivityManager)
        {
            val nw = connectivityManager.activeNetwork
            if (nw == null) return false

            val actNW = connectivityManager.getNetworkCapabilities(nw) ?: return false

            return actNW.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
        return false
    }

    @JvmStatic
    fun hasMobileConnection(c: Context): Boolean {
        val connMgr = c.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
        return if (networkInfo != null && networkInfo.isConnected) {
            true
        } else false

    }

    @JvmStatic
    fun hasWiFiConnection(c: Context): Boolean {
        val connMgr = c.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        return if (networkInfo != null && networkInfo.isConnected) {
            true
        } else false
    }

    @JvmStatic
    fun getStyledByteCount(bytes: Int?): String? {
        var displayToShow = "0B"

        if (bytes != null) {
            displayToShow = if (bytes > 512 * 1024 * 1024) {
                java.lang.String.format("%.2f", (bytes / (1024.0 * 1024 * 1024))) + "GB"
            } else if (bytes > 512 * 1024) {
                java.lang.String.format("%.2f", (bytes / (1024.0 * 1024))) + "MB"
            } else if (bytes > 512) {
                java.lang.String.format("%.2f", (bytes / 1024.0)) + "KB"
            } else {
                "${bytes}B"
            }
        }
        return displayToShow
    }

    @JvmStatic
    fun getStyledByteCountFromLong(bytes: Long?): String? {
        var displayToShow = "0B"

        if (bytes != null) {
            displayToShow = if (bytes > 512 * 1024 * 1024) {
                java.lang.String.format("%.2f", (bytes / (1024.0 * 1024 * 1024))) + "GB"
            } else if (bytes > 512 * 1024) {
                java.lang.String.format("%.2f", (bytes / (1024.0 * 1024))) + "MB"
            } else if (bytes > 512) {
                java.lang.String.format("%.2f", (bytes / 1024.0)) + "KB"
            } else {
                "${bytes}B"
            }
        }
        return displayToShow
    }

    @JvmStatic
    fun getStyledProgressWithBytes(bytes : Long?, progress: Int): String? {

        try{
            if(bytes != null) {
                return if (bytes > 99 * 1024 * 1024) {
                    val displayString : String = java.lang.String.format(
                        "%.1f",
                        (bytes / (1024.0 * 1024 * 1024))
                    )
                    val currentString : String = java.lang.String.format(
                        "%.1f",
                        (progress * (bytes / (1024.0 * 1024 * 1024))) / 100.00
                    )
                    "${currentString}GB/${displayString}GB"
                } else if (bytes > 99 * 1024) {
                    val displayString : String = java.lang.String.format(
                        "%.1f",
                        (bytes / (1024.0 * 1024))
                    )
                    val currentString : String = java.lang.String.format(
                        "%.1f",
                        (progress * (bytes / (1024.0 * 1024))) / 100.00
                    )
                    "${currentString}MB/${displayString}MB"
                } else if (bytes > 99) {
                    val displayString : String = java.lang.String.format(
                        "%.1f",
                        (bytes / 1024.0)
                    )
                    val currentString  : String = java.lang.String.format(
                        "%.1f",
                        (progress * (bytes / 1024.0)) / 100.00
                    )
                    "${currentString}KB/${displayString}KB"
                } else {
                    val displayString : String = java.lang.String.format(
                        "%d",
                        (bytes)
                    )
                    // progress times bytes is a Long here, matching the %d conversion; the
                    // division by 100 is integer division, so 80 bytes at 33 gives 26.
                    val currentString  : String = java.lang.String.format(
                        "%d",
                        (progress * bytes) / 100
                    )
                    "${currentString}B/${displayString}B"
                }
            } else {
                return "${progress}%"
            }
        } catch (e: Exception) {
            Timber.e(e, "IllegalFormatConversionException ${bytes} ${progress}")
        }
        return "${progress}%"
    }

    @JvmStatic
    fun showActivityWhenLocked(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            activity.setShowWhenLocked(true)
            activity.setTurnScreenOn(true)

            val keyguardManager =
                activity.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager

            keyguardManager?.let {
                if (it.isKeyguardLocked) {
                    Timber.i("Keyguard Locked")
                    it.requestDismissKeyguard(
                        activity,
                        object : KeyguardManager.KeyguardDismissCallback() {
                            override fun onDismissCancelled() {
                                Timber.i("Keyguard Dismiss Cancelled")
                            }

                            override fun onDismissError() {
                                Timber.d("Keyguard Dismiss Error")
                            }

                            override fun onDismissSucceeded() {
                                Timber.i("Keyguard Dismiss Succeeded")
                            }
                        })
                } else {
                    Timber.i("Keyguard Unlocked")
                }
            }
        } else {
            activity.window.addFlags(
                //Deprecated after 8.1
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                        or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
            )
        }

        // Keep-screen-on is added on every API level and stays until the flag is cleared or the
        // window goes away.
        activity.window.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
    }

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
    }

    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        val inputManager = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        val currentFocusedView = activity.currentFocus
        inputManager.hideSoftInputFromWindow(currentFocusedView?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    @JvmStatic
    fun measureExecutionTimeNano(function: () -> Unit): Long {
        val startTime = System.nanoTime()
        function()
        val endTime = System.nanoTime()
        return endTime - startTime
    }

    @JvmStatic
    fun measureExecutionTimeMilli(function: () -> Unit): Long {
        val startTime = System.currentTimeMillis()
        function()
        val endTime = System.currentTimeMillis()
        return endTime - startTime
    }

    @JvmStatic
    fun sendNewFileCreatedBroadcast(context: Context, filePath: String)
    {
        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + filePath)))

        val file  = File(filePath)
        Timber.i("filePath: %s", file.absoluteFile)
        if(file.exists()) {
            val mimeType = determineFileMimeType(file)
            // A new MediaScanCompletedListener is made for every scan, so no listener state is
            // shared between calls.
            MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), arrayOf(mimeType), MediaScanCompletedListener())
        }
    }

    /** What MediaScanCompletedListener does when the scanner is done with a file: logs its uri. */
    @JvmStatic
    fun logScanCompleted(path: String?, uri: Uri?) {
        Timber.v("ScanCompleted: %s", uri)
    }

    @JvmStatic
    fun printExecutionTime(function: () -> Unit) {
        println("executionTimeNano: ${measureExecutionTimeNano(function)} ns")
        println("executionTimeMilli: ${measureExecutionTimeMilli(function)} ms")
    }

    @JvmStatic
    fun isSpecialPrefixNumber(number:String): Boolean {
        val prefixes = CallSettings.specialPrefixes
        return prefixes.stream().anyMatch { prefix -> number.replace("\\D".toRegex(), "").startsWith(prefix) }
    }

    /**
     * FilterPredicate's kind 0: isSpecialPrefixNumber's test for one prefix t, on the number that
     * function gives, reduced to digits.
     */
    @JvmStatic
    fun matchesSpecialPrefix(function: CursorFunction, t: Any?): Boolean =
        function.invoke(t).toString().replace("\\D".toRegex(), "").startsWith(t as String)

    @JvmStatic
    fun batteryOptimization(context: Context) {
        val intent = Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
        context.startActivity(intent)
    }

    @JvmStatic
    fun makeFullScreenActivity(activity: Activity) {
        // requestWindowFeature must run before setContentView or the platform throws, so this
        // method belongs before the layout is set.
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE)
        activity.window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)

        // Hides both system bars and lets the layout extend behind them; the sticky immersive flag
        // lets a swipe reveal the bars briefly before they hide again.
        val flags = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)

        activity.window.decorView.setSystemUiVisibility(flags)
    }

    @JvmStatic
    fun getWakeLock(activity: Activity): PowerManager.WakeLock? {
        var screenWakeLock: PowerManager.WakeLock? = null
        val pm =
            activity.getSystemService(Context.POWER_SERVICE) as PowerManager
        try {
            screenWakeLock = if (pm.isWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK)
            ) {
                pm.newWakeLock(
                    PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
                    "com.example.base:CallFrameGUIACtivityAppRTC"
                )
            } else {
                pm.newWakeLock(
                    PowerManager.SCREEN_DIM_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP,
                    "call.example.base:CallFrameGUIACtivityAppRTC"
                )
            }
        } catch (exception: Exception) {
            Timber.e(exception, "ScreenLock: ")
        }
        return screenWakeLock
    }

    @JvmStatic
    fun getWorkManagerTag(context: Context): String {
        // Package name plus a fixed suffix keeps the tag distinct per application id; the text
        // must stay the same between releases or work enqueued earlier can no longer be found by
        // its tag.
        return context.packageName + "-work-manger-tag-GOOGLE_DRIVE_AUTO_BACKUP_PREODIC_WORK_TAG"
    }

    /**
     * Non-bitmap drawables are drawn onto an ARGB_8888 bitmap of their intrinsic size; drawables
     * without one (intrinsic size -1, as for color drawables) make createBitmap throw.
     */
    fun drawableToBitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }
        val width = drawable.intrinsicWidth
        val height = drawable.intrinsicHeight
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight())
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Always renders at the given size, with no BitmapDrawable shortcut, so bitmap drawables are
     * scaled too.
     */
    fun drawableToBitmap(drawable: Drawable, width: Int, height: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        return bitmap
    }

    @JvmStatic
    fun getIPAddress(address: String?): String? {
        val ip: String
        try {
            val mainAddr = InetAddress.getByName(address)
            ip = mainAddr.getHostAddress()
        } catch (e: Exception) {
             e.printStackTrace()
            return null
        }

        return ip
    }

    /**
     *
     * @param translatedEmail Translated email, where '@' was replaced by '_'
     * @return Email with the last '_' turned back into '@'
     */
    @JvmStatic
    fun getProperEmail(translatedEmail: String): String {
        if(TextUtils.isEmpty(translatedEmail)) {
            return translatedEmail
        }
        if(!translatedEmail.contains("@")){
            // Proceed to decode
            if(translatedEmail.contains("_")) {
                var positionAt = translatedEmail.lastIndexOf("_")
                if(positionAt != translatedEmail.length - 1) {
                    return translatedEmail.substring(0, positionAt) + "@" + translatedEmail.substring(positionAt+1)
                }
            } else {
                // Can not adjust, so return original string which is invalid email.
                return translatedEmail
            }
        }
        return translatedEmail
    }

    @JvmStatic
    fun copyToClipboard(context: Context, label: String, text: String) {
        // Get a clipboard manager.
        val clipboardManager =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        // Create a clip data.
        val clipData = ClipData.newPlainText(label, text)

        // Copy the text to the clipboard.
        clipboardManager.setPrimaryClip(clipData)
    }

    @JvmStatic
    fun copyToClipboardAndVibrate(activity: Activity, text: String) {
        val formatedTitle =
            String.format(Locale.getDefault(), activity.getString(com.elvalio.dialer.apputil.R.string.copied_this), text)

        val clip = ClipData.newPlainText(formatedTitle, text)
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        clipboard.setPrimaryClip(clip)
        Toast.makeText(activity, formatedTitle, Toast.LENGTH_SHORT).show()
        vibrateForShortTime(activity)
    }

    @JvmStatic
    fun copyToClipboardAndVibrate(activity: Activity, label: String, text: String) {
        val clip = ClipData.newPlainText(label, text)
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        clipboard.setPrimaryClip(clip)
        Toast.makeText(activity, label, Toast.LENGTH_SHORT).show()
        vibrateForShortTime(activity)
    }

    @JvmStatic
    fun vibrateForShortTime(context: Context) {
        var vibrator: Vibrator
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager =
                context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibrator = vibratorManager.getDefaultVibrator()
        } else {
            vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val vibe = VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK)
                vibrator.vibrate(vibe)
            } else {
                val vibe =
                    VibrationEffect.createOneShot(100L, VibrationEffect.DEFAULT_AMPLITUDE)
                vibrator.vibrate(vibe)
            }
        }
    }

    @JvmStatic
    fun createFormattedTitle(input: String): String {
        var formattedTitle = input
        if (input.length > 0) {
            formattedTitle = input.get(0).toString().uppercase(Locale.ROOT) + input.substring(1)
        }

        // Use a regular expression to find all lowercase letters followed by an uppercase letter
        // and insert a space between them
        formattedTitle = formattedTitle.replace(Regex("(\\p{Lower})(\\p{Upper})"), "$1 $2")
        return formattedTitle
    }

    @JvmStatic
    fun getPathFromDrawable(context: Context, drawableId: Int): String {
        return "android.resource://${context.packageName}/${drawableId}"
    }

    @JvmStatic
    fun getUriFromDrawable(context: Context, drawableId: Int): Uri {
        return Uri.parse("android.resource://${context.packageName}/${drawableId}")
    }

    /**
     * Checked in order: an absolute path becomes a file URI, an http or https address is parsed as
     * is, and anything else is looked up as a drawable name, with or without a "R.drawable."
     * prefix, e.g. "R.drawable.ic_logo" and "ic_logo" give the same URI; null when no drawable of
     * that name exists.
     */
    fun getUriFromImagePath(context: Context, imagePath: String): Uri? {
        // Check if the path is an absolute file path (local to the device)
        if (imagePath.startsWith("/")) {
            return Uri.fromFile(File(imagePath))
        }

        // Check if the path is a URL (online image)
        if (imagePath.startsWith("http://") || imagePath.startsWith("https://")) {
            return Uri.parse(imagePath)
        }

        // Check if the path is a drawable resource
        if (imagePath.startsWith("R.drawable.")) {
            val resourceName = imagePath.removePrefix("R.drawable.")
            val resourceId = context.resources.getIdentifier(resourceName, "drawable", context.packageName)
            // getIdentifier returns 0 for an unknown name, so 0 means the lookup failed.
            if (resourceId != 0) {
                return Uri.parse("android.resource://${context.packageName}/$resourceId")
            }
        } else {
            // If the imagePath doesn't have the "R.drawable." prefix, assume it's a drawable name
            val resourceId = context.resources.getIdentifier(imagePath, "drawable", context.packageName)
            if (resourceId != 0) {
                return Uri.parse("android.resource://${context.packageName}/$resourceId")
            }
        }

        // If none of the above, return null
        return null
    }

    @JvmStatic
    @Throws(IOException::class)
    fun createImageFile(context: Context): File {
        // Create an image file name
        val timeStamp =
            SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_SSS", Locale.ENGLISH).format(
                Date()
            )
        val imageFileName = "JPEG_$timeStamp" + "_"
        val storageDir =
            context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(
            imageFileName,  /* prefix */
            ".jpg",  /* suffix */
            storageDir /* directory */
        )
    }

    @JvmStatic
    fun getFileExtensionFromUri(context: Context, uri: Uri): String {
        var extension: String? = MimeTypeMap.getSingleton().getExtensionFromMimeType(
            context.contentResolver.getType(
                uri
            )
        )

        //If the extensionHead is null, and We can again search mime type of string uri
        if (extension == null) {
            val type = context.contentResolver.getType(uri)
            extension = if (type != null && type.split("/").size == 2) {
                type.split("/")[1]
            } else {
                null
            }
            if(extension != null) {
                if(extension.contains(";")) {
                    extension = extension.split(";")[0]
                }
            }
        } else {
            var extensionHead = uri.path
            if (extensionHead != null) {
                val dotIndex = extensionHead.lastIndexOf(".")
                if (dotIndex != -1) {
                    extensionHead = extensionHead.substring(
                        dotIndex + 1,
                        extensionHead.length
                    )
                }
            }
            extension = "" + extensionHead
        }
        // Prefixing "" turns a null extension into the text "null", so the method never returns
        // null.
        extension = "" + extension

        return extension
    }

    @JvmStatic
    @SuppressLint("Range")
    fun getFileNameFromUri(context: Context, uri: Uri): String {
        var fileName: String? = null

        if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            try {
                val cursor = context.contentResolver.query(uri, null, null, null, null)
                cursor.use { cursor ->
                    fileName = if (cursor != null && cursor.moveToFirst()) {
                        cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                    } else {
                        null
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        val mime = MimeTypeMap.getSingleton()
        val extension = mime.getExtensionFromMimeType(context.contentResolver.getType(uri))
        var name = fileName
        if (name == null) {
            // A URI without a path makes this !! throw, so every URI that reaches the fallback
            // must have one.
            name = uri.path!!
            name = if (extension == null || name.endsWith(".$extension")) name else "$name.$extension"
            val cut = name.lastIndexOf('/')
            if (cut != -1) {
                name = if (extension != null && !name.endsWith(".$extension")) name.substring(cut + 1) else name
            }
        } else {
            name = if (extension == null || name.endsWith(".$extension")) name else "$name.$extension"
        }

        return name!!
    }

    @JvmStatic
    fun getAppDrawableFilePath(context: Context, filename: String): String {
        return File(context.filesDir, filename).absolutePath
    }

    @JvmStatic
    fun getTranslatedAlaapNumber(number: String): String {
        // Remove non-digit characters
        val strippedNumber = number.replace("\\D".toRegex(), "")

        // Check if it starts with "88"
        if (!strippedNumber.startsWith("88")) {
            // Add 88 as prefix
            return "88$strippedNumber"
        }

        // Already starts with 88
        return strippedNumber
    }

    @JvmStatic
    fun isBroadCast(alaapNumber: String?):Boolean {
        if(TextUtils.isEmpty(alaapNumber))
            return false
        return alaapNumber != "-1"
    }

    @JvmStatic
    fun isFileAutoDownloadEnabled(context: Context):Boolean {
      return true
    }

    @JvmStatic
    fun isWearableWatchConnected(context: Context): Boolean {
        return true
    }

    @JvmStatic
    fun goToWhatsAppWindow(activity: Activity, supportNumber:String) {
        // The support number is placed into the wa.me link exactly as passed, with "Hello" as the
        // prefilled message.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/${supportNumber}?text=Hello"))
        activity.startActivity(intent)
    }

    @JvmStatic
    fun isCurrentVersionGreaterOrEqual(currentVersion: String, compareVersion: String): Boolean {
        val currentParts = currentVersion.split(".").mapNotNull { it.toIntOrNull() }
        val compareParts = compareVersion.split(".").mapNotNull { it.toIntOrNull() }

        for (i in compareParts.indices) {
            when {
                i >= currentParts.size -> return false     // currentVersion is too short
                currentParts[i] < compareParts[i] -> return false // current is smaller at this level
                currentParts[i] > compareParts[i] -> return true  // current is greater at this level
            }
        }

        return true // versions are equal or current has extra parts but same so far
    }

    @JvmStatic
    fun findUncommonItems(list1: List<String>, list2: List<String>): List<String> {
        val setA = list1.toSet()
        val setB = list2.toSet()

        // Elements only in A
        val uncommonInA = setA - setB

        // Elements only in B
        val uncommonInB = setB - setA

        // Combine, keeping insertion order
        val result = LinkedHashSet<String>().apply {
            addAll(uncommonInA)
            addAll(uncommonInB)
        }

        return result.toList()
    }

    @JvmStatic
    fun isGooglePlayServicesAvailable(context: Context?): Boolean {
        val googleApiAvailability: GoogleApiAvailability = GoogleApiAvailability.getInstance()
        return googleApiAvailability.isGooglePlayServicesAvailable(context!!) == ConnectionResult.SUCCESS
    }

    @JvmStatic
    fun isValidJson(json: String?): Boolean {
        return try {
            JSONObject(json.toString())
            true
        } catch (ex: JSONException) {
            try {
                JSONArray(json.toString())
                true
            } catch (ex1: JSONException) {
                false
            }
        }
    }

    @JvmStatic
    fun isNotificationActive(context: Context, notificationId: Int): Boolean {
        try {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val activeNotifications = notificationManager.activeNotifications

            for (notification in activeNotifications) {
                if (notification.id == notificationId) {
                    return true
                }
            }
        } catch (e: Exception) {
            Timber.d("isNotificationActive Exception: %s",e.message)
        }
        return false
    }

    @JvmStatic
    fun isWebViewEnabled(): Boolean {
        try {
            CookieManager.getInstance();
        } catch (e: Exception) {
            return false;
        }
        return true;
    }

    @JvmStatic
    fun checkStringInWebView(webView: WebView, searchString: String) {
        // JavaScript to search for the string in the page source
        val script = """
            (function() {
                return document.body?.innerHTML.includes('${searchString.replace("\\", "\\\\").replace("'", "\\'")}') || false;
            })();
        """

        // Inject JavaScript into WebView to check for the string
        webView.evaluateJavascript(script) { result ->
            if (result.toBoolean()) {
                Timber.i("String found in HTML content \uD83D\uDE0D: $searchString")
            } else {
                Timber.i("String not found in HTML content \uD83D\uDE12: $searchString")
            }
        }
    }

    @JvmStatic
    fun getCurrency(): String {
        return if (TextUtils.isEmpty(SIPProvider.currency)) "" else SIPProvider.currency
    }

    /**
     *
     * @param context: The application context
     *
     * @return true if Huawei Mobile Services are available on this device
     */
    @JvmStatic
    fun isHmsAvailable(context: Context?): Boolean {
       // A null context gives false without touching the Huawei API; otherwise the availability
       // code must equal ConnectionResult.SUCCESS.
       return if(context != null)
            HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context) == ConnectionResult.SUCCESS
        else
            false
    }

    @JvmStatic
    fun GetPhoneNumberHintIntentRequest(context: Context?): Boolean {
        // Performs the same availability check as isHmsAvailable and returns its Boolean result.
        return if (context != null)
            HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context) == ConnectionResult.SUCCESS
        else
            false
    }

    /**
     * Returns the mapped value, or the key itself when there is none, e.g. {"us" -> "United
     * States"} gives "United States" for "us" and "fr" for "fr".
     */
    fun getValueOrKey(map: Map<String, String>, key: String?): String? {
        return map[key] ?: key
    }

    @JvmStatic
    fun getCountryISOFromNumber(numberInInternationalFormat: String): String {
        var countryIso = ""
        val number = if (!numberInInternationalFormat.startsWith("+")) {
            "+$numberInInternationalFormat"
        } else {
            numberInInternationalFormat
        }
        try {
            val phoneNumberUtil = PhoneNumberUtil.getInstance()
            countryIso = phoneNumberUtil.getRegionCodeForNumber(phoneNumberUtil.parse(number, ""))
        } catch (e: Exception) {
            Timber.w(e)
        }
        return countryIso
    }

    fun getRandomString(length: Int, numericOnly: Boolean): String {
        val chars = if (numericOnly) {
            "0123456789"
        } else {
            "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789abcdefghijklmnopqrstuvxyz"
        }
        val builder = StringBuilder(length)
        for (i in 0 until length) {
            // Math.random is below 1, so the index stays within 0 until chars.length; a length of
            // 0 gives "".
            builder.append(chars[(Math.random() * chars.length).toInt()])
        }
        return builder.toString()
    }

    @JvmStatic
    fun shouldShowDialog(activity: Activity?): Boolean {
        // Dialogs should only be shown while the activity exists and is neither finishing nor
        // destroyed; a null activity gives false.
        return activity != null && !activity.isFinishing && !activity.isDestroyed
    }

    @JvmStatic
    fun showServiceErrorDueToGPS(context: Context?, title: String?, message: String?) {
        val builder = AlertDialog.Builder(context!!)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
        builder.setCancelable(false)
        builder.create().show()
    }

}
