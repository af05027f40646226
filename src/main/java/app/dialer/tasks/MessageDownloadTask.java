/*
 * Runs one of three message actions chosen by the action code on the executor. Action 0 finds the
 * message for a call ID, reads the first entry of the zip file at its file path, deletes that file
 * and writes the text back as the message content; action 1 shows a toast with the key and flag;
 * any other code sends a VoIP SMS request for the key.
 */
package app.dialer.tasks;

import android.text.TextUtils;

import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.mime.MimeTypeUtil;
import com.solnetro.base.data.util.ims.IMUtil.VoipSmsRequestUtil;
import com.solnetro.base.util.ToastUtils;
import com.elvalio.logger.Timber;
import app.calllog.MessageEntry;
import app.util3.ChatUtils;

import java.io.File;

public final class MessageDownloadTask implements Runnable {
    public final int action;
    public final String messageKey;
    public final boolean isGroup;

    /**
     * Create a message task for the given action.
     *
     * @param action The task operation
     * @param messageKey The message key
     * @param isGroup The group flag
     */
    public  MessageDownloadTask(
        int action,
        String messageKey,
        boolean isGroup
    ) {
        this.action = action;
        this.messageKey = messageKey;
        this.isGroup = isGroup;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                // Strip the long-message suffix from the key
                String callerid = messageKey.split("::longMessage")[0];

                // The key has already been cut at its first "::longMessage", so only the part
                // before it is looked up.
                Timber.w("callerid %s, isGroup %s", callerid, isGroup);
                if (callerid.contains("::longMessage")){
                    callerid = callerid.split("::longMessage")[0];
                }
                MessageEntry message = MessageRepo.get().getMessageEntryByCallId(callerid);
                Timber.w("message:  %s",   message);
                // Nothing happens unless a message exists and has a file path.
                if (message != null && !TextUtils.isEmpty(message.filePath)) {
                    String content = ChatUtils.readFirstZipEntry(message.filePath);
                    Timber.w("message content:  %s",   content);
                    // An empty zip read leaves both the file and the stored message untouched.
                    if (!TextUtils.isEmpty(content)) {
                        File file = new File(message.filePath);
                        // The delete result is only logged; the content update below runs whether
                        // or not the file was removed.
                        Timber.w("trying to delete after successful download:  " + file.getAbsolutePath() + " " + file.delete());

                        // Keys holding this marker get the repository swap first, then are cut to
                        // the part before the marker, so "k1aYWtSeBeHtToNsIhTk2" updates the
                        // message "k1".
                        if (callerid.contains("aYWtSeBeHtToNsIhT")) {
                            MessageRepo.get().deleteOriginalCallerIDMessageAndUpdateTempWithTheOriginalMessage(callerid);
                            callerid = callerid.split("aYWtSeBeHtToNsIhT")[0];
                        }


                        // The mime type is derived from the extracted text itself and stored along
                        // with the new content.
                        MessageRepo.get().updateMessageContent(callerid, content, 1, "", MimeTypeUtil.getMimeType(content).toString(),(short)200);
                    }
                }
                return;
            }
            case 1: {
                // The key is passed as the toast text, together with the flag.
                ToastUtils.show(messageKey, isGroup);
                return;
            }
            default: {
                // Every action code other than 0 and 1 ends here.
                VoipSmsRequestUtil.sendRequest(messageKey, isGroup);
                return;
            }
        }
    }
}
