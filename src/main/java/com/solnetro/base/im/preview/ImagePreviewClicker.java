package com.solnetro.base.im.preview;

/** What the image preview's buttons do. */
public abstract class ImagePreviewClicker {
    public abstract void downloadImage();

    public abstract void openImage();

    public abstract void toVideoPreview();
}
