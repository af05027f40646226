package com.solnetro.base.im.preview;

/** The visibility (View.VISIBLE or View.GONE) of the image preview's optional views. */
public class ImagePreviewFragmentController {
    public final int showProgress;
    public final int showOpenWithOtherApps;
    public final int showDownLoadButton;

    public ImagePreviewFragmentController(int showProgress, int showOpenWithOtherApps, int showDownLoadButton) {
        this.showProgress = showProgress;
        this.showOpenWithOtherApps = showOpenWithOtherApps;
        this.showDownLoadButton = showDownLoadButton;
    }
}
