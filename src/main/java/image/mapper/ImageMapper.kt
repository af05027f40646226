/*
 * Maps image request data to a form the loader can open, with the branch fixed per instance by
 * kind. Byte arrays become ByteBuffers, file-style Uris become Files, HttpUrls become strings, and
 * resource ids or name-based android.resource Uris become id-based android.resource Uris. Any
 * other kind parses a String into a Uri. A branch returns null when its data does not fit.
 */
package image.mapper

import android.content.res.Resources
import android.net.Uri
import coil.request.Options
import ioutil.IoUtils
import java.io.File
import java.nio.ByteBuffer
import okhttp3.HttpUrl

// Converts request data of the given kind into the form used for loading.
class ImageMapper(
   val kind: Int
) {

    /**
     * Each branch casts data to its own type, so data of the wrong type throws ClassCastException;
     * options is read only for its context.
     */
    fun map(data: Any, options: Options): Any? {
        return when (kind) {
            0 -> ByteBuffer.wrap(data as ByteArray)
            1 -> {
                val uri = data as Uri
                if (uri.scheme == "file" && uri.pathSegments.firstOrNull() == "android_asset") {
                    null
                } else {
                    val scheme = uri.scheme
                    // Only a non-empty path starting with '/' qualifies. For example,
                    // "/sdcard/a.png" with no scheme gives File("/sdcard/a.png").
                    if (scheme == null || scheme == "file") {
                        uri.path.orEmpty()
                            .takeIf { it.isNotEmpty() && IoUtils.charEquals(it[0], '/', false) && uri.pathSegments.firstOrNull() != null }
                            ?.let {
                                if (uri.scheme == "file") {
                                    uri.path?.let { path -> File(path) }
                                } else {
                                    File(uri.toString())
                                }
                            }
                    } else {
                        null
                    }
                }
            }
            2 -> (data as HttpUrl).toString()
            3 -> {
                val context = options.context
                val resId = (data as Number).toInt()
                // An unknown id makes getResourceEntryName throw, and the result is then null
                // instead of a Uri.
                val entryName = try {
                    context.resources.getResourceEntryName(resId)
                } catch (e: Resources.NotFoundException) {
                    null
                }
                when {
                    entryName == null -> null
                    else -> Uri.parse("android.resource://${context.packageName}/$resId")
                }
            }
            4 -> {
                val uri = data as Uri
                val authority = uri.authority
                if (uri.scheme == "android.resource" && authority != null && authority.isNotBlank() && uri.pathSegments.size == 2) {
                    val packageName = uri.authority.orEmpty()
                    val packageManager = options.context.packageManager
                    val resources = packageManager.getResourcesForApplication(packageName)
                    val type = uri.pathSegments[0]
                    val name = uri.pathSegments[1]
                    val resId = resources.getIdentifier(name, type, packageName)
                    // getIdentifier returns 0 when no resource matches, so an unknown name throws
                    // IllegalStateException.
                    check(resId != 0) { "Invalid android.resource URI: $uri" }
                    Uri.parse("android.resource://$packageName/$resId")
                } else {
                    null
                }
            }
            else -> Uri.parse(data as String)
        }
    }
}
