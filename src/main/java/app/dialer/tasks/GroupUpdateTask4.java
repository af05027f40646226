/*
 * Packs one of several group, file and purchase jobs into a Runnable whose six Object fields are
 * cast back in run according to mode. Mode 0 applies a group update from a WsGroupUpdateMessage:
 * it writes the new name, then compares the name before and after to record either an image change
 * or a name change as a system message and notification. Mode 1 forwards to the download success
 * handler, mode 2 confirms an in-app purchase with the backend, and any other mode sends a group
 * message.
 */
package app.dialer.tasks;

import android.content.Context;
import android.widget.Toast;

import app.messaging.image.GroupImageDownloader;

import com.solnetro.base.data.api.iap.api.IAPApi;
import com.solnetro.base.data.api.iap.api.models.IAPPurchaseRequest;
import com.solnetro.base.data.api.json.JsonFileMessage;
import com.solnetro.base.data.api.json.JsonMessageBuilder;
import com.solnetro.base.data.api.json.JsonMessageContentProvider;
import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.data.db.repo.GroupRepo;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.util.ims.IMUtil.SMSGroupUtil;
import com.solnetro.base.data.websocketim.fileExchange.WsFileDownloadListener;
import com.solnetro.base.other.helper_chat.GroupMessageAssistant;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WsGroupUpdateMessage;
import com.elvalio.itelmobiledialer.recharge.InAppPurchase.IapPurchaseHandler;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.logger.Timber;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import filetransfer.TransferCallback;

public final class GroupUpdateTask4 implements Runnable
{
    public final int mode;
    /**
     * The meaning of each field depends on the mode, and the constructors fill them in different
     * orders, so run must cast each field as its mode's constructor stored it.
     */
    public final Object owner, id, newName, token, sender, context;

    /** mode 4 **/
    public GroupUpdateTask4(SMSGroupUtil owner, String id, String[] token, ArrayList sender, String newName, Context context) {
        mode = 4;
        this.owner = owner; this.id = id; this.token = token;
        this.sender = sender; this.newName = newName; this.context = context;
    }

    /** any mode **/
    public GroupUpdateTask4(Object o1, Object o2, Object o3, Object o4, Object o5, Object o6, int m) {
        mode = m; this.owner = o1; this.id = o2;
        this.newName = o3; this.token = o4; this.sender = o5; this.context = o6;
    }

    /** mode 2 **/
    public GroupUpdateTask4(IapPurchaseHandler owner,
                            Context context, String id, String newName, String token, String sender) {
        mode = 2; this.owner = owner; this.id = id; this.newName = newName;
        this.token = token; this.sender = sender; this.context = context;
    }

    /** mode 1 **/
    public GroupUpdateTask4(String id, String newName, JsonFileMessage owner, Message sender,
                            TransferCallback context, String token) {
        mode = 1; this.newName = newName; this.id = id; this.sender = sender;
        this.token = token; this.owner = owner; this.context = context;
    }

    @Override
    public final void run()
    {
        switch (mode) {
            case 0: {
                // Mode 0 layout: owner is the service, id the group id, newName the name, token
                // the updater, sender the message id and context the WsGroupUpdateMessage.
                DialerService service = (DialerService) owner;
                String groupId = (String) id;
                // Updates for a group not in the repository are ignored.
                if (GroupRepo.get().getGroupById(groupId) != null) {
                    String updatedName = (String) newName;
                    // An equal name (an image change) is recorded too, in the image branch below.
                    {
                        // The previous name must be read before updateGroupName and re-read after
                        // it so that the two can be compared.
                        String previousName = GroupMessageAssistant.getGroupById(groupId).name;
                        GroupRepo.get().updateGroupName(groupId, updatedName);
                        String currentName = GroupMessageAssistant.getGroupById(groupId).name;
                        Timber.i("onGroupNameUpdated : Group name %s", updatedName);
                        // Equal names mean the update did not change the name, e.g. "Team" renamed
                        // to "Team", and it is handled as a group image change.
                        boolean unchanged = currentName.equals(previousName);
                        WsGroupUpdateMessage message = (WsGroupUpdateMessage) context;
                        String updatedBy = (String) token;
                        String messageId = (String) sender;
                        if (unchanged) {
                            // Downloads the new image, then records a system message with the
                            // update's timestamp and e2e flag and shows a notification built from
                            // the same JSON.
                            GroupImageDownloader.downloadGroupImage(groupId);
                            Timber.d("Group image changed  gid:" + groupId + " " + previousName + " " + updatedName);
                            String imageChangeJson = JsonMessageBuilder.getJsonSystemMessageOnGroupImageChange(updatedBy);
                            MessageRepo.get().createSystemMessage(messageId, groupId, imageChangeJson,
                                    message.getTimeStamp(), (short) 1, message.getE2e());
                            service.showGroupNotification(updatedBy,
                                    JsonMessageContentProvider.getReadableMessage(imageChangeJson), groupId);
                        } else {
                            Timber.i("onGroupNameUpdated : Group name update from : %s", updatedBy);
                            // The system message uses the name read back from the repository, not
                            // the requested one.
                            String nameChangeJson = JsonMessageBuilder.getJsonSystemMessageOnGroupNameChange(updatedBy,
                                    currentName);
                            MessageRepo.get().createSystemMessage(messageId, groupId, nameChangeJson,
                                    message.getTimeStamp(), (short) 1, message.getE2e());
                            service.showGroupNotification(updatedBy,
                                    JsonMessageContentProvider.getReadableMessage(nameChangeJson), groupId);
                        }
                    }
                }
                break;
            }
            case 1:
                WsFileDownloadListener.runDownloadSuccessful((String) id, (String) newName, (JsonFileMessage) owner,
                        (Message) sender, (TransferCallback) context, (String) token);
                break;
            case 2: {
                String amount = (String) id;
                IapPurchaseHandler iapPurchaseHandler = (IapPurchaseHandler) owner;
                // Mode 2 layout: owner is the purchase handler, id the amount string, newName an
                // extra value, token the purchase token and sender the product id.
                Context appContext = (Context) context;
                (iapPurchaseHandler.prefs = appContext.getSharedPreferences("GoogleInAppPurchaseAct", Context.MODE_PRIVATE)).edit()
                        .putBoolean("isBackEnabledIap", true).apply();
                Timber.i("Initiating IAP recharge confirmation");
                try {
                    // A failing toast is only logged, so the confirmation still proceeds.
                    Toast.makeText(appContext, "Updating Balance", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Timber.d("Unable to show updating toast: %s", e.getMessage());
                }
                BigDecimal decimalAmount;
                try {
                    // An unparsable amount, e.g. "abc", becomes zero instead of aborting; "4.99"
                    // becomes 4.99.
                    decimalAmount = new BigDecimal(amount);
                } catch (NumberFormatException e) {
                    Timber.w("Invalid amount received for IAP recharge: %s", amount);
                    decimalAmount = BigDecimal.ZERO;
                }
                String extraValue = newName == null ? "" : (String) newName;
                HashMap<String, String> extras = new HashMap<>();
                String purchaseToken = (String) token;
                extras.put("purchaseToken", purchaseToken);
                String productId = (String) sender;
                // The request uses a fixed currency string, the app package name and the token,
                // which is also placed in extras under purchaseToken.
                IAPPurchaseRequest request = new IAPPurchaseRequest("BDT", appContext.getPackageName(), purchaseToken,
                        productId, decimalAmount, extraValue, extras);
                // The backend result goes to the callback object, which receives the handler,
                // context, amount, token and product id plus the value 8.
                IAPApi.Companion.getAccess()
                        .processGooglePurchase(request,
                        new androidx.camera.core.impl.j_2(iapPurchaseHandler, appContext, amount, purchaseToken, productId, 8));
                break;
            }
            // Mode 3, a copy of library internals, is in GroupUpdateTask4LibraryInternals.java.
            // Mode 4 and any other unmatched mode land here.
            default:
                // The casts assume the mode 4 constructor's layout: owner SMSGroupUtil, id String,
                // token String[], sender ArrayList, newName String, context Context.
                SMSGroupUtil.sendGroupMessage((SMSGroupUtil) owner, (String) id, (String[]) token, (ArrayList) sender, (String) newName, (Context) context);
        }
    }
}
