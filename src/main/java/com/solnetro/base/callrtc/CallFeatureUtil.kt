package com.solnetro.base.callrtc

import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.elvalio.itelmobiledialer.apprtc.PeerConnectionClient
import java.util.Locale

object CallFeatureUtil {

    /**
     * A view that still has a parent throws IllegalStateException when added to another.
     */
    fun ensureViewDetached(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }

    /**
     * Takes the first letters of at most two non-empty words. Repeated spaces give empty tokens,
     * which are skipped. "alpha  beta gamma" gives "AB", and "" gives "".
     */
    fun getInitials(name: String): String {
        val mName = StringBuilder()
        name.split(" ").forEach {
            if (it.isNotEmpty() && mName.length < 2) {
                // Locale.ROOT avoids locale-specific casing such as the Turkish dotted i.
                mName.append(it[0].toString().uppercase(Locale.ROOT))
            }
        }
        return mName.toString()
    }

    fun isHardwareEncodingWebRtcSupported(id: String?): Boolean {
        return PeerConnectionClient.isHardwareEncodingSupported(id)
    }

    fun isPermissionGranted(context: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    fun getParticipantIconSize(participantSize: Int): Dp {
        return if (participantSize > 2) 120.dp else 140.dp
    }

}
