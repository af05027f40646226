package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * The views of a voicemail row: the caller's picture, name and time, the audio controls with their seek bar and duration, the view shown when the file is missing, and the share and delete buttons.
 */
public abstract class AudioMessageData extends ViewDataBinding {
    public final ImageView playButton;
    public final ShapeableImageView profileImage;
    public final LinearLayout audioLayout;
    public final ImageView shareButton;
    public final ProgressBar fileMissingView;
    public final TextView nameText;
    public final TextView timeText;
    public final SeekBar seekBar;
    public final ImageView deleteButton;
    public final TextView durationText;

    protected AudioMessageData(DataBindingComponent bindingComponent, View root, ImageView playButton, ShapeableImageView profileImage, LinearLayout audioLayout, ImageView shareButton, ProgressBar fileMissingView, TextView nameText, TextView timeText, SeekBar seekBar, ImageView deleteButton, TextView durationText) {
        super(bindingComponent, root, 0);
        this.playButton = playButton;
        this.profileImage = profileImage;
        this.audioLayout = audioLayout;
        this.shareButton = shareButton;
        this.fileMissingView = fileMissingView;
        this.nameText = nameText;
        this.timeText = timeText;
        this.seekBar = seekBar;
        this.deleteButton = deleteButton;
        this.durationText = durationText;
    }

    /** The duration line, which the audio player counts on while the message plays. */
    public TextView getDurationView() {
        return durationText;
    }
}
