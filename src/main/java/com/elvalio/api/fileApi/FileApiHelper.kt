/*
 * Static entry points for file transfers and plain HTTP calls, held in a companion object together
 * with a lazily created shared instance. makeSynchronizedRequest sends a download to
 * TransferHelper's retrying download and anything else to uploadFile. When request.encryption is
 * set, uploadFile first encrypts each file into a sibling "_enc" file, then starts the retrying
 * upload. makeStringRequest builds an OkHttp call with parameters in the URL or in a form body and
 * enqueues it. makeSynchronizedStringRequest posts a form, blocks for the response and returns the
 * body as parsed by TransferHelper.
 */
package com.elvalio.api.fileApi

import android.text.TextUtils
import android.webkit.URLUtil

import androidx.appcompat.app.MultiRoleCallback

import app.font.FileApiBase
import com.elvalio.logger.Timber
import app.transfer.TransferHelper
import com.elvalio.api.fileApi.types.RequestType

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.OutputStream
import java.net.URLEncoder
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

import org.json.JSONException

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class FileApiHelper {
    companion object {
        @JvmField
        var verbose = false

        /**
         * Filled by getInstance. As a JvmField, Java code can also read or replace it directly.
         */
        @JvmField
        var instance: FileApiHelper? = null

        /** The shared instance, created on first read, as the start-up code reads it. */
        val INSTANCE: FileApiHelper
            get() = getInstance()!!

        /** Why the last upload failed; reported once its retries run out, then cleared. */
        @JvmField
        var uploadErrorReason = ""

        /** Why the last download failed; reported once its retries run out, then cleared. */
        @JvmField
        var downloadErrorReason = ""

        @JvmStatic
        fun setDownloadErrorReason(reason: String) {
            downloadErrorReason = reason
        }

        @JvmField
        var baseUrl = ""

        @JvmField
        var accessToken: String = ""

        @JvmStatic
        fun getInstance(): FileApiHelper? {
            // The first check skips the lock once the instance exists. The second check, inside
            // the lock, stops two threads that both saw null from each creating one.
            if (instance == null) {
                synchronized(FileApiHelper::class.java) {
                    if (instance == null) {
                        instance = FileApiHelper()
                    }
                }
            }
            return instance
        }


        @JvmStatic
        fun setBaseUrl(baseUrl: String) {
            // Inside the companion, this.baseUrl names the field, not the parameter.
            this.baseUrl = baseUrl
        }

        /** Runs one queued transfer: an upload through uploadFile, a download with its retries. */
        @JvmStatic
        fun makeSynchronizedRequest(request: FileRequest) {
            // Every request type other than DOWNLOAD is handled as an upload.
            if (request.requestType == RequestType.DOWNLOAD) {
                TransferHelper.downloadWithRetry(request, 0)
            } else {
                uploadFile(request)
            }
        }

        @JvmStatic
        fun uploadFile(request: FileRequest) {
            // Without encryption, the files are uploaded as they are.
            if (request.encryption != null) {
                request.listener!!.logCode(-2)
                val uploadingFiles = request.uploadingFiles
                if (uploadingFiles != null) {
                    for (paramName in uploadingFiles.keys) {
                        val originalFile = uploadingFiles[paramName]
                        val filePath = originalFile!!.absolutePath
                        // Example: "/x/photo.jpg" becomes "/x/photo_enc.jpg". Only a dot in the
                        // file name starts the extension; without one the extension is empty.
                        val dotIndex = filePath.lastIndexOf('.').let { if (it > filePath.lastIndexOf(File.separatorChar)) it else filePath.length }
                        val extension = filePath.substring(dotIndex)
                        val fileNameWithoutExtn = filePath.substring(0, dotIndex)
                        val encFilePath = fileNameWithoutExtn + "_enc" + extension
                        Timber.tag("OKHttpRequest").s("Encrypting file : %s -> %s", filePath, encFilePath)
                        val encryptedFile = File(encFilePath)
                        val keyIv = request.encryption!!
                        var encrypted = false
                        try {
                            // use closes both streams even when copying throws, and the inner
                            // stream is closed before the outer one.
                            FileInputStream(originalFile).use { plainInputStream ->
                                (androidx.camera.core.FileTransferHelpers.m(keyIv, encryptedFile).second as OutputStream?).use { encryptedOutputStream ->
                                    val buffer = ByteArray(1024)
                                    var read: Int
                                    // Copies in chunks of up to 1024 bytes. Only the bytes
                                    // actually read are written, and the loop stops when read
                                    // returns 0 or less.
                                    while (plainInputStream.read(buffer).also { read = it } > 0) {
                                        encryptedOutputStream!!.write(buffer, 0, read)
                                    }
                                }
                            }
                            // Reached only after both streams have closed without throwing.
                            encrypted = true
                        } catch (e: FileNotFoundException) {
                            e.printStackTrace()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // On failure, the partial "_enc" file is removed, onError is reported and
                        // nothing is uploaded. Files handled earlier in the loop have already been
                        // swapped and their originals deleted.
                        if (!encrypted) {
                            encryptedFile.delete()
                            request.listener!!.onError(Exception("Encryption failed: $filePath"))
                            return
                        }
                        // The map points to the encrypted file before the original is deleted.
                        uploadingFiles[paramName] = encryptedFile
                        if (originalFile.exists()) {
                            originalFile.delete()
                            Timber.tag("OKHttpRequest").s("Deleted uploading File saved at : %s", filePath)
                        }
                    }
                }
            }
            // Code 0 is reported on both the encrypted path and the plain path.
            request.listener!!.logCode(0)
            Timber.tag("OKHttpRequest").s("Going to upload file: %s", request)
            TransferHelper.uploadWithRetry(request, 0)
        }

        @JvmStatic
        fun makeStringRequest(url: String, headers: HashMap<String, String>?, formParams: Map<String, String>?, body: String?, isSendingJson: Boolean, formDataType: FormDataType?, listener: FileApiBase) {
            var url = url
            var formDataType = formDataType
            // A null type falls back to a body form.
            if (formDataType == null) {
                formDataType = FormDataType.BODY_FORM_DATA
            }
            // Form params go into the query string when URL_PARAM is requested
            if (formParams != null && formDataType == FormDataType.URL_PARAM) {
                var firstParam = true
                for (key in formParams.keys) {
                    if (firstParam) {
                        url += (if (url.contains("?")) "&" else "?") + URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(formParams[key].toString(), "UTF-8")
                        firstParam = false
                    } else {
                        url += "&" + URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(formParams[key].toString(), "UTF-8")
                    }
                }
            }
            Timber.tag("OKHttpRequest").h("makeStringRequest url : %s", url)
            var builder: okhttp3.Request.Builder? = null
            // Each call builds a new client with 60-second connect and read timeouts. The value
            // named request below is that client.
            val client = okhttp3.OkHttpClient().newBuilder()
            client.connectTimeout(60, TimeUnit.SECONDS)
            client.readTimeout(60, TimeUnit.SECONDS)
            val request = client.build()
            var fb: okhttp3.FormBody.Builder? = null
            if (formParams != null && formDataType == FormDataType.BODY_FORM_DATA) {
                // Entries whose value is null are left out of the form body.
                val formBuilder = okhttp3.FormBody.Builder(utf8)
                fb = formBuilder
                for (key in formParams.keys) {
                    Timber.tag("OKHttpRequest").h("makeStringRequest param : formbody : " + key + "  =   " + formParams[key])
                    val value = formParams[key]
                    if (value != null) {
                        // Percent-encoded form field name and value
                        formBuilder.add(key, value)
                    }
                }
            }
            // The check runs after any query string has been appended. An invalid URL goes to
            // listener.onFailure and nothing is sent.
            if (!URLUtil.isValidUrl(url)) {
                Timber.tag("OKHttpRequest").h("URL is not valid : returning")
                listener.onFailure(Exception("URL is not valid"))
            } else {
                builder = okhttp3.Request.Builder()
                builder.url(url)
                if (headers != null) {
                    for (param in headers.keys) {
                        Timber.tag("OKHttpRequest").h("makeStringRequest param : header : $param = ${headers[param]}")
                        val value = headers[param]
                        if (value != null) {
                            builder.addHeader(param, value)
                        }
                    }
                }
                // A non-empty body takes precedence over form params and is sent as JSON. With
                // neither, the builder keeps OkHttp's default GET.
                if (!TextUtils.isEmpty(body)) {
                    builder.post(body!!.toRequestBody(jsonMediaType))
                } else if (fb != null) {
                    builder.post(fb.build())
                }
                // enqueue returns at once. The outcome reaches the listener through
                // MultiRoleCallback, along with isSendingJson.
                request.newCall(builder.build())
                    .enqueue(MultiRoleCallback(listener, isSendingJson))
            }
        }

        private val utf8 = Charset.forName("UTF-8")
        private val jsonMediaType = "application/json".toMediaType()
        private val pain = "text/pain".toMediaType()
        private val map = ConcurrentHashMap<String, Any>()

        @JvmStatic
        @Throws(IOException::class, JSONException::class)
        fun makeSynchronizedStringRequest(url: String, headers: Map<String, String?>?, formParams: HashMap<String, String?>): String {
            // Stays empty when the URL is invalid or the response has no body.
            var jsonStr = ""
            Timber.tag("OKHttpRequest").h("makeSynchronizedStringRequest String req url : $url")
            Timber.tag("OKHttpRequest").h("makeStringRequest url : %s", url)
            var builder: okhttp3.Request.Builder? = null
            val client = okhttp3.OkHttpClient().newBuilder()
            client.connectTimeout(60, TimeUnit.SECONDS)
            client.readTimeout(60, TimeUnit.SECONDS)
            val client1 = client.build()
            // An invalid URL is only logged. No exception is thrown, and the caller gets an empty
            // string.
            if (!URLUtil.isValidUrl(url)) {
                Timber.tag("OKHttpRequest").d("URL is not valid")
            } else {
                builder = okhttp3.Request.Builder()
                builder.url(url)
                val form = okhttp3.FormBody.Builder(utf8)
                for (key in formParams.keys) {
                    Timber.tag("OKHttpRequest").h("makeStringRequest param : formbody : " + key + "  =   " + formParams[key])
                    val value = formParams[key]
                    if (value != null) {
                        form.add(key, value)
                    }
                }
                // Always a POST, even when every form value is null or the map is empty.
                builder.post(form.build())
                if (headers != null) {
                    for (param in headers.keys) {
                        Timber.tag("OKHttpRequest").h("makeStringRequest param : $param = ${headers[param]}")
                        val value = headers[param]
                        if (value != null) {
                            builder.addHeader(param, value)
                        }
                    }
                }
                // execute blocks the calling thread until the response arrives and throws
                // IOException on network failure, so callers must run this off Android's main
                // thread.
                val response = client1.newCall(builder.build()).execute()
                var responseBody: okhttp3.ResponseBody? = null
                try {
                    responseBody = response.body
                    if (responseBody != null) {
                        // string() reads the whole body into memory, and it can be read only once.
                        val body = responseBody.string()
                        if (verbose) {
                            Timber.tag("OKHttpRequest").h("makeSynchronizedStringRequest: response: $body")
                        }
                        jsonStr = TransferHelper.parseResponseBody(body)
                        Timber.tag("OKHttpRequest").h("makeSynchronizedStringRequest: after json conversion: $jsonStr")
                    }
                } catch (e: Throwable) {
                    // Any error is passed with the response to FileTransferHelpers.l and then
                    // rethrown, so the caller still sees the original exception.
                    androidx.camera.core.FileTransferHelpers.l(response, e)
                    throw e
                }
                // On success the same call is made with a null error.
                androidx.camera.core.FileTransferHelpers.l(response, null)
            }
            return jsonStr
        }
    }
}
