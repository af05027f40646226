// Stand-in for the Code Scanner library (no registry serves it): a small working replacement over
// android.hardware.Camera and ZXing's served decoder. It opens the chosen camera into the view's surface and decodes preview frames with ZXing's
// MultiFormatReader for the chosen formats.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class CodeScanner {
    public static final int CAMERA_BACK = -1;
    public static final int CAMERA_FRONT = -2;
    public static final List<BarcodeFormat> ALL_FORMATS = Collections.unmodifiableList(Arrays.asList(BarcodeFormat.values()));
    public static final List<BarcodeFormat> TWO_DIMENSIONAL_FORMATS = Collections.unmodifiableList(Arrays.asList(
            BarcodeFormat.AZTEC, BarcodeFormat.DATA_MATRIX, BarcodeFormat.MAXICODE, BarcodeFormat.PDF_417, BarcodeFormat.QR_CODE));

    private final Object lock = new Object();
    private final Context context;
    private final CodeScannerView view;
    private final MultiFormatReader reader = new MultiFormatReader();
    private int camera = CAMERA_BACK;
    private List<BarcodeFormat> formats = ALL_FORMATS;
    private AutoFocusMode autoFocusMode = AutoFocusMode.SAFE;
    private ScanMode scanMode = ScanMode.SINGLE;
    private boolean autoFocusEnabled = true;
    private boolean flashEnabled;
    private DecodeCallback decodeCallback;
    private ErrorCallback errorCallback;
    private Camera device;
    private HandlerThread decodeThread;
    private boolean previewActive;
    private boolean decoding;

    public CodeScanner(Context context, CodeScannerView view) {
        this.context = context;
        this.view = view;
        setFormats(ALL_FORMATS);
    }

    public void setCamera(int camera) {
        synchronized (lock) {
            this.camera = camera;
        }
    }

    public void setFormats(List<BarcodeFormat> formats) {
        synchronized (lock) {
            this.formats = formats;
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
            reader.setHints(hints);
        }
    }

    public void setAutoFocusMode(AutoFocusMode autoFocusMode) {
        synchronized (lock) {
            this.autoFocusMode = autoFocusMode;
        }
    }

    public void setScanMode(ScanMode scanMode) {
        synchronized (lock) {
            this.scanMode = scanMode;
        }
    }

    public void setAutoFocusEnabled(boolean enabled) {
        synchronized (lock) {
            this.autoFocusEnabled = enabled;
        }
    }

    public void setFlashEnabled(boolean enabled) {
        synchronized (lock) {
            this.flashEnabled = enabled;
            if (device != null) {
                applyParameters(device);
            }
        }
    }

    public void setDecodeCallback(DecodeCallback callback) {
        synchronized (lock) {
            this.decodeCallback = callback;
        }
    }

    public void setErrorCallback(ErrorCallback callback) {
        synchronized (lock) {
            this.errorCallback = callback;
        }
    }

    public int getCamera() {
        synchronized (lock) {
            return camera;
        }
    }

    public List<BarcodeFormat> getFormats() {
        synchronized (lock) {
            return formats;
        }
    }

    public AutoFocusMode getAutoFocusMode() {
        synchronized (lock) {
            return autoFocusMode;
        }
    }

    public ScanMode getScanMode() {
        synchronized (lock) {
            return scanMode;
        }
    }

    public boolean isAutoFocusEnabled() {
        synchronized (lock) {
            return autoFocusEnabled;
        }
    }

    public boolean isFlashEnabled() {
        synchronized (lock) {
            return flashEnabled;
        }
    }

    public DecodeCallback getDecodeCallback() {
        synchronized (lock) {
            return decodeCallback;
        }
    }

    public ErrorCallback getErrorCallback() {
        synchronized (lock) {
            return errorCallback;
        }
    }

    public boolean isPreviewActive() {
        synchronized (lock) {
            return previewActive;
        }
    }

    /** Opens the camera (if it is not open) and starts the preview and decoding. */
    public void startPreview() {
        synchronized (lock) {
            try {
                if (device == null) {
                    device = Camera.open(cameraId());
                    applyParameters(device);
                    device.setPreviewDisplay(view.getPreviewView().getHolder());
                    decodeThread = new HandlerThread("cs-decoder");
                    decodeThread.start();
                }
                device.startPreview();
                previewActive = true;
                decoding = scanMode != ScanMode.PREVIEW;
                requestFrame();
            } catch (Exception e) {
                releaseResources();
                if (errorCallback != null) {
                    errorCallback.onError(e);
                }
            }
        }
    }

    public void stopPreview() {
        synchronized (lock) {
            if (device != null && previewActive) {
                device.stopPreview();
            }
            previewActive = false;
            decoding = false;
        }
    }

    public void releaseResources() {
        synchronized (lock) {
            previewActive = false;
            decoding = false;
            if (device != null) {
                device.setPreviewCallback(null);
                device.release();
                device = null;
            }
            if (decodeThread != null) {
                decodeThread.quitSafely();
                decodeThread = null;
            }
        }
    }

    private int cameraId() {
        int wanted = camera == CAMERA_FRONT ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        if (camera >= 0) {
            return camera;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == wanted) {
                return i;
            }
        }
        return 0;
    }

    private void applyParameters(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFocusModes();
        String focus = autoFocusMode == AutoFocusMode.CONTINUOUS ? Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
                : Camera.Parameters.FOCUS_MODE_AUTO;
        if (autoFocusEnabled && modes != null && modes.contains(focus)) {
            parameters.setFocusMode(focus);
        }
        List<String> flashModes = parameters.getSupportedFlashModes();
        String flash = flashEnabled ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        if (flashModes != null && flashModes.contains(flash)) {
            parameters.setFlashMode(flash);
        }
        camera.setParameters(parameters);
    }

    private void requestFrame() {
        if (device == null || !decoding || decodeThread == null) {
            return;
        }
        Handler decoder = new Handler(decodeThread.getLooper());
        device.setOneShotPreviewCallback((data, camera) -> {
            Camera.Size size = camera.getParameters().getPreviewSize();
            decoder.post(() -> decode(data, size.width, size.height));
        });
    }

    private void decode(byte[] data, int width, int height) {
        Result result = null;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false))));
        } catch (ReaderException e) {
            // No code in this frame.
        } finally {
            reader.reset();
        }
        DecodeCallback callback;
        synchronized (lock) {
            callback = decodeCallback;
            if (result != null && scanMode == ScanMode.SINGLE) {
                decoding = false;
            }
            if (decoding) {
                requestFrame();
            }
        }
        if (result != null && callback != null) {
            callback.onDecoded(result);
        }
    }
}
