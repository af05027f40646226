package androidx.camera.core

import app.crypto.KeyIv
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import javax.crypto.Cipher
import javax.crypto.CipherOutputStream
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Static helpers of the file transfer (FileApiHelper): closing a response after its body was read,
 * and the stream that writes the encrypted copy of a file before it is uploaded.
 */
object FileTransferHelpers {
    /**
     * Closes [closeable] at the end of a block; when the block failed with [cause], a failure to
     * close is added to it as suppressed instead of hiding it.
     */
    @JvmStatic
    fun l(closeable: Closeable?, cause: Throwable?) {
        if (closeable == null) return
        if (cause == null) {
            closeable.close()
        } else {
            try {
                closeable.close()
            } catch (closeError: Throwable) {
                cause.addSuppressed(closeError)
            }
        }
    }

    /**
     * Opens [file] for writing through AES in CBC mode with the transfer's key and IV; first is the
     * cipher, second the stream (closing it writes the last padded block and closes the file).
     */
    @JvmStatic
    fun m(keyIv: KeyIv, file: File): Pair<Cipher, OutputStream> {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(keyIv.key, "AES"), IvParameterSpec(keyIv.iv))
        return Pair(cipher, CipherOutputStream(FileOutputStream(file), cipher))
    }
}
