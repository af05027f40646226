/*
 * Static helpers for file messages and group pictures. They build the text payload that carries a
 * file link, set a message's delivery status to failed in the message repository, and report a
 * group picture result both as a dialer event and as a broadcast. No state is kept between calls,
 * so the helpers can be called in any order.
 */
package com.elvalio.itelmobiledialer.service.firebase;

import android.content.Intent;

import com.solnetro.base.apputil.dialer.DialerEvent;
import com.solnetro.base.apputil.dialer.DialerEventHook;
import com.solnetro.base.apputil.eventlistener.GroupProfilePictureResponseData;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.elvalio.itelmobiledialer.imbackend.TaskRunnable;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.message.IMInfo;
import com.elvalio.logger.Timber;

import util.StringUtils;

public class UploadDownLoadCallbackUtil {

    public static void markDeliveryFailed( IMInfo data, String msg) {
        updateDeliveryStatusToFailed(data, msg);
    }

    /**
     * The five colons split link from caption, so url "u" and caption "c" give
     * sendFILE:{{{u:::::c}}}.
     */
    public static String getUserFileMessageWithCaption(String downloadUrl, String caption) {
        return "sendFILE:{{{" + downloadUrl + ":::::" + caption + "}}}";
    }

    /**
     * Any ":::::" run is removed from the link, so a payload without a caption holds no
     * link/caption separator.
     */
    public static String getUserFileMessageWithOutCaption(String downloadUrl) {
        return "sendFILE:{{{" + downloadUrl.replace(":::::", "") + "}}}";
    }

    private static void updateDeliveryStatusToFailed(IMInfo data, String msg) {
        // With no IMInfo, the msg argument itself is used as the call id of the message to update.
        String callId = data != null ? data.callID : msg;

        // 404 is the failed delivery status
        MessageRepo.get().updateMessageDeliveryStatus(
                callId,
                404
        );
    }

    public static void onGroupProfilePictureResponse(boolean isSuccess, String path, DialerService dialerService) {
        DialerEventHook.getInstance().dispatchEvent(DialerEvent.GroupProfilePictureResponse, new GroupProfilePictureResponseData(isSuccess, path));
        // The event above is dispatched on success and failure alike; the broadcast then carries
        // either the path or the literal "FAILED" under the same extra key.
        if (isSuccess) {
            Timber.i("FileName " + path);
            final Intent brightnessCmdIntent = new Intent("com.elvalio.itelmobiledialer.messageintent");
            brightnessCmdIntent.putExtra("GROUP_CHAT_GROUP_IMAGE_PATH", path);
            StringUtils.sendBroadcast(dialerService, brightnessCmdIntent,brightnessCmdIntent);
        } else {
            final Intent brightnessCmdIntent = new Intent("com.elvalio.itelmobiledialer.messageintent");
            brightnessCmdIntent.putExtra("GROUP_CHAT_GROUP_IMAGE_PATH", "FAILED");
            StringUtils.sendBroadcast(dialerService, brightnessCmdIntent,brightnessCmdIntent);
        }
    }

    public static void updateMessageDeliveryStatusToFailedWhenSipProviderIsNull(String sender, DialerService dialerService, IMInfo params, String newFileMessage) {
        try {
            // task 9 marks the message as failed
            Executor.ex(new TaskRunnable(9, params, newFileMessage));
        } catch (Exception ex) {
            // A failure to queue the task is only printed, so callers never see the exception.
            ex.printStackTrace();
        }
    }
}
