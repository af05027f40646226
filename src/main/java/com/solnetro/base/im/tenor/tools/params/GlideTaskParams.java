package com.solnetro.base.im.tenor.tools.params;

import android.widget.ImageView;

import com.solnetro.base.im.tenor.tools.model.Image;

/** What a GIF load needs: the view it fills, the GIF's path, who hears the outcome, and how to scale it. */
public class GlideTaskParams<T extends ImageView> {

    /** Told whether the GIF reached its view. */
    public interface Listener<T> {
        void success(T target);

        void failure(T target);
    }

    private final T target;
    private final String path;
    private final Listener<T> listener;
    private final Image media;
    private final boolean thumbnail;
    private final float thumbnailMultiplier;

    public GlideTaskParams(T target, String path, Listener<T> listener, Image media, boolean thumbnail, float thumbnailMultiplier) {
        this.target = target;
        this.path = path;
        this.listener = listener;
        this.media = media;
        this.thumbnail = thumbnail;
        this.thumbnailMultiplier = thumbnailMultiplier;
    }

    public T getTarget() {
        return target;
    }

    public String getPath() {
        return path;
    }

    public Listener<T> getListener() {
        return listener;
    }

    public Image getMedia() {
        return media;
    }

    public boolean isThumbnail() {
        return thumbnail;
    }

    public float getThumbnailMultiplier() {
        return thumbnailMultiplier;
    }
}
