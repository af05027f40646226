/*
 * Extends Image with a clip duration and a preview URL.
 */
package com.solnetro.base.im.tenor.tools.model;

import android.text.TextUtils;

public class Media extends Image {

    private static final long serialVersionUID = -8616498739266612929L;

    private double duration;
    private String preview;

    public double getDuration() {
        return duration;
    }

    public String getPreviewUrl() {
        return getOrEmpty(preview);
    }

    //============================================//
    //========== Private Members =================//
    //============================================//

    private String getOrEmpty(String url) {
        // TextUtils.isEmpty is true for both null and "", so getPreviewUrl never returns null.
        return TextUtils.isEmpty(url) ? "" : url;
    }
}
