/*
 * The first commit's parts of SignupHelper that are copies of libraries' private internals, moved here unchanged:
 * Huawei's UCS/KFS security kit's root-key decryption and its logger (cryptoFactory, decryptRootKey,
 * logCredential, logHaReport); Glide's request-manager factory, engine pool factory and video-frame data source
 * (c, create, p); ZXing's Base 256 data-matrix encoder (l); Play Core's split-compat path-element hooks (m, n);
 * Firebase datatransport's scheduler configuration (get); data binding's weak listener factory (q); and the
 * small callbacks of the same shrunk interfaces (b, d, i, o). SignupHelper keeps the app's own sign-up, DID list
 * and emoji-font helpers.
 * They can't compile: they implement and read those libraries' private interfaces and members under shrunk
 * names (ae.b_2, a4.b_2, c6.m_2, i6.a_2, ia.b_2, zd.a_2, vb.c_2, ...), which the served libraries don't open or
 * no registry serves. The build leaves this file out (build/left-out.txt).
 */
package app.signup

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.util.Base64
import androidx.databinding.ViewDataBinding
import androidx.databinding.g0_2
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig
import com.google.android.play.core.splitinstall.internal.s_2
import com.huawei.wisesecurity.kfs.crypto.cipher.CipherAlg
import com.huawei.wisesecurity.kfs.crypto.key.KeyStoreProvider
import com.huawei.wisesecurity.kfs.exception.KfsException
import com.huawei.wisesecurity.ucs.common.exception.UcsKeyStoreException
import java.io.File
import java.io.Serializable
import java.lang.ref.ReferenceQueue
import java.util.Arrays
import java.util.Collections
import android.text.TextUtils
import java.util.HashMap

class SignupHelperLibraryInternals(val type: Int) : ae.b_2, androidx.databinding.f_2, a4.b_2,
    androidx.profileinstaller.b_2, c6.m_2,
    i6.a_2, com.bumptech.glide.load.resource.bitmap.f0_2,
    com.google.android.play.core.splitinstall.internal.h_2,
    com.google.android.play.core.splitinstall.internal.g_2,
    com.koushikdutta.async.http.y_2, ia.b_2,
    com.google.android.datatransport.runtime.dagger.internal.b_2 {

    companion object {
        @JvmField
        val lock = Any()

        @JvmField
        var cryptoFactory: be.a_2? = null
    }

    @Throws(UcsKeyStoreException::class)
    fun decryptRootKey(encRootKey: ByteArray): ByteArray {
        synchronized(lock) {
            lateinit var result: ByteArray
            try {
                val cipherConfig = zd.a_2(cryptoFactory!!.b as KeyStoreProvider?)
                cipherConfig.d = CipherAlg.RSA_OAEP
                cipherConfig.n("ucs_alias_rootKey")
                val cipher =
                    (cipherConfig.o() as xd.c_2).getDecryptHandler()
                result = cipher.from(encRootKey).to()
            } catch (e: KfsException) {
                vb.c_2.o("KeyStoreManager", "doDecrypt failed, " + e.message)
                throw UcsKeyStoreException("doDecrypt failed , exception " + e.message)
            }
            return result
        }
    }

    override fun b(encoded: String?): String? {
        return Uri.decode(encoded)
    }

    override fun c(
        glide: com.bumptech.glide.b_2,
        lifecycle: c6.g_2,
        treeNode: c6.o_2,
        context: Context
    ): com.bumptech.glide.p_2 {
        return com.bumptech.glide.p_2(glide, lifecycle, treeNode, context)
    }

    override fun create(): Any {
        return com.bumptech.glide.load.engine.z_2()
    }

    override fun d(typeId: Int, instance: Serializable?) {
    }

    // Scheduling delays per priority; very low priority runs only while the device is idle.
    override fun get(): Any {
        val lifeCycle = com.google.android.datatransport.runtime.time.WallTimeClock()
        val creationContext = HashMap<Priority, SchedulerConfig.ConfigValue>()
        val defaultFlags: Set<SchedulerConfig.Flag>? = Collections.emptySet()
        if (defaultFlags == null) {
            throw NullPointerException("Null flags")
        }
        creationContext[Priority.DEFAULT] =
            SchedulerConfig.ConfigValue.builder()
                .setDelta(30000L)
                .setMaxAllowedDelay(86400000L)
                .setFlags(defaultFlags)
                .build()
        val highestFlags: Set<SchedulerConfig.Flag>? = Collections.emptySet()
        if (highestFlags == null) {
            throw NullPointerException("Null flags")
        }
        creationContext[Priority.HIGHEST] =
            SchedulerConfig.ConfigValue.builder()
                .setDelta(1000L)
                .setMaxAllowedDelay(86400000L)
                .setFlags(highestFlags)
                .build()
        if (Collections.emptySet<SchedulerConfig.Flag>() == null) {
            throw NullPointerException("Null flags")
        }
        val idleFlags: Set<SchedulerConfig.Flag>? = Collections.unmodifiableSet(
            HashSet(
                Arrays.asList(
                    SchedulerConfig.Flag.DEVICE_IDLE
                )
            )
        )
        if (idleFlags == null) {
            throw NullPointerException("Null flags")
        }
        creationContext[Priority.VERY_LOW] =
            SchedulerConfig.ConfigValue.builder()
                .setDelta(86400000L)
                .setMaxAllowedDelay(86400000L)
                .setFlags(idleFlags)
                .build()
        if (creationContext.keys.size < Priority.values().size) {
            throw IllegalStateException("Not all priorities have been configured")
        } else {
            val scheduler = HashMap<Any, Any>()
            val config = SchedulerConfig.builder().setClock(lifeCycle)
            creationContext.forEach { (priority, value) -> config.addConfig(priority, value) }
            return config.build()
        }
    }

    fun logCredential(level: String?, message: String?) {
        val name = if (TextUtils.isEmpty(level)) "Credential" else "Credential-$level"
        vb.c_2.t(name, message)
    }

    override fun i() {
    }

    // Base 256 encoding: length prefix followed by randomized codewords.
    override fun l(encoderContext: ia.c_2) {
        val buffer = StringBuilder()
        buffer.append(0.toChar())
        while (encoderContext.b()) {
            buffer.append(encoderContext.a())
            encoderContext.a += 1
            val newMode: Int = ne.c_2.s(
                encoderContext.a,
                5,
                encoderContext.d
            )
            if (newMode != 5) {
                encoderContext.b = 0
                break
            }
        }
        var bufferSize = buffer.length - 1

        val fr = encoderContext.f as StringBuilder
        val lengthDiff = bufferSize + fr.length + 1

        encoderContext.d(lengthDiff)

        val dataCountDiff = (encoderContext.g as ia.e).b - lengthDiff > 0
        if (encoderContext.b() || dataCountDiff) {
            if (bufferSize <= 249) {
                buffer.setCharAt(0, bufferSize.toChar())
            } else if (bufferSize <= 1555) {
                buffer.setCharAt(0, (249 + bufferSize / 250).toChar())
                buffer.insert(1, (bufferSize % 250).toChar())
            } else {
                throw IllegalStateException("Message length not in valid ranges: $bufferSize")
            }
        }
        var i = 0

        val csSize = buffer.length
        while (i < csSize) {
            val ci: Char = buffer[i]
            var pad: Int = ci.code + (149 * (fr.length + 1) % 255) + 1
            if (pad >= 256) {
                pad -= 256
            }
            encoderContext.e(pad.toChar())
            ++i
        }
    }

    override fun m(
        recordType: Any,
        allowedClassName: ArrayList<*>,
        deniedTypeNames: ArrayList<*>
    ): Array<Any>? {
        return s_2.l(
            recordType,
            "makePathElements",
            List::class.java,
            allowedClassName,
            null,
            List::class.java,
            deniedTypeNames
        ) as Array<Any>?
    }

    override fun n(loader: Any?, sourceFile: File?, optimizedDirectory: File?): Boolean {
        return true
    }

    override fun o(bytes: ByteArray): String {
        return Base64.encodeToString(bytes, 10)
    }

    override fun p(mmr: MediaMetadataRetriever, data: Any?) {
        mmr.setDataSource((data as ParcelFileDescriptor?)!!.fileDescriptor)
    }

    override fun q(
        bindingComponent: ViewDataBinding,
        localFieldId: Int,
        referenceQueue: ReferenceQueue<ViewDataBinding>
    ): g0_2 {
        return androidx.databinding.z_2(bindingComponent, localFieldId, referenceQueue).a
    }

    fun logHaReport(`val`: String?) {
        val haTag = "HaReporter"
        val name = if (TextUtils.isEmpty("HaReporter")) "Credential" else "Credential-$haTag"
        vb.c_2.a.w(
            vb.c_2.r(name),
            vb.c_2.q(name, `val`)
        )
    }
}
