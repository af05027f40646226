/*
 * Adapts one wrapped object to three callback interfaces at once, so history-fetch, API-response
 * and future-result calls all land on this class, which casts the stored delegate to whatever type
 * the called method needs. Message-history callbacks answer lookups from the message and group
 * repositories, decrypt end-to-end payloads with keys from the group repo or SessionRegistry, and
 * queue database writes through Executor.ex instead of running them inline. Bill-payment responses
 * go to a DomainBillActivity, future failures close an ImageProxy, and the service-bound methods
 * read a DialerService's application context. A caller must construct it with a delegate of the
 * type the invoked methods cast to, or a ClassCastException follows.
 */
package app.adapter;

import android.content.Context;
import android.util.Log;

import androidx.camera.core.ImageProxy;

import callback.ApiResponseCallback;
import com.solnetro.base.apputil.Util;
import com.solnetro.base.apputil.arch.AppContext;
import com.solnetro.base.data.api.UploadDownloadApi;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.data.db.repo.GroupRepo;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.other.helper_chat.ChatProperties;
import com.elvalio.itelmobiledialer.e2eencryption.End2EndEncryption;
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.model.WSMessage;
import com.elvalio.itelmobiledialer.imbackend.listeners.HistoryFetchListeners;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;
import com.elvalio.itelmobiledialer.ui.feature.billpay.DomainBillActivity;
import com.elvalio.logger.Timber;

import com.solnetro.base.data.db.repo.E2EKeyHolder;
import net.priteren.SessionRegistry;
import futures.ResultCallback;
import app.tasks.TaskRunner;
import app.permission.StoragePermission;
import app.dialer.tasks.GroupCreateTask;
import app.dialer.tasks.HistoryAndFavoritesTask;
import app.dialer.tasks.PendingDbTask;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.ArrayList;

import org.json.JSONObject;

public class MultiDelegate
   implements HistoryFetchListeners,
   ApiResponseCallback,
   ResultCallback {
   /**
    * Tag supplied by the creator; only toString switches on it, and every value reaches the
    * default branch.
    */
   public final int kind;
   /**
    * The wrapped object; methods cast it to DialerService, DomainBillActivity or ImageProxy, so
    * one instance can only serve the methods matching its actual type.
    */
   public final Object delegate;

   public static Method ghostViewAddMethod;
   public static boolean ghostViewAddLoaded;
   public static Class ghostViewClass;
   /**
    * Set once the lookup has been tried, whether or not it found the class, so the lookup runs at
    * most once per flag.
    */
   public static boolean ghostViewLoaded;
   public static Method ghostViewRemoveMethod;
   public static boolean ghostViewRemoveLoaded;

   /**
    * On first call resolves the hidden GhostView class by name; if it is absent the failure is
    * logged and ghostViewClass stays null.
    */
   public static void loadGhostViewClass() {
      if (!ghostViewLoaded) {
         try {
            ghostViewClass = Class.forName("android.view.GhostView");
         } catch (ClassNotFoundException e) {
            Log.i("GhostViewApi21", "Failed to retrieve GhostView class", e);
         }
         ghostViewLoaded = true;
      }
   }

   @Override
   public void onFailed(String response) {
      Timber.e("onFailed response :%s", response);
      DomainBillActivity domainBillActivity = (DomainBillActivity) delegate;
      domainBillActivity.dismissProgress();
      DomainBillActivity.handleBillResponse(domainBillActivity, response);
   }

   @Override
   public void CreateHistoryFetchMessageForGroup(ArrayList arrayList) {
      // Group history is queued as task code 4; the user variant below passes 5 with the same kind
      // of list.
      Executor.ex(new HistoryAndFavoritesTask(4, arrayList));
   }

   @Override
   public void CreateHistoryFetchMessageForUser(ArrayList arrayList) {
      Executor.ex(new HistoryAndFavoritesTask(5, arrayList));
   }

   @Override
   public Boolean alreadyGotFromMainHistory(Long sessionId, Long creatTime, String lastMessageId) {
      Boolean result;
      // A positive creation time selects the group check by session and time; zero or negative
      // uses the one-to-one check by last message id, and a null creatTime throws on unboxing.
      if (creatTime > 0) {
         result = MessageRepo.get().isGroupFetchedWithMainHistory(sessionId, creatTime);
      } else {
         result = MessageRepo.get().isIMFetchedWithMainHistory(sessionId, lastMessageId);
      }
      return result;
   }

   @Override
   public String getDecryptedMessageForGroup(String encrypted, String groupId) {
      byte[] msgBytes;
      String decryptedMessage = "";
      E2EKeyHolder holder = GroupRepo.get()
         .getE2EPublicKeySeedAndPrivateKeyHolderForGroup(groupId);
      // Decryption is attempted only when both the seed and private key are present; otherwise the
      // empty string is returned.
      if(holder.publicKeySeed !=null && holder.privateKey!=null) {
         ByteArray ba = new ByteArray(encrypted);
       try {
        byte[] decryptedBytes = End2EndEncryption.decrypt(ba.arr, holder.publicKeySeed, holder.privateKey);
        decryptedMessage = new String(decryptedBytes, Charset.forName("UTF-8"));

        } catch (Exception e) {
            e.printStackTrace();
           // On any exception the same decrypt call is repeated and its bytes decoded with the
           // platform default charset; an exception from this second call propagates to the
           // caller.
           msgBytes = End2EndEncryption.decrypt(
              ba.arr, holder.publicKeySeed, holder.privateKey);
           decryptedMessage = new String(msgBytes);
        }
      }
      else{

         decryptedMessage = "";
      }
      return decryptedMessage;
   }

   @Override
   public Boolean checkForGroup(String groupId) {
      return GroupRepo.get().checkForGroup(groupId);
   }

   @Override
   public void createGroup(String groupCreateTaskEntity, String e2ePublicEncKey, String groupId,
         String groupName, String firstMsgBody, int sessionId, String firstMsgReceiver,
         int creationTime) {
      // Group creation runs through the executor rather than on the calling thread; the trailing 1
      // is passed to the task unchanged.
      Executor.ex(
         new GroupCreateTask(groupCreateTaskEntity,
                             e2ePublicEncKey,
                             groupId,
                             groupName,
                             firstMsgBody,
                             sessionId,
                             firstMsgReceiver,
                             creationTime,
                             1));
   }

   @Override
   public void downloadFile(String cookie, File name, String host, boolean isOnWifi, boolean location) {
      DialerService dialerService = (DialerService) delegate;
      UploadDownloadApi.downloadFile(cookie,
                                     name,
                                     host,
                                     isOnWifi,
                                     dialerService,
                                     dialerService,
                                     location,
                                   (location ? 1 | 2 : 1));
   }

   @Override
   public void onFailure(Throwable e) {
      // Closing the proxy on failure releases it; anything close throws is rethrown unchecked via
      // sneakyThrow, so this override needs no throws clause.
      try {
         ((ImageProxy) delegate).close();
      } catch (Throwable th) {
         throw sneakyThrow(th);
      }
   }

   @Override
   public void onSuccess(Object result) {
      // The cast throws ClassCastException for any non-null result that is not a Void; nothing
      // else is done with it.
      Void ignored = (Void) result;
   }

   @Override
   public Long getAdjustedTime(){
      return PreferenceDataManager.getTimeAdjustment();
   }

   @Override
   public String getAppName(){
      return AppContext.getAccess().getName();
   }

   @Override
   public Context getConext() {
      // Requires the delegate to be a DialerService.
      return ((DialerService) delegate).getApplicationContext();
   }

   @Override
   public String getDecryptedMessageForUser(String message){
      String decryptedMessage = "";
      byte []msgBytes ;
      // Uses the process-wide session key and secret; if either is null the empty string is
      // returned without decrypting.
      if (SessionRegistry.sessionKey != null && SessionRegistry.secret != null){
         Timber.v("IM_HISTORY", "Decrypt group e2e message");
         ByteArray byteArray = new ByteArray(message);
         try {
            decryptedMessage = new String(
               End2EndEncryption.decrypt(byteArray.arr,
                                         SessionRegistry.sessionKey,
                                         SessionRegistry.secret),
               Charset.forName("UTF-8"));
         }
         catch (Exception e) {
            e.printStackTrace();
            // Same fallback as the group path: retry once, decode with the default charset, and
            // let a second failure propagate.
            msgBytes = End2EndEncryption.decrypt(byteArray.arr,
                                                 SessionRegistry.sessionKey,
                                                 SessionRegistry.secret);
            decryptedMessage = new String(msgBytes);
         }
      }
      else{
         return  "";
      }
      return decryptedMessage;
   }

   @Override
   public WSMessage getMessagebyCallID(String msgCallId){
      // Returns null when no stored message has this call id; otherwise a new WSMessage carries
      // only the delivery status and file path, other fields left at their defaults.
      Message IMMessage = MessageRepo.get().getMessageByCallId(msgCallId);
      if(IMMessage == null){
         return null;
      }
      WSMessage currentMessageItem = new WSMessage();
      currentMessageItem.deliveryStatus = IMMessage.deliveryStatus;
      currentMessageItem.filePath = IMMessage.filePath;
      return currentMessageItem;
   }

   @Override
   public Long getOldestMessageDateForGroup(String withNumber) {
      return MessageRepo.get().getOldestMessageDateForGroup(withNumber);
   }

   @Override
   public Long getOldestMessageDateForUser(String fromNumber) {
      return MessageRepo.get().getOldestMessageDate(fromNumber);
   }

   @Override
   public String getQuoteData(String msgBody, int msgBodyLag) {

      ByteArray byteArray = new ByteArray (msgBody);
      // Fixed 1024-byte buffer, so at most 1024 bytes of quoted text can be returned.
      ByteArray orginalMessage = new ByteArray (1024);
      String TAG_FILENAME = "orgmessage=";
      // Copies the quoted text that follows the tag.
      int offset = byteArray.iTelStrstr (TAG_FILENAME);
      offset  = offset + TAG_FILENAME.length ();
      // start is the array position just past the tag; count is msgBodyLag capped at the buffer
      // size and at the bytes left. Example: tag ending at position 20 of a 30-byte array with
      // msgBodyLag 50 gives count min(50,1024)=50, then min(50,10)=10, so 10 bytes are copied.
      int start = byteArray.offset + offset;
      int count = Math.min(msgBodyLag, orginalMessage.arr.length);
      // A start before the array or past its end leaves nothing to copy.
      if (start < 0 || start > byteArray.arr.length) {
         count = 0;
      } else {
         count = Math.min(count, byteArray.arr.length - start);
      }
      // A negative msgBodyLag would leave count negative, so it is clamped to zero and the copy is
      // skipped.
      count = Math.max(count, 0);
      if (count > 0) {
         System.arraycopy(byteArray.arr, start, orginalMessage.arr, 0, count);
      }
      // Offset and length are reset to cover just the copied bytes before toString builds the
      // string.
      orginalMessage.offset = 0;
      orginalMessage.length = count;
      String    orgMessage = orginalMessage.toString();

      return orgMessage;
   }

   @Override
   public Boolean hasStoragePermission() {
      // Builds a StoragePermission from the service's application context and asks it directly, so
      // the delegate must be a DialerService.
      Context context = ((DialerService)this.delegate).getApplicationContext();
      StoragePermission permission = new WeakReference<>(new StoragePermission(context)).get();
      return permission.hasPermission();
   }

   @Override
   public Boolean isActive(String number, String domain,  int source) {
      return ChatProperties.isActive(number, domain, source);
   }

   @Override
   public Boolean isFileAutoDownloadEnabled() {
      // Also requires a DialerService delegate for its context.
      return Util.isFileAutoDownloadEnabled(((DialerService)this.delegate).getApplicationContext());
   }

   @Override
   public Boolean isMessageAlreadyInDb(String imdn_msg_id) {
      return MessageRepo.get().isMessageAlreadyInDb(imdn_msg_id);
   }

   @Override
   public Boolean isMessageExistsForGroup(String forGroup) {
      return MessageRepo.get().isMessageExistsForGroup(forGroup);
   }

   @Override
   public Boolean isMessageExistsForUser(String forMessage) {
      return MessageRepo.get().isMessageExistsForNumber(forMessage);
   }

   @Override
   public void markAsDeleted(String id) {
      // Deletion is queued as a pending-db task with code 13; the delivery-status update below
      // also passes 13 but to a different task class.
      Executor.ex(new PendingDbTask(id, 13));
   }

   @Override
   public void queryGroupInfo(String number) {
      // Uses the static DialerService instance, not the delegate, and passes the SIP provider's
      // current e2e support flag.
      DialerService.instance.requestGroupInfo(number, SIPProvider.getInstance().e2eSupport);
   }

   @Override
   public void updateDeliveryStatus(String callId, Short status) {
      // The call id and status are handed to a queued TaskRunner, so the update happens after this
      // method returns.
      TaskRunner taskRunner = new TaskRunner(13, callId, status);
      Executor.ex(taskRunner);
   }

   @Override
   public void onSuccess(String response) {
      Timber.d("sendBillPaymentRequestWithNonce response: %s", response);
      // The progress indicator is hidden first so it closes whichever alert branch follows.
      final DomainBillActivity domainActivity = (DomainBillActivity) this.delegate;
      domainActivity.dismissProgress();
      try {
         JSONObject jsonObject = new JSONObject(response);
         String errorCode = "", errorReason = "", status = "", msg = "";
         // Each of the four fields defaults to empty when absent, so a missing key never fails the
         // parse.
         if (jsonObject.has("errorCode"))
         {
            errorCode = jsonObject.getString("errorCode");
         }
         if (jsonObject.has("errorReason"))
         {
            errorReason = jsonObject.getString("errorReason");
         }
         if (jsonObject.has("status"))
         {
            status = jsonObject.getString("status");
         }
         if (jsonObject.has("msg"))
         {
            msg = jsonObject.getString("msg");
         }
         // Success requires errorCode "200" ignoring case; for example {"errorCode":"404"} with no
         // errorReason shows "Bill Payment Failed", and a success with empty msg shows "Bill
         // payment successful".
         if (errorCode.equalsIgnoreCase("200")) {
            domainActivity.alert("Success",
                                 msg.length() == 0
                                 ? "Bill payment successful" : msg,
                                 false, true);
         } else {
            domainActivity.alert("Error",
                                 errorReason.length() == 0 ? "Bill Payment Failed" : errorReason,
                                 false, false);
         }

      } catch (Exception e) {
         Timber.e("onFailed response :%s", e.getMessage());
         e.printStackTrace();
         // Malformed JSON lands here and uses the two-argument alert overload with a generic
         // failure text.
         domainActivity.alert("Error", "Bill Payment Failed");
      }
   }

   @Override
   public String toString() {
      switch (this.kind) {
         default:
            return super.toString();
      }
   }

   /**
    * No type check happens here; a delegate mismatch surfaces only when a method casts it.
    */
   public MultiDelegate(Object obj, int kind){
      this.kind = kind;
      this.delegate = obj;
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to the type parameter is erased, so the throwable passes through unchanged; the
      // RuntimeException return type only lets callers write throw.
      throw (T) thrown;
   }
}
