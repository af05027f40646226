/*
 * Gathers unrelated static helpers. One packs a float and a flag into a long, and others check or
 * label ASN.1 tag classes. A pair copies or zero-tests nine longs, and the rest write readable
 * dumps of Android audio devices to the Timber log. The fields a, b and c are plain mutable
 * globals open to any caller. No helper depends on another's state, so calls need no order.
 */
package org.apache.commons.compress.archivers.sevenz

import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import androidx.compose.ui.graphics.vector.ImageVector
import com.elvalio.logger.Timber
import org.bouncycastle.asn1.ASN1TaggedObject as Tag

// The app's shared audio-device and tag helpers that its callers reach under this name.
object a_2 {
    @JvmField
    var a: ImageVector? = null

    @JvmField
    var b = true

    @JvmField
    var c = false

    // Packs the float's bits into the high word and the flag into the low word.
    @JvmStatic
    fun a(value: Float, flag: Boolean): Long {
        // For a(1.0f, true), the float bits 0x3F800000 shift up to 0x3F80000000000000, and ORing
        // in 1 gives 0x3F80000000000001.
        return ((if (flag) 1L else 0L) and 0xffffffffL) or (value.toBits().toLong() shl 32)
    }

    @JvmStatic
    fun b(tag: Tag) {
        val tagClass = tag.tagClass
        // Only context-specific tags (class 128) pass silently. A tag of class 64, for example,
        // throws "Expected CONTEXT tag but found APPLICATION".
        if (tagClass != 128) {
            val found = when (tagClass) {
                64 -> "APPLICATION"
                128 -> "CONTEXT"
                192 -> "PRIVATE"
                else -> "UNIVERSAL"
            }
            throw IllegalStateException("Expected CONTEXT tag but found $found")
        }
    }

    @JvmStatic
    fun c(value: Any?, message: String?) {
        // Throws only for null, carrying the caller's message, and otherwise returns with no
        // effect.
        if (value == null) {
            throw NullPointerException(message)
        }
    }

    // Copies nine longs from source into dest starting at offset.
    @JvmStatic
    fun d(source: LongArray, dest: LongArray, offset: Int) {
        // Needs at least nine source values and room for offset + 8 in dest. Otherwise it throws
        // ArrayIndexOutOfBoundsException, and any writes made before that stay in dest.
        dest[offset] = source[0]
        dest[offset + 1] = source[1]
        dest[offset + 2] = source[2]
        dest[offset + 3] = source[3]
        dest[offset + 4] = source[4]
        dest[offset + 5] = source[5]
        dest[offset + 6] = source[6]
        dest[offset + 7] = source[7]
        dest[offset + 8] = source[8]
    }

    @JvmStatic
    fun describeDevice(audioDeviceInfo: AudioDeviceInfo): String {
        val stringBuilder = StringBuilder().apply {
            append("\nDevice Type: ").append(deviceTypeName(audioDeviceInfo.getType())).append("\n")
            append("Device Name: ").append(audioDeviceInfo.productName).append("\n")
            append("Device ID: ").append(audioDeviceInfo.id).append("\n")
            // The address property exists only from API 28 (P) and audio profiles only from API 31
            // (S), so older devices skip these lines.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                append("Device Address: ").append(audioDeviceInfo.address).append("\n")
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                append("Device Description: ").append(audioDeviceInfo.audioProfiles).append("\n")
            }
            append("Device is Sink: ").append(audioDeviceInfo.isSink).append("\n")
            append("Device is Source: ").append(audioDeviceInfo.isSource).append("\n")
        }
        return stringBuilder.toString()
    }

    @JvmStatic
    fun f(tagClass: Int, tagNumber: Int): String {
        // For example, f(128, 3) returns "[CONTEXT 3]", and any class other than 64, 128 or 192 is
        // labelled UNIVERSAL.
        val prefix = when (tagClass) {
            64 -> "[APPLICATION "
            128 -> "[CONTEXT "
            192 -> "[PRIVATE "
            else -> "[UNIVERSAL "
        }
        return "$prefix$tagNumber]"
    }

    @JvmStatic
    fun deviceTypeName(type: Int): String {
        // Maps AudioDeviceInfo type codes to labels. Any code not listed falls through, so 99
        // gives "Unknown Device Type 99".
        return when (type) {
            0 -> "Unknown"
            1 -> "Built-in Earpiece"
            2 -> "Built-in Speaker"
            3 -> "Wired Headset"
            4 -> "Wired Headphones"
            5 -> "Line Analog"
            6 -> "Line Digital"
            7 -> "Bluetooth SCO"
            8 -> "Bluetooth A2DP"
            9 -> "HDMI"
            10 -> "HDMI ARC"
            11 -> "USB Device"
            12 -> "USB Accessory"
            13 -> "Dock"
            14 -> "FM"
            15 -> "Built-in Microphone"
            16 -> "FM Tuner"
            17 -> "TV Tuner"
            18 -> "Telephony"
            19 -> "AUX Line"
            20 -> "IP"
            21 -> "Bus"
            22 -> "USB Headset"
            23 -> "Hearing Aid"
            24 -> "Built-in Speaker Safe"
            25 -> "Remote Submix"
            26 -> "BLE Headset"
            27 -> "BLE Speaker"
            29 -> "HDMI EARC"
            30 -> "BLE Broadcast"
            else -> "Unknown Device Type $type"
        }
    }

    // True when the first nine values are all zero.
    @JvmStatic
    fun h(values: LongArray): Boolean {
        // Reads exactly indexes 0 to 8. A shorter array throws, and values past the ninth are
        // ignored.
        for (index in 0 until 9) {
            if (values[index] != 0L) {
                return false
            }
        }
        return true
    }

    @JvmStatic
    fun logInputDevices(audioManager: AudioManager) {
        Timber.a("listInputDevices")
        // The input flag limits the result to capture devices. Null entries are skipped rather
        // than described.
        val availableDevices = audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS)
        for (device in availableDevices) {
            if (device != null) {
                Timber.a(describeDevice(device))
            }
        }
    }
}
