package okhttp3

import okio.ByteString
import okio.ByteString.Companion.encodeUtf8
import okhttp3.RequestBody.Companion.toRequestBody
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
    var b: MediaType = MultipartBody.MIXED

    @JvmField
    val c: ArrayList<MultipartBody.Part> = ArrayList()

    fun a(name: String, s: String?) {
        val part: MultipartBody.Part = MultipartBody.Part.createFormData(name, null, s!!.toRequestBody(null))
        this.c.add(part)
    }

    /**
     * Building with no parts throws IllegalStateException instead of producing an empty body.
     */
    fun b(): MultipartBody {
        if (this.c.isEmpty()) {
            throw IllegalStateException("Multipart body must have at least one part.")
        }
        return MultipartBody.Builder(this.a.utf8()).setType(this.b).apply { c.forEach { addPart(it) } }.build()
    }

    fun c(type: MediaType) {
        // Only media types whose b is exactly "multipart" are accepted; anything else throws and
        // leaves b unchanged.
        if (type.type != "multipart") {
            throw IllegalArgumentException("multipart != $type")
        }
        this.b = type
    }
}
