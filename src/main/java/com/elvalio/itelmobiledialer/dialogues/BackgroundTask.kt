/*
 * Runs one of four jobs off the main thread, chosen by the mode number given at construction. Mode
 * 0 sends a username and dialed number to the intercept dialog's API while that dialog shows
 * progress. Mode 1 does a two-step nonce login against the billing server, then starts a login
 * with the returned pin. Mode 2 loads failed messages and resends or re-uploads each one. Any
 * other mode checks the stored video encoder names and probes encoders when none is stored. For
 * each mode, doInBackground produces a result that onPostExecute casts back and uses, and both
 * read the shared payload field.
 */
package com.elvalio.itelmobiledialer.dialogues

import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.os.AsyncTask
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ProgressBar

import androidx.camera.camera2.internal.ChatRetryAlarm
import androidx.camera.core.impl.TaggedCompleteListener
import androidx.camera.video.FiveValueHolder
import androidx.work.impl.model.PinLoginArgs

import com.google.android.material.button.MaterialButton
import com.solnetro.base.data.api.login.LoginApi
import com.solnetro.base.data.db.Gui
import com.solnetro.base.data.db.repo.MessageRepo
import com.elvalio.itelmobiledialer.imbackend.TaskRunnable
import com.elvalio.itelmobiledialer.service.DialerService
import com.elvalio.itelmobiledialer.signalling.SIPProvider
import com.elvalio.itelmobiledialer.signalling.message.IMInfo
import com.elvalio.itelmobiledialer.ui.activity.sign_up_login.LoginViewModel
import com.elvalio.logger.Timber

import actions.CloseAction
import app.media.codec.CodecProbe
import app.font.buildQuery
import vdr.BackgroundTask as RetryTask
import app.dialer.tasks.MessageTask
import ui.ExecutorHelper
import upload.MessageSender
import app.util2.NetUtils

import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.io.PrintWriter
import java.net.HttpURLConnection
import java.net.ProtocolException
import java.net.SocketTimeoutException
import java.net.URL
import java.util.concurrent.atomic.AtomicInteger

import javax.net.ssl.HttpsURLConnection

import kotlin.jvm.internal.Ref

import org.json.JSONException
import org.json.JSONObject

/**
 * Each AsyncTask callback switches on mode, and its result type depends on the mode: a nullable
 * String for 0, a JSON String for 1, a Cursor for 2, and "Executed" or "Old" for the rest.
 */
@Suppress("DEPRECATION")
class BackgroundTask : AsyncTask<Any?, Any?, Any?> {
    
    /**
     * Input that every mode casts to its own type: InternationalCallInterceptDialog for 0,
     * PinLoginArgs for 1, Context for 2, SharedPreferences otherwise. It must be set, here or
     * through this public field, before execute, because a null cast throws in the callbacks.
     */
    @JvmField
    var payload: Any? = null
    /**
     * Fixed at construction, so every callback of one task instance takes the same branch.
     */
    val mode: Int
    
    /**
     * Leaves payload null, so the caller has to assign payload before running the task.
     */
    constructor(mode: Int) {
        this.mode = mode
    }
    
    constructor(payload: Any?, mode: Int) {
        this.mode = mode
        this.payload = payload
    }
    
    /**
     * Runs on the main thread before doInBackground. Only mode 0 changes the UI here; other modes
     * do nothing.
     */
    override fun onPreExecute() {
        when (mode) {
            0 -> {
                super.onPreExecute()
                // Hides the dialog content and shows its progress view until onPostExecute hands
                // the result back.
                val dialog = payload as InternationalCallInterceptDialog
                dialog.contentView.visibility = View.GONE
                dialog.progressView.visibility = View.VISIBLE
            }
            1 -> {
                super.onPreExecute()
            }
        }
    }

    /**
     * Dispatches on mode. Modes 0, 1 and 2 return from inside the when, and any other value falls
     * through to the codec check below.
     */
    override fun doInBackground(vararg params: Any?): Any? {
        when (mode) {
            0 -> {
                var ret: String? = null
                var url: URL
                var conn: HttpURLConnection? = null
                var wr: PrintWriter? = null

                try {
                    // The endpoint comes from the dialog class's shared apiUrl, not from payload.
                    url = URL(InternationalCallInterceptDialog.apiUrl)
                    conn = url.openConnection() as HttpURLConnection
                    // Connect and read each time out after 20 seconds, which raises an exception
                    // that the catch blocks below turn into a null result.
                    conn.connectTimeout = 20 * 1000
                    conn.readTimeout = 20 * 1000

                    val param = HashMap<String, String>()
                    // The caller must pass exactly two String arguments: the username first and
                    // the dialed number second.
                    param["username"] = (params as Array<String>)[0]
                    param["dialedNumber"] = (params as Array<String>)[1]
                    // The body length is fixed to the byte count of this encoded string. For
                    // example, a 30-byte query gives setFixedLengthStreamingMode(30), and writing
                    // more or fewer bytes than that fails the request.
                    val postData = buildQuery(param)

                    conn.doOutput = true
                    conn.requestMethod = "GET"
                    conn.setFixedLengthStreamingMode(postData.toByteArray().size)
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")

                    wr = PrintWriter(conn.outputStream)
                    wr.print(postData)
                    wr.close()

                    val responseCode = conn.responseCode

                    Timber.d("HTTP status code $responseCode")
                    // Only status 200 yields a body. Any other code is logged and ret stays null.
                    if (responseCode == 200) {
                        val reader = BufferedReader(InputStreamReader(conn.inputStream))
                        val stringBuilder = java.lang.StringBuilder()

                        var line = reader.readLine()
                        while (line != null) {
                            stringBuilder.append(line)
                            line = reader.readLine()
                        }
                        reader.close()

                        // Lines are joined with no separator, and the trim drops spaces and
                        // control characters at both ends.
                        ret = stringBuilder.toString().trim { it <= ' ' }
                        Timber.d("Response before parsing $ret")
                    } else {
                        Timber.e("HTTP status code is not http ok!!!. status code : $responseCode")
                    }
                } catch (protocolException: ProtocolException) {
                    protocolException.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // Runs on success and on failure, and is skipped only if the connection was
                    // never opened.
                    conn?.disconnect()
                }

                return ret
            }
            1 -> {
                // Two requests follow. The first fetches a nonce, and the second sends the
                // username, the nonce and a value derived from them and loginArgs.c.
                val loginArgs = payload as PinLoginArgs
                val tag = "PinDetailsAPIHandler"
                val username = loginArgs.b as String

                var secondRequestResponse = ""
                var responseStr: StringBuilder
                var conn: HttpURLConnection? = null
                var conn2: HttpURLConnection? = null
                try {
                    //first request
                    //user=someuser&nonce=                  
                    var urlToRequest =
                        SIPProvider.getConfig().billingUrl.toString()
                    // An empty configured billing URL falls back to a built-in base. Both requests
                    // append their path to this base, so it has to end with a slash.
                    if (TextUtils.isEmpty(urlToRequest)) {
                        urlToRequest = "https://billing.example/portal/"
                    }
                    // The first request deliberately carries an empty nonce parameter. The
                    // username is URL-encoded, so, for example, "a b" is sent as "a+b".
                    val _urlToRequest = urlToRequest + "api/v2/pinDetails.jsp?user=" + java.net.URLEncoder.encode(username, "UTF-8") + "&nonce="

                    val url = URL(_urlToRequest)
                    Log.e(tag, url.toString())

                    // The 20-second timeouts are set only for https; a plain http URL keeps the
                    // platform defaults.
                    if (url.protocol.lowercase() == "https") {
                        val connection = url.openConnection() as HttpsURLConnection
                        connection.connectTimeout = 20 * 1000
                        connection.readTimeout = 20 * 1000
                        conn2 = connection
                    } else {
                        conn2 = url.openConnection() as HttpURLConnection
                    }

                    conn2.doOutput = true
                    conn2.requestMethod = "GET"
                    conn2.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")

                    // Opens the request body stream and closes it without writing anything; all
                    // parameters travel in the query string.
                    val wr = PrintWriter(conn2.outputStream)
                    wr.close()

                    val responseCode = conn2.responseCode
                    Log.d("ConnectionManager", "HTTP status code $responseCode")
                    val responseStrFirstReq: String
                    // A non-200 status leaves an empty string, which the JSON parse below rejects.
                    if (responseCode == 200) {
                        val reader = BufferedReader(InputStreamReader(conn2.inputStream))
                        responseStr = StringBuilder()

                        var line = reader.readLine()
                        while (line != null) {
                            responseStr.append(line)
                            line = reader.readLine()
                        }
                        reader.close()

                        responseStrFirstReq = responseStr.toString().trim { it <= ' ' }
                        Log.d(tag, "Response before parsing $responseStrFirstReq")
                    } else {
                        responseStrFirstReq = ""
                        Log.e(tag, "HTTP status code is not http ok!!!. status code : $responseCode")
                    }

                    //first response
                    //{
                    //  "nonce":  "1545895430"
                    //}
                    Log.i(tag, "nonce response $responseStrFirstReq")
                    // If the first reply is empty, is not JSON or has no nonce, the nonce becomes
                    // empty and the second request is still sent with it.
                    val nonce = try {
                        JSONObject(responseStrFirstReq).getString("nonce")
                    } catch (e: JSONException) {
                        Log.i(tag, "JSONException getCustomerProfileRequest $e")
                        ""
                    }
                    Log.e(tag, "******Nonce Received=$nonce")

                    //second request
                    //user=someuser&nonce=1545895430&password=<md5>
                    val md5 = PinLoginArgs.q(
                        nonce,
                        username,
                        loginArgs.c as String
                    )

                    // Only the username is URL-encoded here; the nonce and the computed value are
                    // inserted as they are.
                    val paramsToRequest = "user=${java.net.URLEncoder.encode(username, "UTF-8")}&nonce=$nonce&password=$md5"

                    val urlToRequest2 =
                        urlToRequest + "api/v2/pinDetails.jsp?" + paramsToRequest

                    val url2 = URL(urlToRequest2)
                    Log.e(tag, "**************urlToRequest = ${urlToRequest}api/v2/pinDetails.jsp")
                    // As in the first request, timeouts are set only when the scheme is https.
                    if (url2.protocol.lowercase() == "https") {
                        val connection2 = url2.openConnection() as HttpsURLConnection
                        connection2.connectTimeout = 20 * 1000
                        connection2.readTimeout = 20 * 1000
                        conn = connection2
                    } else {
                        conn = url2.openConnection() as HttpURLConnection
                    }

                    conn.doOutput = true
                    conn.requestMethod = "GET"
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")

                    // Opens and closes the second request's body stream with nothing written.
                    val wr2 = PrintWriter(conn.outputStream)
                    wr2.close()

                    val responseCode2 = conn.responseCode
                    Log.d(tag, "HTTP status code $responseCode2")
                    // This response body is the task's result; a non-200 status returns an empty
                    // string.
                    if (responseCode2 == 200) {
                        val resp2 = BufferedReader(InputStreamReader(conn.inputStream))
                        responseStr = StringBuilder()

                        var line = resp2.readLine()
                        while (line != null) {
                            responseStr.append(line)
                            line = resp2.readLine()
                        }
                        resp2.close()

                        secondRequestResponse = responseStr.toString().trim { it <= ' ' }
                        Log.e(tag, "Response before parsing $secondRequestResponse")
                    } else {
                        secondRequestResponse = ""
                        Log.e(tag, "HTTP status code is not http ok!!!. status code : $responseCode2")
                    }
                }catch (s: SocketTimeoutException) {
                    // A timeout in either request is reported as JSON whose pin field holds a
                    // marker string, so onPostExecute still finds a pin key.
                    s.printStackTrace()
                    secondRequestResponse = "{\"pin\":\"SOCKET_TIMEOUT_EXCEPTION\",\"statusCode\":109}"
                } catch (sockE: Exception) {
                    // Any other exception, including a malformed URL, produces the failure marker
                    // with the same statusCode value.
                    sockE.printStackTrace()
                    secondRequestResponse = "{\"pin\":\"SECOND_REQUEST_FAILURE\",\"statusCode\":109}"
                } finally {
                    // Both connections are released whichever step failed; a connection that was
                    // never opened is null and skipped.
                    conn2?.disconnect()
                    conn?.disconnect()
                }

                return secondRequestResponse
            }
            2 -> {
                // The cursor is handed to onPostExecute, which reads it on the main thread and
                // closes it.
                return MessageRepo.get().getAllFailedLongMessagesCursor()
            }
        }

        // Reached by every mode other than 0, 1 and 2. A missing key reads as "not_found", so a
        // flag is true only when an encoder name was stored earlier.
        val prefs = payload as SharedPreferences
        val H264EncName = prefs.getString("video_available_mediacodec_h264_encoder_name", "not_found")
        val H263EncName = prefs.getString("video_available_mediacodec_h263_encoder_name", "not_found")

        CodecProbe.h264Checked = H264EncName != "not_found"
        CodecProbe.h263Checked = H263EncName != "not_found"
        // Probing runs only when neither H.264 nor H.263 has a stored name. The probe receives
        // prefs, and onPostExecute rereads these keys afterwards.
        if (!CodecProbe.h264Checked && !CodecProbe.h263Checked) {
            CodecProbe.probeEncoder("video/avc", prefs)
            CodecProbe.probeEncoder("video/3gpp", prefs)
            Timber.i("Device Model: ${Build.MODEL.uppercase(java.util.Locale.ROOT)}")

            // The device model is compared case-insensitively. On a match, the next-run H.264
            // choice is set to the ffmpeg library with a synchronous commit, which is allowed here
            // because this is a background thread.
            for (excludedModel in CodecProbe.excludedModels) {
                if ((excludedModel as String).uppercase(java.util.Locale.ROOT) == Build.MODEL.uppercase(java.util.Locale.ROOT)) {
                    prefs.edit()
                        .putString("video_selected_codec_for_next_run_for_h264", "video_codec_library_ffmpeg")
                        .commit()
                }
            }
            // "Executed" tells onPostExecute to recompute the enabled flag from the freshly probed
            // names.
            return "Executed"
        }
        // Even when names were already stored, the excluded-model override is still applied.
        Timber.i("Device Model: ${Build.MODEL.uppercase(java.util.Locale.ROOT)}")
        for (excludedModel in CodecProbe.excludedModels) {
            if ((excludedModel as String).uppercase(java.util.Locale.ROOT) == Build.MODEL.uppercase(java.util.Locale.ROOT)) {
                prefs.edit()
                    .putString("video_selected_codec_for_next_run_for_h264", "video_codec_library_ffmpeg")
                    .commit()
            }
        }
        // "Old" makes onPostExecute skip the flag update, leaving the values set above.
        return "Old"
    }

    /**
     * Runs on the main thread with the value doInBackground returned, cast back to the type of the
     * current mode.
     */
    override fun onPostExecute(res: Any?) {
        when (mode) {
            0 -> {
                super.onPostExecute(res as String?)
                val dialog = payload as InternationalCallInterceptDialog
                // Passes this task and the response, which is null on any failure, to a
                // CloseAction posted on the dialog's handler.
                dialog.handler.post(CloseAction(this, 21, res, false))
            }
            1 -> {
                // Mode 1 never returns null from doInBackground, since every path assigns a
                // string, so this non-null cast holds.
                val res = res as String

                super.onPostExecute(res)
                // called after doInBackground finishes
                android.util.Log.d("PinDetailsAPIHandler", "onPostExecute" + res)

                val loginArgs = payload as PinLoginArgs
                val params = loginArgs.d as FiveValueHolder

                // The holder is a shared reference cell, so the pin written into it is also
                // visible to whoever created it.
                val pinHolder = params.a as Ref.ObjectRef<String?>
                val loginButton = params.b as MaterialButton
                val progressBar = params.c as ProgressBar
                val viewModel = params.e as LoginViewModel

                Timber.d(android.support.v4.media.SharedTextHelpers.l("PinDetailsApi Pin Details inside ", res))
                // An empty or non-JSON response becomes an empty object and goes to the else
                // branch below.
                val responseJsonObject = try {
                    JSONObject(res)
                } catch (e: JSONException) {
                    JSONObject()
                }
                // Any response with a pin key starts a login, including the timeout and failure
                // markers built in doInBackground, whose pin is a marker string.
                if (responseJsonObject.has("pin")) {
                    pinHolder.element = responseJsonObject.getString("pin")
                    if (pinHolder.element != null) {
                        val userId = params.d as String?
                        LoginApi.getInstance().login(
                            "1.0.8",
                            pinHolder.element!!,
                            userId,
                            TaggedCompleteListener(
                                viewModel,
                                4,
                                userId,
                                pinHolder
                            )
                        )
                    }
                } else {
                    // Without a pin, the UI is handed back by running a TaskRunnable with the
                    // login button and progress bar through Gui.
                    Gui.get()
                        .run(TaskRunnable(15, loginButton, progressBar))
                }
            }
            2 -> {
                // A null cursor counts as zero failed messages and skips the resend loop.
                val cursor = res as Cursor?
                val failedCount = cursor?.count ?: 0

                // The failed-message count is stored in an AtomicInteger held by the instance that
                // ChatRetryAlarm.i returns for this context.
                val instance = ChatRetryAlarm.i(payload as Context)
                val failed = instance.c as AtomicInteger
                failed.set(failedCount)
                Timber.w("Message Failed updated to: $failed")

                val retryState = ChatRetryAlarm.i(payload as Context)
                val retryPriority = retryState.d_3 as AtomicInteger
                val previousPriority = retryPriority.get()
                // Priority becomes 0 only when both counters are zero, and c was just set to the
                // failed count. For example, 3 failed rows set c to 3, so priority becomes 1.
                if ((retryState.b as AtomicInteger).get() == 0 && (retryState.c as AtomicInteger).get() == 0) {
                    retryPriority.set(0)
                    Timber.w("Retry priority hase set to: ${"Message"}")
                } else {
                    retryPriority.set(1)
                    Timber.w("Retry priority hase set to: ${"High"}")
                }

                // restart the retry timer only when the priority has just been raised
                if (previousPriority == 0 && retryPriority.get() == 1) {
                    val retryHandler = retryState.e_2 as Handler
                    val retryTask = retryState.f as RetryTask
                    retryHandler.removeCallbacks(retryTask)
                    // Removing the callbacks first leaves at most one pending run of the retry
                    // task, five seconds from now.
                    retryHandler.postDelayed(retryTask, 5000L)
                }
                // Each row is handled inside its own try, so one bad row is logged and the loop
                // moves on to the next.
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        try {
                            // A non-empty groupid marks a group message and becomes the receiver;
                            // otherwise the number column is the receiver.
                            var receiver = cursor.getString(cursor.getColumnIndex("groupid"))
                            val isGroup = receiver.isNullOrEmpty().not()
                            if (!isGroup) {
                                receiver = cursor.getString(cursor.getColumnIndex("number"))
                            }
                            val filePath = cursor.getString(cursor.getColumnIndex("filepath"))
                            val callId = cursor.getString(cursor.getColumnIndex("callerid"))
                            val content = cursor.getString(cursor.getColumnIndex("messagecontent"))
                            val type = cursor.getInt(cursor.getColumnIndex("messagetype"))
                            val isEncrypted = cursor.getInt(cursor.getColumnIndex("is_encrypted"))
                            val timestamp = cursor.getLong(cursor.getColumnIndex("date"))

                            // This info carries the row's file path and is used only when a local
                            // file exists.
                            val imInfo = IMInfo()
                            imInfo.callID = callId
                            imInfo.filePath = filePath
                            imInfo.isGroup = isGroup
                            imInfo.receiver = receiver
                            imInfo.timestamp = timestamp

                            Timber.w("messageType: %s, filePath: %s, Content: %s", *arrayOf(type, filePath, content))
                            // For type 0, the checks run in order: an existing local file is
                            // resent first, then a sendFILE marker is re-uploaded, and anything
                            // else is resent as text.
                            if (type == 0) {
                                // For groups, "to" is empty and the receiver goes in groupID; for
                                // one-to-one messages it is the reverse.
                                if (!TextUtils.isEmpty(filePath) && File(filePath).exists()) {
                                    val dialerService = SIPProvider.current.serviceHolder.service as DialerService
                                    val dialerService2 = SIPProvider.current.serviceHolder.service as DialerService
                                    val to = if (isGroup) "" else receiver
                                    val groupID = if (isGroup) receiver else ""

                                    MessageSender.sendMessage(isEncrypted, dialerService, dialerService2, imInfo, to, groupID, filePath, callId)
                                } else if (content.startsWith("sendFILE:{{{")) {
                                    // For content "sendFILE:{{{dir/photo.jpg:::::x", the split
                                    // keeps "sendFILE:{{{dir/photo.jpg" and removing the prefix
                                    // leaves "dir/photo.jpg".
                                    val encoded = content.split(":::::")[0]
                                    var savedFileName = encoded.replace("sendFILE:{{{", "")
                                    if (TextUtils.isEmpty(savedFileName)) {
                                        if (isGroup) {
                                            SIPProvider.current.messageManager.cancelMessage(callId)
                                        } else {
                                            SIPProvider.current.messageManager.cancelMessage(callId)
                                        }
                                        // In a do-while, continue jumps to the moveToNext check,
                                        // so the cancelled row is skipped and the loop does not
                                        // exit.
                                        continue
                                    }
                                    // Only the part after the last slash is kept, and only when at
                                    // least two characters follow it. "dir/photo.jpg" becomes
                                    // "photo.jpg", but "dir/a" stays unchanged because 3 is not
                                    // less than 5 minus 2.
                                    if (savedFileName.contains("/")) {
                                        val lastIndexOf = savedFileName.lastIndexOf("/")
                                        if (lastIndexOf < savedFileName.length - 2) {
                                            savedFileName = savedFileName.substring(lastIndexOf + 1)
                                        }
                                    }
                                    // This exception is caught by the per-row catch, so the row is
                                    // only logged and nothing is uploaded.
                                    if (TextUtils.isEmpty(filePath)) {
                                        throw IllegalStateException("Empty file path")
                                    }
                                    val lowerCase = filePath
                                    val file = File(lowerCase)
                                    val dialerService3 = SIPProvider.current.serviceHolder.service as DialerService
                                    val dialerService4 = SIPProvider.current.serviceHolder.service as DialerService
                                    MessageSender.uploadFile(
                                        savedFileName,
                                        file,
                                        callId,
                                        false,
                                        dialerService3,
                                        dialerService4,
                                        true,
                                        3
                                    )
                                } else {
                                    NetUtils.warnIfNotEmpty(System.currentTimeMillis().toString(), content)
                                    // Text-only resend: this info has no file path and is sent
                                    // with a null path.
                                    val imInfo2 = IMInfo()
                                    imInfo2.callID = callId
                                    imInfo2.filePath = null
                                    imInfo2.isGroup = isGroup
                                    imInfo2.receiver = receiver
                                    imInfo2.timestamp = timestamp

                                    val dialerService5 = SIPProvider.current.serviceHolder.service as DialerService
                                    val dialerService6 = SIPProvider.current.serviceHolder.service as DialerService
                                    val to2 = if (isGroup) "" else receiver
                                    val from = if (isGroup) receiver else ""
                                    MessageSender.sendMessage(isEncrypted, dialerService5, dialerService6, imInfo2, to2, from, null, callId)
                                }
                            } else {
                                // For non-zero types, a stored local file is not checked. Only the
                                // sendFILE marker leads to an upload, with the same name trimming
                                // as above.
                                if (content.startsWith("sendFILE:{{{")) {
                                    val encoded = content.split(":::::")[0]
                                    var savedFileName = encoded.replace("sendFILE:{{{", "")
                                    if (TextUtils.isEmpty(savedFileName)) {
                                        if (isGroup) {
                                            SIPProvider.current.messageManager.cancelMessage(callId)
                                        } else {
                                            SIPProvider.current.messageManager.cancelMessage(callId)
                                        }
                                        continue
                                    }
                                    if (savedFileName.contains("/")) {
                                        val lastIndexOf = savedFileName.lastIndexOf("/")
                                        if (lastIndexOf < savedFileName.length - 2) {
                                            savedFileName = savedFileName.substring(lastIndexOf + 1)
                                        }
                                    }
                                    if (TextUtils.isEmpty(filePath)) {
                                        throw IllegalStateException("Empty file path")
                                    }
                                    val lowerCase = filePath
                                    val file = File(lowerCase)
                                    val dialerService3 = SIPProvider.current.serviceHolder.service as DialerService
                                    val dialerService4 = SIPProvider.current.serviceHolder.service as DialerService
                                    MessageSender.uploadFile(
                                        savedFileName,
                                        file,
                                        callId,
                                        false,
                                        dialerService3,
                                        dialerService4,
                                        true,
                                        3
                                    )
                                } else {
                                    // Other non-zero-type content is queued on the executor as a
                                    // MessageTask for the message's call ID, group flag and
                                    // content.
                                    ExecutorHelper.execute(MessageTask(callId, content, isGroup))
                                }
                            }
                        } catch (e: Exception) {
                            // The error is logged and the loop continues with the next row.
                            Timber.e(e)
                        }
                    } while (cursor.moveToNext())
                }
                // The cursor is closed after the loop, whether or not it had rows.
                cursor?.close()
            }
            else -> {
                // Only an "Executed" result, meaning encoders were just probed, recomputes the
                // codec flags.
                val result = res as String
                if (result == "Executed") {
                    val prefs = payload as SharedPreferences
                    val H264EncName = prefs.getString("video_available_mediacodec_h264_encoder_name", "not_found")
                    val H263EncName = prefs.getString("video_available_mediacodec_h263_encoder_name", "not_found")

                    CodecProbe.h264Checked = H264EncName != "not_found"
                    CodecProbe.h263Checked = H263EncName != "not_found"

                    // Video encoding is enabled when at least one of the two encoder names is now
                    // stored.
                    CodecProbe.enabled = CodecProbe.h264Checked || CodecProbe.h263Checked
                }
            }
        }
    }

    /**
     * For mode 3 this returns without calling super, and every other mode passes through to super.
     */
    override fun onProgressUpdate(vararg values: Any?) {
        when (mode) {
            3 -> return
        }
        super.onProgressUpdate(*values)
    }
    
    private fun noOp() {}
    
    private fun emptyHook() {}
}
