package app.adapter

import app.crypto.KeyIv
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Decrypts a downloaded file transfer: the counterpart of the encrypted copy that an upload writes
 * (androidx.camera.core.FileTransferHelpers.m), AES in CBC mode with PKCS5 padding under the transfer's key and IV.
 */
object FileCrypto {

    /** Writes the plain contents of [encryptedFile] to [outFile], replacing what it held. */
    @JvmStatic
    fun decryptFile(keyIv: KeyIv, encryptedFile: File, outFile: File) {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(keyIv.key, "AES"), IvParameterSpec(keyIv.iv))
        CipherInputStream(FileInputStream(encryptedFile), cipher).use { input ->
            FileOutputStream(outFile).use { output -> input.copyTo(output) }
        }
    }
}
