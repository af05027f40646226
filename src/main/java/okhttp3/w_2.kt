package okhttp3

import app.threading.CollectionUtils
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8
import java.util.UUID

/**
 * Collects parts for one MultipartBody; the boundary is fixed when this builder is created, so
 * every body built from it shares it.
 */
class w_2 {

    // Boundary, derived from a random UUID.
    @JvmField
    val a: ByteString = UUID.randomUUID().toString().encodeUtf8()

    @JvmField
    var b: MediaType = MultipartBody.g

    @JvmField
    val c: ArrayList<x> = ArrayList()

    fun a(name: String, s: String?) {
        val part: x = o_2.d(name, null, g0_2.a(s, null))
        this.c.add(part)
    }

    /**
     * Building with no parts throws IllegalStateException instead of producing an empty body.
     */
    fun b(): MultipartBody {
        if (this.c.isEmpty()) {
            throw IllegalStateException("Multipart body must have at least one part.")
        }
        return MultipartBody(this.a, this.b, CollectionUtils.toList(this.c))
    }

    fun c(type: MediaType) {
        // Only media types whose b is exactly "multipart" are accepted; anything else throws and
        // leaves b unchanged.
        if (type.b != "multipart") {
            throw IllegalArgumentException("multipart != $type")
        }
        this.b = type
    }
}
