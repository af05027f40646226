package androidx.camera.core.impl

import java.net.URL

/**
 * Outcome of one upload of the transport backend: the HTTP status code, the address that a
 * redirect names (or null) and how long the server asks to wait before the next request, in
 * milliseconds (0 when it names none).
 */
class UploadOutcome(
    @JvmField val code: Int,
    @JvmField val redirectUrl: URL?,
    @JvmField val nextRequestMillis: Long,
)
