/*
 * Launches the chat, group and attachment screens, and does fixed-width unsigned arithmetic on
 * five-word (160-bit) numbers. Most launchers build an explicit Intent by class name and start it
 * either from the caller's context or from AppContext's application context; the latter add
 * FLAG_ACTIVITY_NEW_TASK because they start outside an Activity. openMessageAttachment routes a
 * message by type to the link, GIF, image, video, audio or chooser launchers below. The arithmetic
 * helpers treat an IntArray as little-endian words, index 0 least significant, and carry between
 * words through a Long masked with UNSIGNED_MASK. Products and squares fill ten words, and the
 * feature flags are mutable shared state that countEnabledFlags reads.
 */
package app.signal

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.common.constants.DialerSettings
import app.common.constants.FeatureFlags
import app.delegate.GpsServiceProvider
import app.dialer.tasks.ChatActionRunnable
import app.helper.DialerUtils
import app.res.StringRes
import channels.ChannelUtil
import com.solnetro.base.apputil.Util
import com.solnetro.base.apputil.arch.AppContext
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.mime.MimeType
import com.solnetro.base.data.util.ChatUtil
import com.solnetro.base.data.util.Message
import com.solnetro.base.util.FileUtils
import com.solnetro.base.util.Toaster
import com.elvalio.itelmobiledialer.dialer.dialpad.DialpadFragment
import com.elvalio.itelmobiledialer.ims.AudioPlayerActivity
import com.elvalio.itelmobiledialer.recharge.InAppPurchase.PurchaseBackgroundTask
import com.elvalio.logger.Timber
import geometry.SizePacking
import org.bouncycastle.util.Pack
import java.io.File
import java.math.BigDecimal
import java.math.BigInteger
import java.util.ArrayList
import java.util.Date
import org.json.JSONObject

object ChatLauncher {
    /**
     * Masking a sign-extended Int to its low 32 bits gives its unsigned value as a Long. For
     * example, -1 becomes 4294967295, so two words plus a carry add without overflow.
     */
    private const val UNSIGNED_MASK = 0xffffffffL

    @JvmField
    var icon: ImageVector? = null
    /**
     * These five flags are the only inputs to countEnabledFlags. Like the options below, they are
     * plain mutable fields with no synchronization.
     */
    @JvmField
    var isSmsEnabled = false
    @JvmField
    var isCallEnabled = false
    @JvmField
    var isVideoEnabled = false
    @JvmField
    var isGroupEnabled = false
    @JvmField
    var isBubbleEnabled = false

    // The chat's attachment and send options, as BaseApplication sets them at start.
    @JvmField
    var barcode = false
    @JvmField
    var imageCapture = false
    @JvmField
    var galleryImageSelection = false
    @JvmField
    var videoCapture = false
    @JvmField
    var galleryVideoSelection = false
    @JvmField
    var audioCapture = false
    @JvmField
    var galleryAudioSelection = false
    @JvmField
    var contactSelection = false
    @JvmField
    var locationShare = false
    @JvmField
    var galleryDocSelection = false
    @JvmField
    var scheduleMessage = false
    
    /**
     * Chooses the broadcast details screen or the group details screen by isBroadcast, and sends
     * both the same GROUP_ID and is_encrypted_group extras. It starts from the caller's context
     * and adds no NEW_TASK flag.
     */
    @JvmStatic
    fun openGroupDetails(context: Context, groupId: String?, isBroadcast: Boolean, isEncrypted: Boolean) {
        val intent = if (isBroadcast) Intent().setClassName(context, "com.solnetro.base.im.broadCastChat.BroadcastChatDetailsActivity") else Intent().setClassName(context, "com.solnetro.base.im.group.GroupDetailsActivity")
        intent.putExtra("GROUP_ID", groupId).putExtra("is_encrypted_group", isEncrypted)
        context.startActivity(intent)
    }
    
    @JvmStatic
    fun openImagePreview(path: String?, userId: String?, number: String?, groupId: String?) {
        val intent = Intent()
        intent.setClassName(AppContext.getAccess().getContext(), "com.solnetro.base.im.preview.ImagePreviewAndDownloadActivity")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.flags = Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
        // setFlags replaces the flags assigned just above, so the started Intent carries exactly
        // NEW_TASK and EXCLUDE_FROM_RECENTS.
        intent.putExtra("FILE_PATH", path).putExtra("CALLER_ID", userId).putExtra("NUMBER", number).putExtra("GROUP_ID", groupId).setFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
        )
        AppContext.getAccess().getContext().startActivity(intent)
    }
    
    /**
     * Passes only FILE_PATH, and forwards a null path as it is. NEW_TASK is needed because the
     * start comes from the application context.
     */
    @JvmStatic
    fun openVideoPlayer(path: String?) {
        val intent = Intent()
        intent.setClassName(AppContext.getAccess().getContext(), "com.solnetro.base.im.preview.VideoPlayerActivity")
        intent.putExtra("FILE_PATH", path).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppContext.getAccess().getContext().startActivity(intent)
    }
    
    // Five little-endian 32-bit words to an unsigned 160-bit integer.
    @JvmStatic
    fun toBigInteger(x: IntArray): BigInteger {
        // Word i goes to big-endian byte offset (4 - i) * 4, so x[4] fills bytes 0–3 and x[0]
        // fills bytes 16–19. Zero words are skipped because the buffer already starts zeroed.
        // Signum 1 reads the bytes as a magnitude, so a set top bit in x[4] never makes the result
        // negative. For example, [1,0,0,0,0] gives 1. This is the inverse of toFieldElements.
        val bytes = ByteArray(20)
        for (i in 0..4) {
            val word = x[i]
            if (word != 0) {
                Pack.intToBigEndian(word, bytes, (4 - i) shl 2)
            }
        }
        return BigInteger(1, bytes)
    }
    
    /**
     * Null in gives null out; otherwise the result is the milliseconds since the epoch from
     * Date.time.
     */
    @JvmStatic
    fun toEpochMillis(date: Date?): Long? {
        return if (date != null) date.time else null
    }
    
    // Resamples the rows of the input to 256 rows, interpolating between sampled rows.
    @JvmStatic
    fun resampleTo256(ar: ArrayList<FloatArray>): ArrayList<FloatArray> {
        // Each row is copied into a new array as wide as the first row, so any longer row makes
        // arraycopy throw. For an empty list, Array(0) never calls its initializer, so ar[0] is
        // not read.
        val arr0: Array<FloatArray> = Array(ar.size) { FloatArray(ar[0].size) }
        for (i in ar.indices) {
            System.arraycopy(ar[i], 0, arr0[i], 0, ar[i].size)
        }
        // An empty input is returned as the same list object, not as a copy.
        if (arr0.isEmpty()) return ar
        val arr = Array(256) {
            FloatArray(
                arr0[0].size
            )
        }
        val h = arr0.size.toFloat() / 256
        // Rounding mode 4 is BigDecimal's ROUND_HALF_UP, so the row ratio is kept to two decimals.
        // For example, 512 rows give h = 2.0 and step 2.0, so j advances two input rows for each
        // output row.
        val step = BigDecimal(h.toDouble()).setScale(2, 4).toDouble()
        for (i in 0 until arr0[0].size) {
            var j = 0
            var k = 0
            while (j<arr0.size) {
                // When k reaches 255, the last output row takes the last input row and this column
                // ends. Output rows the loop never reaches keep the zeros FloatArray starts with.
                if (k == 255) {
                    arr[k][i] = arr0[arr0.size - 1][i]
                    break
                }
                if (j == 0) {
                    arr[k][i] = arr0[j][i]

                    k++
                    j+=Math.round(step).toInt()
                } else {
                    // Guards the divisor round(step) * step / 2 against values below 1e-6 by
                    // writing 0 instead. With 512 rows the divisor is 2 * 2.0 / 2 = 2.0, so row k
                    // becomes the midpoint of input rows j - 2 and j.
                    if (Math.abs(
                            (Math.round(step)
                                .toInt()) * step / 2.0
                        )>= 0.000001
                    ) {
                        arr[k][i] = (arr0[j - Math.round(step).toInt()][i]
                                + (((arr0[j][i] - arr0[j - Math.round(step).toInt()][i]).toDouble()
                                )) / ((Math.round(step)
                            .toInt()) * step / 2.0)).toFloat()
                    } else {
                        arr[k][i] = 0f
                    }

                    k++
                    j+=Math.round(step).toInt()
                }
            }
        }
        // Wraps the 256 computed rows in order; the input list is never modified.
        val ar1 = ArrayList<FloatArray>(256)
        for (allRatioArrayR in arr) {
            ar1.add(allRatioArrayR)
        }
        return ar1
    }
    
    /** A painter of the whole bitmap, drawn with the filter quality given (0 none ... 3 high). */
    @JvmStatic
    fun createPainter(imageBitmap: ImageBitmap, size: Int): BitmapPainter {
        // A size of 1, or any value outside 0..3, maps to Low. The painter always covers the whole
        // bitmap from offset zero.
        val quality = when (size) {
            0 -> FilterQuality.None
            2 -> FilterQuality.Medium
            3 -> FilterQuality.High
            else -> FilterQuality.Low
        }
        return BitmapPainter(imageBitmap, IntOffset.Zero, IntSize(imageBitmap.width, imageBitmap.height), quality)
    }
    
    /**
     * Computes z = x + y over five words. Each step adds the previous carry, c ushr 32, which is 0
     * or 1. Each index is read before it is written, so z may be the same array as x or y. For
     * example, x[0] = 0xFFFFFFFF and y[0] = 1 give z[0] = 0 and carry 1 into word 1.
     */
    @JvmStatic
    fun addFieldElements(x: IntArray, y: IntArray, z: IntArray): Int {
        var c: Long = (x[0].toLong() and UNSIGNED_MASK) + (y[0].toLong() and UNSIGNED_MASK)
        z[0] = c.toInt()
        c = (c ushr 32) + (x[1].toLong() and UNSIGNED_MASK) + (y[1].toLong() and UNSIGNED_MASK)
        z[1] = c.toInt()
        c = (c ushr 32) + (x[2].toLong() and UNSIGNED_MASK) + (y[2].toLong() and UNSIGNED_MASK)
        z[2] = c.toInt()
        c = (c ushr 32) + (x[3].toLong() and UNSIGNED_MASK) + (y[3].toLong() and UNSIGNED_MASK)
        z[3] = c.toInt()
        c = (c ushr 32) + (x[4].toLong() and UNSIGNED_MASK) + (y[4].toLong() and UNSIGNED_MASK)
        z[4] = c.toInt()
        // The carry out of bit 160, either 0 or 1.
        return (c ushr 32).toInt()
    }
    
    /**
     * Computes z = x + y + z in place. Each word sum is at most 3(2^32 − 1) + 2, so the carry, and
     * the returned value, is always 0, 1 or 2.
     */
    @JvmStatic
    fun addFieldElementsWithCarry(x: IntArray, y: IntArray, z: IntArray): Int {
        
        var c: Long =
            (x[0].toLong() and UNSIGNED_MASK) + (y[0].toLong() and UNSIGNED_MASK) + (z[0].toLong() and UNSIGNED_MASK)
        z[0] = c.toInt()
        c = (c ushr 32) + (x[1].toLong() and UNSIGNED_MASK) + (y[1].toLong() and UNSIGNED_MASK) + (z[1].toLong() and UNSIGNED_MASK)
        z[1] = c.toInt()
        c = (c ushr 32) + (x[2].toLong() and UNSIGNED_MASK) + (y[2].toLong() and UNSIGNED_MASK) + (z[2].toLong() and UNSIGNED_MASK)
        z[2] = c.toInt()
        c = (c ushr 32) + (x[3].toLong() and UNSIGNED_MASK) + (y[3].toLong() and UNSIGNED_MASK) + (z[3].toLong() and UNSIGNED_MASK)
        z[3] = c.toInt()
        c = (c ushr 32) + (x[4].toLong() and UNSIGNED_MASK) + (y[4].toLong() and UNSIGNED_MASK) + (z[4].toLong() and UNSIGNED_MASK)
        z[4] = c.toInt()
        return (c ushr 32).toInt()
    }
    
    /**
     * Writes y[0..4] into z[x..x+4], so z needs at least x + 5 words.
     */
    @JvmStatic
    fun copyWithOffset(x: Int, y: IntArray, z: IntArray) {
        z[x] = y[0]
        z[x + 1] = y[1]
        z[x + 2] = y[2]
        z[x + 3] = y[3]
        z[x + 4] = y[4]
    }
    
    
    /**
     * No numbers shows a toast. One number opens a one-to-one chat through startChat with every
     * flag false. Two or more open group creation with the numbers as selected members and
     * broadcast off.
     */
    @JvmStatic
    fun startChatWithSelection(activity: FragmentActivity, numbers: List<String>) {
        if (numbers.isEmpty()) {
            Toast.makeText(activity, activity.getString(StringRes.pleaseSelectOneContact), Toast.LENGTH_LONG).show()
        } else if (numbers.size == 1) startChat(activity, numbers[0], false, false, false, false)
        else {
            val intent = Intent().setClassName(
                activity,
                "com.solnetro.base.im.groupcreation.GroupChatCreationActivity"
            )
            // Copies the list into a String array, which is the type that the KEY_SELECTED_MEMBERS
            // extra receives.
            val arr = arrayOfNulls<String>(numbers.size)
            Timber.i("[ChatStarter] selectedMembersNumber length " + arr.size)
            for (i in arr.indices) {
                arr[i] = numbers[i]
                Timber.i("[ChatStarter] selectedNumbersNumber " + arr[i])
            }
            intent.putExtra("KEY_SELECTED_MEMBERS", arr).putExtra("KEY_IS_BROADCAST", false)
            activity.startActivity(intent)
        }
    }
    
    /**
     * Compares the five words from the top down and returns false at the first difference.
     */
    @JvmStatic
    fun fieldElementsEqual(x: IntArray, y: IntArray): Boolean {
        for (i in 4 downTo 0) {
            if (x[i] != y[i]) {
                return false
            }
        }
        return true
    }
    
    @JvmStatic
    fun toFieldElements(x: BigInteger): IntArray {
        // Rejects negative values and values wider than 160 bits, throwing
        // IllegalArgumentException with no message.
        if (x.signum()<0 || x.bitLength()>160) {
            throw IllegalArgumentException()
        }
        val z = IntArray(5)
        var rest = x
        for (i in 0..4) {
            // BigInteger.toInt keeps the low 32 bits, and each shift exposes the next word, so the
            // words come out from low to high. For example, 2^32 + 5 gives [5,1,0,0,0].
            z[i] = rest.toInt()
            rest = rest.shiftRight(32)
        }
        return z
    }
    
    /**
     * Returns the low bit of x[0] as an Int, either 1 or 0, not as a Boolean.
     */
    @JvmStatic
    fun isOdd(x: IntArray): Int { return x[0] and 1 }
    
    @JvmStatic
    fun buildChatWindowIntent(context: Context, number: String?, groupId: String?): Intent {
        val fetcherType = DialerSettings.imHistoryFetcher
        val featurePaid = FeatureFlags.featureEnabled
        // Builds the same ChatWindowActivity Intent as openChatWindow, but with the SMS, broadcast
        // and encryption extras fixed to false and KEY_FROM_BUBBLE set to true. It does not start
        // the Intent, and it returns an empty Intent instead of throwing.
        return try {
            val intent = Intent().setClassName(context, "com.solnetro.base.im.theWindow.ChatWindowActivity")
            
            intent.putExtra("KEY_NUMBER", number)
            intent.putExtra("KEY_GROUP_ID", groupId)
                .putExtra("KEY_IS_SMS_CHAT", false)
                .putExtra("KEY_IS_BROADCAST", false)
                .putExtra("KEY_IS_ENCRYPTED", false)
                .putExtra("KEY_OCID_ID", null as String?)
                .putExtra("KEY_OCID_ID_FLAG", false)
                .putExtra("KEY_FROM_BUBBLE", true)
            intent
        } catch (e: Exception) {
            Timber.d("class error: " + e.message, *arrayOfNulls(0))
            Intent()
        }
    }

    /**
     * Returns 0 to 5, one for each enabled flag among SMS, call, video, group and bubble.
     */
    @JvmStatic
    fun countEnabledFlags(): Int {
        var count = if (isSmsEnabled) 1 else 0
        if (isCallEnabled) {
            count++
        }
        if (isVideoEnabled) {
            count++
        }
        if (isGroupEnabled) {
            count++
        }
        return if (isBubbleEnabled) count + 1 else count
    }
    
    // Unsigned comparison, most significant word first.
    @JvmStatic
    fun isNotLessThan(x: IntArray, y: IntArray): Boolean {
        for (i in 4 downTo 0) {
            // Flipping the sign bit makes signed order match unsigned order. 0xFFFFFFFF (-1)
            // becomes the largest Int and 0 becomes the smallest. Equal arrays reach the final
            // true.
            val x_i: Int = x[i] xor Int.MIN_VALUE
            val y_i: Int = y[i] xor Int.MIN_VALUE
            if (x_i<y_i) {
                return false
            }
            if (x_i>y_i) {
                return true
            }
        }
        return true
    }
    
    @JvmStatic
    fun createChatListFragment(): Fragment {
        return try {
            // Class.newInstance needs a public no-argument constructor. If the class is missing or
            // cannot be built, the error is logged and a DialpadFragment is returned instead.
            Class.forName("com.solnetro.base.im.chatList.ChatListViewControlFragment").newInstance() as Fragment
        } catch (e: Exception) {
            Timber.e(e, "Exception: " + e.message, *arrayOfNulls(0))
            DialpadFragment()
        }
    }
    
    /**
     * True only for the value 1: the low word must be 1 and words 1 to 4 must be zero.
     */
    @JvmStatic
    fun isOne(x: IntArray): Boolean {
        if (x[0] != 1) {
            return false
        }
        for (i in 1..4) {
            if (x[i] != 0) {
                return false
            }
        }
        return true
    }
    
    @JvmStatic
    fun isZero(x: IntArray): Boolean {
        for (i in 0..4) {
            if (x[i] != 0) {
                return false
            }
        }
        return true
    }
    
    /**
     * Does a five-by-five schoolbook product into zz[0..9]. The first row overwrites zz[0..5], so
     * zz need not be zeroed beforehand. zz must be a separate array from x and y, because rows
     * write zz while later words of x are still to be read.
     */
    @JvmStatic
    fun multiplyFieldElements(x: IntArray, y: IntArray, zz: IntArray) {
        val y0: Long = y[0].toLong() and UNSIGNED_MASK
        val y1: Long = y[1].toLong() and UNSIGNED_MASK
        val y2: Long = y[2].toLong() and UNSIGNED_MASK
        val y3: Long = y[3].toLong() and UNSIGNED_MASK
        val y4: Long = y[4].toLong() and UNSIGNED_MASK
        var c: Long
        val x0: Long = x[0].toLong() and UNSIGNED_MASK
        c = x0 * y0
        zz[0] = c.toInt()
        c = (c ushr 32) + x0 * y1
        zz[1] = c.toInt()
        c = (c ushr 32) + x0 * y2
        zz[2] = c.toInt()
        c = (c ushr 32) + x0 * y3
        zz[3] = c.toInt()
        c = (c ushr 32) + x0 * y4
        zz[4] = c.toInt()
        zz[5] = (c ushr 32).toInt()
        var i = 1
        while (i<5) {
            val xi = x[i].toLong() and UNSIGNED_MASK
            // (2^32 − 1)^2 + 2(2^32 − 1) = 2^64 − 1, so each step fits in 64 bits. ushr reads the
            // step as unsigned even when the Long's sign bit is set.
            c = xi * y0 + (zz[i].toLong() and UNSIGNED_MASK)
            zz[i] = c.toInt()
            c = (c ushr 32) + xi * y1 + (zz[i + 1].toLong() and UNSIGNED_MASK)
            zz[i + 1] = c.toInt()
            c = (c ushr 32) + xi * y2 + (zz[i + 2].toLong() and UNSIGNED_MASK)
            zz[i + 2] = c.toInt()
            c = (c ushr 32) + xi * y3 + (zz[i + 3].toLong() and UNSIGNED_MASK)
            zz[i + 3] = c.toInt()
            c = (c ushr 32) + xi * y4 + (zz[i + 4].toLong() and UNSIGNED_MASK)
            zz[i + 4] = c.toInt()
            zz[i + 5] = (c ushr 32).toInt()
            i++
        }
    }
    
    /**
     * Adds x * y to the ten words already in zz, instead of overwriting them. zc carries the
     * overflow of word i + 5 from one row into the next. The return value is the carry out of
     * zz[9], which is 0 or 1.
     */
    @JvmStatic
    fun multiplyAndAccumulate(x: IntArray, y: IntArray, zz: IntArray): Int {
        var c: Long
        val y0: Long = y[0].toLong() and UNSIGNED_MASK
        val y1: Long = y[1].toLong() and UNSIGNED_MASK
        val y2: Long = y[2].toLong() and UNSIGNED_MASK
        val y3: Long = y[3].toLong() and UNSIGNED_MASK
        val y4: Long = y[4].toLong() and UNSIGNED_MASK
        var zc: Long = 0
        var i = 0
        while (i<5) {
            val xi = x[i].toLong() and UNSIGNED_MASK
            c = xi * y0 + (zz[i].toLong() and UNSIGNED_MASK)
            zz[i] = c.toInt()
            c = (c ushr 32) + xi * y1 + (zz[i + 1].toLong() and UNSIGNED_MASK)
            zz[i + 1] = c.toInt()
            c = (c ushr 32) + xi * y2 + (zz[i + 2].toLong() and UNSIGNED_MASK)
            zz[i + 2] = c.toInt()
            c = (c ushr 32) + xi * y3 + (zz[i + 3].toLong() and UNSIGNED_MASK)
            zz[i + 3] = c.toInt()
            c = (c ushr 32) + xi * y4 + (zz[i + 4].toLong() and UNSIGNED_MASK)
            zz[i + 4] = c.toInt()
            zc += (c ushr 32) + (zz[i + 5].toLong() and UNSIGNED_MASK)
            zz[i + 5] = zc.toInt()
            zc = zc ushr 32
            i++
        }
        return zc.toInt()
    }
    
    @JvmStatic
    fun openDocument(path: String) {
        try {
            Timber.log("openDocument path: %s", *arrayOf<Any>(path))
            val file = File(path)
            // A missing file only shows a toast; nothing is started.
            if (file.exists()) {
                val install = Intent("android.intent.action.VIEW")
                val mimeType = Util.determineFileMimeType(file)
                // The authority is the package name plus ".provider", so it must match a
                // FileProvider declared under that name. getUriForFile throws
                // IllegalArgumentException for a file outside its configured paths, which the
                // catch below turns into the failure toast.
                val authority = AppContext.getAccess().getContext().packageName + ".provider"
                val apkURI = FileProvider.getUriForFile(
                    AppContext.getAccess().getContext(),
                    authority,
                    file
                )
                Timber.log("openDocument: fileUri %s", *arrayOf<Any>(apkURI))
                install.setDataAndType(apkURI, mimeType)
                // The read grant is set on both the inner Intent and the chooser, and NEW_TASK is
                // set because the start comes from the application context.
                install.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                val intent =
                    Intent.createChooser(install, Supplier.getString(StringRes.open_file_with))
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or
                        Intent.FLAG_ACTIVITY_NEW_TASK
                AppContext.getAccess().getContext().startActivity(intent)
            } else {
                Toaster.toast(Supplier.getString(StringRes.file_does_not_exist))
            }
        } catch (ex: Exception) {
            Timber.d("openDocument: error %s", *arrayOf<Any?>(ex.message))
            Toaster.toast(Supplier.getString(StringRes.failed_to_open_this_file))
        }
    }
    
    @JvmStatic
    fun openMessageAttachment(msg: Message) {
        Timber.log(
            "openFileContent message.content: " + msg.content + ", message.mimeType: " + msg.mimeType,
            *arrayOfNulls(
                0
            )
        )
        // Links are handled first because they need no local file; a missing linkPreviewInfo shows
        // a toast.
        if (msg.mimeType == MimeType.Link) {
            val linkPreviewInfo = msg.linkPreviewInfo
            if (linkPreviewInfo == null) {
                Toast.makeText(
                    AppContext.getAccess().getContext(),
                    Supplier.getString(StringRes.failed_to_open_link),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                openLinkPreview(linkPreviewInfo)
            }
            return
        }
        // Concatenating with "" turns a null path into the string "null", which then fails the
        // exists check. The file must exist before the downloading check runs.
        val file = File("" + msg.filePathLocal)
        if (!file.exists()) {
            Toaster.toast(Supplier.getString(StringRes.file_does_not_exist))
            return
        }
        if (ChatUtil.isDownloadingNow(msg)) {
            Toaster.toast(Supplier.getString(StringRes.please_wait_attachment_is_downloading))
            return
        }
        val type: String? = FileUtils.getMimeType(file)
        Timber.log("File Name " + file.name + " Type " + type)
        if (type != null) {
            // Either the detected MIME prefix or the message's own mimeType picks the branch. A
            // GIF goes to openGifPreview only after it first qualifies as an image by one of these
            // two tests.
            if (type.startsWith("image") || msg.mimeType == MimeType.Image) {
                if (msg.mimeType == MimeType.GIF) {
                    openGifPreview(msg.filePathLocal)
                } else {
                    openImagePreview(file.absolutePath, msg.callerId, msg.sender, msg.groupId)
                }
            } else if (type.startsWith("video") || msg.mimeType == MimeType.Video) {
                openVideoPlayer(file.absolutePath)
            } else if (type.startsWith("audio") || msg.mimeType == MimeType.Audio) {
                // An audio launch failure is only logged and shows no toast.
                try {
                    val intent = Intent(AppContext.getAccess().getContext(), AudioPlayerActivity::class.java)
                    intent.putExtra("AUDIO_FILE_PATH", file.absolutePath)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    AppContext.getAccess().getContext().startActivity(intent)
                } catch (e: Exception) {
                    Timber.d(
                        "Exception in opening audio file: %s",
                        *arrayOf<Any?>(e.message)
                    )
                }
            } else {
                // Any other type goes to a chooser the same way openDocument does. This code has
                // no try, so an error from getUriForFile or startActivity reaches the caller.
                val openFile = Intent("android.intent.action.VIEW")
                val authority = AppContext.getAccess().getContext().packageName + ".provider"
                val apkURI = FileProvider.getUriForFile(
                    AppContext.getAccess().getContext(),
                    authority,
                    file
                )
                openFile.setDataAndType(apkURI, type)
                openFile.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                val intent =
                    Intent.createChooser(openFile, Supplier.getString(StringRes.open_file_with))
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or
                        Intent.FLAG_ACTIVITY_NEW_TASK
                AppContext.getAccess().getContext().startActivity(intent)
            }
        } else {
            // Reached when the detected type is null, even if msg.mimeType says Image or Video.
            Toast.makeText(
                AppContext.getAccess().getContext(),
                Supplier.getString(StringRes.can_not_preview_this_file),
                Toast.LENGTH_LONG
            ).show()
        }
    }
    
    @JvmStatic
    fun openLinkPreview(linkPreviewInfo: String) {
        try {
            // A missing "url" key throws a JSONException, which shows the failure toast. The same
            // happens when no app can handle the VIEW Intent.
            var url = "" + JSONObject(linkPreviewInfo).getString("url")
            Timber.log("LinkHolder url %s", *arrayOf<Any?>(url))
            if (!url.startsWith("http")) {
                url = "https://$url"
            }
            val intent = Intent("android.intent.action.VIEW")
            intent.data = Uri.parse(url)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            AppContext.getAccess().getContext().startActivity(intent)
        } catch (e: Exception) {
            Timber.d("link error: %s", *arrayOf<Any?>(e.message))
            Toaster.toast(Supplier.getString(StringRes.failed_to_open_link))
        }
    }
    
    // Squares a five-word value into a ten-word result.
    @JvmStatic
    fun squareFieldElement(x: IntArray, zz: IntArray) {
        // zz needs ten words and must be a separate array from x, because x[2..4] are read after
        // zz[4..9] are written.
        val x0: Long = x[0].toLong() and UNSIGNED_MASK
        var zz_i = 0
        var i = 10
        var j = 4
        // Halved squares of the upper words, highest first.
        while (true) {
            // j runs 4, 3, 2, 1. Each square goes into zz[2j+1] and zz[2j] shifted right one bit.
            // zz_i carries its low word down, so the dropped bit becomes the top bit of the word
            // below.
            val next = j - 1
            val xVal = x[j].toLong() and UNSIGNED_MASK
            val p = xVal * xVal
            zz[i - 1] = zz_i shl 31 or (p ushr 33).toInt()
            i -= 2
            zz[i] = (p ushr 1).toInt()
            zz_i = p.toInt()
            if (next <= 0) {
                break
            }
            j = next
        }
        // x0 squared is not halved. Its low word goes straight into zz[0], its bit 32 comes back
        // as bit 0 of zz[1], and its higher bits join the halved sum.
        val x0x0 = x0 * x0
        zz[0] = x0x0.toInt()
        val x1: Long = x[1].toLong() and UNSIGNED_MASK
        val zz2: Long = zz[2].toLong() and UNSIGNED_MASK
        // From here, each cross product x_i * x_j with i < j is added once to the halved squares,
        // column by column. Each finished word is then shifted left one bit, taking the top bit of
        // the word below. The doubling gives Σx_j^2 + 2Σx_i x_j, which is x^2.
        val c1 = ((x0x0 ushr 33) or ((zz_i shl 31).toLong() and UNSIGNED_MASK)) + x1 * x0
        val w1 = c1.toInt()
        zz[1] = (w1 shl 1) or ((x0x0 ushr 32).toInt() and 1)
        val x2: Long = x[2].toLong() and UNSIGNED_MASK
        val zz3 = zz[3]
        val zz4: Long = zz[4].toLong() and UNSIGNED_MASK
        val c2 = zz2 + (c1 ushr 32) + x2 * x0
        val w2 = c2.toInt()
        zz[2] = (w1 ushr 31) or (w2 shl 1)
        val t2 = (x2 * x1 + (c2 ushr 32) + (zz3.toLong() and UNSIGNED_MASK))
        val zz4c = zz4 + (t2 ushr 32)
        val x3: Long = x[3].toLong() and UNSIGNED_MASK
        val zz5 = (zz[5].toLong() and UNSIGNED_MASK) + (zz4c ushr 32)
        val zz6 = (zz[6].toLong() and UNSIGNED_MASK) + (zz5 ushr 32)
        val c3 = x3 * x0 + (t2 and UNSIGNED_MASK)
        val w3 = c3.toInt()
        zz[3] = (w2 ushr 31) or (w3 shl 1)
        val t3 = (x3 * x1 + (c3 ushr 32) + (zz4c and UNSIGNED_MASK))
        val t4 = (x3 * x2 + (t3 ushr 32) + (zz5 and UNSIGNED_MASK))
        val zz6c = zz6 + (t4 ushr 32)
        val x4: Long = x[4].toLong() and UNSIGNED_MASK
        val zz7 = (zz[7].toLong() and UNSIGNED_MASK) + (zz6c ushr 32)
        val zz8 = (zz[8].toLong() and UNSIGNED_MASK) + (zz7 ushr 32)
        val c4 = x0 * x4 + (t3 and UNSIGNED_MASK)
        val w4 = c4.toInt()
        zz[4] = (w4 shl 1) or (w3 ushr 31)
        val t5 = (x4 * x1 + (c4 ushr 32) + (t4 and UNSIGNED_MASK))
        val t6 = (x4 * x2 + (t5 ushr 32) + (zz6c and UNSIGNED_MASK))
        val t7 = (x4 * x3 + (t6 ushr 32) + (zz7 and UNSIGNED_MASK))
        val zz8c = zz8 + (t7 ushr 32)
        val w5 = t5.toInt()
        zz[5] = (w5 shl 1) or (w4 ushr 31)
        val w6 = t6.toInt()
        zz[6] = (w5 ushr 31) or (w6 shl 1)
        val w7 = t7.toInt()
        zz[7] = (w6 ushr 31) or (w7 shl 1)
        val w8 = zz8c.toInt()
        zz[8] = (w7 ushr 31) or (w8 shl 1)
        // The final carry joins the top word before it is doubled.
        zz[9] = ((zz[9] + (zz8c ushr 32).toInt()) shl 1) or (w8 ushr 31)
    }
    
    @JvmStatic
    fun openChatWindow(
            context: Context,
            number: String?,
            groupId: String?,
            isSMSChat: Boolean,
            isBroadCast: Boolean,
            isEncrypt: Boolean,
            ocid: String?
    ) {
        // ChannelUtil.prepare runs before every launch. A launch failure is only logged, and
        // unlike buildChatWindowIntent no KEY_FROM_BUBBLE extra is sent.
        ChannelUtil.prepare()
        Timber.log("Checking values: number=$number, groupId=$groupId, isSMSChat=$isSMSChat, isBroadCast=$isBroadCast, isEncrypt=$isEncrypt, ocid=$ocid")
        val fetcherType = DialerSettings.imHistoryFetcher
        val featurePaid = FeatureFlags.featureEnabled
        try {
            context.startActivity(
                Intent().setClassName(context, "com.solnetro.base.im.theWindow.ChatWindowActivity")
                    .putExtra("KEY_NUMBER", number).putExtra("KEY_GROUP_ID", groupId)
                    .putExtra("KEY_IS_SMS_CHAT", isSMSChat)
                    .putExtra("KEY_IS_BROADCAST", isBroadCast)
                    .putExtra("KEY_IS_ENCRYPTED", isEncrypt).putExtra("KEY_OCID_ID", ocid)
                    .putExtra("KEY_OCID_ID_FLAG", false)
            )
        } catch (e: Exception) {
            Timber.d("class error: " + e.message, *arrayOfNulls(0))
        }
    }
    
    
    /**
     * Computes z = x − y. The arithmetic shr keeps the borrow signed, so c shr 32 is 0 or −1. For
     * example, [0,0,0,0,0] − [1,0,0,0,0] sets every word to 0xFFFFFFFF and returns −1. −1 means x
     * < y and the result has wrapped modulo 2^160.
     */
    @JvmStatic
    fun subtractFieldElements(x: IntArray, y: IntArray, z: IntArray): Int {
        var c: Long = (x[0].toLong() and UNSIGNED_MASK) - (y[0].toLong() and UNSIGNED_MASK)
        z[0] = c.toInt()
        c = (c shr 32) + (x[1].toLong() and UNSIGNED_MASK) - (y[1].toLong() and UNSIGNED_MASK)
        z[1] = c.toInt()
        c = (c shr 32) + (x[2].toLong() and UNSIGNED_MASK) - (y[2].toLong() and UNSIGNED_MASK)
        z[2] = c.toInt()
        c = (c shr 32) + (x[3].toLong() and UNSIGNED_MASK) - (y[3].toLong() and UNSIGNED_MASK)
        z[3] = c.toInt()
        c = (c shr 32) + (x[4].toLong() and UNSIGNED_MASK) - (y[4].toLong() and UNSIGNED_MASK)
        z[4] = c.toInt()
        return (c shr 32).toInt()
    }
    
    /**
     * Computes z −= x in place with the same signed borrow. The final borrow is not returned, so
     * when x > z the result wraps modulo 2^160 with no signal.
     */
    @JvmStatic
    fun subtractFrom(x: IntArray, z: IntArray) {
        var c: Long = (z[0].toLong() and UNSIGNED_MASK) - (x[0].toLong() and UNSIGNED_MASK)
        z[0] = c.toInt()
        c = (c shr 32) + (z[1].toLong() and UNSIGNED_MASK) - (x[1].toLong() and UNSIGNED_MASK)
        z[1] = c.toInt()
        c = (c shr 32) + (z[2].toLong() and UNSIGNED_MASK) - (x[2].toLong() and UNSIGNED_MASK)
        z[2] = c.toInt()
        c = (c shr 32) + (z[3].toLong() and UNSIGNED_MASK) - (x[3].toLong() and UNSIGNED_MASK)
        z[3] = c.toInt()
        c = (c shr 32) + (z[4].toLong() and UNSIGNED_MASK) - (x[4].toLong() and UNSIGNED_MASK)
        z[4] = c.toInt()
    }
    
    @JvmStatic
    fun openChat(
        context: Context,
        data: String?,
        isGroup: Boolean,
        isBroadcast: Boolean,
        isEncrypted: Boolean
    ) {
        // Groups open the details screen. Other data goes to a PurchaseBackgroundTask run through
        // Executor.ex, with the fixed arguments false, "" and 6.
        if (isGroup) {
            openGroupDetails(context, data, isBroadcast, isEncrypted)
        } else {
            Executor.ex(PurchaseBackgroundTask(data, context, false, "", 6))
        }
    }
    
    @JvmStatic
    fun startChat(context: Context, number: String?, isGroup: Boolean, isBroadcast: Boolean, isSMSChat: Boolean, isEncrypted: Boolean) {
        // Casting to Activity throws ClassCastException for a non-Activity context.
        val activity = context as Activity
        GpsServiceProvider.isCountryDetected()
        
        val verCountry = DialerUtils.isNidVerificationNeeded()
        
        // The NID verification check blocks only SMS chats, showing an error dialog.
        if (verCountry and isSMSChat) {
            DialerUtils.showErrorDialog(activity, activity.getString(StringRes.nid_alert_for_sms))
            return
        }
        val featurePaid = FeatureFlags.featureEnabled
    
        val number2 = arrayOfNulls<String>(1)
        // Group and SMS chats open the window directly. For a group, number is passed as the group
        // id and the number is null; otherwise it is passed as the number. Every other case runs a
        // ChatActionRunnable through Executor.ex, with a one-element array that starts as null.
        if (isGroup || isSMSChat) {
            openChatWindow(context, if (isGroup) null else number, if (isGroup) number else null, isSMSChat, isBroadcast, isEncrypted, null as String?)
        } else {
            Executor.ex(ChatActionRunnable(
                number2,
                number,
                context,
                isBroadcast,
                isEncrypted
            ))
        }
    }

    @JvmStatic
    fun openGifPreview(path: String?) {
        val intent = Intent()
        intent.setClassName(AppContext.getAccess().getContext(), "com.solnetro.base.im.preview.GifAndStickerPreviewActivity")
        // putExtra returns the same Intent, so assigning flags on its result sets NEW_TASK on this
        // Intent.
        intent.putExtra("KEY_GIF_URL", path).flags = Intent.FLAG_ACTIVITY_NEW_TASK
        AppContext.getAccess().getContext().startActivity(intent)
    }

}
