/*
 * Handles the share and delete buttons of one voicemail row, choosing the action by kind: 0
 * shares, anything else deletes. Sharing pauses playback, wraps the voicemail file in a content
 * URI from the app's FileProvider and opens a send chooser from the host fragment. Deleting stops
 * the player and asks for confirmation in a dialog whose positive button carries the voicemail on
 * to the deletion handler.
 */
package com.elvalio.itelmobiledialer.ui.fragment.voicemail;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import app.dialogs.DialogClickListener;
import app.res.StringRes;

import com.solnetro.base.apputil.arch.AppContext;
import com.solnetro.base.apputil.chat.media.ChatMediaPlayer;
import com.solnetro.base.data.api.voicemail.VoiceMailModel;
import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper;
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.AccountCallbackHandler;
import com.elvalio.itelmobiledialer.util.IntentFactory;
import com.elvalio.logger.Timber;

import java.io.File;
import java.net.URLConnection;

public final class VoiceMailClickListener implements View.OnClickListener {
    /**
     * Selects the action: 0 for share, any other value for delete.
     */
    public final int kind;
    public final VoiceMailAdapter adapter;
    public final VoiceMailModel model;

    public VoiceMailClickListener(VoiceMailAdapter voiceMailAdapter, VoiceMailModel voiceMailModel, int kind) {
        this.kind = kind;
        this.adapter = voiceMailAdapter;
        this.model = voiceMailModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VoiceMailAdapter voiceMailAdapter = this.adapter;
        VoiceMailModel voiceMailModel = this.model;
        switch (this.kind) {
            case 0:
                ChatMediaPlayer.getInstance().pauseAudioMessage();
                AccountCallbackHandler accountCallbackHandler = voiceMailAdapter.host;
                File voiceMailDirectory = ProfilePicUploadDownloadHelper.getVoiceMailDirectory(voiceMailModel.getFileName());
                // reading the field makes sure IntentFactory is initialized
                int intentFactoryFlag = IntentFactory.defaultValue;
                // MIME type is guessed from the file name's extension and can be null when the
                // extension is not recognised.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType(URLConnection.guessContentTypeFromName(voiceMailDirectory.getName()));
                // The authority is the package name plus ".provider"; if the URI cannot be made,
                // the error is logged and the chooser still opens, with no attached stream.
                try {
                    intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(AppContext.getAccess().getContext(), AppContext.getAccess().getContext().getPackageName() + ".provider", voiceMailDirectory));
                } catch (Exception e) {
                    Timber.e(e);
                }
                ((VoiceMailFragment) accountCallbackHandler.target).startActivity(Intent.createChooser(intent, "Share File"));
                return;
            default:
                // Playback is stopped before the dialog, so the file is not in use while its
                // deletion is confirmed.
                ChatMediaPlayer.getInstance().finish();
                AccountCallbackHandler accountCallbackHandler2 = voiceMailAdapter.host;
                VoiceMailFragment voiceMailFragment = (VoiceMailFragment) accountCallbackHandler2.target;
                AlertDialog.Builder dialogBuilder = voiceMailFragment.getDialogBuilder();
                dialogBuilder.setMessage(StringRes.are_you_sure_you_want_to_delete_this_voicemail);
                // The positive listener gets the callback handler and the voicemail, so confirming
                // routes this exact voicemail to deletion.
                dialogBuilder.setPositiveButton(StringRes.delete, new DialogClickListener(8, accountCallbackHandler2, voiceMailModel));
                // Cancel uses a listener from a different package that shares the
                // DialogClickListener name.
                dialogBuilder.setNegativeButton(voiceMailFragment.getString(StringRes.cancel), new com.elvalio.itelmobiledialer.ui.feature.did.settings.DialogClickListener(7));
                dialogBuilder.create().show();
                return;
        }
    }
}
