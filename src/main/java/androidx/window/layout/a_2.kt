package androidx.window.layout

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import android.text.TextUtils
import android.util.Log

import androidx.window.layout.adapter.sidecar.SidecarWindowBackend
import androidx.work.impl.ExecutionListener
import androidx.work.impl.Processor
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.u
import androidx.work.impl.utils.futures.i_2

import app.dialer.tasks.MaintenanceTask
import app.dispatch3.ModeDispatcher
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.datepicker.k0_2
import com.google.firebase.appcheck.AppCheckToken
import com.google.firebase.appcheck.internal.DefaultFirebaseAppCheck
import com.google.zxing.ResultMetadataType
import com.huawei.hms.location.HWLocation
import com.huawei.hms.locationSdk.c0_2
import com.journeyapps.barcodescanner.b_2
import com.koushikdutta.async.http.e0_2
import com.koushikdutta.async.p_2
import com.solnetro.base.data.api.processor.imhistory.IMHistoryFetcher
import com.solnetro.base.data.api.processor.HistoryMessage
import com.solnetro.base.data.api.processor.imhistory.IMHistoryResponseHandler
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.listeners.MessageNewThreadFetchListener
import com.solnetro.base.data.api.rates.RateApi
import com.solnetro.base.data.api.rates.RateDataFetchResponseListener
import com.solnetro.base.data.db.AppDatabase
import com.solnetro.base.data.db.Gui
import com.solnetro.base.data.db.repo.ContactRepo
import com.solnetro.base.data.db.repo.MessageRepo
import com.solnetro.base.data.util.NativeContactUtil
import com.solnetro.base.data.websocketim.fileExchange.E2EFileExchangeInterface
import com.solnetro.base.other.helper_chat.ChatWindowEventHook
import com.elvalio.api.fileApi.ApiUtil
import com.elvalio.api.fileApi.FileApiError
import com.elvalio.api.fileApi.FileApiHelper
import com.elvalio.api.fileApi.FileRequest
import com.elvalio.api.fileApi.UploadDownloadThread
import com.elvalio.itelmobiledialer.base.BaseWithoutCredentialActivity
import com.elvalio.itelmobiledialer.call.CallNotifications
import com.elvalio.itelmobiledialer.contact.list.ContactListItem
import com.elvalio.itelmobiledialer.contact.picker.SelectedContacts
import com.elvalio.itelmobiledialer.dialer.dialpad.DialpadSearch
import com.elvalio.itelmobiledialer.dialer.dialpad.DialpadViewModel
import com.elvalio.itelmobiledialer.imbackend.WebSocketManager
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSHistoryFetchRequest
import com.elvalio.itelmobiledialer.service.DialerService
import com.elvalio.itelmobiledialer.types.ChatWindowEvent
import com.elvalio.itelmobiledialer.util.FloatHolder
import com.elvalio.logger.Timber
import functions.CursorFunction
import filetransfer.TransferCallback
import listeners.DownloadCallback
import listeners.UploadCallback
import callback.ApiResponseCallback

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar
import java.util.Date
import java.util.concurrent.Semaphore

// Runs one of several deferred actions, selected by kind, on the two given arguments.
class a_2(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Runnable {

    /**
     * Picks one action by kind and casts first and second to the types that action expects. A
     * pairing that doesn't match throws ClassCastException when run() executes, not when the
     * object is built.
     */
    override fun run(): Unit {
        when (kind) {
            0 -> {
                val windowLayoutChangeCallbackWrapper = first as SidecarWindowBackend.WindowLayoutChangeCallbackWrapper
                windowLayoutChangeCallbackWrapper.callback.accept(second as WindowLayoutInfo)
            }
            1 -> {
                val processor = first as Processor
                val jobWorkTag5 = second as WorkGenerationalId
                // The listener list is walked only while holding the monitor of processor.k, so
                // every listener in processor.j is called inside that lock.
                synchronized(processor.k) {
                    for (listener in processor.j as ArrayList<ExecutionListener>) {
                        listener.onExecuted(jobWorkTag5, false)
                    }
                }
            }
            2 -> {
                val innerRunnable = first as u
                val futureResult2 = second as i_2
                // futureResult2 is cancelled, with interruption allowed, only when
                // innerRunnable.q.a is an androidx.work.impl.utils.futures.a_2. In every other
                // case this branch does nothing.
                if (innerRunnable.q.a is androidx.work.impl.utils.futures.a_2) {
                    futureResult2.cancel(true)
                }
            }
            3 -> {
                val modeDispatcher8 = first as ModeDispatcher
                MessageRepo.get().updateLinkPreviewInfo(
                    (modeDispatcher8.primary as com.solnetro.base.data.db.entities.message.Message).callerId,
                    second as String?
                )
            }
            4 -> {
                val scrollListener: com.google.android.material.datepicker.i_2 = first as com.google.android.material.datepicker.i_2
                val textInputLayout1 = scrollListener.a
                val context=textInputLayout1.context
                val msg1=context.getString(com.google.android.material.R.string.mtrl_picker_invalid_format)
                // Spaces in the expected pattern become non-breaking spaces, so the pattern is not
                // wrapped across lines inside the error text.
                val msg2=String.format(
                    context.getString(com.google.android.material.R.string.mtrl_picker_invalid_format_use),
                    (second as String).replace(' ', '\u00a0'))
                val msg3=context.getString(com.google.android.material.R.string.mtrl_picker_invalid_format_example)


               var dateFormat1=scrollListener.c;
                // The example uses today's date from k0_2.f(), formatted with the picker's own
                // format. If scrollListener.c is null, the `!!` below throws NullPointerException.
                val today: Calendar = k0_2.f()
                val date2 = Date(today.getTimeInMillis())
                val dateString = dateFormat1!!.format(date2).replace(' ', '\u00a0')
                val result2:String=String.format(msg3,dateString)
                // The error is three lines: the invalid-format message, the pattern to use, and an
                // example built from today's date.
                var merged="$msg1\n$msg2\n$result2"

               
                textInputLayout1.error=merged
                scrollListener.a();
            }
            5 -> {
                val defaultFirebaseAppCheck2 = first as DefaultFirebaseAppCheck
                DefaultFirebaseAppCheck.a(defaultFirebaseAppCheck2, second as AppCheckToken)
            }
            6 -> {
                val defaultFirebaseAppCheck = first as DefaultFirebaseAppCheck
                DefaultFirebaseAppCheck.g(defaultFirebaseAppCheck, second as TaskCompletionSource<AppCheckToken>)
            }
            7 -> {
                val locationClient = first as c0_2
                c0_2.a(locationClient, second as HWLocation)
            }
            8 -> {
                val floatHolder4 = first as FloatHolder
                val captureManager = floatHolder4.target as com.journeyapps.barcodescanner.i_2
                val saveImage = captureManager.d
                val barcodeResultData4 = second as b_2
                val activity = captureManager.a
                var stringResult: String? = null
                // The frame is saved only when captureManager.d is set. Otherwise no image path is
                // added to the result.
                if (saveImage) {
                    val sourceData = barcodeResultData4.b
                    val rawImage = sourceData.a
                    val measurement27 = rawImage.b
                    val measurement28 = rawImage.c
                    val rect1 = Rect(0, 0, measurement27, measurement28)
                    // Null strides let YuvImage use its default row strides for this width.
                    val yuvImage = YuvImage(
                        rawImage.a,
                        sourceData.b,
                        measurement27,
                        measurement28,
                        null
                    )
                    val byteArrayOutputStream3 = ByteArrayOutputStream()
                    // The whole frame is compressed to JPEG at quality 90 before decoding back to
                    // a bitmap.
                    yuvImage.compressToJpeg(rect1, 90, byteArrayOutputStream3)
                    val byteArray2 = byteArrayOutputStream3.toByteArray()
                    val jpegLength = byteArray2.size
                    val jpegData = byteArray2
                    val offset2 = 0
                    val options1 = BitmapFactory.Options()
                    // inSampleSize 2 halves both dimensions, so a 1920x1080 frame decodes to
                    // 960x540, a quarter of the pixels.
                    options1.inSampleSize = 2
                    var bitmap2 = BitmapFactory.decodeByteArray(
                        jpegData,
                        offset2,
                        jpegLength,
                        options1
                    )
                    val rotation = sourceData.c
                    // Rotation is applied after downscaling. A 90-degree turn swaps the sides, so
                    // 960x540 becomes 540x960.
                    if (rotation != 0) {
                        val matrix2 = Matrix()
                        matrix2.postRotate(rotation.toFloat())
                        val width = bitmap2.width
                        val height = bitmap2.height
                        bitmap2 = Bitmap.createBitmap(
                            bitmap2,
                            0,
                            0,
                            width,
                            height,
                            matrix2,
                            false
                        )
                    }
                    try {
                        // Each saved scan gets a new uniquely named file in the cache directory.
                        // This code never deletes it.
                        val file1 = File.createTempFile(
                            "barcodeimage", ".jpg",
                                activity.getCacheDir()
                        )
                        val fileOutputStream1 = FileOutputStream(file1)
                        bitmap2.compress(
                            Bitmap.CompressFormat.JPEG,
                            100,
                            fileOutputStream1
                        )
                        fileOutputStream1.close()
                        stringResult = file1.absolutePath
                    } catch (ex: IOException) {
                        // A failed save still returns the scan result, just without
                        // SCAN_RESULT_IMAGE_PATH.
                        Log.w("i", "Unable to create temporary file and store bitmap! $ex")
                    }
                }
                val intent1 = Intent("com.google.zxing.client.android.SCAN")
                intent1.addFlags(524288)
                intent1.putExtra("SCAN_RESULT", barcodeResultData4.a.a)
                intent1.putExtra(
                    "SCAN_RESULT_FORMAT",
                    barcodeResultData4.a.d.toString()
                )
                val bytes2 = barcodeResultData4.a.b
                // Raw bytes are attached only when present and non-empty.
                if (bytes2 != null && bytes2.size > 0) {
                    intent1.putExtra("SCAN_RESULT_BYTES", bytes2)
                }
                val map1 = barcodeResultData4.a.e
                if (map1 != null) {
                    if (map1.containsKey(ResultMetadataType.UPC_EAN_EXTENSION)) {
                        intent1.putExtra(
                            "SCAN_RESULT_UPC_EAN_EXTENSION",
                            map1[ResultMetadataType.UPC_EAN_EXTENSION].toString()
                        )
                    }
                    // Orientation, error-correction level and byte segments are each added only
                    // when the metadata map holds that key.
                    val integer2 = map1[ResultMetadataType.ORIENTATION] as Number?
                    if (integer2 != null) {
                        intent1.putExtra("SCAN_RESULT_ORIENTATION", integer2.toInt())
                    }
                    val string2 = map1[ResultMetadataType.ERROR_CORRECTION_LEVEL] as String?
                    if (string2 != null) {
                        intent1.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", string2)
                    }
                    val iterable2 = map1[ResultMetadataType.BYTE_SEGMENTS] as Iterable<ByteArray?>?
                    if (iterable2 != null) {
                        // Each segment gets its own zero-based key: two segments become
                        // SCAN_RESULT_BYTE_SEGMENTS_0 and SCAN_RESULT_BYTE_SEGMENTS_1. A null
                        // entry still uses up an index.
                        var segmentIndex = 0
                        val iterator2 = iterable2.iterator()
                        while (iterator2.hasNext()) {
                            val bytes3 = iterator2.next()
                            intent1.putExtra("SCAN_RESULT_BYTE_SEGMENTS_$segmentIndex", bytes3)
                            segmentIndex++
                        }
                    }
                }
                if (stringResult != null) {
                    intent1.putExtra("SCAN_RESULT_IMAGE_PATH", stringResult)
                }
                // -1 is Activity.RESULT_OK. The result is set before captureManager.a() runs.
                activity.setResult(-1, intent1)
                captureManager.a()
            }
            9 -> {
                val runnable16 = first as Runnable
                // The permit is released only after the runnable returns normally, so a thread
                // waiting on semaphore3 resumes once the work is done.
                runnable16.run()
                val semaphore3 = second as Semaphore
                semaphore3.release()
            }
            10 -> {
                val webSocket = first as e0_2
                val byteArray4 = second as ByteArray
                // The binary payload is passed with 2, while the text case below passes 1. The
                // bytes produced by webSocket.d are handed on to webSocket.c.
                val bytes4 = webSocket.d.e(2, byteArray4)
                webSocket.c.f(p_2(bytes4))
            }
            11 -> {
                val string5 = second as String
                val webSocket = first as e0_2
                val parser = webSocket.d
                // Text is sent as UTF-8 bytes.
                val str2 = string5.toByteArray(Charsets.UTF_8)
                val bytes6 = parser.e(1, str2)
                webSocket.c.f(p_2(bytes6))
            }
            12 -> {
                val imHistoryFetcher4 = first as IMHistoryFetcher
                imHistoryFetcher4.forwardRetryFetchForNewThread(
                    second as MessageNewThreadFetchListener?
                )
            }
            13 -> {
                val historyResponseHandler4 = first as IMHistoryResponseHandler
                val arrayList2 = second as ArrayList<HistoryMessage>
                IMHistoryResponseHandler.runProcessHistory(historyResponseHandler4, arrayList2)
            }
            14 -> {
                val rateDataFetchResponseListener = first as RateDataFetchResponseListener
                RateApi.notifyDefaultRate(rateDataFetchResponseListener, second as String)
            }
            15 -> {
                val sNo = second as String
                val context = first as Context
                NativeContactUtil.runCreateSubscriberLookup(context, sNo)
            }
            16 -> {
                val transferCallback = second as TransferCallback
                val srcPath = first as String
                E2EFileExchangeInterface.downLoadFileInBackground(srcPath, transferCallback)
            }
            17 -> {
                val originalServerMsgId = second as String
                val chatWindowEvent3 = first as ChatWindowEvent
                ChatWindowEventHook.handleEventForMessageId(chatWindowEvent3, originalServerMsgId)
            }
            18 -> {
                val message5 = second as com.solnetro.base.data.db.entities.message.Message
                val chatWindowEvent2 = first as ChatWindowEvent
                ChatWindowEventHook.handleEventForMessage(chatWindowEvent2, message5)
            }
            19 -> {
                val exception4 = first as Exception
                val exceptionMessage = exception4.localizedMessage
                val localizedMessage16:String
                // TextUtils.isEmpty treats both null and "" as empty. In either case the callback
                // gets "Network error".
                if (!TextUtils.isEmpty(exceptionMessage)) {
                    localizedMessage16 = exceptionMessage
                } else {
                    localizedMessage16 = "Network error"
                }
                val apiResponseCallback23 = second as ApiResponseCallback
                // Both failure overloads are called, in this order, with the same message.
                apiResponseCallback23.onFailed(localizedMessage16)
                apiResponseCallback23.onFailed(exception4, localizedMessage16)
            }
            20 -> {
                val failure = second
                // A null exception message is passed into FileApiError unchanged.
                val message13 = (failure as Exception).message
                val fileApiError13 = FileApiError(message13) 
                val downloadCallback5 = first as DownloadCallback
                downloadCallback5.onDownloadError(fileApiError13)
            }
            21 -> {
                val downloadCallback2 = first as DownloadCallback
                downloadCallback2.onDownloadFinished(second as String)
            }
            22 -> {
                val uploadCallback4 = first as UploadCallback
                uploadCallback4.onUploadFinished(second as String)
            }
            23 -> {
                val request = second
                val fileRequest13 = request as FileRequest
                val uploadDownloadThread5 = first as UploadDownloadThread
                // An exception from hashing or uploading goes to the request's listener if one is
                // set. Otherwise it is only printed.
                try {
                    // The request parameters are logged only when ApiUtil.enabled is set. The
                    // plain toString below is logged every time.
                    if (ApiUtil.enabled) {
                        Timber.tag("FileApi").debug(
                            "UploadDownloadThread: makeUploadRequest() requestParam: \n %s",
                            fileRequest13
                        )
                    }
                    // The image hash is computed only for requests where isKtFile is true, and
                    // always before the upload starts.
                    if (fileRequest13.isKtFile) {
                        uploadDownloadThread5.computeImageHash(fileRequest13)
                    }
                    Timber.tag("FileApi").debug(fileRequest13.toString())
                    FileApiHelper.uploadFile(fileRequest13)
                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()
                    val failureListener3 = fileRequest13.listener
                    failureListener3?.onFailure(ex)
                }
            }
            24 -> {
                val callingNumber4 = second as String
                val baseWithoutCredentialActivity6 = first as BaseWithoutCredentialActivity
                BaseWithoutCredentialActivity.handleCallingNumber(baseWithoutCredentialActivity6, callingNumber4)
            }
            25 -> {
                val notification = second as Notification
                val dialerService = first as DialerService
                CallNotifications.showNotification(dialerService, notification)
            }
            26 -> {
                val numbers = first
                // Matching contacts are appended to the given list without clearing it first.
                var iterator5 = AppDatabase.get().contactDao()
                    .getContactByFlatNumber(numbers as MutableList<String?>).iterator()
                val arraylist = second as ArrayList<ContactListItem>
                while (iterator5.hasNext()) {
                    val contact5 = iterator5.next()
                    arraylist.add(ContactListItem.fromContact(contact5))
                }
                // Everything in arraylist goes into SelectedContacts.selected, including items
                // that were already in the list.
                SelectedContacts.selected.addAll(arraylist)
                // MaintenanceTask(23) is posted to the GUI only when a selection listener is
                // registered.
                if (SelectedContacts.listener != null) {
                    Gui.get().run(MaintenanceTask(23))
                }
            }
            27 -> {
                val callback = second
                val cursorFunction5 = callback as CursorFunction
                val contact11 = ContactRepo.get().getNameByNumber(first as String)
                cursorFunction5.invoke(contact11)
            }
            28 -> {
                var myContact = first as String
                val dialpadViewModel1 = second as DialpadViewModel
                // One leading "+" is removed, so "+123" is searched as "123".
                if (myContact.startsWith("+")) {
                    myContact = myContact.substring(1)
                }
                Timber.Forest.debug("MySearchText $myContact")
                val contacts = ContactRepo.get().all(myContact)
                val contactList = ContactRepo.get().getAll()
                // Results arrive in two passes: first from index 0 with a limit of 10, then from
                // 10 onward with -1.
                contacts.addAll(DialpadSearch.searchContacts(myContact, 0, 10, contactList))
                val dialpadViewModel5 = dialpadViewModel1.selectedItem
                val pairType = Pair(myContact, contacts)
                // Both Pairs hold the same contacts list. The second addAll grows the list already
                // published here, so an observer holding the first value sees it change.
                dialpadViewModel5.i(pairType)
                contacts.addAll(DialpadSearch.searchContacts(myContact, 10, -1, contactList))
                val dialpadViewModel7 = dialpadViewModel1.selectedItem
                val pairType2 = Pair(myContact, contacts)
                dialpadViewModel7.i(pairType2)
                // isEnabled receives true when the search found no contacts.
                dialpadViewModel1.isEnabled.postValue(contacts.isEmpty())
            }
            else -> {
                // Any kind outside 0 to 28, including negative values, is treated as a history
                // fetch request.
                val field = second
                val wsHistoryFetchRequest5 = field as WSHistoryFetchRequest
                WebSocketManager.sendHistoryFetchRequest(first as WebSocketManager, wsHistoryFetchRequest5)
            }
        }
    }
}
