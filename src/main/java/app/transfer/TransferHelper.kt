/*
 * Provides static helpers for file transfers over OkHttp, plus small geometry and animation
 * utilities. Downloads and uploads share the nonce and its timestamp stored in BillingApi. They
 * refresh the nonce when it is stale or empty, add a password derived from it and the nonce itself
 * to the form data, and register the call in ApiUtil.fileUploadDownloadParamsMap under the
 * messageId. A download runs synchronously and either saves the body through saveResponseToFile,
 * decrypting it with FileCrypto when the request has a key, or reads an HTML or JSON reply through
 * parseResponseBody to decide whether to fail or retry. Every failed attempt sleeps 500 ms, stores
 * a reason in FileApiHelper and calls the same method again with retryCount + 1. Once retryCount
 * passes 5 or the message is cancelled, the listener gets onError with that reason, and an upload
 * is instead handed to OkHttp's enqueue with a callback built from the request and retryCount.
 */
package app.transfer

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.text.TextUtils
import android.webkit.MimeTypeMap
import app.adapter.FileCrypto
import app.font.FileApiBase
import app.font.HelperUtils
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.elvalio.api.fileApi.ApiUtil
import com.elvalio.api.fileApi.FileApiHelper
import com.elvalio.api.fileApi.FileProgressRequestBody
import com.elvalio.api.fileApi.FileRequest
import com.elvalio.api.fileApi.FileTransferParams
import com.elvalio.api.fileApi.BillingApi
import com.elvalio.logger.Timber
import java.io.File
import java.io.IOException
import java.net.ConnectException
import java.net.MalformedURLException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlin.math.hypot
import kotlin.math.max
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody
import okhttp3.internal.connection.RealCall
import okio.buffer
import okio.sink
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * KEK (Key Encryption Key) storage utility class, also holding helpers for file transfers.
 *
 * Handles the decryption and caching of KEKs based on the key store type
 * chosen for the [Credential] object:
 *
 * - **0** — KeyStore decryption using [SignupHelper]'s decryptor.
 * - **1** — Native decryption via [UcsLib.decryptKek].
 * - **2** — Elliptic Curve-based decryption using [UcsLib.decryptKekWithEc].
 *
 * The active key store type ([keyStoreType]) is determined
 * by the credential's [Credential.getKekVersion] via the [forKekVersion] factory.
 * Decrypted KEK bytes are cached in [ConcurrentCache] keyed by the KEK string.
 *
 * @param keyStoreType The key store implementation to use (0=KeyStore, 1=native, 2=EC)
 */
class TransferHelper(keyStoreType: Int) {
    /**
     * Set once in init from the constructor argument; nothing else in this class reads it.
     */
    @JvmField
    val keyStoreType: Int

    /**
     * Every member is annotated JvmStatic, so Java callers reach them as static methods on
     * TransferHelper.
     */
    companion object {
        /**
         * Get MIME type from given file.
         *
         * @param file The file.
         * @return The MIME type, or application/octet-stream if it is unknown.
         */
        @JvmStatic
        fun getMimeType(file: File?): String {
            // This fallback is returned when the file is null, the URL is malformed, or
            // MimeTypeMap does not know the extension.
            val defaultMimeType = "application/octet-stream"
            var finalMimeType = defaultMimeType
            try {
                // A null file makes file!! throw NullPointerException, which the catch below turns
                // into the default type; for example "/sdcard/a.pdf" becomes a file: URL whose
                // extension is "pdf".
                val url = file!!.toURI().toURL().toString()
                val extension = MimeTypeMap.getFileExtensionFromUrl(url)
                // getMimeTypeFromExtension returns null for an unknown or empty extension, and the
                // elvis operator then keeps the default.
                finalMimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: defaultMimeType
            } catch (e: MalformedURLException) {
                Timber.tag("OKHttpRequest").f(e, "MalformedURLException")
            } catch (e: NullPointerException) {
                Timber.tag("OKHttpRequest").f(e, "NullPointerException")
            }
            return finalMimeType
        }

        /**
         * Euclidean distance computed in Double by hypot and narrowed to Float; for example (0,0)
         * to (3,4) gives 5.
         */
        @JvmStatic
        fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
            return hypot((x2 - x1).toDouble(), (y2 - y1).toDouble()).toFloat()
        }

        /**
         * Returns the distance from (x, y) to the farthest of the four rectangle corners (0,0),
         * (width,0), (width,height) and (0,height); for the point (10,10) in 100 by 50 the
         * distances are about 14.1, 90.6, 98.5 and 41.2, so 98.5 is returned.
         */
        @JvmStatic
        fun maxDistance(x: Float, y: Float, width: Float, height: Float): Float {
            val distance1 = distance(x, y, 0f, 0f)
            val distance2 = distance(x, y, width, 0f)
            val distance3 = distance(x, y, width, height)
            val distance4 = distance(x, y, 0f, height)
            // The comparisons are strict, so on a tie a later corner wins; at the exact centre all
            // four are equal and distance4 is returned, which has the same value.
            if (distance1 > distance2 && distance1 > distance3 && distance1 > distance4) {
                return distance1
            } else if (distance2 > distance3 && distance2 > distance4) {
                return distance2
            } else if (distance3 > distance4) {
                return distance3
            }
            return distance4
        }

        /**
         * Turns a server reply into a JSON object string: an object is reserialized, a non-empty
         * array yields its first element, and anything else, including primitives, empty arrays
         * and unparseable text, falls through to key=value parsing.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun parseResponseBody(value: String): String {
            try {
                var jsonObject = JSONObject()
                // Gson is used only to find the shape of the input; any exception here or below is
                // caught and the whole input is parsed as key=value pairs.
                val jsonElement = JsonParser.parseString(value)
                if (jsonElement.isJsonObject()) {
                    jsonObject = JSONObject(value)
                    return jsonObject.toString()
                } else if (jsonElement.isJsonArray()) {
                    val jsonArray = jsonElement.getAsJsonArray()
                    if (jsonArray.size() > 0) {
                        // If the first array element is not an object, getAsJsonObject throws and
                        // the key=value path runs on the entire input.
                        val objSub = jsonArray.get(0).getAsJsonObject()
                        jsonObject = JSONObject(objSub.toString())
                        return jsonObject.toString()
                    }
                }
            } catch (e: Exception) {
                Timber.tag("OKHttpRequest").s("Not a json response, trying to parse as CSV")
            }
            // Trimming removes spaces and control characters at both ends, and newlines and <br>
            // tags become commas so that each line becomes its own pair.
            var response2 = value.trim { it <= ' ' }
            response2 = response2.replace("\n", ",").replace("<br>", ",").replace("<br/>", ",")

            // Example: "status=106\nid=1,id=2" becomes the parts "status=106", "id=1" and "id=2".
            val parts: Array<String> = response2.split(",".toRegex()).toTypedArray()
            val jObj = JSONObject()
            val keys: MutableMap<String, Int> = HashMap()
            for (part in parts) {
                var part = part
                if (part.trim { it <= ' ' } == "") {
                    continue
                }
                part = part.trim { it <= ' ' }
                // A part with no "=" or with more than one, such as "a=b=c", does not split into
                // exactly two pieces and is skipped.
                val temp = part.split("=".toRegex()).toTypedArray()
                if (temp.size != 2) {
                    continue
                }
                val name = temp[0].trim { it <= ' ' }
                val value = temp[1].trim { it <= ' ' }
                // keys counts how often each name has appeared: the first value is stored as a
                // string, the second turns the entry into a JSONArray holding both, and later
                // values are appended, so "id=1,id=2,id=3" gives {"id":["1","2","3"]}.
                if (keys[name] == null) {
                    jObj.put(name, value)
                    keys[name] = 1
                } else {
                    val num: Int? = keys[name]
                    if (num != null && num == 1) {
                        val v = jObj.getString(name)
                        val jv: JSONArray = JSONArray()
                        jv.put(v)
                        jv.put(value)
                        jObj.put(name, jv)
                    } else {
                        val jv =
                            jObj.getJSONArray(name)
                        jv.put(value)
                        jObj.put(name, jv)
                    }
                    // num is non-null here because this branch runs only when keys[name] was
                    // already set.
                    keys[name] = (num!! + 1)
                }
            }

            // If no keys were found after successfully splitting the input,
            // and the original string was not empty, then throw ERROR.
            if (!response2.isEmpty() && jObj.length() == 0) {
                throw JSONException("Invalid message format")
            }
            // Input that is empty or only whitespace skips the exception above and returns "{}";
            // all values are stored as strings, which org.json's getInt still reads as numbers.
            return jObj.toString()
        }

        /**
         * Makes sure [FileApiHelper] is initialized.
         */
        @JvmStatic
        fun initLogger() {
            // The value is discarded; both transfer methods call this first and only log what it
            // throws.
            FileApiHelper.instance
        }

        /**
         * Download File with Retry option
         *
         * @param fileReq    the download request
         * @param retryCount the number of attempts made so far
         */
        @JvmStatic
        fun downloadWithRetry(fileReq: FileRequest, retryCount: Int) {
            // A failure to initialize is printed, and the download still proceeds.
            try {
                initLogger()
            } catch (me: Exception) {
                me.printStackTrace()
            }

            // params, from getRequestHeaders, becomes HTTP headers and is sent to the nonce fetch,
            // while headers, from getRequestFormData, becomes the multipart form fields.
            val params = fileReq.getRequestHeaders()
            val headers = fileReq.getRequestFormData()
            val outFile = fileReq.getOutputFile()
            val listener: FileApiBase = fileReq.listener
            // The form data must be non-null, and cancellation is looked up by its messageId
            // value; the check runs again before every retry.
            val isProcessCancelled = ApiUtil.isProcessCanceled(headers!!["messageId"])
            if (isProcessCancelled) {
                FileApiHelper.setDownloadErrorReason("process canceled")
            }
            // Starting from 0, calls with retryCount 0 to 5 make attempts, so there are at most
            // six, and the call with 6 reports the error; the stored reason is cleared afterwards
            // so a later transfer does not inherit it.
            if (retryCount > 5 || isProcessCancelled) {
                Timber.tag("OKHttpRequest").a("makeSynchronizedFileDownloadRequest: isProcessCanceled: %s", isProcessCancelled)
                Timber.tag("OKHttpRequest").a("downloadErrorReason: " + FileApiHelper.downloadErrorReason)
                listener.onError(Exception(FileApiHelper.downloadErrorReason))
                FileApiHelper.setDownloadErrorReason("")
                return
            }

            val httpClient: OkHttpClient

            try {
                // The nonce and its timestamp in BillingApi are shared by uploads and downloads. A
                // new one is fetched only when the stored one is empty or older than
                // nonceValidity.
                if (System.currentTimeMillis() - BillingApi.nonceTime > BillingApi.nonceTimeout || TextUtils.isEmpty(BillingApi.nonce)) {
                    Timber.tag("OKHttpRequest").a("Sending nonce request..")
                    // The timestamp is reset even when the fetched nonce is empty; the next check
                    // treats that as a failed attempt.
                    BillingApi.nonce = HelperUtils.fetchNonce(fileReq.url, params, ApiUtil.getNonceRequestParams())
                    BillingApi.nonceTime = System.currentTimeMillis()
                }

                if (TextUtils.isEmpty(BillingApi.nonce)) {
                    Timber.tag("OKHttpRequest").d("Download nonce is empty.. retrying :")
                    try {
                        Thread.sleep(500)
                    } catch (ex: Exception) {
                    }
                    FileApiHelper.setDownloadErrorReason("Download nonce is empty.")
                    // Each retry is a nested call on the same thread, and the return stops this
                    // frame once that call has finished.
                    downloadWithRetry(fileReq, retryCount + 1)
                    return
                }

                // The password and nonce are written into the request's own form-data map, so each
                // retry overwrites them with the current nonce.
                headers["password"] = ApiUtil.createPassword(BillingApi.nonce)
                headers["nonce"] = BillingApi.nonce

                // A new client with 60-second connect and read timeouts is built for every
                // attempt.
                httpClient = OkHttpClient.Builder().build()

                val newClient = httpClient.newBuilder()
                newClient.connectTimeout(60, TimeUnit.SECONDS)
                newClient.readTimeout(60, TimeUnit.SECONDS)
                val client = newClient.build()

                try {
                    val multipartBuilder = MultipartBody.Builder()
                    multipartBuilder.setType(MultipartBody.FORM)

                    for (key in headers.keys) {
                        // The password value is masked in the log and every other field is logged
                        // in full.
                        Timber.tag("OKHttpRequest").h(
                            "makeSynchronizedFileDownloadRequest: formData: key: %s, value: %s",
                            key,
                            if (key == "password") "****" else headers[key]
                        )
                        // Stays "" for every key except "filename".
                        var fileName: String? = ""
                        if (key == "filename") {
                            fileName = headers[key]
                            // Only the part after the last "/" is kept, and only when at least two
                            // characters follow it: "docs/report.pdf" becomes "report.pdf", while
                            // "docs/a" is kept whole.
                            if (fileName != null && fileName.contains("/")) {
                                var slashIndex = fileName.lastIndexOf("/")
                                if (slashIndex < fileName.length - 2) {
                                    slashIndex += 1
                                    fileName = fileName.substring(slashIndex)
                                }
                                Timber.tag("OKHttpRequest").d(
                                    "makeSynchronizedFileDownloadRequest: Edited file name and set: %s from %s",
                                    fileName,
                                    headers[key]
                                )
                            }
                            headers["filename"] = fileName
                        }
                        // Fields whose value is null are left out of the form.
                        if (headers[key] == null) {
                            if (key == "filename" && fileName != null) {

                                multipartBuilder.addFormDataPart(key, fileName)
                            }
                        } else {
                            multipartBuilder.addFormDataPart(key, headers[key]!!)
                        }
                    }

                    Timber.tag("OKHttpRequest")
                        .h("makeSynchronizedFileDownloadRequest: file download parameters: %s", multipartBuilder.build())

                    // downloadedSize is the length of any file already at outFile, otherwise 0. It
                    // is only logged. The range always starts at "bytes=0-", because the saved
                    // response replaces the whole of outFile.
                    var downloadedSize: Long = 0

                    if (outFile!!.exists()) {
                        downloadedSize = outFile.length()
                        Timber.tag("OKHttpRequest").h("makeSynchronizedFileDownloadRequest: downloadedSize: %s", downloadedSize)
                    }

                    val reqbuilder = Request.Builder()
                    reqbuilder.url(fileReq.url)
                    reqbuilder.header("Range", "bytes=0-")

                    // Each non-null entry is added with addHeader, which keeps earlier values of
                    // the same name instead of replacing them.
                    if (params != null) {
                        for (param in params.keys) {
                            Timber.tag("OKHttpRequest").h("makeStringRequest param : " + param + " = " + params[param])
                            val value = params[param]
                            if (value != null) {

                                reqbuilder.addHeader(param, value)
                            }
                        }
                    }
                    // The download is a POST that carries the multipart form as its body.
                    reqbuilder.post(multipartBuilder.build())

                    val call = client.newCall(reqbuilder.build())
                    // The call is stored under its messageId so that other code can find it; the
                    // cast to RealCall throws if newCall returns another type, and the outer catch
                    // then retries.
                    if (headers.containsKey("messageId")) {
                        val transferParams = FileTransferParams(headers["messageId"]!!, call as RealCall)
                        ApiUtil.fileUploadDownloadParamsMap[transferParams.getMessageId()] = transferParams
                    }
                    // execute blocks the calling thread, and use closes the response after the
                    // block, including after any nested retries run inside it.
                    call.execute().use { response ->
                        val body = response.body
                        if (body != null) {
                            val contentLength = body.contentLength()
                            // When the body has no content type, toString on null yields "null",
                            // so that reply is treated as file data.
                            val contentType = body.contentType().toString()
                            Timber.tag("OKHttpRequest").h(
                                "makeSynchronizedFileDownloadRequest: contentLength: %s, contentType: %s",
                                contentLength,
                                contentType
                            )
                            // Any content type other than HTML or JSON is saved as file data,
                            // while HTML and JSON replies are read as status messages.
                            if (!contentType.trim { it <= ' ' }.contains("text/html")
                                && !contentType.trim { it <= ' ' }.contains("application/json")
                            ) {
                                try {
                                    // A non-2xx status is thrown into the catch below, so it is
                                    // retried like a write failure.
                                    if (!response.isSuccessful) {
                                        throw IOException("Download failed with HTTP code = ${response.code}")
                                    }
                                    val absolutePath: String
                                    // With a key, the body is saved to the encrypted file, the
                                    // listener gets progress -3, the file is decrypted into
                                    // outFile and the encrypted copy is deleted, and the listener
                                    // then receives outFile's path.
                                    if (fileReq.encryptionKey != null) {
                                        val encryptedPath = saveResponseToFile(fileReq.getEncryptedFile(), body, listener)
                                        fileReq.listener.onProgress(-3)
                                        Timber.tag("OKHttpRequest").h("Encrypted File saved to : %s", encryptedPath)
                                        FileCrypto.decryptFile(fileReq.encryptionKey, fileReq.getEncryptedFile(), outFile)
                                        if (fileReq.getEncryptedFile().exists()) {
                                            fileReq.getEncryptedFile().delete()
                                            Timber.tag("OKHttpRequest").s("Deleted Encrypted File saved at : %s", encryptedPath)
                                        }
                                        absolutePath = outFile.absolutePath
                                    } else {
                                        // Without a key, the body is written straight to outFile.
                                        absolutePath = saveResponseToFile(outFile, body, listener)
                                    }
                                    listener.onComplete(absolutePath)
                                    Timber.tag("OKHttpRequest").h("File saved to : %s", absolutePath)
                                } catch (e: Exception) {
                                    Timber.tag("OKHttpRequest").d("Download Exception : " + e.message)
                                    //retry
                                    try {
                                        Thread.sleep(500)
                                    } catch (ex: Exception) {
                                    }
                                    // The reason goes through toUserFriendlyException, so a
                                    // SocketTimeoutException is stored as "Connection timed out".
                                    FileApiHelper.setDownloadErrorReason(toUserFriendlyException(e).message.toString())
                                    downloadWithRetry(fileReq, retryCount + 1)
                                }
                            } else {
                                val responseString = body.string()
                                Timber.tag("OKHttpRequest").h("Download Response :" + responseString)
                                // A reply with no "status" makes getInt throw JSONException, which
                                // the outer catch handles by retrying.
                                val json = JSONObject(parseResponseBody(responseString))
                                val status = json.getInt("status")
                                // Status 115 fails at once with no retry; any status other than
                                // 106, 109 and 110 is retried as unknown; those three fall through
                                // to the nonce update below and are retried with their status in
                                // the reason.
                                if (status != 106) {
                                    if (status == 115) {
                                        FileApiHelper.setDownloadErrorReason("Download failed with status code = $status (PP_NOT_SET)")
                                        Timber.tag("OKHttpRequest").a("downloadErrorReason: " + FileApiHelper.downloadErrorReason)
                                        listener.onError(Exception(FileApiHelper.downloadErrorReason))
                                        FileApiHelper.setDownloadErrorReason("")
                                        // This leaves only the use block, after which the method
                                        // ends.
                                        return@use
                                    }
                                    if (status != 109 && status != 110) {
                                        try {
                                            Thread.sleep(500)
                                        } catch (ex: Exception) {
                                        }
                                        FileApiHelper.setDownloadErrorReason("Unknown download exception with status code = $status")
                                        downloadWithRetry(fileReq, retryCount + 1)
                                        return@use
                                    }
                                }
                                if (json.has("nonce")) {
                                    // A nonce sent by the server replaces the shared one with a
                                    // fresh timestamp, so the next attempt uses it without
                                    // fetching again; for example, status 109 with nonce "x"
                                    // stores "x" and retries.
                                    BillingApi.nonce = json.getString("nonce")
                                    BillingApi.nonceTime = System.currentTimeMillis()
                                }
                                try {
                                    Thread.sleep(500)
                                } catch (ex: Exception) {
                                }
                                FileApiHelper.setDownloadErrorReason("Download failed with status code = $status")
                                downloadWithRetry(fileReq, retryCount + 1)
                            }
                        }
                    }
                } catch (e: IOException) {
                    // IOExceptions from execute, such as connect failures, are stored with their
                    // raw message rather than through toUserFriendlyException.
                    Timber.tag("OKHttpRequest").f(e, "Download IOException :")
                    //retry
                    try {
                        Thread.sleep(500)
                    } catch (ex: Exception) {
                    }
                    FileApiHelper.setDownloadErrorReason(e.message.toString())
                    downloadWithRetry(fileReq, retryCount + 1)
                }
            } catch (e: JSONException) {
                // A JSON reply that cannot be read, or one that lacks "status", ends up here and
                // is retried.
                Timber.tag("OKHttpRequest").f(e, "Download JSONException :")
                //retry
                try {
                    Thread.sleep(500)
                } catch (ex: Exception) {
                }
                FileApiHelper.setDownloadErrorReason(e.message.toString())
                downloadWithRetry(fileReq, retryCount + 1)
            } catch (e: Exception) {
                // Any other exception, including a ClassCastException from the cast or a null
                // outFile, is retried with its message as the reason.
                Timber.tag("OKHttpRequest").f(e, "Download Exception :")
                //retry
                try {
                    Thread.sleep(500)
                } catch (ex: Exception) {
                }
                FileApiHelper.setDownloadErrorReason(e.message.toString())
                downloadWithRetry(fileReq, retryCount + 1)
            }
        }

        /**
         * Upload File with Retry option
         *
         * @param uploadReq  the upload request
         * @param retryCount the number of attempts made so far
         */
        @JvmStatic
        fun uploadWithRetry(uploadReq: FileRequest, retryCount: Int) {
            try {
                initLogger()
            } catch (me: Exception) {
                // A failure to initialize is logged, and the upload still proceeds.
                Timber.tag("OKHttpRequest").e(me)
            }

            Timber.tag("OKHttpRequest").a(uploadReq.toString())

            // Here headers becomes HTTP headers and the nonce fetch's input, formData becomes the
            // form fields, and files becomes the file parts.
            val headers = uploadReq.getRequestHeaders()
            val formData: MutableMap<String, String?>? = uploadReq.formData
            val filemap: MutableMap<String, File?>? = uploadReq.files
            val listener = uploadReq.listener

            // formData must be non-null; cancellation and the retry limit work as in
            // downloadWithRetry.
            val isProcessCancelled = ApiUtil.isProcessCanceled(formData!!["messageId"])
            if (isProcessCancelled) {
                FileApiHelper.uploadErrorReason = "process canceled"
            }
            if (retryCount > 5 || isProcessCancelled) {
                Timber.tag("OKHttpRequest").a("makeSynchronizedFileUploadRequest: isProcessCanceled: %s", isProcessCancelled)
                Timber.tag("OKHttpRequest").a("onErrorResponse: " + FileApiHelper.uploadErrorReason)
                listener.onError(Exception(FileApiHelper.uploadErrorReason))
                FileApiHelper.uploadErrorReason = ""
                return
            }

            val httpClient: OkHttpClient

            try {
                // The check uses the same shared nonce and timeout as downloads, so a nonce
                // fetched by one kind of transfer is reused by the other.
                if (System.currentTimeMillis() - BillingApi.nonceTime > BillingApi.nonceTimeout || TextUtils.isEmpty(BillingApi.nonce)) {
                    Timber.tag("OKHttpRequest").a("Sending nonce request..")
                    BillingApi.nonce = HelperUtils.fetchNonce(uploadReq.url, headers, ApiUtil.getNonceRequestParams())
                    BillingApi.nonceTime = System.currentTimeMillis()
                }

                if (TextUtils.isEmpty(BillingApi.nonce)) {
                    Timber.tag("OKHttpRequest").d("Upload nonce is empty.. retrying :")
                    try {
                        Thread.sleep(500)
                    } catch (ex: Exception) {
                    }
                    FileApiHelper.uploadErrorReason = "Upload nonce is empty."
                    uploadWithRetry(uploadReq, retryCount + 1)
                    return
                }

                // The password and nonce are written into uploadReq's own form-data map and are
                // overwritten on each retry.
                formData["password"] = ApiUtil.createPassword(BillingApi.nonce)
                formData["nonce"] = BillingApi.nonce

                Timber.tag("OKHttpRequest").h("makeSynchronizedFileUploadRequest: \n" + uploadReq)

                val multipartBuilder = MultipartBody.Builder()
                multipartBuilder.setType(MultipartBody.FORM)

                for (param in formData.keys) {
                    Timber.tag("OKHttpRequest").h(
                        "makeStringRequest multipartFormData : " + param + " = " +
                            (if (param == "password") "****" else formData[param])
                    )
                    val value = formData[param]
                    if (value != null) {

                        multipartBuilder.addFormDataPart(param, value)
                    }
                }

                //to insert the file parts
                if (filemap != null) {
                    // Each entry becomes a part named by its key and carrying the file's name; a
                    // null file throws at ofile!!, and the catch below retries.
                    for (param in filemap.keys) {
                        val ofile = filemap[param]
                        // getMimeType already falls back to application/octet-stream, so
                        // mImageType is never empty here.
                        var mImageType = getMimeType(ofile)
                        if (TextUtils.isEmpty(mImageType)) {
                            mImageType = "application/octet-stream"
                        }
                        Timber.tag("OKHttpRequest").h("name: %s, size: %s, mimeType: %s", ofile!!.name, ofile.length(), mImageType)
                        // The file is streamed through FileProgressRequestBody with its MIME type
                        // and a value built from the listener.
                        val part = MultipartBody.Part.createFormData(
                            param,
                            ofile.name,
                            FileProgressRequestBody(ofile, mImageType, com.koushikdutta.async.http.k_2(listener, 3))
                        )
                        multipartBuilder.addPart(part)
                    }
                }

                // A new client with 60-second connect and read timeouts is built for every
                // attempt, as in downloads.
                httpClient = OkHttpClient.Builder().build()
                val newClient = httpClient.newBuilder()
                newClient.connectTimeout(60, TimeUnit.SECONDS)
                newClient.readTimeout(60, TimeUnit.SECONDS)
                val client = newClient.build()

                val reqbuilder = Request.Builder()
                reqbuilder.url(uploadReq.url)

                if (headers != null) {
                    for (headerKey in headers.keys) {
                        Timber.tag("OKHttpRequest").h("makeStringRequest header : " + headerKey + " = " + headers[headerKey])
                        val value = headers[headerKey]
                        if (value != null) {

                            reqbuilder.addHeader(headerKey, value)
                        }
                    }
                }
                reqbuilder.post(multipartBuilder.build())

                val call = client.newCall(reqbuilder.build())
                // The call is stored under its messageId so that other code can find it by that
                // id.
                if (formData.containsKey("messageId")) {
                    val key = formData["messageId"]!!
                    val params = FileTransferParams(key, call as RealCall)
                    ApiUtil.fileUploadDownloadParamsMap[key] = params
                }
                // enqueue returns at once; the response, or the failure to get one, goes on
                // OkHttp's dispatcher thread to a callback that is given uploadReq, retryCount and
                // listener.
                call.enqueue(androidx.compose.foundation.lazy.layout.TaggedResponseCallback(uploadReq, retryCount, listener, 8))
            } catch (e: Exception) {
                // Only exceptions thrown while building or enqueuing the request arrive here;
                // errors from the network reach the callback instead.
                Timber.tag("OKHttpRequest").f(e, "Upload Exception :")
                //retry
                try {
                    Thread.sleep(500)
                } catch (ex: Exception) {
                }
                FileApiHelper.uploadErrorReason = e.message.toString()
                uploadWithRetry(uploadReq, retryCount + 1)
            }
        }

        /**
         * Prepends a ValueAnimator from 0 to 0 whose duration is the longest startDelay plus
         * duration in the list, then plays everything together; for (delay 100, duration 300) and
         * (0, 250) that duration is 400. The list is changed in place, and its elements must be
         * non-null.
         */
        @JvmStatic
        fun playAllTogether(animatorSet: AnimatorSet, animatorList: ArrayList<Animator?>) {
            var maxDuration: Long = 0
            for (i in animatorList.indices) {
                val set = animatorList[i]
                maxDuration =
                    max(maxDuration, set!!.startDelay + set.duration)
            }
            val animator = ValueAnimator.ofInt(0, 0)
            animator.duration = maxDuration
            animatorList.add(0, animator)
            animatorSet.playTogether(animatorList)
        }

        /**
         * Converts system Exceptions into user-friendly Exception objects.
         */
        @JvmStatic
        fun toUserFriendlyException(e: Exception): Exception {
            var msg: Exception = e
            if (e is UnknownHostException) {
                msg = Exception("Unable to resolve host")
            } else if (e is ConnectException) {
                msg = Exception("Unable to reach the server")
            } else if (e is SocketTimeoutException) {
                msg = Exception("Connection timed out")
            } else if (e is JsonSyntaxException || e is JsonParseException || e is IllegalStateException) {
                msg = Exception("Invalid data format received")
            }
            return msg
        }

        /**
         * Save response body to file
         */
        @JvmStatic
        @Throws(IOException::class)
        fun saveResponseToFile(
            file: File?,
            body: ResponseBody?,
            fileApiBase: FileApiBase
        ): String {
            try {
                val temp = File(file!!.getAbsolutePath() + "#" + System.currentTimeMillis())
                val source = body!!.source()
                val sink = temp.sink().buffer()
                try {
                    val bufferSize: Long = 2048
                    var totalRead: Long = 0
                    var bytesRead: Long = 0
                    // Each pass reads up to 2048 bytes into the sink's buffer, and
                    // emitCompleteSegments pushes full segments to disk.
                    while ((source.read(sink.buffer, bufferSize).also { bytesRead = it }) != -1L) {
                        sink.emitCompleteSegments()
                        totalRead += bytesRead
                        try {
                            if (body.contentLength() > 0) {
                                // Progress is a whole percentage, so 524,288 of 1,048,576 bytes
                                // gives 50; no progress is reported when the length is unknown
                                // (-1), and exceptions from the listener are only logged.
                                val progress = (totalRead * 100 / body.contentLength()).toInt()
                                fileApiBase.onProgress(progress)
                            }
                        } catch (e: Exception) {
                            Timber.tag("OKHttpRequest").f(e, "writeToFile failed :")
                        }
                    }
                    // After the loop the source is exhausted, so writeAll copies whatever remains
                    // before the flush and close.
                    sink.writeAll(source)
                    sink.flush()
                    sink.close()
                } catch (e: Exception) {
                    // On a failed write the partial temporary file is closed and deleted, and the
                    // exception is thrown on to the caller.
                    sink.close()
                    temp.delete()
                    throw e
                }

                // A failed rename is only logged, and the target path is returned in either case.
                if (!temp.renameTo(file)) {
                    Timber.tag("OKHttpRequest").d("Failed to rename the file")
                }
            } catch (e: Exception) {
                Timber.tag("OKHttpRequest").f(e, "writeToFile failed :")
                throw e
            }
            return file!!.getAbsolutePath()
        }
    }

    /**
     * Stores the constructor argument in the keyStoreType property.
     */
    init {
        //Initialize helper with keyStoreType
        this.keyStoreType = keyStoreType
    }
}
