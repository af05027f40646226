package image.mapper

import android.content.res.Resources
import android.net.Uri
import coil.request.k_2
import coil.util.g_2
import ioutil.IoUtils
import java.io.File
import java.nio.ByteBuffer
import kotlin.collections.q_2
import kotlin.text.o_2
import okhttp3.s_2

// Converts request data of the given kind into the form used for loading.
class ImageMapper(
   val kind: Int
) {

    /**
     * data must have the type that kind expects, or the cast throws ClassCastException. A null
     * result means this kind does not handle the input.
     */
    fun map(data: Any, options: k_2): Any? {
        return when (kind) {
            0 -> ByteBuffer.wrap(data as ByteArray)
            1 -> {
                val uri = data as Uri
                if (g_2.c(uri)) {
                    null
                } else {
                    val scheme = uri.scheme
                    // Only a non-empty path starting with '/' passes. Without a scheme the whole
                    // URI string becomes the file path; with "file" only the path part is used.
                    if (scheme == null || scheme == "file") {
                        uri.path.orEmpty()
                            .takeIf { it.isNotEmpty() && IoUtils.charEquals(it[0], '/', false) && q_2.O(uri.pathSegments) != null }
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
            2 -> (data as s_2).h
            3 -> {
                val context = options.a
                val resId = (data as Number).toInt()
                // getResourceEntryName throws for an unknown id. Mapping that to null leaves such
                // ids unconverted.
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
                if (uri.scheme == "android.resource" && authority != null && !o_2.J(authority) && uri.pathSegments.size == 2) {
                    val packageName = uri.authority.orEmpty()
                    val packageManager = options.a.packageManager
                    val resources = packageManager.getResourcesForApplication(packageName)
                    val type = uri.pathSegments[0]
                    val name = uri.pathSegments[1]
                    val resId = resources.getIdentifier(name, type, packageName)
                    // getIdentifier returns 0 when nothing matches, so check throws
                    // IllegalStateException naming the URI.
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
