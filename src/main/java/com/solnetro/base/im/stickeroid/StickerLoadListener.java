package com.solnetro.base.im.stickeroid;

/** Hears that a sticker list could not be loaded, with the reason. */
public interface StickerLoadListener {
    void onStickerLoadError(String message);
}
