/*
 * Collects static Android helpers and a base class for rotation lookups. The helpers turn a Play
 * services task into its result or an ExecutionException, close streams while logging IOException,
 * build language labels and codes from PendingList.pending, compute camera image rotation, convert
 * rotation indices to degrees and send one intent to every resolved receiver. getLanguageNames and
 * getLocaleCodes both walk PendingList.pending in order, and getLocaleCode relies on that order to
 * map a position to a code. The RotationResolver methods all rely on two abstract steps,
 * findNextRotation and findPreviousRotation, which return -1 when there is no neighbour.
 */
package app.binding.text

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.util.Log
import androidx.compose.ui.unit.Density
import app.common.constants.PendingList
import app.helper.DialerUtils
import app.language.LanguageOrdinalMap
import app.res.StringRes
import app.rotation.RotationResolver
import com.google.android.gms.tasks.Task as AsyncResult
import com.google.android.gms.common.util.ArrayUtils
import com.solnetro.base.apputil.arch.AppContext
import com.solnetro.base.apputil.arch.Supplier
import com.elvalio.itelmobiledialer.types.Language
import com.elvalio.logger.Timber
import me.leolin.shortcutbadger.ShortcutBadgeException
import java.io.Closeable
import java.io.IOException
import java.util.Arrays
import java.util.concurrent.ExecutionException

/**
 * Subclasses supply only the two find steps; the four RotationResolver overrides below either pass
 * through their results or add a second lookup on top.
 */
abstract class AndroidUtils : RotationResolver {
    companion object {
        @JvmStatic
        fun createDisplayConfig(context: Context): Density {
            // The display's density with the font scale of the configuration (Compose's Density).
            return Density(context)
        }

        @JvmStatic
        @Throws(ExecutionException::class)
        fun getResultOrThrow(asyncResult: AsyncResult<out Any?>): Any? {
            // The method does not wait: an unfinished or cancelled task also counts as
            // unsuccessful, so the thrown ExecutionException wraps whatever getException returns,
            // which may be null.
            if (!asyncResult.isSuccessful()) {
                throw ExecutionException(asyncResult.getException())
            }
            return asyncResult.getResult()
        }

        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            // A null closeable does nothing, and only IOException is caught; the log message
            // leaves out the exception's details.
            try {
                closeable?.close()
            } catch (e: IOException) {
                Log.e("IOUtil", "closeSecure IOException")
            }
        }

        @JvmStatic
        fun getLanguageNames(): Array<String?> {
            // The array is sized to the pending list, so index i always labels the i-th pending
            // language.
            val langDropdown = arrayOfNulls<String>(PendingList.pending.size)
            val languages = PendingList.pending
            val len = languages.size
            for (i in 0 until len) {
                // A null entry maps to -1 and so falls into the else branch, which gives the
                // English label, as does any case number not listed.
                val lang = PendingList.pending[i] as Language?
                // Case numbers come from the enum switch map of Language
                when (if (lang == null) -1 else LanguageOrdinalMap.switchMap[lang.ordinal]) {
                    1 -> langDropdown[i] = AppContext.getAccess().getContext()
                        .getString(StringRes.lang_english)

                    2 -> langDropdown[i] = AppContext.getAccess().getContext()
                        .getString(StringRes.lang_bangla)

                    3 -> langDropdown[i] = AppContext.getAccess().getContext()
                        .getString(StringRes.lang_arabic)

                    4 -> langDropdown[i] =
                        AppContext.getAccess().getContext().getString(StringRes.lang_hindi)

                    // Unlike the other cases, the device-language label is read through Supplier
                    // rather than the app context.
                    5 -> langDropdown[i] =
                        Supplier.getString(StringRes.lang_device)

                    6 -> langDropdown[i] = AppContext.getAccess().getContext()
                        .getString(StringRes.lang_french)

                    7 -> langDropdown[i] = AppContext.getAccess().getContext()
                        .getString(StringRes.lang_german)

                    8 -> langDropdown[i] = AppContext.getAccess().getContext()
                        .getString(StringRes.lang_spanish)

                    9 -> langDropdown[i] = AppContext.getAccess().getContext()
                        .getString(StringRes.lang_mandarin)

                    10 -> langDropdown[i] = AppContext.getAccess().getContext()
                        .getString(StringRes.lang_russian)

                    11 -> langDropdown[i] =
                        AppContext.getAccess().getContext().getString(StringRes.lang_kurdish)

                    else -> langDropdown[i] = AppContext.getAccess().getContext()
                        .getString(StringRes.lang_english)
                }
            }
            Timber.a("getLocales: %s", Arrays.toString(langDropdown))
            return langDropdown
        }

        @JvmStatic
        fun getLocaleCode(position: Int): String {
            // getLocaleCodes rebuilds the whole array on each call. With three pending languages,
            // position 3 or -1 returns "en".
            if (position < 0 || position >= getLocaleCodes().size) {
                return "en"
            }
            val lngCode = getLocaleCodes()[position]
            // Falls back to "en" if the entry at that position is null.
            return lngCode ?: "en"
        }

        @JvmStatic
        fun getLocaleCodes(): Array<String?> {
            val langDropdown = arrayOfNulls<String>(
                PendingList.pending.size
            )
            val languages = PendingList.pending
            val len = languages.size
            for (i in 0 until len) {
                // Unlike getLanguageNames, this cast is non-null, so every pending entry must be a
                // Language here.
                langDropdown[i] = (PendingList.pending[i] as Language).text
            }
            // The first entry is the device language if supported, else English
            if (ArrayUtils.contains(
                    langDropdown,
                    DialerUtils.getDeviceLanguage()
                )
            ) {
                // Index 0 is overwritten whatever language it held, so the pending list must hold
                // at least one entry.
                langDropdown[0] = DialerUtils.getDeviceLanguage()
            } else {
                langDropdown[0] = "en"
            }
            Timber.a("getLocales: %s", Arrays.toString(langDropdown))
            return langDropdown
        }

        @JvmStatic
        fun getRelativeImageRotation(
            destRotationDegrees: Int,
            sourceRotationDegrees: Int,
            isOppositeFacing: Boolean
        ): Int {
            // Adding 360 keeps the difference non-negative for inputs in 0..359. Example: source
            // 90, dest 270, opposite facing gives (90-270+360)%360 = 180. The same values not
            // opposite give (90+270)%360 = 0.
            val result: Int = if (isOppositeFacing) {
                (sourceRotationDegrees - destRotationDegrees + 360) % 360
            } else {
                (sourceRotationDegrees + destRotationDegrees) % 360
            }
            // The log call is gated on the VERBOSE level of this tag, although it writes at debug
            // level.
            if (Log.isLoggable("CameraOrientationUtil", Log.VERBOSE)) {
                Log.d(
                    "CameraOrientationUtil",
                    "getRelativeImageRotation: destRotationDegrees=$destRotationDegrees" +
                        ", sourceRotationDegrees=$sourceRotationDegrees" +
                        ", isOppositeFacing=$isOppositeFacing, result=$result"
                )
            }
            return result
        }

        @JvmStatic
        @Throws(ShortcutBadgeException::class)
        fun broadcastToReceivers(context: Context, intent: Intent) {
            // Flags are 0, and a null result is treated the same as an empty list.
            val infos: List<ResolveInfo?> =
                context.packageManager.queryBroadcastReceivers(intent, 0) ?: emptyList()
            // Throws when no receiver matches, so callers can tell that nothing was sent.
            if (infos.size == 0) {
                throw ShortcutBadgeException("unable to resolve intent: $intent")
            }
            for (resolveInfo in infos) {
                // Each receiver gets its own copy, so setting the package for one does not change
                // the caller's intent or the other copies.
                val broadcastIntent: Intent = Intent(intent)
                if (resolveInfo != null) {
                    broadcastIntent.setPackage(resolveInfo.resolvePackageName)
                    context.sendBroadcast(broadcastIntent)
                }
            }
        }

        @JvmStatic
        fun surfaceRotationToDegrees(rotation: Int): Int {
            // Maps quarter-turn indices to degrees, for example 2 to 180. Any value outside 0..3
            // throws instead of returning a default.
            return when {
                rotation == 0 -> {
                    0
                }

                rotation == 1 -> {
                    90
                }

                rotation == 2 -> {
                    180
                }

                rotation == 3 -> {
                    270
                }

                else -> throw IllegalArgumentException(
                    "Unsupported surface rotation: $rotation"
                )
            }
        }
    }

    // Returns the next rotation only if another one follows it, else -1
    override fun getValidNextRotation(rotation: Int): Int {
        // Example: if findNextRotation(0) is 90 but findNextRotation(90) is -1, this returns -1
        // for 0, because 90 has no successor.
        val candidateRotation: Int = findNextRotation(rotation)
        return if (candidateRotation == -1 || findNextRotation(candidateRotation) == -1) {
            -1
        } else candidateRotation
    }

    /**
     * Returns exactly what findPreviousRotation gives, -1 included.
     */
    override fun getPreviousRotationOrDefault(rotation: Int): Int {
        return findPreviousRotation(rotation)
    }

    /**
     * Returns exactly what findNextRotation gives, -1 included.
     */
    override fun getNextRotationOrDefault(rotation: Int): Int {
        return findNextRotation(rotation)
    }

    // Returns the previous rotation only if another one precedes it, else -1
    override fun getValidPreviousRotation(rotation: Int): Int {
        // Example: if findPreviousRotation(180) is 90 and findPreviousRotation(90) is 0, this
        // returns 90. If the second lookup gave -1, it would return -1.
        val candidateRotation: Int = findPreviousRotation(rotation)
        return if (candidateRotation == -1 || findPreviousRotation(candidateRotation) == -1) {
            -1
        } else candidateRotation
    }

    /**
     * Returns the rotation after `rotation`, or -1 if there is none.
     */
    abstract fun findNextRotation(rotation: Int): Int

    /**
     * Returns the rotation before `rotation`, or -1 if there is none.
     */
    abstract fun findPreviousRotation(rotation: Int): Int
}
