package vectorcache

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Pairs an [ImageVector] with its configuration flags.
 */
data class ImageVectorEntry(val imageVector: ImageVector, val configFlags: Int)
