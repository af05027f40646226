package com.solnetro.base.apputil.linkPreview;

/**
 * Hears one link preview fetch: onPre before it starts, onPos with what the page gave, isNull set
 * when nothing could be read.
 */
public interface LinkPreviewCallback {

    void onPre();

    void onPos(SourceContent sourceContent, boolean isNull);
}
