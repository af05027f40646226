/*
 * Shared helpers for the privacy code. They read and write big-endian message headers and string
 * attributes, look up drawables and cursor columns across platform versions, and access the
 * account preferences. initDefaultPrivacy assigns prefs and must run before getPrivacyState,
 * putIntPref, putBooleanArrayPref or any outside reader of prefs, or the lateinit access throws.
 * Once the first drawable path fails with NoClassDefFoundError, drawableSupported stays false, and
 * later calls go straight to VectorDrawableLoader.
 */
package app.privacy

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.media.RingtoneManager
import android.os.Build
import android.text.TextUtils
import android.util.Log
import app.resources.VectorDrawableLoader
import app.security.HashSource
import app.theme.ThemeOverlayContext
import app.util3.AudioUtils
import com.elvalio.itelmobiledialer.privacy.PrivacyStates

object PrivacyUtils {

    lateinit var prefs: SharedPreferences

    @Volatile
    var drawableSupported = true

    @JvmStatic
    fun computeSha512(hashSource: HashSource): String =
        com.google.android.gms.internal.mlkit_vision_face.a_2.h(4, "SHA-512", StringBuilder("SHA"))

    @JvmStatic
    fun writeShortHeader(type: Int, response: ByteArray) {
        // Writes a bare header whose length field is 4, so writeStringAttribute then appends from
        // byte 4.
        response[0] = ((type shr 8) and 0xff).toByte()
        response[1] = (type and 0xff).toByte()
        response[2] = 0
        response[3] = 4
    }

    @JvmStatic
    fun readShort(begin: Int, response: ByteArray): Int {
        // Reads two bytes as an unsigned big-endian value: 0x01 followed by 0x2c gives 300.
        return (response[begin].toInt() and 0xff shl 8) or (response[begin + 1].toInt() and 0xff)
    }

    @JvmStatic
    fun writeStringAttribute(type: Int, value: String, response: ByteArray): Int {
        val start = readShort(2, response)
        val valueLength = value.length
        var pos = start
        response[pos++] = ((type shr 8) and 0xff).toByte()
        response[pos++] = (type and 0xff).toByte()
        response[pos++] = ((valueLength shr 8) and 0xff).toByte()
        response[pos++] = (valueLength and 0xff).toByte()
        var i = 0
        while (i < valueLength) {
            response[pos++] = value[i].code.toByte()
            i++
        }
        response[2] = ((pos shr 8) and 0xff).toByte()
        response[3] = (pos and 0xff).toByte()
        return pos
    }

    @JvmStatic
    fun loadDrawableCompat(
        applicationContext: Context,
        context: Context,
        drawableId: Int,
        theme: Resources.Theme?,
    ): Drawable? {
        try {
            // With a theme, the drawable is loaded through a ThemeOverlayContext carrying it;
            // without one, the context is used as is.
            if (drawableSupported) {
                return AudioUtils.getDrawable(
                    if (theme == null) {
                        context
                    } else {
                        ThemeOverlayContext(context).also { it.theme = theme }
                    },
                    drawableId,
                )
            }
        } catch (ex: NoClassDefFoundError) {
            drawableSupported = false
        } catch (e: IllegalStateException) {
            // The error is rethrown for this app's own context. Contexts of other packages go
            // through androidx.core.content.ContextCompat instead.
            if (applicationContext.packageName == context.packageName) {
                throw e
            }
            return androidx.core.content.ContextCompat.getDrawable(context, drawableId)
        } catch (ignored: Resources.NotFoundException) {
        }
        // Reached after a missing resource, after NoClassDefFoundError, or when drawableSupported
        // is already false. It uses the given theme, or else the context's own theme.
        return VectorDrawableLoader.load(
            context.resources,
            drawableId,
            theme ?: context.theme,
        )
    }

    @JvmStatic
    fun getColumnIndexCompat(c: Cursor, name: String): Int {
        var index = c.getColumnIndex(name)
        if (index >= 0) {
            return index
        }
        index = c.getColumnIndex("`$name`")
        if (index >= 0) {
            return index
        }
        // fall back to columns whose names end with ".name", e.g. when prefixed by a table
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1 && name.isNotEmpty()) {
            for ((i, columnName) in c.columnNames.withIndex()) {
                // The length check requires at least one character before the dot, so "id" only
                // matches columns of 4 or more characters.
                if (columnName.length >= name.length + 2) {
                    val hasVirtualSelector = columnName.endsWith(".$name")
                    val hasWrappedVirtualSelector = (columnName[0] == '`'
                            && columnName.endsWith(".$name`"))
                    if (hasVirtualSelector || hasWrappedVirtualSelector) {
                        return i
                    }
                }
            }
        }
        return -1
    }

    @JvmStatic
    fun getColumnIndexOrThrow(c: Cursor, name: String): Int {
        val index = getColumnIndexCompat(c, name)
        if (index >= 0) {
            return index
        }
        // If the column names cannot be read, the error message says "unknown" in place of the
        // list.
        val availableColumns = try {
            c.columnNames.joinToString()
        } catch (e: Exception) {
            Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e)
            "unknown"
        }
        throw IllegalArgumentException("column '$name' does not exist. Available columns: $availableColumns")
    }

    @JvmStatic
    fun throwIllegalArgument(msg: String) {
        throw IllegalArgumentException(msg)
    }

    @JvmStatic
    fun throwIllegalState(msg: String) {
        throw IllegalStateException(msg)
    }

    @JvmStatic
    fun failIllegalState(msg: String) {
        throw IllegalStateException(msg)
    }

    @JvmStatic
    fun getPrivacyState(key: String): PrivacyStates {
        // Missing keys and any value other than 0, 1 or 2 map to EveryOne.
        return when (prefs.getInt(key, 0)) {
            0 -> PrivacyStates.EveryOne
            1 -> PrivacyStates.MyContacts
            2 -> PrivacyStates.NoBody
            else -> PrivacyStates.EveryOne
        }
    }

    @JvmStatic
    fun putBooleanArrayPref(mediaListMobile: BooleanArray, key: String) {
        val sizeKey = "${key}Size"
        PrivacyUtils.putIntPref(mediaListMobile.size, sizeKey)
        for (i in mediaListMobile.indices) {
            val indexKey = "${key}Index${i}"
            prefs.edit().putBoolean(indexKey, mediaListMobile[i]).apply()
        }
    }

    @JvmStatic
    fun putIntPref(value: Int, key: String) {
        prefs.edit().putInt(key, value).apply()
    }

    @JvmStatic
    fun initDefaultPrivacy(context: Context) {
        if (!TextUtils.isEmpty("acme")) {
            // prefs is reassigned from the same file on every call, not only on first launch.
            prefs = context.getSharedPreferences(
                "ACCOUNT_PREFERENCEacme",
                Context.MODE_PRIVATE
            )
            val launchFirstTime = prefs.getBoolean("FIRST_LAUNCH", true)
            if (launchFirstTime) {
                // FIRST_LAUNCH is cleared before the defaults are written, and later calls skip
                // them while the flag stays false.
                prefs.edit().putBoolean("FIRST_LAUNCH", false).apply()
                putIntPref(1, "PROFILE_PICTURE_PRIVACY")
                // processPrivacyCallback answers this default of 1 by sending the saved subscriber
                // numbers.
                putIntPref(1, "STATUS_PRIVACY")
                putBooleanArrayPref(
                    booleanArrayOf(true, true, true, true),
                    "MEDIA_ON_MOBILE_DATA"
                )
                putBooleanArrayPref(
                    booleanArrayOf(true, true, true, true),
                    "MEDIA_ON_WIFI_DATA"
                )
                prefs.edit().putString(
                    "RINGTONE_URI",
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE).toString()
                ).apply()
                prefs.edit().putString(
                    "NOTIFICATION_TONE_URI",
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION).toString()
                ).apply()
            }
        }
    }
}
