// The first commit's branches of SipPacketCodec that are copies of libraries' private internals, moved here
// unchanged: Glide (the GIF drawable encoder, which reads GifDrawable's private state, and the SHA-256 digest
// pool factory, whose PoolableDigestContainer is private), CameraX Camera2 (its package-private
// CamcorderProfileHelper), Play Core split install (the shrunk f_2 class loader patcher) and Huawei
// wisesecurity (the HA capability event hook). They read members the served libraries don't open, or classes no
// served library holds, so they can't compile. The build leaves this file out (build/left-out.txt).
package app.sip.codec

import android.media.CamcorderProfile
import androidx.camera.camera2.internal.CamcorderProfileHelper
import app.signup.SignupHelper
import app.support.AppUtilityHub
import cache.DigestContainer
import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.engine.Resource
import com.google.android.play.core.splitinstall.internal.f_2
import com.huawei.wisesecurity.ucs.credential.outer.HACapability
import crypto.CryptoProvider
import crypto.CryptoProviderBase
import gif.GifDrawable
import gif.GifFrameLoader
import java.io.File
import java.io.IOException
import java.security.NoSuchAlgorithmException
import load.Options
import load.ResourceEncoder
import pool.PoolFactory
import privacy.PrivacyConfig
import util.ByteBufferUtil

class SipPacketCodecLibraryInternals() : ResourceEncoder, CamcorderProfileHelper, HACapability, f_2, PoolFactory {

    override fun getEncodeStrategy(options: Options): EncodeStrategy {
        return EncodeStrategy.SOURCE
    }

    override fun hasProfile(cameraId: Int, quality: Int): Boolean {
        return CamcorderProfile.hasProfile(cameraId, quality)
    }

    override fun get(cameraId: Int, quality: Int): CamcorderProfile? {
        return CamcorderProfile.get(cameraId, quality)
    }

    override fun j(
        loader: ClassLoader,
        dexFile: File,
        optimizedDir: File,
        suppressed: Boolean
    ): Boolean {
        return com.google.android.play.core.splitinstall.internal.s_2.n(
            loader,
            dexFile,
            optimizedDir,
            suppressed,
            AppUtilityHub(),
            "zip",
            PrivacyConfig(13)
        )
    }

    override fun k(loader: ClassLoader, fixed: HashSet<File?>?) {
        com.google.android.play.core.splitinstall.internal.s_2.g(
            loader,
            fixed,
            SignupHelper(13)
        )
    }

    override fun create(): Any? {
        try {
            return DigestContainer(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }

    override fun encode(resource: Any?, file: File, options: Options): Boolean {
        val drawable = (resource as Resource<*>).get() as GifDrawable
        var success: Boolean
        try {
            ByteBufferUtil.toFile(
                (drawable.state.frameLoader as GifFrameLoader).decoder.data.asReadOnlyBuffer(),
                file
            )
            success = true
        } catch (e: IOException) {
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
            success = false
        }
        return success
    }

    override fun onEvent(context: Context, eventName: String, provider: CryptoProvider) {
        com.huawei.location.lite.common.report.b_2.c().d(
            1,
            eventName,
            (provider as CryptoProviderBase).payload
        )
    }
}
