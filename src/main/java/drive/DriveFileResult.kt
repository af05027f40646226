package drive

import java.io.File

/** The outcome of writing a chat backup to a local file: whether it worked, and the file written. */
class DriveFileResult(@JvmField val success: Boolean, @JvmField val file: File?)
