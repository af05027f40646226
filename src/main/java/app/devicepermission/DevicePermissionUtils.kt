/*
 * Static helpers callable from Kotlin and Java. They build HTTP request headers, do small byte and
 * flag checks, and open vendor security or permission screens. Brand checks lowercase Build.BRAND
 * and then confirm the vendor's app by scanning installed packages through isPackageInstalled.
 * openMiuiPermissionEditor reads the shared targetPackageName, so callers must set it before
 * calling. Depending on the method, a failed activity launch is rethrown, swallowed or left to
 * propagate.
 */
package app.devicepermission

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity

import com.elvalio.itelmobiledialer.contact.details.ContactDetailsActivity
import com.elvalio.logger.Timber

abstract class DevicePermissionUtils {
    companion object {

        @JvmField
        var prefs: SharedPreferences? = null
        @JvmField
        var prefsEditor: SharedPreferences.Editor? = null

        /**
         * Builds a fresh map on every call. X-App-ID is added only when cdaasAppId is non-empty,
         * while a null reqId is stored as a null header value.
         */
        fun buildRequestHeaders(cdaasAppId:String?, cdaasPartnerId:String?,reqId:String?): java.util.HashMap<String, String?> {
            val headers = java.util.HashMap<String, String?>()
            headers["Content-Type"] = "application/json"
            if (!TextUtils.isEmpty(cdaasAppId)) {
                headers["X-App-ID"] = cdaasAppId!!
            }
            headers["X-Client-Version"] = "1.0.4.320"
            headers["terminalType"] = Build.MODEL
            headers["X-Request-ID"] = reqId
            headers["X-Credential-Terminal"] = "aucs"
            val requestContext = java.util.HashMap<String, String?>()
            requestContext["terminalType"] = Build.MODEL
            requestContext["appPkgName"] = cdaasPartnerId
            // callTime is the current epoch time in milliseconds, so each call produces a
            // different context string.
            requestContext["callTime"] = System.currentTimeMillis().toString()
            // The request context header is the entries written as key=value, separated by commas
            headers["X-RequestContext"] = if (requestContext.size == 0) {"" } else {
                val builder = java.lang.StringBuilder()
                // Entries come out in HashMap iteration order, not insertion order. A null
                // appPkgName is appended as the text null, giving appPkgName=null.
                requestContext.forEach { (key, value) ->
                    builder.append(key)
                    builder.append("=")
                    builder.append(value)
                    builder.append(",")
                }
                // Every entry ends with a comma, so deleting the last one turns a=1,b=2, into
                // a=1,b=2.
                builder.deleteCharAt(builder.lastIndexOf(",")).toString()
            }
            return headers
        }

        /**
         * Returns a copy, so changes to the result never reach the source. A null source yields an
         * empty array.
         */
        fun copyBytesOrEmpty(source: ByteArray?): ByteArray {
            return if (source != null) source.clone() else ByteArray(0)
        }

        fun isBit15Set(flags: Int): Boolean {
            // 0x8000 is bit 15, so 32783 gives true and 255 gives false.
            return (flags and 0x8000) != 0
        }

        fun isPackageInstalled(c: Context, packagename: String?): Boolean {
            val pm: android.content.pm.PackageManager = c.packageManager
            // Scans every installed application in turn, and a match needs an exactly equal
            // package name.
            val packages = pm.getInstalledApplications(0)
            for (packageInfo in packages) {
                if (packageInfo.packageName == packagename) return true
            }
            return false
        }

        // Only these flag combinations are accepted, some of them depending on the SDK level
        fun isPermissionSupported(flags: Int): Boolean {
            // Traced cases: 15, 255 and 33023 are always true. 32768 is true only from SDK R
            // onward. 32783 is false on SDK P and Q and true otherwise. Any other value is false.
            val supported: Boolean = if (flags != 15 && flags != 255) {
                if (flags != 32768) {
                    if (flags == 32783) {
                        return !(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P && android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.Q)
                    } else if (flags != 33023) {
                        false
                    } else {
                        true
                    }
                }else{
                    android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R
                }
            } else {
                true
            }
            return supported
        }
        @JvmStatic
        fun hasVendorSecurityManager(activity: Activity):Boolean{

            val manufacturerVar: String =
                android.os.Build.BRAND.lowercase()
            // Brands are compared after lowercase(), so Xiaomi matches xiaomi. For oppo and vivo
            // either of two packages is enough. Unlisted brands return false without any package
            // lookup.
            return when (manufacturerVar) {

                "ascend",
                "huawei",
                "y", "mate", "nova", "honor" -> isPackageInstalled(activity, "com.huawei.systemmanager")
                "xiaomi","mi", "poco","redmi" -> isPackageInstalled(activity, "com.miui.securitycenter")
                "asus" -> isPackageInstalled(activity, "com.asus.mobilemanager")
                "letv" -> isPackageInstalled(activity, "com.letv.android.letvsafe")
                "oppo" -> {
                    isPackageInstalled(activity, "com.coloros.safecenter")||isPackageInstalled(activity, "com.oppo.safe")
                }
                "vivo" -> isPackageInstalled(activity, "com.iqoo.secure")|| isPackageInstalled(activity, "com.vivo.permissionmanager")
                "meizu" -> isPackageInstalled(activity, "com.meizu.safe.security.SHOW_APPSEC")
                "nokia" -> isPackageInstalled(activity, "com.evenwell.powersaving.g3")
                "symphony" -> isPackageInstalled(activity, "com.android.settings")
                else -> false
            }

        }
        /**
         * Launches an explicit component. Any failure, such as a missing target, is printed and
         * then rethrown, so the caller must handle it.
         */
        fun startActivityByComponent(context: Context, packageName: String, className: String) {
            try {
                val intent = Intent()
                intent.component = ComponentName(
                    packageName,
                    className
                )
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                throw e
            }
        }
        /**
         * Shared mutable state that openMiuiPermissionEditor sends as the package whose
         * permissions the editor shows.
         */
        var targetPackageName = ""
        fun openContactDetails(context: Context, contactId: String?, keyNumber: String?) {
            val intent = Intent(context, ContactDetailsActivity::class.java)
            intent.putExtra("contactId", contactId)
            intent.putExtra("keyNumber", keyNumber)
            // NEW_TASK lets this start from a non-Activity context, such as an application
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            context.startActivity(intent)
        }
        fun isMiuiSecurityCenterInstalled(activity: FragmentActivity):Boolean {
            val brand = Build.BRAND.lowercase()

            Timber.e("Brand: $brand manufacturer: ${Build.MANUFACTURER}")
            // Needs both a Xiaomi-family brand and the security center package, matching that
            // branch of hasVendorSecurityManager.
            return (brand == "mi" || brand == "redmi" || brand == "poco" || brand == "xiaomi")
                && isPackageInstalled(activity, "com.miui.securitycenter")
        }
        fun openMiuiPermissionEditor(context: Context) {

            // If the first editor activity cannot be started, the catch retries with a second
            // class name. A second failure is printed and swallowed, so startActivity failures
            // never reach the caller.
            try {
                // Try the first method
                val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
                intent.setClassName(
                    "com.miui.securitycenter",
                    "com.miui.permcenter.permissions.PermissionsEditorActivity"
                )
                intent.putExtra("extra_pkgname", targetPackageName)
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()

                try {
                    // Fallback to the second method
                    val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
                    intent.setClassName(
                        "com.miui.securitycenter",
                        "com.miui.permcenter.permissions.AppPermissionsEditorActivity"
                    )
                    intent.putExtra("extra_pkgname", targetPackageName)
                    context.startActivity(intent)
                } catch (fallbackException: Exception) {
                    fallbackException.printStackTrace()
                }
            }
        }
    }
}
