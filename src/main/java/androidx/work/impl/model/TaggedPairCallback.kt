package androidx.work.impl.model

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import app.helper.DialerUtils
import app.permission.PermissionCallback
import callback.ApiResponseCallback
import com.elvalio.itelmobiledialer.ui.feature.packages.PackageListener
import com.elvalio.itelmobiledialer.ui.feature.packages.PackageViewModel

/**
 * A holder of two values, [b] and [c], whose [kind] says what they are:
 * 13: the answer to the phone permission that RoamingDetailsFragment asks before it dials the
 *     MMI code [b] from the fragment [c];
 * 20: the answer to the notification permission that DialerUtils asks on the dashboard [c]; [b]
 *     is true on the app's first run, which goes on to the full-screen intent permission;
 * 12: the answer to a shared package's subscribe request, [b] the PackageListener that shows the
 *     result and [c] the PackageViewModel whose loading flag the request raised;
 * 27: the dashboard's floating button views, [b] its status text and [c] its holder.
 */
class TaggedPairCallback(
    @JvmField val kind: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
) : PermissionCallback, ApiResponseCallback {

    override fun onSuccess(response: String?) {
        when (kind) {
            12 -> subscribeResult(response, true)
        }
    }

    override fun onFailed(message: String?) {
        when (kind) {
            12 -> subscribeResult(message, false)
        }
    }

    private fun subscribeResult(message: String?, success: Boolean) {
        (c as PackageViewModel).loading.postValue(false)
        (b as PackageListener).showSubscriptionResult(message, success)
    }

    override fun onPermissionGranted() {
        when (kind) {
            13 -> {
                // Uri.encode keeps '#' from being read as a URI fragment.
                val code = b as String
                (c as Fragment).startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Uri.encode(code))))
            }
            20 -> nextOnFirstRun()
        }
    }

    override fun onPermissionRejected() {
        when (kind) {
            20 -> nextOnFirstRun()
        }
    }

    private fun nextOnFirstRun() {
        if (b as Boolean? == true) {
            DialerUtils.handleFullScreenIntentPermission(c as Activity)
        }
    }
}
