package app.devicepermission

import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.Layout
import androidx.core.content.ContextCompat
import app.res.ColorIds
import app.res.DrawableIds
import com.elvalio.itelmobiledialer.signalling.data.PresenceState
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.PresenceStateSwitchMap
import com.solnetro.base.apputil.arch.AppContext
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.data.preference.PreferenceDataManager
import java.security.SecureRandom
import kotlin.math.abs

/**
 * Small helpers that several screens share: the user's own presence as the account header shows
 * it (icon, label and label colour), the padding that an ellipsized line leaves, and the random
 * source of the TLS clients.
 */
object LayoutUtils {
    private const val ELLIPSIS = "\u2026"

    @get:JvmName("lazySecureRandom")
    private val secureRandom: SecureRandom by lazy { SecureRandom() }

    private fun ownPresence(): PresenceState =
        PresenceState.getState(PreferenceDataManager.getPresenceStatus())

    /** The icon of the user's own presence. */
    @JvmStatic
    fun getDrawableStatus(): Drawable? {
        val id = when (PresenceStateSwitchMap.`$SwitchMap$com$elvalio$itelmobiledialer$signalling$data$PresenceState`[ownPresence().ordinal]) {
            1, 5 -> DrawableIds.ic_presence_sleeping
            2 -> DrawableIds.ic_presence_busy
            3 -> DrawableIds.ic_presence_away
            4 -> DrawableIds.ic_presence_voicemail
            6, 7 -> DrawableIds.ic_presence_offline
            else -> DrawableIds.ic_presence_online
        }
        return ContextCompat.getDrawable(AppContext.access.getContext(), id)
    }

    /** The label of the user's own presence, as the status picker stored it. */
    @JvmStatic
    fun getPresenceState(): String = PreferenceDataManager.getPresenceStatusUI()

    /** The colour of the presence label: green when available, red when busy, orange when away. */
    @JvmStatic
    fun getTextColorStatus(): Int {
        val id = when (PresenceStateSwitchMap.`$SwitchMap$com$elvalio$itelmobiledialer$signalling$data$PresenceState`[ownPresence().ordinal]) {
            1, 2 -> ColorIds.appRed
            3, 4, 5 -> ColorIds.appOrange
            6, 7 -> ColorIds.textGray
            else -> ColorIds.appGreen
        }
        return Supplier.getColor(id)
    }

    /** How far an ellipsized line is shifted to the left by its alignment. */
    @JvmStatic
    fun getLineStart(layout: Layout, line: Int, paint: Paint): Float {
        val left = layout.getLineLeft(line)
        if (layout.getEllipsisCount(line) <= 0 || left >= 0f) return 0f
        val ellipsisOffset = layout.getLineStart(line) + layout.getEllipsisStart(line)
        val length = layout.getPrimaryHorizontal(ellipsisOffset) - left + paint.measureText(ELLIPSIS)
        return when (layout.getParagraphAlignment(line)) {
            Layout.Alignment.ALIGN_CENTER -> abs(left) + (layout.width - length) / 2f
            else -> abs(left) + (layout.width - length)
        }
    }

    /** How far an ellipsized line must move left so that its ellipsis ends at the right edge. */
    @JvmStatic
    fun getEllipsisWidth(layout: Layout, line: Int, paint: Paint): Float {
        if (layout.getEllipsisCount(line) <= 0) return 0f
        val ellipsisOffset = layout.getLineStart(line) + layout.getEllipsisStart(line)
        val overflow = layout.getPrimaryHorizontal(ellipsisOffset) + paint.measureText(ELLIPSIS) - layout.width
        return if (overflow > 0f) -overflow else 0f
    }

    /** One shared SecureRandom for the TLS socket factories. */
    @JvmStatic
    fun getSecureRandom(): SecureRandom = secureRandom
}
