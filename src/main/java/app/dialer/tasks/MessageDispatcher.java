/*
 * Routes outgoing chat messages and file uploads and downloads. Most senders first check a
 * MessageBag with isGoodBag and OutGoingMessageMemory. Where they compute an E2E flag, it is the
 * bag's value if present, else Util.e2e(). Most one-to-one senders refuse to send to the user's
 * own name, then pass the bag to ChatController, to SIPProvider, or to a task run through
 * Executor.ex. Download destinations are checked against the received-media directory before any
 * transfer starts. Instance methods share pendingCalls, locked on the queue itself, and
 * sipProvider, which the future-message and edited-message methods dereference without a null
 * check.
 */
package app.dialer.tasks;

import android.content.Intent;
import android.text.TextUtils;

import com.solnetro.base.apputil.Util;
import com.solnetro.base.apputil.arch.AppContext;
import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.apputil.dialer.OutGoingMessageMemory;
import com.solnetro.base.apputil.utils.number.PhoneNumberUtil;
import com.solnetro.base.apputil.utils.services.MessageBag;
import com.solnetro.base.data.api.UploadDownloadApi;
import com.solnetro.base.data.api.json.JsonFileMessage;
import com.solnetro.base.data.api.json.JsonFileStatus;
import com.solnetro.base.data.api.json.JsonMessageBuilder;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper;
import com.solnetro.base.data.model.MessagesToCallID;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.data.websocketim.fileExchange.WsFileExchangeInterface;
import com.solnetro.base.util.Toaster;
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.helper.FileTransferViaHTTPHelper;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;
import com.elvalio.itelmobiledialer.types.IMHistoryFetcherType;
import com.elvalio.itelmobiledialer.util.ChatController;
import com.elvalio.logger.Timber;

import app.common.constants.DialerSettings;
import app.common.constants.FeatureFlags;
import app.calllog.MessageEntry;
import app.res.StringRes;

import filetransfer.TransferCallback;
import filetransfer.DownloadProgressListener;
import filetransfer.UploadProgressListener;
import filetransfer.UploadTransferCallback;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.PriorityBlockingQueue;

import org.json.JSONException;

public final class MessageDispatcher {
    /**
     * Set on the first getInstance call; it is public, so other code can also assign it directly.
     */
    public static MessageDispatcher instance;
    /**
     * Holds MessagesToCallID entries. Iterating the queue does not follow priority order, which is
     * why indexOfPendingCall sorts a copy. Compound reads and edits lock on this object.
     */
    public final PriorityBlockingQueue pendingCalls = new PriorityBlockingQueue<>();
    /**
     * Must be assigned before sendFutureMessage, sendGroupFutureMessage or either
     * sendEditedMessage variant runs, since those call it without checking for null.
     */
    public SIPProvider sipProvider;

    /**
     * Creates the dispatcher on the first call and returns that same object until instance is
     * reassigned.
     */
    public static MessageDispatcher getInstance() {
        if (instance == null) {
            instance = (new MessageDispatcher());
        }
        return instance;
    }

    /**
     * For each message whose file download was held back, takes the file name from the message
     * content and builds a lower-cased destination in the received-media directory. It records
     * that path in the repo with status 2, then starts the download. A message with an empty
     * groupId is downloaded as a one-to-one transfer.
     */
    public static void resumeRestrictedDownloads(TransferCallback callback, DownloadProgressListener downloadProgressListener) {
        boolean limitEnabled = false;
        List<Message> allRestricted = MessageRepo.get().getMessagesWithPendingDataUsageRestrictedFiles();
        for(Message message : allRestricted) {
            // the limit follows each message's own content
            limitEnabled = message.content.contains(",fileType");
            // The server-side name is kept as is for the request, but the local file uses its
            // lower-case form.
            String fileName = FileTransferViaHTTPHelper.getFileNameFromIncomingMessage(message.content);
            File toFile = new File(ProfilePicUploadDownloadHelper.getReceivedMediaDirectory(),fileName.toLowerCase());
            // A name such as "../x" resolves outside the media directory and fails this check.
            // Only that message is skipped and logged; the loop goes on with the rest.
            if (!isInsideDirectory(new File(String.valueOf(ProfilePicUploadDownloadHelper.getReceivedMediaDirectory())), toFile)) {
                Timber.e("resumeRestrictedDownloads: file name not resolved for %s", message.callerId);
                continue;
            }
            // The repo row gets its destination path and status before the transfer is started,
            // not after it ends.
            MessageRepo.get().updateFilePathDeliveryStatus(message.callerId,toFile.getAbsolutePath(),2);
            // The final argument is 3 when the content contains ",fileType" and 1 otherwise,
            // matching limitEnabled.
            UploadDownloadApi.downloadFile(fileName,toFile,message.callerId, TextUtils.isEmpty(message.groupId), callback, downloadProgressListener,limitEnabled,limitEnabled?3:1);
        }

    }

    /**
     * Expects args as [number, groupId, local file name or content, callerId]. Fewer than four
     * entries only shows a toast. A null in any of the four shows a toast and queues a
     * PendingDbTask with code 14.
     */
    public static void retryDownload(String[] args, TransferCallback callback, DownloadProgressListener downloadProgressListener){
        Timber.d("RetryingDownload");
        if (args != null && args.length >= 4) {
            String s;
            String callerId;
            String groupId;
            String fileNameFromLocal;

            s = args[0];
            if (s == null)
                s = null;
            String number = s;

            s = args[1];
            if (s == null)
                s = null;
            groupId = s;

            s = args[2];
            if (s == null)
                s = null;
            fileNameFromLocal = s;

            s = args[3];
            if (s == null)
                s = null;
            callerId = s;

            if (args.length >= 5) {
                s = args[4];
                if (s == null)
                    s = null;
            }

            // All four values must be non-null. A single null sends control to the else branch
            // below, where callerId itself may be the null one.
            if (number != null && groupId != null && fileNameFromLocal != null && callerId != null){
                // Resolves the server file name from the third argument the same way
                // resumeRestrictedDownloads does from message content.
                String fileNameFromNetwork = FileTransferViaHTTPHelper.getFileNameFromIncomingMessage(fileNameFromLocal+"");
                // Stored credentials are read here on the caller's thread and handed to the
                // FileTransferTask.
                String username = PreferenceDataManager.getUserName();
                String password = PreferenceDataManager.getUserPassword();
                File destinationFile = new File(ProfilePicUploadDownloadHelper.getReceivedMediaDirectory(),
                        fileNameFromNetwork.toLowerCase());
                // If the destination escapes the media directory, this returns before any task is
                // queued or the repo is touched.
                if (!isInsideDirectory(new File(String.valueOf(ProfilePicUploadDownloadHelper.getReceivedMediaDirectory())), destinationFile)) {
                    Toaster.longToast(Supplier.getString(StringRes.error_file_path_not_resolved));
                    return;
                }

                // Queued, not run here, so the log line below is written right after scheduling,
                // not after the download ends.
                Executor.ex(new FileTransferTask(callerId,fileNameFromNetwork,destinationFile, groupId,callback, downloadProgressListener,username,password));

                Timber.d("number: "+number+"\n groupID: " + groupId +"\n callerID: " + callerId + "\n Local filepath:" + fileNameFromLocal + "\n Server filepath:" + fileNameFromNetwork);
            } else
            {
                Toaster.longToast(Supplier.getString(StringRes.error_file_path_not_resolved));
                Executor.ex(new PendingDbTask(callerId,14));
            }
        } else
        {
            Toaster.longToast(Supplier.getString(StringRes.error_file_path_not_resolved));
        }


    }

    /**
     * Compares canonical paths, so "." and ".." segments are resolved before the prefix test.
     * Adding a trailing separator stops sibling names from matching: with base /d/media,
     * /d/media2/a fails because it lacks "/d/media/". The base directory itself also fails. If
     * either path cannot be resolved, the IOException makes the file count as outside.
     */
    private static boolean isInsideDirectory(File base, File file) {
        try {
            String basePath = base.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return filePath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * A rejected bag is only logged. Otherwise every null text field becomes "" and the forward
     * goes to UploadDownloadApi with the bag's E2E value, or Util.e2e() when the bag has none.
     */
    public static void forwardFile(MessageBag messageBag, UploadTransferCallback transferCallback, UploadProgressListener progressListener){
        if (!messageBag.isGoodBag() || !OutGoingMessageMemory.getAccess().shouldAcceptMessageBag(messageBag)) {
            Timber.e("forwardFile error: target %s",messageBag.getNumber());
        } else {

            String number = messageBag.getNumber() == null ? "" : messageBag.getNumber();
            String groupId = messageBag.getGroupId() == null ? "" : messageBag.getGroupId();
            String caption = messageBag.getCaption() == null ? "" : messageBag.getCaption();
            String callId = messageBag.getCallId() == null ? "" : messageBag.getCallId();

            String fileName = messageBag.getFileName() == null ? "" : messageBag.getFileName();
            String filePath = messageBag.getFilePath() == null ? "" : messageBag.getFilePath();
            // Held as a string here and parsed back to an int in the call below.
            String finalE2E = messageBag.gotE2EInBag() ? "" + messageBag.getE2e() : "" + Util.e2e();

            UploadDownloadApi.forwardFile(number,groupId,filePath, fileName,caption, callId, Integer.parseInt(finalE2E),null,transferCallback,progressListener);


        }
    }

    /**
     * Splits on whether callId contains "GROUP_PROFILE_PICTURE_INDICATOR". getCallId() is called
     * outside the try, so it must not return null here. That branch uploads a group image. Any
     * other callId becomes a regular file message queued through ChatActionRunnable.
     */
    public static void processFileUploadBag(MessageBag msgBag){
        Timber.d("processFileUploadBag is %s",msgBag.toString());
        if(msgBag.getCallId().contains("GROUP_PROFILE_PICTURE_INDICATOR")) {
            try {
                // A bad bag in the group-picture branch does nothing at all, with no toast and no
                // broadcast.
                if (msgBag.isGoodBag()) {

                    String groupId;
                    String filePath;

                    groupId = msgBag.getGroupId() == null ? "" : msgBag.getGroupId();
                    filePath = msgBag.getFilePath() == null ? "" : msgBag.getFilePath();

                    if(!msgBag.isEncrypted()) {

                        String number = msgBag.getNumber() == null ? "" : msgBag.getNumber();
                        String callId = msgBag.getCallId() == null ? "" : msgBag.getCallId();
                        String caption = msgBag.getCaption() == null ? "" : msgBag.getCaption();

                        // Without a groupId the unencrypted path cannot upload and reports failure
                        // at once through the same broadcast the catch block uses.
                        if (TextUtils.isEmpty(groupId)) {
                            // ws file exchange is only for group chat.
                            Intent intent = new Intent("com.elvalio.itelmobiledialer.messageintent");
                            intent.putExtra("GROUP_CHAT_GROUP_IMAGE_PATH", "FAILED");
                            // setPackage limits the broadcast to receivers inside this app's own
                            // package.
                            intent.setPackage(AppContext.getAccess().getContext().getPackageName());
                            AppContext.getAccess().getContext().sendBroadcast(intent);
                        } else {
                            // The socket upload sends the copy in the native directory, while the
                            // listener gets a File for the original path.
                            String filePathInCache = WsFileExchangeInterface.Companion.copyFileToNativeDir(filePath);
                            File fileObj = new File(filePath);

                            UploadDownloadApi.wsFileUploadApi("", groupId, "", filePathInCache, false, new GroupImageUploadListener(groupId, fileObj));

                        }

                    } else {

                        File fileObj = new File(filePath);

                        // The encrypted path uploads straight from the original path, with no copy
                        // made.
                        UploadDownloadApi.e2eFileUploadApi("", groupId, "", filePath, false,null, new GroupImageUploadListener2(groupId, fileObj));

                    }

                }
            } catch (Exception e) {
                // Any exception in either upload path reports failure the same way, with "FAILED"
                // as the image path extra.
                Intent intent = new Intent("com.elvalio.itelmobiledialer.messageintent");
                intent.putExtra("GROUP_CHAT_GROUP_IMAGE_PATH", "FAILED");
                intent.setPackage(AppContext.getAccess().getContext().getPackageName());
                AppContext.getAccess().getContext().sendBroadcast(intent);
            }
        } else
            {

                // Regular file path: builds a pending file message entry from the bag and hands it
                // to ChatActionRunnable on the executor.
                if (!msgBag.isGoodBag()) {
                Toaster.longToast(Supplier.getString(StringRes.error_file_path_not_resolved));
            } else {

                String number = msgBag.getNumber() == null ? "" : msgBag.getNumber();
                String groupId = msgBag.getGroupId() == null ? "" : msgBag.getGroupId();

                String callId = msgBag.getCallId() == null ? "" : msgBag.getCallId();
                String caption = msgBag.getCaption() == null ? "" : msgBag.getCaption();

                String filePath;

                filePath = msgBag.getFilePath() == null ? "" : msgBag.getFilePath();

                boolean isGroupChat = !TextUtils.isEmpty(groupId);
                // Becomes 1 only when the bag carries an E2E value equal to 1. Any other value, or
                // none, gives 0, unlike the other senders, which fall back to Util.e2e().
                int finalE2E = 0;

                if (msgBag.gotE2EInBag() && msgBag.getE2e() == 1) {
                    finalE2E = 1;
                }

                try {
                    JsonFileMessage message = new JsonFileMessage();
                    File fileObj = new File(filePath);
                    // File.length() returns 0 for a missing file, so a wrong path passes the size
                    // check.
                    long len = fileObj.length();

                    // 50 MB upload limit
                    if(len > 52428800L ){
                        // A file of exactly 52,428,800 bytes is accepted. One byte more shows the
                        // toast and returns before any entry is built.
                        Toaster.toast(Supplier.getString(StringRes.too_big_file));
                        return;
                    }
                    message.originalFileName = fileObj.getName();
                    message.caption = TextUtils.isEmpty(caption) ? "" : caption;
                    message.encryptionKey = "";
                    // Starts in the processing state with empty key, IV and server path; the
                    // upload has not begun yet.
                    message.fileStatus = JsonFileStatus.Companion.getPROCESSING();
                    message.initializeVector = "";
                    message.localFilePath = filePath;
                    message.serverFilePath = "";
                    message.length = fileObj.length();

                    Date currentTime = new Date();
                    MessageEntry messageEntry = new MessageEntry();

                    try {
                        // If building the JSON fails, content keeps its default value and the
                        // entry is still queued below.
                        messageEntry.content = JsonMessageBuilder.getE2EFileMessage(message);
                    } catch (JSONException e){
                        e.printStackTrace();
                    }

                    // A group entry stores only groupId, and a one-to-one entry stores only the
                    // number. The other field is left blank.
                    messageEntry.number = isGroupChat ? "" : number;
                    messageEntry.time = currentTime.getTime();
                    messageEntry.type = 0;
                    messageEntry.status = 0;
                    messageEntry.deliveryStatus = -1;
                    messageEntry.callerId = callId;
                    messageEntry.groupId = isGroupChat ? groupId : "";
                    messageEntry.editCount = 0;
                    messageEntry.isEncrypted = finalE2E;

                    // ocid reuses the bag's callId.
                    messageEntry.ocid = callId;
                    messageEntry.qcid = "";
                    messageEntry.quoteData = "";
                    messageEntry.burnTimerMillis = 0;
                    messageEntry.futureSendTime = 0;
                    messageEntry.sendOriginalTimestampFlag = 0;
                    messageEntry.isGroup = isGroupChat;
                    messageEntry.filePath = filePath;
                    messageEntry.readyForView = 1;

                    boolean isE2E = finalE2E != 0;

                    // The entry is queued on the executor and this method returns at once; errors
                    // inside the runnable do not reach the catch below.
                    Executor.ex(new ChatActionRunnable(messageEntry, isE2E, callId, filePath, isGroupChat,0));


                } catch (Exception e) {
                    // Catches failures while the entry is built, for example from the File calls,
                    // and reports them as an unresolved path.
                    Toaster.longToast(Supplier.getString(StringRes.error_file_path_not_resolved));
                }

            }
        }
    }

    /**
     * Expects args as [number, groupId, filePath, callerId, caption?, e2e?]. A null caption
     * becomes "", and a non-null sixth entry replaces Util.e2e(). A non-numeric sixth entry makes
     * Integer.parseInt throw NumberFormatException.
     */
    public static void uploadFile(String args[], UploadTransferCallback transferCallback, UploadProgressListener progressListener){
        if (args != null && args.length >= 4) {

            String caption = "";


            String s;
            String number;
            String callerId;
            String groupId;
            String filePath;

            String finalE2E = "" + Util.e2e();

            s = args[0];
            if (s == null)
                s = null;
            number = s;

            s = args[1];
            if (s == null)
                s = null;
            groupId = s;

            s = args[2];
            if (s == null)
                s = null;
            filePath = s;

            s = args[3];
            if (s == null)
                s = null;
            callerId = s;

            if (args.length >= 5) {
                s = args[4];
                if (s == null)
                    s = "";
                caption = s;
            }

            if (args.length >= 6) {
                s = args[5];
                if (s != null)
                    finalE2E = s;
            }



            // If any required value is null, nothing is queued or uploaded and no toast is shown.
            if (number != null && groupId != null && filePath != null && callerId != null){

                // The PendingDbTask with code 15 is queued before the upload call is made.
                Executor.ex(new PendingDbTask(callerId,15));

                UploadDownloadApi.uploadFile(number,groupId,filePath,caption,callerId,Integer.parseInt(finalE2E),null,transferCallback,progressListener);


                Timber.i("caption: "+ caption + "  filepath:" + filePath + " callerID: " + callerId + " groupID: " + groupId +"");


            }
        } else
        {
            // Fewer than four entries, or a null array, shows a toast and queues MaintenanceTask
            // with code 7.
            Toaster.longToast(Supplier.getString(StringRes.error_file_path_not_resolved));
            Executor.ex(new MaintenanceTask(7));
        }
    }

    /**
     * Reads args[0] and args[1]. When args[0] has two or more characters, a one-element array
     * throws ArrayIndexOutOfBoundsException. The file that is tested is args[1].
     */
    public static void checkFileAccessible(String[] args) {

        if (args != null){
            String filePath = args[0];
            if (filePath != null && filePath.length() > 1){
                String fileName = args[1];

                File file = new File(fileName);

                if(file.exists() && file.canRead()){
                    long len = file.length();
                }
            }



        }
    }

    /**
     * Skips the self-send check the other one-to-one senders make and passes the bag to
     * ChatController unchanged.
     */
    public static void sendMessageBag(MessageBag messageBag) {
        // The same guard opens every sender below: a bad bag or one refused by
        // OutGoingMessageMemory returns with no message and no toast.
        if (!messageBag.isGoodBag() || !OutGoingMessageMemory.getAccess().shouldAcceptMessageBag(messageBag)) {
            return;
        }
        int finalE2E = Util.e2e();

        if (messageBag.gotE2EInBag()) {
            try {
                finalE2E = messageBag.getE2e();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        IMHistoryFetcherType imHistoryFetcherType = DialerSettings.imHistoryFetcher;

        boolean isE2EParamterGroup = FeatureFlags.enabled;
        boolean isGroup = messageBag.getIsMulticast() == 1;

        Timber.d(messageBag.toString());

        ChatController.getInstance().sendMessageBag(messageBag);


    }

    /**
     * Sends only when the bag carries non-empty quote data. Otherwise it shows a toast and sends
     * nothing.
     */
    public static void sendQuotedMessage(final MessageBag messageBag) {
        if (!messageBag.isGoodBag() || !OutGoingMessageMemory.getAccess().shouldAcceptMessageBag(messageBag)) {
            return;
        }
        int finalE2E = Util.e2e();

        if (messageBag.gotE2EInBag()) {
            finalE2E = messageBag.getE2e();
        }


        String groupId = PhoneNumberUtil.translateNumber(messageBag.getGroupId());

        IMHistoryFetcherType imHistoryFetcherType = DialerSettings.imHistoryFetcher;

        boolean isE2EParamterGroup = FeatureFlags.enabled;


        if(!TextUtils.isEmpty(messageBag.getQuoteMessageData())){
            Timber.d(messageBag.toString());
            ChatController.getInstance().sendMessageBag(messageBag);
        } else {
            Toaster.toast(Supplier.getString(StringRes.you_shall_not_be_able_send_message_to_yourself));
        }

    }

    /**
     * The translated number is compared to the stored user name with case-sensitive equals; a
     * match shows a toast instead of sending.
     */
    public static void sendMessage(MessageBag messageBag) {
        if (!messageBag.isGoodBag() || !OutGoingMessageMemory.getAccess().shouldAcceptMessageBag(messageBag)) {
            return;
        }
        int finalE2E = Util.e2e();

        if (messageBag.gotE2EInBag()) {
            finalE2E = messageBag.getE2e();
        }

        String number = PhoneNumberUtil.translateNumber(messageBag.getNumber());

        IMHistoryFetcherType imHistoryFetcherType = DialerSettings.imHistoryFetcher;

        boolean isE2EParamterGroup = FeatureFlags.enabled;

        if(!number.equals(PreferenceDataManager.getUserName())){
            Timber.d(messageBag.toString());
            ChatController.getInstance().sendMessageBag(messageBag);
        } else {
            Toaster.toast(Supplier.getString(StringRes.you_shall_not_be_able_send_message_to_yourself));
        }

    }

    /**
     * Follows the same path as sendMessage: translate, check for self, then pass the bag to
     * ChatController.
     */
    public static void sendDirectMessage(MessageBag messageBag) {
        if (!messageBag.isGoodBag() || !OutGoingMessageMemory.getAccess().shouldAcceptMessageBag(messageBag)) {
            return;
        }
        int finalE2E = Util.e2e();

        if (messageBag.gotE2EInBag()) {
            finalE2E = messageBag.getE2e();
        }

        String number = PhoneNumberUtil.translateNumber(messageBag.getNumber());

        IMHistoryFetcherType imHistoryFetcherType = DialerSettings.imHistoryFetcher;

        boolean isE2EParamterGroup = FeatureFlags.enabled;


        if(!number.equals(PreferenceDataManager.getUserName())){
            Timber.d(messageBag.toString());
            ChatController.getInstance().sendMessageBag(messageBag);
        } else {
            Toaster.toast(Supplier.getString(StringRes.you_shall_not_be_able_send_message_to_yourself));
        }

    }

    /**
     * The three start methods differ only in the mode value (0, 2 or 1) given to GroupUpdateTask,
     * each with this dispatcher and the raw params.
     */
    public void startDownloadTask(String params[]) {
        Executor.ex(new GroupUpdateTask(this,params,0));
    }

    public void startUploadTask(String params[])
    {
        Executor.ex(new GroupUpdateTask(this,params,2));
    }

    public void startFileTask(String params[])
    {
        Executor.ex(new GroupUpdateTask(this,params,1));
    }


    /**
     * Removes every entry whose userNameOrGroupID equals s, ignoring case. Entries with a null id
     * are removed too, since the continue skips only non-null, non-matching ids. For example, s =
     * "Alice" removes entries with "alice" and keeps "bob". The loop returns once the iterator
     * runs out.
     */
    public void removePendingCall(String s){
        synchronized (pendingCalls){
            Iterator iterator = pendingCalls.iterator();
            do
            {
                if(!iterator.hasNext()) {
                    return;
                }
                MessagesToCallID messagestocallid = (MessagesToCallID)iterator.next();
                if(messagestocallid != null && messagestocallid.getUserNameOrGroupID() != null && !messagestocallid.getUserNameOrGroupID().equalsIgnoreCase(s)) {
                    continue;
                }
                iterator.remove();
            } while(true);
        }
    }

    /**
     * Returns the position of callID s in priority order, or -1 when s is null, empty or absent.
     * For example, entries a, b and c that sort to c, a, b give 1 for "a". An entry with a null
     * callID throws when reached.
     */
    public int indexOfPendingCall(String s){
        if(TextUtils.isEmpty(s)) {
            return -1;
        }
        synchronized (pendingCalls){
            // A sorted copy gives the order take() would hand entries out, and the queue is left
            // as it is.
            Object[] entries = pendingCalls.toArray();
            Arrays.sort(entries);
            for (int i = 0; i < entries.length; i++) {
                if(((MessagesToCallID)entries[i]).callID.equals(s)) {
                    return i;
                }
            }
            return -1;
        }
    }


    /**
     * The flag is 1 when the bag asks for the current timestamp and 0 otherwise. There is no
     * self-send check before MessageResendTask is queued.
     */
    public void sendTimestampedMessage(MessageBag messageBag){
        if(!messageBag.isGoodBag() || !OutGoingMessageMemory.getAccess().shouldAcceptMessageBag(messageBag)) {
            return;
        }
        int finalE2E = Util.e2e();
        if (messageBag.gotE2EInBag()) {
            finalE2E = messageBag.getE2e();
        }
        IMHistoryFetcherType imHistoryFetcherType = DialerSettings.imHistoryFetcher;
        boolean isE2EParamterGroup = FeatureFlags.enabled;
        short isSendingCurrentTimeStamp = (short)(messageBag.isSendingCurrentTimeStamp() ? 1 : 0);

        Executor.ex(new MessageResendTask(this,messageBag,isSendingCurrentTimeStamp,finalE2E));
    }

    /**
     * Passes the bag before the number, which selects a different SipMessageSendTask constructor
     * than sendToRecipient, which passes the number first.
     */
    public void sendMessageWithE2e(MessageBag messageBag){
        if(!messageBag.isGoodBag() || !OutGoingMessageMemory.getAccess().shouldAcceptMessageBag(messageBag)) {
            return;
        }
        String number = PhoneNumberUtil.translateNumber(messageBag.getNumber());
        int finalE2E = Util.e2e();
        if (messageBag.gotE2EInBag()) {
            finalE2E = messageBag.getE2e();
        }
        IMHistoryFetcherType imHistoryFetcherType = DialerSettings.imHistoryFetcher;

        boolean isE2EParamterGroup = FeatureFlags.enabled;

        if(!number.equals(PreferenceDataManager.getUserName())){
            Executor.ex(new SipMessageSendTask(this,messageBag,number,finalE2E));
        } else {
            Toaster.toast(Supplier.getString(StringRes.you_shall_not_be_able_send_message_to_yourself));
        }
    }

    /**
     * Queues a DispatchTask with this dispatcher, the bag, the resolved E2E value and 0, with no
     * self-send check.
     */
    public void sendMessageAsync(MessageBag messageBag){
        if(!messageBag.isGoodBag() || !OutGoingMessageMemory.getAccess().shouldAcceptMessageBag(messageBag)) {
            return;
        }
        int finalE2E = Util.e2e();
        if (messageBag.gotE2EInBag()) {
            finalE2E = messageBag.getE2e();
        }
        IMHistoryFetcherType imHistoryFetcherType = DialerSettings.imHistoryFetcher;

        boolean isE2EParamterGroup = FeatureFlags.enabled;
        Executor.ex(new DispatchTask(this, messageBag, finalE2E, 0));
    }

    /**
     * Same checks as sendMessageWithE2e, but it builds the task with the number first and the bag
     * second.
     */
    public void sendToRecipient(MessageBag messageBag){
        if(!messageBag.isGoodBag() || !OutGoingMessageMemory.getAccess().shouldAcceptMessageBag(messageBag)) {
            return;
        }
        String number = PhoneNumberUtil.translateNumber(messageBag.getNumber());
        int finalE2E = Util.e2e();
        if (messageBag.gotE2EInBag()) {
            finalE2E = messageBag.getE2e();
        }
        IMHistoryFetcherType imHistoryFetcherType = DialerSettings.imHistoryFetcher;
        boolean isE2EParamterGroup = FeatureFlags.enabled;

        if(!number.equals(PreferenceDataManager.getUserName())) {
            Executor.ex(new SipMessageSendTask(this,number,messageBag,finalE2E));
        } else {
            Toaster.toast(Supplier.getString(StringRes.you_shall_not_be_able_send_message_to_yourself));
        }
    }

    /**
     * Schedules one DelayedMessageSender per MessagePusher registered on the SIPProvider. An empty
     * set schedules nothing.
     */
    public void sendFutureMessage(MessageBag messageBag){
        if(!messageBag.isGoodBag() || !OutGoingMessageMemory.getAccess().shouldAcceptMessageBag(messageBag)) {
            return;
        }
        String number = PhoneNumberUtil.translateNumber(messageBag.getNumber());
        int finalE2E = Util.e2e();
        if (messageBag.gotE2EInBag()) {
            finalE2E = messageBag.getE2e();
        }
        IMHistoryFetcherType imHistoryFetcherType = DialerSettings.imHistoryFetcher;
        boolean isE2EParamterGroup = FeatureFlags.enabled;

        if(!number.equals(PreferenceDataManager.getUserName())) {
            short isSendingCurrentTimeStamp = (short)(messageBag.isSendingCurrentTimeStamp() ? 1 : 0);
            SIPProvider sipProvider = this.sipProvider;
            // The receiver is the bag's untranslated number, while the self check above used the
            // translated one.
            String receiver = messageBag.getNumber();
            String messageData = messageBag.getMessageData();
            String callId = messageBag.getCallId();
            long futureMessageTimeMillis = messageBag.getFutureMessageTimeMillis();
            long burnTimeInMillies = messageBag.getBurnTimeInMillies();
            // messageSenders is cast to HashSet<MessagePusher>, so any other runtime type throws
            // ClassCastException here.
            for (MessagePusher messageSender : (HashSet<MessagePusher>) sipProvider.messageSenders) {
                Timber.d("pushSendInFutureMessage(String receiver, String msg, long futureTimeStamp, boolean isGroup, String filePath, short sendOriginalTimeStampFlag, long burnTimerMillis, int e2e)");
                // One-to-one delayed send: the group flag is false and no file path is passed.
                Executor.ex(new DelayedMessageSender(messageSender, receiver, messageData, callId, futureMessageTimeMillis, false, null,
                        isSendingCurrentTimeStamp, burnTimeInMillies, finalE2E));
            }
        } else {
            Toaster.toast(Supplier.getString(StringRes.you_shall_not_be_able_send_message_to_yourself));
        }
    }

    /**
     * Group version of sendFutureMessage. There is no self-send check, the receiver is the
     * translated groupId, and the group flag is true. If getE2e throws, the Util.e2e() value is
     * kept.
     */
    public void sendGroupFutureMessage(MessageBag messageBag){
        if(!messageBag.isGoodBag() || !OutGoingMessageMemory.getAccess().shouldAcceptMessageBag(messageBag)) {
            return;
        }
        int finalE2E = Util.e2e();
        if (messageBag.gotE2EInBag()) {
            try {
                finalE2E = messageBag.getE2e();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        IMHistoryFetcherType imHistoryFetcherType = DialerSettings.imHistoryFetcher;
        boolean isE2EParamterGroup = FeatureFlags.enabled;
        short isSendingCurrentTimeStamp = (short)(messageBag.isSendingCurrentTimeStamp() ? 1 : 0);
        SIPProvider sipProvider = this.sipProvider;
        String groupId = PhoneNumberUtil.translateNumber(messageBag.getGroupId());
        String messageData = messageBag.getMessageData();
        String callId = messageBag.getCallId();
        long futureMessageTimeMillis = messageBag.getFutureMessageTimeMillis();
        long burnTimeInMillies = messageBag.getBurnTimeInMillies();
        for (MessagePusher messageSender : (HashSet<MessagePusher>) sipProvider.messageSenders) {
            Timber.d("pushSendInFutureMessage(String receiver, String msg, long futureTimeStamp, boolean isGroup, String filePath, short sendOriginalTimeStampFlag, long burnTimerMillis, int e2e)");
            Executor.ex(new DelayedMessageSender(messageSender, groupId, messageData, callId, futureMessageTimeMillis, true, null,
                    isSendingCurrentTimeStamp, burnTimeInMillies, finalE2E));
        }

    }

    /**
     * Sends on the calling thread straight through sipProvider, with the quote data wrapped in a
     * ByteArray and the last flag true. The translated groupId is both the compared value and the
     * target.
     */
    public void sendEditedMessage(MessageBag messageBag){
        if(!messageBag.isGoodBag() || !OutGoingMessageMemory.getAccess().shouldAcceptMessageBag(messageBag)) {
            return;
        }
        String groupId = PhoneNumberUtil.translateNumber(messageBag.getGroupId());
        int finalE2E = Util.e2e();
        if (messageBag.gotE2EInBag()) {
            finalE2E = messageBag.getE2e();
        }
        IMHistoryFetcherType imHistoryFetcherType = DialerSettings.imHistoryFetcher;

        boolean isE2EParamterGroup = FeatureFlags.enabled;


        if(!groupId.equals(PreferenceDataManager.getUserName())){
            SIPProvider sipProvider = this.sipProvider;
            sipProvider.sendEditedMessage(messageBag.getEditCount(), finalE2E,
                    messageBag.getTimeStamp(),messageBag.getBurnTimeInMillies(), new ByteArray(messageBag.getQuoteMessageData()),groupId,messageBag.getMessageData(),  messageBag.getCallId(),
                    messageBag.getQuoteFromUser(), messageBag.getQcid(),  null, true);
        } else {
            Toaster.toast(Supplier.getString(StringRes.you_shall_not_be_able_send_message_to_yourself));
        }
    }

    /**
     * Targets the translated number with the last flag false. Concatenating with "" turns null
     * quote data into the text "null" before wrapping.
     */
    public void sendEditedMessageUnencrypted(MessageBag messageBag){
        if(!messageBag.isGoodBag() || !OutGoingMessageMemory.getAccess().shouldAcceptMessageBag(messageBag)) {
            return;
        }
        String number = PhoneNumberUtil.translateNumber(messageBag.getNumber());
        int finalE2E = Util.e2e();
        if (messageBag.gotE2EInBag()) {
            finalE2E = messageBag.getE2e();
        }
        IMHistoryFetcherType imHistoryFetcherType = DialerSettings.imHistoryFetcher;

        boolean isE2EParamterGroup = FeatureFlags.enabled;


        if(!number.equals(PreferenceDataManager.getUserName())){
            SIPProvider sipProvider = this.sipProvider;
            sipProvider.sendEditedMessage( messageBag.getEditCount(),finalE2E,
                    messageBag.getTimeStamp(),messageBag.getBurnTimeInMillies(), new ByteArray(messageBag.getQuoteMessageData()+""),number,messageBag.getMessageData(),  messageBag.getCallId(),
                    messageBag.getQuoteFromUser(), messageBag.getQcid(),  null, false);
        } else {
            Toaster.toast(Supplier.getString(StringRes.you_shall_not_be_able_send_message_to_yourself));
        }
    }

    /**
     * Sets the message on every entry whose callID matches callId, in place, on the same objects
     * the queue holds. An entry with a null callID throws.
     */
    public void updatePendingCallMessage(String message, String callId) {
        synchronized (pendingCalls) {
            // Visits every entry in place; the queue keeps all of them.
            for (Object entry : pendingCalls) {
                MessagesToCallID messagestocallid = (MessagesToCallID)entry;
                if(messagestocallid.callID.equals(callId)) {
                    messagestocallid.message = message;
                }
            }
        }

    }


}
