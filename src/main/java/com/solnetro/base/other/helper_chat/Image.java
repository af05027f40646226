package com.solnetro.base.other.helper_chat;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.solnetro.base.data.util.Message;

import java.io.File;

import app.res.DrawableIds;

/** Shows the preview of an image, GIF or video message in a media thumbnail. */
public class Image {

    /**
     * Loads the message's local file when it is on the device (Glide takes a video's first frame);
     * a file not yet downloaded shows the gallery icon.
     */
    public static void handleImagePreview(Message message, ImageView imageView) {
        String path = message.filePathLocal;
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            Glide.with(imageView.getContext())
                    .load(new File(path))
                    .placeholder(DrawableIds.ic_gallery)
                    .error(DrawableIds.ic_gallery)
                    .into(imageView);
        } else {
            imageView.setImageResource(DrawableIds.ic_gallery);
        }
    }
}
