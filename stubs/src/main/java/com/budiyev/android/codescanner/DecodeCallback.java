// Stand-in for the Code Scanner library (no registry serves it): a small working replacement over
// android.hardware.Camera and ZXing's served decoder. Told of each decoded code, off the main thread.
package com.budiyev.android.codescanner;

import com.google.zxing.Result;

public interface DecodeCallback {
    void onDecoded(Result result);
}
