/*
 * Runnable that refreshes the app icon's count through AppIconNotification.setCountInAppIcon when
 * run.
 */
package com.solnetro.base.im.theWindow;

import com.solnetro.base.util.AppIconNotification;

public final class AppIconCountRunnable implements Runnable {
    @Override
    public final void run() {
        AppIconNotification.setCountInAppIcon();
    }
}
