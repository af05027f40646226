/*
 * Relays one upload request's events into the dialer service. Errors and finishes go to
 * service.onUploadComplete with the stored call id, file type, recipient, signal message and
 * message. Progress goes as text to progressService.updateUploadProgress for the recipient.
 */
package upload;

import com.elvalio.api.fileApi.FileApiError;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.message.IMInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class UploadCallback implements listeners.UploadCallback {
    public final String callId;
    public final String fileType;
    public final String message;

    public final DialerService progressService;
    public final String recipient;
    public final int requestId;

    public final DialerService service;
    public final IMInfo signalMessage;

    public UploadCallback(int requestId, DialerService service, DialerService progressService, IMInfo signalMessage, String callId, String fileType, String message, String recipient) {
        this.service = service;
        this.callId = callId;
        this.fileType = fileType;
        this.message = message;
        this.recipient = recipient;
        this.requestId = requestId;
        this.signalMessage = signalMessage;
        this.progressService = progressService;
    }

    @Override
    public final void onUploadError(FileApiError status) {
        DialerService dialerService = service;
        int id = requestId;
        // A failure is reported with an empty file name and false; the error status itself is not
        // forwarded.
        dialerService.onUploadComplete(callId, fileType, recipient, signalMessage, message, "", "", id, false);
    }

    @Override
    public final void onUploadFinished(String filename) {
        DialerService dialerService = service;
        try {
            // The response is parsed as JSON and its "filename" field is sent with true, so
            // {"filename":"a.jpg"} gives "a.jpg". A body that isn't JSON or lacks the field throws
            // JSONException and is reported as a failure.
            dialerService.onUploadComplete(callId, fileType, recipient, signalMessage, message, new JSONObject(filename).getString("filename"), "", requestId, true);
        } catch (JSONException ignored) {
            int id = requestId;
            dialerService.onUploadComplete(callId, fileType, recipient, signalMessage, message, "", "", id, false);
        }
    }

    @Override
    public final void onUploadProgress(int progress) {
        DialerService dialerService = progressService;
        String target = recipient;
        // -1 marks the compression stage; any other value is shown as a percentage, so 42 becomes
        // "42%".
        if (progress == -1) {
            dialerService.updateUploadProgress(target, "Compressing...");
            return;
        }
        dialerService.updateUploadProgress(target, progress + "%");
    }
}
