/*
 * Collects unrelated static helpers. These include point distances and rounding, error and info
 * logging under a fixed tag prefix, host name canonicalization, date and time picker dialogs, and
 * a "send in future" dialog that chains them together. It also feeds an int into a digest and sums
 * an int array. Host canonicalization treats any input containing ':' as IPv6. It parses the input
 * into 16 bytes with parseIpv6, which hands any dotted IPv4 tail to decFun, then formats the
 * result with inet6AddressToAscii. Other hosts go through IDN ASCII conversion and a character
 * filter.
 */
package app.picker

import android.app.Dialog
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.camera2.internal.FourSlotCallback
import okhttp3.internal.parseHexDigit
import app.res.LayoutRes
import app.res.StringRes
import app.res.ViewIds
import app.sendinfuture.ConfirmClickListener
import app.sendinfuture.SendInFutureCallback
import com.elvalio.itelmobiledialer.base.TaggedClickListener
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.CallbackDispatcher
import com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_details.DismissDialogClickListener
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import java.net.IDN
import java.net.InetAddress
import java.util.Arrays
import java.util.Calendar
import java.util.Locale
import okio.Buffer
import org.bouncycastle.crypto.Digest

object NetworkDialogUtils {
    /**
     * Squares are taken in double, so large coordinates do not overflow an Int; (0,0) to (3,4)
     * gives 5.0.
     */
    @JvmStatic
    fun intDistance(x1: Int, y1: Int, x2: Int, y2: Int): Float {
        val dx = (x1 - x2).toDouble()
        val dy = (y1 - y2).toDouble()
        return Math.sqrt(dx * dx + dy * dy).toFloat()
    }

    /**
     * Rounds half away from zero: 2.5 gives 3.0 then 3, -2.5 gives -3, and -1.4 gives -1.9, which
     * truncates to -1.
     */
    @JvmStatic
    fun roundToInt(value: Float): Int = (value + if (value < 0) -0.5f else 0.5f).toInt()

    @JvmStatic
    fun isEqual(a: Int, b: Int): Boolean {
        return a == b
    }

    @JvmStatic
    fun logError(logType: String, message: String) {
        val logMessage = "SecurityComp10300301: $logType"
        Log.e(logMessage, message)
    }

    @JvmStatic
    fun logInfo(logType: String, message: String) {
        val logMessage = "SecurityComp10300301: $logType"
        Log.i(logMessage, message)
    }

    /**
     * Bracketed input such as "[::1]" is parsed without its brackets and returns "::1". Non-IP
     * input such as "Example.COM" returns "example.com". The result is null for a bad IPv6
     * address, an empty IDN result, disallowed characters, or an IDN IllegalArgumentException.
     */
    @JvmStatic
    fun canonicalizeHost(input: String): String? {
        return if (input.contains(":")) {
            val inetAddressBytes = if (input.startsWith("[") && input.endsWith("]")) {
                parseIpv6(1, input.length - 1, input)
            } else {
                parseIpv6(0, input.length, input)
            } ?: return null
            val address = inetAddressBytes.address
            if (address.size == 16) return inet6AddressToAscii(address)
            if (address.size == 4) return inetAddressBytes.hostAddress
            throw AssertionError("Invalid IPv6 address: '$input'")
        } else {
            try {
                val result = IDN.toASCII(input).lowercase(Locale.US)
                if (result.isEmpty()) return null

                // Confirm that the IDN ToASCII result doesn't contain any illegal characters.
                if (containsInvalidHostnameAsciiCodes(result)) {
                    return null
                }

                result
            } catch (e: IllegalArgumentException) {
                return null
            }
        }
    }

    /**
     * Returns on the first bad character; "a b" is rejected at the space, and "host:80" at the
     * colon.
     */
    private fun containsInvalidHostnameAsciiCodes(hostnameAscii: String): Boolean {
        for (i in hostnameAscii.indices) {
            val c = hostnameAscii[i]
            // Reject control characters and anything outside printable ASCII.
            if (c.code <= 0x1f || c.code >= 0x7f) {
                return true
            }
            // Reject characters that are not allowed in a host name.
            if (" #%/:?@[\\]".indexOf(c) != -1) {
                return true
            }
        }
        return false
    }

    /**
     * Parses input from pos up to limit into 16 bytes, or returns null. b is the next byte to
     * write, compress is the byte index just after a "::", and groupOffset marks where the last
     * group began. For "1::2", group 1 fills bytes 0-1, "::" moves b to 4 with compress 4, and
     * group 2 fills bytes 4-5. Compression then moves bytes 4-5 to 14-15 and zero-fills bytes
     * 4-13.
     */
    @JvmStatic
    fun parseIpv6(pos: Int, limit: Int, input: String): InetAddress? {
        val address = ByteArray(16)
        var b = 0
        var compress = -1
        var groupOffset = -1
        var i = pos
        while (i < limit) {
            if (b == address.size) return null // Too many groups.

            // Read a delimiter.
            if (i + 2 <= limit && input.startsWith("::", i)) {
                // Compression "::" delimiter, which is anywhere in the input, including its prefix.
                if (compress != -1) return null // Multiple "::" delimiters.
                // The "::" always reserves at least one zero group, so "::1" puts its group at
                // bytes 2-3 and compression then moves it to the end.
                b += 2
                compress = b
                i += 2
                // A trailing "::" ends the input, and compression leaves the remaining bytes zero.
                if (i == limit) break
                groupOffset = i
            } else if (b != 0) { // Group separator ":" delimiter.
                if (input.startsWith(":", i)) {
                    i++
                } else if (input.startsWith(".", i)) {
                    // Re-read the previous group and the rest as a dotted IPv4 address.
                    if (!decFun(input, groupOffset, limit, address, b - 2)) return null
                    // The IPv4 tail covers four bytes, and the group being re-read had already
                    // counted two of them.
                    b += 2
                    break
                } else {
                    return null // Wrong delimiter.
                }
            }

            // Read the next group.
            var value = 0
            run {
                groupOffset = i
                while (i < limit) {
                    val hexDigit = input[i].parseHexDigit()
                    if (hexDigit == -1) break
                    // At most four hex digits are kept, so value stays within 0..0xFFFF; longer
                    // groups are rejected just below.
                    value = (value shl 4) + hexDigit
                    i++
                }
            }
            val groupLength = i - groupOffset
            if (groupLength == 0 || groupLength > 4) {
                return null
            } // Group is the wrong size.

            // We've successfully read a group. Assign its value to our byte array.
            address[b++] = (value.ushr(8) and 0xff).toByte()
            address[b++] = (value and 0xff).toByte()
        }

        // All done. If compression happened, we need to move bytes around.
        if (b != address.size) {
            if (compress == -1) {
                return null // Address didn't have compression or enough groups.
            }
            // Bytes after the "::" slide to the end of the array, and the gap they leave is
            // zeroed.
            val compressLength = b - compress
            System.arraycopy(address, compress, address, address.size - compressLength, compressLength)
            Arrays.fill(address, compress, address.size - b + compress, 0.toByte())
        }
        return InetAddress.getByAddress(address)
    }

    /**
     * Formats 16 bytes as text, with lowercase hex groups and no leading zeros. Only the longest
     * run of at least two zero groups becomes "::", and the first run wins a tie. For example,
     * 2001:db8:0:0:1:0:0:1 becomes "2001:db8::1:0:0:1".
     */
    private fun inet6AddressToAscii(address: ByteArray): String {
        var offset = 0
        // Find longest run of 0s.
        var compressGroupLength = 0
        var compressGroupOffset = -1
        var other = offset
        while (other < address.size) {
            var startIndex = other
            // Start indexes are always even and below 16 here, so reading startIndex + 1 stays
            // inside the array.
            while (startIndex < 16 && address[startIndex].toInt() == 0 && address[startIndex + 1].toInt() == 0) {
                startIndex += 2
            }
            val currentGroupLength = startIndex - other
            if (currentGroupLength > compressGroupLength && currentGroupLength >= 4) {
                compressGroupOffset = other
                compressGroupLength = currentGroupLength
            }
            other = startIndex + 2
        }

        // Emit each 2-byte group in hex, separated by ':'. The longest run of zeroes is "::".
        val result = Buffer()
        while (offset < address.size) {
            if (offset == compressGroupOffset) {
                // A run at offset 0 writes one ':' here and the next group adds another, giving
                // "::1".
                result.writeByte(':'.code)
                offset += compressGroupLength
                // A run that reaches the end needs a second ':' so the text ends in "::", as in
                // "1::".
                if (offset == 16) result.writeByte(':'.code)
            } else {
                if (offset > 0) result.writeByte(':'.code)
                val group = (address[offset].toInt() and 0xff) shl 8 or (address[offset + 1].toInt() and 0xff)
                result.writeHexadecimalUnsignedLong(group.toLong())
                offset += 2
            }
        }
        return result.readUtf8()
    }

    // Writes the dotted IPv4 address starting at pos into the last four bytes from addressOffset.
    private fun decFun(input: String, pos: Int, limit: Int, address: ByteArray, addressOffset: Int): Boolean {
        var byteCount = addressOffset
        var i = pos
        while (i < limit) {
            // A fifth octet would run past the array, so more than four octets are rejected.
            if (byteCount == address.size) return false
            if (byteCount != addressOffset) {
                if (input[i] != '.') return false
                i++
            }
            var value = 0
            val groupOffset = i
            while (i < limit) {
                val c = input[i]
                if (c < '0' || c > '9') break
                // Leading zeros are not allowed.
                if (value == 0 && groupOffset != i) return false

                value = value * 10 + c.code - '0'.code
                // Each octet must stay within 0..255, so "256" fails as soon as its third digit is
                // read.
                if (value > 255) return false
                i++
            }
            val groupLength = i - groupOffset
            if (groupLength == 0) return false
            address[byteCount++] = value.toByte()
        }
        return byteCount == addressOffset + 4
    }

    /**
     * Opens a version 2 date picker preset to today, with today as the earliest selectable date.
     */
    @JvmStatic
    fun showDatePicker(
        parentContext: AppCompatActivity,
        callback: DatePickerDialog.OnDateSetListener
    ) {
        // One reading of the current time supplies both the preset date and the value passed to
        // setMinDate().
        val now = Calendar.getInstance()
        val year = now.get(Calendar.YEAR)
        val month = now.get(Calendar.MONTH)
        val day = now.get(Calendar.DAY_OF_MONTH)
        DatePickerDialog.newInstance(callback, year, month, day).let {
            it.version = DatePickerDialog.Version.VERSION_2
            it.setMinDate(now)
            it.show(
                parentContext.supportFragmentManager,
                DATE_PICKER
            )
        }
    }

    /**
     * Builds the no-title "send in future" dialog with date and time labels and a timestamp
     * checkbox. The date callback is handed both labels, the activity and the time callback. The
     * change-date and change-time views each reopen their picker through TaggedClickListener.
     * Confirm passes both labels, the checkbox and the dialog to ConfirmClickListener together
     * with the caller's callback. Cancel dismisses the dialog.
     */
    @JvmStatic
    fun showSendInFutureDialog(parentContext: AppCompatActivity,
                               callback: SendInFutureCallback) {
        Dialog(parentContext).let {
            it.requestWindowFeature(Window.FEATURE_NO_TITLE)
            it.setTitle(StringRes.send_in_future)
            it.setContentView(LayoutRes.date_picker_dialog)

            val changeDateTextView = it.findViewById<TextView>(ViewIds.date)
            val changeTimeTextView = it.findViewById<TextView>(ViewIds.time)
            val timestampCheckBox = it.findViewById<CheckBox>(ViewIds.is_sending_timestamp_checkbox)
            val timePickerCallback =
                CallbackDispatcher(changeTimeTextView, 16)
            val datePickerCallback = FourSlotCallback(
                changeDateTextView,
                changeTimeTextView,
                parentContext,
                timePickerCallback
            )
            it.findViewById<View>(ViewIds.change_date).setOnClickListener(
                TaggedClickListener(
                    10,
                    parentContext,
                    datePickerCallback
                )
            )
            it.findViewById<View>(ViewIds.change_time).setOnClickListener(
                TaggedClickListener(
                    11,
                    parentContext,
                    timePickerCallback
                )
            )
            // The date picker is opened at once with the same callback as the change-date button,
            // before the dialog itself is shown.
            showDatePicker(parentContext, datePickerCallback)

            it.findViewById<View>(ViewIds.confirm).setOnClickListener(
                ConfirmClickListener(
                    changeDateTextView,
                    changeTimeTextView,
                    callback,
                    timestampCheckBox,
                    it
                )
            )

            it.findViewById<View>(ViewIds.cancel).setOnClickListener(
                DismissDialogClickListener(
                    it,
                    4
                )
            )

            it.show()
        }
    }

    /**
     * Presets the picker to the current hour and minute with zero seconds, and false turns off
     * 24-hour mode. It reuses the DATE_PICKER fragment tag.
     */
    @JvmStatic
    fun showTimePicker(parentContext: AppCompatActivity,
                       callback: TimePickerDialog.OnTimeSetListener) {
        Calendar
            .getInstance()
            .let {
                TimePickerDialog.newInstance(callback, it.get(Calendar.HOUR_OF_DAY), it.get(Calendar.MINUTE), 0, false).apply {
                    version = TimePickerDialog.Version.VERSION_2
                    show(
                        parentContext.supportFragmentManager,
                        DATE_PICKER
                    )
                }
            }
    }

    @JvmStatic
    fun writeInt(i: Int, digest: Digest) {
        digest.update((i ushr 24).toByte())
        digest.update((i ushr 16).toByte())
        digest.update((i ushr 8).toByte())
        digest.update(i.toByte())
    }

    /**
     * Fragment manager tag used by both the date picker and the time picker.
     */
    private const val DATE_PICKER = "Datepickerdialog"

    /**
     * Works like intDistance but on float coordinates, with the squares taken in double.
     */
    @JvmStatic
    fun floatDistance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        val dx = (x1 - x2).toDouble()
        val dy = (y1 - y2).toDouble()
        return Math.sqrt(dx * dx + dy * dy).toFloat()
    }

    @JvmStatic
    fun sumArray(array: IntArray): Int {
        var sum = 0
        for (i in array) {
            sum += i
        }
        return sum
    }
}
