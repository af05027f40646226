/*
 * The first commit's parts of TransferHelper that are copies of libraries' private internals, moved here
 * unchanged: Huawei's UCS security kit's KEK store (getKek, forKekVersion, storeKek: key-store type 0 KeyStore,
 * 1 native, 2 EC) and its key encoders (getPublicKeyBytes, getPrivateKeyBytes); AndroidX Core's
 * InputConnectionCompat wrapper (createInputConnection); and Compose's text-layout constraint packing
 * (resolveMeasureSpec).
 * They can't compile: the UCS kit (Credential, UcsLib, its key-store handlers) is served by no registry here, and
 * the others read the libraries' private classes under renamed names (CommitInputConnection, VerticalScanner,
 * ConstraintsFactory, IntCompare, ...) that the served libraries don't open. Nothing in the app calls them.
 * The build leaves this file out (build/left-out.txt).
 */
package app.transfer

import android.content.Context
import android.os.Build
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import app.constraints.ConstraintsFactory
import app.inputmethod.CommitInputConnection
import app.inputmethod.ContentMimeTypes
import app.inputmethod.FallbackInputConnection
import app.inputmethod.OnCommitListener
import app.keyattrs.KeyEncodingOptions
import app.keyinfo.PrivateKeyEncoder
import app.keyinfo.PublicKeyEncoder
import app.keys.AsymmetricKey
import app.keystore.CipherProvider
import app.layout.VerticalScanner
import app.signup.PrefsUtil
import app.signup.SignupHelper
import app.transcode.MediaUtils
import com.huawei.wisesecurity.ucs.common.exception.UcsException
import com.huawei.wisesecurity.ucs.credential.Credential
import com.huawei.wisesecurity.ucs.credential.nativelib.UcsLib
import kotlin.math.roundToInt

class TransferHelperLibraryInternals(keyStoreType: Int) {

    @JvmField
    val keyStoreType: Int = keyStoreType

    companion object {
        /** Retrieves the cached KEK bytes for the given credential. Throws if not yet stored. */
        /**
         * @throws UcsException If the KEK cannot be obtained
         */
        @JvmStatic
        @Throws(UcsException::class)
        fun getKek(cred: Credential?): ByteArray {
            // A null credential throws NullPointerException here, before the empty-string check
            // can raise a UcsException.
            val kekString = cred!!.getKekString()
            val items = ConcurrentCache.items
            if (TextUtils.isEmpty(kekString)) {
                throw HelperUtils.createUcsException(
                    "KekStore",
                    "getKek param is null.",
                    arrayOf<Any?>(),
                    1001L,
                    "getKek param is null."
                )
            }
            // The cache is filled only by storeKek. Calling this before storeKek for the same kek
            // string throws code 2001.
            if (items.containsKey(kekString)) {
                return items.get(kekString) as ByteArray
            } else {
                throw UcsException(2001L, "kek is empty")
            }
        }

        /** Factory method to create a [TransferHelper] configured for the credential's KEK version. */
        @JvmStatic
        fun forKekVersion(cred: Credential): TransferHelper {
            // Version 3 selects KeyStore (0), and 6 or 7 select EC (2). Every other value,
            // including unknown ones, selects native (1).
            val algType = cred.getKekVersion()
            if (algType == 3) {
                return TransferHelper(0)
            }
            if (algType != 6 && algType != 7) {
                return TransferHelper(1)
            }
            return TransferHelper(2)
        }

        /** Creates an [InputConnection] with commit support for the given editor. */
        @JvmStatic
        fun createInputConnection(
            inputConnection: InputConnection?,
            editorInfo: EditorInfo?,
            onCommitListener: OnCommitListener
        ): InputConnection {
            var supportedMimeTypes: Array<String> = ContentMimeTypes.EMPTY
            if (inputConnection == null) {
                throw NullPointerException("inputConnection must be non-null")
            }
            if (editorInfo == null) {
                throw NullPointerException("editorInfo must be non-null")
            }
            // From API 25 every editor gets a CommitInputConnection. Below that, content MIME
            // types are read from the editor extras, trying the androidx key first and then the
            // older support-library key.
            if (Build.VERSION.SDK_INT >= 25) {
                return CommitInputConnection(inputConnection, onCommitListener)
            } else {
                var types: Array<String>?
                val androidxKey = "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_MIME_TYPES"
                val presupportKey = "android.support.v13.view.inputmethod.EditorInfoCompat.CONTENT_MIME_TYPES"
                if (Build.VERSION.SDK_INT >= 25) {
                    types = editorInfo.contentMimeTypes
                    if (types != null) {
                        supportedMimeTypes = types
                    }
                } else {
                    val bundle = editorInfo.extras
                    if (bundle != null) {
                        types = bundle.getStringArray(androidxKey)
                        if (types == null) {
                            types = editorInfo.extras.getStringArray(presupportKey)
                        }
                        if (types != null) {
                            supportedMimeTypes = types
                        }
                    }
                }

                // Without content MIME types the given connection is used as it is.
                if (supportedMimeTypes.isNotEmpty()) {
                    return FallbackInputConnection(inputConnection, onCommitListener)
                }
            }
            return inputConnection
        }

        // Derives the max width from the incoming constraints and the given width, then packs
        // new constraints with width and height limited to 262142.
        @JvmStatic
        fun resolveMeasureSpec(inSpec: Long, fromStart: Boolean, i: Int, f: Float): Long {
            var maxWidth: Int
            // Width is treated as unbounded when the incoming width is unbounded, or when
            // fromStart is false and i is not 2.
            if (!fromStart && !IntCompare.isEqual(i, 2) || !VerticalScanner.hasBoundedWidth(inSpec)) {
                maxWidth = Int.MAX_VALUE
            } else {
                maxWidth = VerticalScanner.getMaxWidth(inSpec)
            }
            // When min and max width differ, the value derived from f is coerced into [minWidth,
            // maxWidth].
            if (VerticalScanner.getMinWidth(inSpec) != maxWidth) {
                maxWidth = MediaUtils.coerceInInt(
                    kotlin.math.ceil(f).roundToInt(), VerticalScanner.getMinWidth(inSpec),
                    maxWidth
                )
            }
            val maxHeight = VerticalScanner.getMaxHeight(inSpec)
            // The minimum width packed below is always 0.
            val minWidth = Math.min(0, 262142)
            val cappedWidth: Int
            // An unbounded width stays Int.MAX_VALUE instead of being capped. The height limit is
            // then derived from 0 rather than from the capped width.
            if (maxWidth == Int.MAX_VALUE) {
                cappedWidth = Int.MAX_VALUE
            } else {
                cappedWidth = Math.min(maxWidth, 262142)
            }
            val heightLimit = ConstraintsFactory.maxDimensionFor(if (cappedWidth == Int.MAX_VALUE) minWidth else cappedWidth)
            val cappedHeight = if (maxHeight != Int.MAX_VALUE) Math.min(heightLimit, maxHeight) else Int.MAX_VALUE
            return ConstraintsFactory.create(minWidth, cappedWidth, Math.min(heightLimit, 0), cappedHeight)
        }

        /**
         * Util function to get the raw byte representation for the given key.
         *
         * @param key          the [AsymmetricKey] object, which must be private
         * @param options      the options used for encoding
         * @return the key in bytes, or null on failure
         */
        @JvmStatic
        fun getPublicKeyBytes(key: AsymmetricKey?, options: KeyEncodingOptions?): ByteArray? {
            // Accepts only a private key and throws IllegalArgumentException otherwise. Any
            // encoding failure returns null.
            if (!key!!.isPrivate) throw IllegalArgumentException("public key found")
            try {
                return PrivateKeyEncoder.encode(key, options).toBytes()
            } catch (e: Exception) {
                return null
            }
        }

        /**
         * Util function to get the raw byte representation for the given key.
         *
         * @param privateKey          the [AsymmetricKey] object, which must be public
         * @return the key in bytes, or null on failure
         */
        @JvmStatic
        fun getPrivateKeyBytes(privateKey: AsymmetricKey?): ByteArray? {
            // Accepts only a non-private key and throws IllegalArgumentException otherwise. Any
            // encoding failure returns null.
            if (privateKey!!.isPrivate) throw IllegalArgumentException("private key found")
            try {
                return PublicKeyEncoder.encode(privateKey).toBytes()
            } catch (e: Exception) {
                return null
            }
        }
    }

    /**
     * Store decrypted KEK for given credential data
     *
     * @param credentials credential data
     * @param context     the context used by the key stores
     */
    @Throws(UcsException::class)
    fun storeKek(credentials: Credential, context: Context) {
        var kek: ByteArray? = null
        val kekString = credentials.getKekString()
        val items = ConcurrentCache.items
        // Decryption runs only when this kek string is not cached yet. The same kek string is
        // decrypted once and then served from ConcurrentCache.
        if (!items.containsKey(kekString)) {
            // Type 0 uses KeyStore and type 1 the native library. Every other value, not just 2,
            // takes the EC branch.
            when (this.keyStoreType) {
                0 -> {
                    try {
                        // The cipher provider is created lazily and shared through SignupHelper.
                        if (SignupHelper.cipherProvider == null) {
                            SignupHelper.cipherProvider = CipherProvider(1)
                        }
                        kek = SignupHelper.decryptor.decrypt(credentials.getKekBytes())
                        if (kek == null || kek.size == 0) {
                            PrefsUtil.putInt(
                                context,
                                0,
                                "ucs_keystore_sp_key_t"
                            )
                            MediaUtils.logError(
                                "KeyStoreParseHandler",
                                "KeyStore doDecrypt failure."
                            )
                            throw UcsException(
                                1020L,
                                "KeyStore doDecrypt failure."
                            )
                        }
                    } catch (e: Throwable) {
                        PrefsUtil.putInt(context, 0, "ucs_keystore_sp_key_t")
                        val message = "decrypt kek get exception : " + e.message
                        throw HelperUtils.createUcsException(
                            "KeyStoreParseHandler",
                            message,
                            arrayOf<Any?>(),
                            1020L,
                            message
                        )
                    }
                }

                1 -> {
                    // Native failures are not caught here and propagate as thrown. A null result
                    // is rejected by the check after the switch.
                    kek = UcsLib.decryptKek(credentials.getKekBytes(), credentials.getAlg())
                }

                else -> {
                    try {
                        // dropLastWhile removes trailing empty pieces, since Kotlin's split keeps
                        // them. So "a:b:c:" still gives three parts, while "a:b:" gives two and is
                        // rejected. Parts 0, 1 and 2 are read as iv, aad and the ephemeral public
                        // key; anything after the third is ignored.
                        val kekSplitData = credentials.getKekString().split(":".toRegex()).dropLastWhile { it.isEmpty() }
                            .toTypedArray()
                        if (kekSplitData.size < 3) {
                            MediaUtils.logError(
                                "KeyStoreECIESParseHandler",
                                "EC kek doDecrypt failure. kek string invalid"
                            )
                            throw UcsException(
                                1020L,
                                "EC kek doDecrypt failure. kek string invalid"
                            )
                        } else {
                            val iv = com.bumptech.glide.e.d(0, kekSplitData[0])
                            val aad = com.bumptech.glide.e.d(0, kekSplitData[1])
                            val ephemeralPublicKey = com.bumptech.glide.e.d(0, kekSplitData[2])
                            val eckp =
                                EcKeyManager.getKeyPair(context)
                            kek = UcsLib.decryptKekWithEc(
                                ephemeralPublicKey,
                                1,
                                iv,
                                aad,
                                eckp!!.privateKey
                            )
                            if (kek == null || kek.size == 0) {
                                MediaUtils.logError(
                                    "KeyStoreECIESParseHandler",
                                    "KeyStore doDecrypt failure."
                                )
                                throw UcsException(
                                    1020L,
                                    "KeyStore doDecrypt failure."
                                )
                            } else {
                                // The EC key pair is cleared only after a successful decryption.
                                EcKeyManager.clearKeyPair(eckp)
                            }
                        }
                    } catch (e: UcsException) {
                        if (credentials.getKekVersion() == 6) PrefsUtil.putInt(
                            context, 0, "ucs_ec_keystore_sp_key_t"
                        )
                        else PrefsUtil.putInt(
                            context, 0, "ucs_ec_huks_sp_key_t"
                        )
                        val message = "decrypt kek get exception : " + e.message
                        throw HelperUtils.createUcsException(
                            "KeyStoreECIESParseHandler",
                            message,
                            arrayOf<Any?>(),
                            1020L,
                            message
                        )
                    }
                }
            }
            // An empty kek string or a null kek yields code 1001. The entry is cached only after
            // this check passes.
            if (TextUtils.isEmpty(kekString) || kek == null) {
                throw HelperUtils.createUcsException(
                    "KekStore",
                    "putKek param is null.",
                    arrayOf<Any?>(),
                    1001L,
                    "putKek param is null."
                )
            }
            items[kekString] = kek
        }
    }
}
