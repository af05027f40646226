/*
 * Runs one deferred action chosen by the integer kind, casting the two untyped arguments to
 * whatever that kind expects and passing them to repositories, callbacks, UI helpers or a socket
 * manager. An instance holds kind and both arguments from construction, and as a Runnable it does
 * its work only when run() is called. Each branch reads its own types from first and second, and
 * some kinds swap which slot holds which role. A wrong type throws ClassCastException from run(),
 * and a null in a slot cast to a non-null type throws NullPointerException.
 */
package androidx.window.layout

import android.app.Notification
import android.content.Context
import android.text.TextUtils


import app.dialer.tasks.MaintenanceTask
import app.dispatch3.ModeDispatcher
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
import com.elvalio.logger.Timber
import filetransfer.TransferCallback
import listeners.DownloadCallback
import listeners.UploadCallback
import callback.ApiResponseCallback

import java.util.concurrent.Semaphore

// Runs one of several deferred actions, selected by kind, on the two given arguments.
class TwoArgTask(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Runnable {

    override fun run(): Unit {
        // The branches share no state with each other and touch only the singletons and objects
        // they are given, so each kind can be read on its own.
        when (kind) {
            3 -> {
                val modeDispatcher8 = first as ModeDispatcher
                // The link preview is keyed by the callerId of the dispatcher's primary message,
                // and second may be null because it is cast to a nullable String.
                MessageRepo.get().updateLinkPreviewInfo(
                    (modeDispatcher8.primary as com.solnetro.base.data.db.entities.message.Message).callerId,
                    second as String?
                )
            }
            9 -> {
                // The work runs before the release, so a thread blocked in acquire on this
                // semaphore resumes only after the runnable returns; if the runnable throws, the
                // release line is not reached.
                val runnable16 = first as Runnable
                runnable16.run()
                val semaphore3 = second as Semaphore
                semaphore3.release()
            }
            12 -> {
                val imHistoryFetcher4 = first as IMHistoryFetcher
                // The listener slot is cast as nullable, so a null second passes through to the
                // retry call unchanged.
                imHistoryFetcher4.forwardRetryFetchForNewThread(
                    second as MessageNewThreadFetchListener?
                )
            }
            13 -> {
                val historyResponseHandler4 = first as IMHistoryResponseHandler
                val arrayList2 = second as ArrayList<HistoryMessage>
                // The handler and the message list are both passed to a static helper rather than
                // calling a method on the handler.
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
            // TextUtils.isEmpty treats null and "" alike, so an exception whose localizedMessage
            // is null or empty reports "Network error", while one with "timeout" reports
            // "timeout".
            19 -> {
                val exception4 = first as Exception
                val exceptionMessage = exception4.localizedMessage
                val localizedMessage16:String
                if (!TextUtils.isEmpty(exceptionMessage)) {
                    localizedMessage16 = exceptionMessage
                } else {
                    localizedMessage16 = "Network error"
                }
                val apiResponseCallback23 = second as ApiResponseCallback
                // Both onFailed overloads are invoked, so the callback hears of the same failure
                // twice: once with the text alone, then with the exception and the same text.
                apiResponseCallback23.onFailed(localizedMessage16)
                apiResponseCallback23.onFailed(exception4, localizedMessage16)
            }
            20 -> {
                // Unlike kind 19, the exception sits in second and the callback in first here.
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
                // The FileRequest cast happens before the try, so a wrong request type throws out
                // of run() and never reaches the request's listener.
                val request = second
                val fileRequest13 = request as FileRequest
                val uploadDownloadThread5 = first as UploadDownloadThread
                try {
                    // The formatted request dump is written only when ApiUtil.enabled is set,
                    // whereas the toString line below is logged on every upload.
                    if (ApiUtil.enabled) {
                        Timber.tag("FileApi").debug(
                            "UploadDownloadThread: makeUploadRequest() requestParam: \n %s",
                            fileRequest13
                        )
                    }
                    // The image hash is computed only for requests flagged isKtFile, and always
                    // before the upload starts.
                    if (fileRequest13.isKtFile) {
                        uploadDownloadThread5.computeImageHash(fileRequest13)
                    }
                    Timber.tag("FileApi").debug(fileRequest13.toString())
                    FileApiHelper.uploadFile(fileRequest13)
                } catch (ex: java.lang.Exception) {
                    // Any exception from hashing or uploading is printed and then handed to the
                    // request's listener; when the listener is null, the printed stack trace is
                    // the only trace of the failure.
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
                // Contacts are looked up by the given flat numbers, and each match is converted
                // and appended to the list in second. Anything already in that list is also copied
                // into SelectedContacts.selected.
                var iterator5 = AppDatabase.get().contactDao()
                    .getContactByFlatNumber(numbers as MutableList<String?>).iterator()
                val arraylist = second as ArrayList<ContactListItem>
                while (iterator5.hasNext()) {
                    val contact5 = iterator5.next()
                    arraylist.add(ContactListItem.fromContact(contact5))
                }
                SelectedContacts.selected.addAll(arraylist)
                // MaintenanceTask(23) is queued through Gui only when a listener is registered on
                // SelectedContacts. With no listener, the selection still grows but nothing is
                // scheduled.
                if (SelectedContacts.listener != null) {
                    Gui.get().run(MaintenanceTask(23))
                }
            }
            27 -> {
                // the dial pad's watcher hands a plain function of the name (NumberViewTextChangedCallback)
                @Suppress("UNCHECKED_CAST")
                val cursorFunction5 = second as (Any?) -> Any?
                val contact11 = ContactRepo.get().getNameByNumber(first as String)
                // The name found for the number is handed to the supplied function, and that
                // function's return value is ignored.
                cursorFunction5.invoke(contact11)
            }
            28 -> {
                var myContact = first as String
                val dialpadViewModel1 = second as DialpadViewModel
                // Only one leading plus sign is removed, so "+123" is searched as "123" while
                // "++123" becomes "+123".
                if (myContact.startsWith("+")) {
                    myContact = myContact.substring(1)
                }
                Timber.Forest.debug("MySearchText $myContact")
                // The result list starts with ContactRepo's matches for the text and then gains
                // DialpadSearch results over the full contact list, using arguments 0 and 10 here
                // and 10 and -1 later.
                val contacts = ContactRepo.get().all(myContact)
                val contactList = ContactRepo.get().getAll()
                contacts.addAll(DialpadSearch.searchContacts(myContact, 0, 10, contactList))
                val dialpadViewModel5 = dialpadViewModel1.selectedItem
                val pairType = Pair(myContact, ArrayList(contacts))
                // The first Pair holds a copy of the contacts list, so the second addAll does not
                // change the value already published here.
                dialpadViewModel5.postValue(pairType)
                // This second addAll appends to the same mutable list, so the result published
                // afterwards contains both batches.
                contacts.addAll(DialpadSearch.searchContacts(myContact, 10, -1, contactList))
                val dialpadViewModel7 = dialpadViewModel1.selectedItem
                // Unlike the first Pair, this one wraps the live contacts list itself rather than
                // a copy.
                val pairType2 = Pair(myContact, contacts)
                dialpadViewModel7.postValue(pairType2)
                // isEnabled receives true exactly when both searches together found no contacts.
                dialpadViewModel1.isEnabled.postValue(contacts.isEmpty())
            }
            else -> {
                // Any kind not listed above, including negative values and the kinds in
                // a_2LibraryInternals.kt, is treated as a history fetch request.
                val field = second
                // The request is sent through the WebSocketManager held in first.
                val wsHistoryFetchRequest5 = field as WSHistoryFetchRequest
                (first as WebSocketManager).sendMessage(wsHistoryFetchRequest5)
            }
        }
    }
}
