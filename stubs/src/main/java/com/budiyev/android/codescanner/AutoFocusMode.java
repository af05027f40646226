// Stand-in for the Code Scanner library (no registry serves it): a small working replacement over
// android.hardware.Camera and ZXing's served decoder. How the camera focuses.
package com.budiyev.android.codescanner;

public enum AutoFocusMode {
    SAFE, CONTINUOUS
}
