package com.solnetro.base.im.util;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** The chat screens' data-binding setters for images. */
public final class DataBindingAdapters {
    private DataBindingAdapters() {
    }

    /** Shows the drawable of the given id; 0 clears the image. */
    public static void setImageResource(ImageView view, int resource) {
        if (resource == 0) {
            view.setImageDrawable(null);
        } else {
            view.setImageResource(resource);
        }
    }

    public static void setImageViewResource(ImageView view, int resource) {
        setImageResource(view, resource);
    }

    /** Shows the image or video frame of a local file path or address; an empty path clears the image. */
    public static void setImageUri(ImageView view, String path) {
        if (TextUtils.isEmpty(path)) {
            view.setImageDrawable(null);
        } else {
            Glide.with(view.getContext()).load(path).into(view);
        }
    }
}
