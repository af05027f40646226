package okhttp3

import okio.ByteString
import okio.ByteString.Companion.encodeUtf8
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.UUID

/**
 * Collects parts for one MultipartBody; the boundary is fixed when this builder is created, so
 * every body built from it shares it.
 */
class MultipartCollector {

    // Boundary, derived from a random UUID.
    @JvmField
    val boundary: ByteString = UUID.randomUUID().toString().encodeUtf8()

    @JvmField
    var mediaType: MediaType = MultipartBody.MIXED

    @JvmField
    val collectedParts: ArrayList<MultipartBody.Part> = ArrayList()

    fun addFormDataPart(name: String, value: String?) {
        val part: MultipartBody.Part = MultipartBody.Part.createFormData(name, null, value!!.toRequestBody(null))
        this.collectedParts.add(part)
    }

    /**
     * Building with no parts throws IllegalStateException instead of producing an empty body.
     */
    fun build(): MultipartBody {
        if (this.collectedParts.isEmpty()) {
            throw IllegalStateException("Multipart body must have at least one part.")
        }
        return MultipartBody.Builder(this.boundary.utf8()).setType(this.mediaType).apply { collectedParts.forEach { addPart(it) } }.build()
    }

    fun setType(type: MediaType) {
        // Only media types whose type is exactly "multipart" are accepted; anything else throws and
        // leaves mediaType unchanged.
        if (type.type != "multipart") {
            throw IllegalArgumentException("multipart != $type")
        }
        this.mediaType = type
    }
}
