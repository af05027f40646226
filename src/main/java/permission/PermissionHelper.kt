package permission

import android.app.Activity
import android.content.Context
import app.permission.LocationPermission
import app.permission.PermissionCallback

/**
 * Asks for a runtime permission with a rationale, and runs an action once it is granted; a refusal
 * runs nothing.
 */
class PermissionHelper private constructor(private val context: Context) {

    fun requestLocationPermission(activity: Activity, rationale: String, onGranted: () -> Unit) {
        LocationPermission.getInstance(context).requestPermission(activity, rationale, object : PermissionCallback {
            override fun onPermissionGranted() = onGranted()

            override fun onPermissionRejected() {}
        })
    }

    companion object {
        @JvmStatic
        fun with(context: Context) = PermissionHelper(context)
    }
}
