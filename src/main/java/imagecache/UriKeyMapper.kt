package imagecache

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri

import coil.key.Keyer
import coil.request.Options

/** Builds the key string for a [Uri]; "android.resource" Uris also carry the night-mode bits of the UI mode. */
internal class UriKeyMapper : Keyer<Uri> {
    override fun key(data: Uri, options: Options): String? {
        // Resource Uris can resolve differently in night mode, so the key changes with it; with
        // UI_MODE_NIGHT_YES the key ends in "-32". Other Uris key on their string alone.
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            // Append the night-mode bits of the current UI mode.
            "$data-${options.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK}"
        } else {
            data.toString()
        }
    }
}
