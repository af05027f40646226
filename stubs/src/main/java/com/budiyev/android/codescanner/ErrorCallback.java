// Stand-in for the Code Scanner library (no registry serves it): a small working replacement over
// android.hardware.Camera and ZXing's served decoder. Told when the camera cannot be used.
package com.budiyev.android.codescanner;

public interface ErrorCallback {
    void onError(Throwable thrown);
}
