// The first commit's functions of KeyComponentLocalHandler that are copies of libraries' private
// internals, moved here unchanged: the Huawei security kit's (UCS) root key component update from
// a local JWS file (initFromLocalFile, initFromJws) and a random access file read helper of Apache
// Commons IO (readBytesAt). They can't compile: they read obfuscated classes and members of those
// SDKs (UcsLib's root key update, the credential JWS parser, the kit's preferences and I/O
// helpers) that no served library opens, and nothing in the app calls them. The build leaves this
// file out for good.
package app.devicepermission

import android.content.Context
import android.text.TextUtils
import java.io.File
import app.font.FileApiBase
import app.font.HelperUtils
import app.transcode.MediaUtils
import app.transfer.RootKeyUpdater
import app.util4.CallRecordDao
import bytes.EmptyBytes
import com.huawei.wisesecurity.ucs.common.exception.UcsException
import com.huawei.wisesecurity.ucs.credential.nativelib.UcsLib
import io.IoUtils
import prefs.PrefsUtil
import strings.StringUtils
import java.io.FileInputStream
import java.io.IOException
import java.io.RandomAccessFile

abstract class KeyComponentLocalHandlerLibraryInternals {

    companion object {
        /**
         * 从本地文件初始化更新密钥组件
         *
         * @param context 上下文对象
         * @throws UcsException 如果更新失败
         */
        @Throws(UcsException::class)
        @JvmStatic
        fun initFromLocalFile(context: Context) {
            val filePath: String? = PrefsUtil.getPreferences(context).getString("ucscomponent.jws", null)
            if (filePath == null || !File(filePath).exists()) {
                throw UcsException(1009, "Init component from local failed, file error")
            }
            MediaUtils.logInfo("KeyComponentLocalHandler", "Start init data =  component through local file")
            try {
                FileInputStream(filePath).use { inputStream ->
                    val jwsContent: String = IoUtils.readString(inputStream)
                    initFromJws(context, jwsContent)
                }
            } catch (e: IOException) {
                val errorMessage: String =
                    StringUtils.appendMessage(e, FileApiBase.newStringBuilder("Init data failed, msg = "))
                throw HelperUtils.createUcsException(
                    "KeyComponentLocalHandler",
                    errorMessage,
                    arrayOfNulls<Any>(0),
                    1009L,
                    errorMessage
                )
            }
        }

        /**
         * 通过 JWS 字符串更新密钥组件
         *
         * @param context 上下文对象
         * @param jws JWS 字符串
         * @throws UcsException 如果更新失败
         */
        @Throws(UcsException::class)
        @JvmStatic
        fun initFromJws(context: Context, jws: String) {
            val verificationResult = try {
                val result = CallRecordDao(jws)
                RootKeyUpdater.verify(context, result)
                result
            } catch (e: Throwable) {
                val filePath: String? = PrefsUtil.getPreferences(context).getString("ucscomponent.jws", null)
                if (TextUtils.isEmpty(filePath).not() && File(filePath).exists()) {
                    try {
                        val isDeleted = File(filePath).delete()
                        MediaUtils.logInfo("KeyComponentLocalHandler", if (isDeleted) "deleteFile success." else "deleteFile failed.")
                        if (isDeleted) {
                            PrefsUtil.getPreferences(context).run {
                                edit().putLong("Last-Query-Time_ucscomponent_ucscomponent.jws", 0L).apply()
                            }
                            PrefsUtil.putString(context, "ucscomponent.jws", "")
                            PrefsUtil.putString(context, "ETag_ucscomponent", "")
                            PrefsUtil.putString(context, "Last-Modified_ucscomponent", "")
                        }
                    } catch (err: Throwable) {
                        MediaUtils.logError("KeyComponentLocalHandler", "deleteFile failed, {0}", err.message)
                    }
                } else {
                    MediaUtils.logInfo("KeyComponentLocalHandler", "tryToDeleteFile failed, file not exists.")
                }
                val errorMessage: String = FileApiBase.newStringBuilder("verify jws error, ").append(e.message).toString()
                throw HelperUtils.createUcsException(
                    "KeyComponentLocalHandler",
                    errorMessage,
                    arrayOfNulls<Any>(0),
                    1012L,
                    errorMessage
                )
            }

            UcsLib.ucsUpdateRootKey(com.bumptech.glide.e.d(0, (verificationResult.payload as com.android.billingclient.api.a_2).c), 32)
            PrefsUtil.putValue(context, (verificationResult.payload as com.android.billingclient.api.a_2).b, "Local-C1-Version")
        }

        /**
         * 从随机访问文件中读取指定偏移量和大小的字节数组
         *
         * @param input 随机访问文件对象
         * @param offset 偏移量
         * @param size 大小
         * @return 读取的字节数组
         * @throws IllegalArgumentException 如果大小为负数或小于零
         */
        @Throws(IOException::class)
        @JvmStatic
        fun readBytesAt(input: RandomAccessFile, offset: Long, size: Int): ByteArray {
            input.seek(offset)
            val buffer: ByteArray = EmptyBytes.EMPTY
            if (size < 0) {
                throw IllegalArgumentException(
                    android.support.v4.media.a_2.d(size, "Size must be equal or greater than zero: ")
                )
            }
            if (size == 0) {
                return buffer
            }
            val emptyBytes = ByteArray(size)
            var totalRead = 0
            while (totalRead < size) {
                val filePointer = input.read(emptyBytes, totalRead, size - totalRead)
                if (filePointer == -1) break
                totalRead += filePointer
            }
            if (totalRead == size) {
                return emptyBytes
            }
            throw IOException(("Unexpected read size, current: " + totalRead + ", expected: " + size))
        }
    }
}
