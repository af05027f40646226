/*
 * Shows voicemails as list rows and lets the list differ old and new lists by voicemail identity.
 * Each bind resolves the sender's display name and picture, formats the received time, and checks
 * whether the audio file exists on disk; that check decides whether playback controls or a
 * missing-file view appear. Share and delete buttons get VoiceMailClickListener instances that
 * reach the screen through the host field, so host must be set before any row is clicked.
 */
package com.elvalio.itelmobiledialer.ui.fragment.voicemail;

import android.view.View;

import app.databinding.AudioMessageData;

import com.solnetro.base.apputil.chat.media.ChatMediaUtil;
import com.solnetro.base.apputil.utils.date_time.DateUtil;
import com.solnetro.base.data.NameResolver;
import com.solnetro.base.data.ProfilePictureDataProvider;
import com.solnetro.base.data.api.voicemail.VoiceMailModel;
import com.solnetro.base.util.ImageUtil;
import com.elvalio.itelmobiledialer.base.BindingListAdapter;
import com.elvalio.itelmobiledialer.base.BindingViewHolder;
import com.elvalio.itelmobiledialer.base.TaggedClickListener;
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.AccountCallbackHandler;
import com.elvalio.logger.Timber;

import java.io.File;

public final class VoiceMailAdapter extends BindingListAdapter {
    /**
     * Its target is cast to VoiceMailFragment when share or delete is clicked, so it must wrap
     * one.
     */
    public AccountCallbackHandler host;

    public VoiceMailAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        // Two entries count as the same voicemail only when both file URL and local path match, so
        // a path that changes after download makes the row a new item rather than a changed one;
        // the old item's URL and path must be non-null.
        VoiceMailModel voiceMailModel = (VoiceMailModel) oldItem;
        VoiceMailModel voiceMailModel2 = (VoiceMailModel) newItem;
        return voiceMailModel.getFileURL().equals(voiceMailModel2.getFileURL()) && voiceMailModel.getLocalFilePath().equals(voiceMailModel2.getLocalFilePath());
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        VoiceMailModel voiceMailModel = (VoiceMailModel) oldItem;
        VoiceMailModel voiceMailModel2 = (VoiceMailModel) newItem;
        // Contents compare only the URL, since the path was already matched in areItemsTheSame.
        return voiceMailModel.getFileURL().equals(voiceMailModel2.getFileURL());
    }

    @Override // com.elvalio.itelmobiledialer.base.BindingListAdapter
    public final void bindItem(BindingViewHolder bindingViewHolder, int position, Object item) {
        VoiceMailModel voiceMailModel = (VoiceMailModel) item;
        AudioMessageData audioMessageData = (AudioMessageData) bindingViewHolder.binding;
        String contactNameFromNumberOrEmail = NameResolver.getContactNameFromNumberOrEmail(voiceMailModel.getSender());
        audioMessageData.nameText.setText(contactNameFromNumberOrEmail);
        // The picture path lookup uses the trimmed sender; when it finds nothing, the contact's
        // photo is looked up with the sender as given, and the image util falls back to a text
        // image built from the display name.
        String profilePicturePath = ProfilePictureDataProvider.getProfilePicturePath(voiceMailModel.getSender().trim());
        ImageUtil.setImageButTextImageOnException(profilePicturePath == null ? NameResolver.getProfilePhoto(voiceMailModel.getSender()) : profilePicturePath, audioMessageData.profileImage, contactNameFromNumberOrEmail);
        audioMessageData.timeText.setText(DateUtil.INSTANCE.voiceMailTime(voiceMailModel.getReceivedTimeStamp()));
        // the voicemail can be played only once its local file exists
        boolean fileExists = voiceMailModel.getLocalFilePath().length() > 0;
        // An empty path is rejected without touching the disk; only a non-empty one is checked
        // with File.exists().
        if (fileExists) {
            fileExists = new File(voiceMailModel.getLocalFilePath()).exists();
        }
        // Logs the path and the result of the check, which helps explain why a row shows the
        // missing-file view.
        Timber.v("VoicemailApi FilePathValid %s %s", voiceMailModel.getLocalFilePath(), Boolean.valueOf(fileExists));
        // The audio controls and the missing-file view are always opposite.
        audioMessageData.audioLayout.setVisibility(fileExists ? View.VISIBLE : View.GONE);
        audioMessageData.playButton.setVisibility(fileExists ? View.VISIBLE : View.GONE);
        audioMessageData.fileMissingView.setVisibility(!fileExists ? View.VISIBLE : View.GONE);
        // Duration and the play listener are set only for an existing file, because reading the
        // duration needs the file on disk.
        if (fileExists) {
            String audioFileDuration = ChatMediaUtil.getAudioFileDuration(voiceMailModel.getLocalFilePath());
            audioMessageData.durationText.setText(audioFileDuration);
            // The binding is passed along so the listener can act on this row's views.
            audioMessageData.playButton.setOnClickListener(new TaggedClickListener(8, voiceMailModel, audioMessageData));
        }
        // Listeners are rebuilt on every bind because recycled rows would otherwise keep acting on
        // the voicemail they showed before.
        VoiceMailClickListener voiceMailClickListener = new VoiceMailClickListener(this, voiceMailModel, 0);
        audioMessageData.shareButton.setOnClickListener(voiceMailClickListener);
        // Any kind other than 0 selects the delete branch in VoiceMailClickListener.
        audioMessageData.deleteButton.setOnClickListener(new VoiceMailClickListener(this, voiceMailModel, 1));
    }
}
