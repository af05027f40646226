package start;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession.CaptureCallback;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.impl.CameraCaptureSessionImpl;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.Looper;
import android.util.Range;
import android.util.Size;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.StreamConfigurationMapBuilder;
import org.robolectric.shadows.TotalCaptureResultBuilder;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Stand-in for the phone's cameras (a device that this host lacks): a back camera "0" and a front camera "1" on
 * Robolectric's camera2 shadows. While a capture session repeats a request, the camera films the picture that the
 * run names ({@link #show}: the start command's "camera FILE" step) ten times a second: each YUV_420_888 image
 * reader among the request's targets gets a frame made from the picture at its size, and the request's callback
 * gets the capture result with the frame's timestamp, as a camera's HAL does. The shadows below are the phone's
 * parts that this needs (robolectric.properties names them): the capture session that films, the image reader's
 * buffers (one implementation in either graphics mode), the display that gives a SurfaceView's holder a surface
 * of the size asked for, and the native library of CameraX's image processing (its YUV to bitmap conversion).
 */
public final class PhoneCamera {

    private static final ScheduledExecutorService SENSOR = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "phone camera");
        thread.setDaemon(true);
        return thread;
    });
    private static final AtomicLong FRAMES = new AtomicLong();
    /** The picture in front of the camera, and the last frame that each image reader got. */
    private static volatile Bitmap picture;
    private static final Map<ImageReader, Frame> LAST = new WeakHashMap<>();

    private PhoneCamera() {
    }

    /** Gives the phone its two cameras (once: a second Phone of the same test has them). */
    public static void install(Context context) {
        CameraManager cameras = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            if (cameras.getCameraIdList().length > 0) return;
        } catch (CameraAccessException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FRONT, true);
        shadowOf(cameras).addCamera("0", characteristics(CameraMetadata.LENS_FACING_BACK));
        shadowOf(cameras).addCamera("1", characteristics(CameraMetadata.LENS_FACING_FRONT));
    }

    /** Puts the picture of that file in front of the cameras. */
    static void show(String file) {
        Bitmap bitmap = BitmapFactory.decodeFile(file);
        if (bitmap == null) throw new IllegalArgumentException("no picture in " + file);
        picture = bitmap;
    }

    private static CameraCharacteristics characteristics(int facing) {
        CameraCharacteristics camera = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = shadowOf(camera);
        shadow.set(CameraCharacteristics.LENS_FACING, facing);
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 0);
        shadow.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED);
        shadow.set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES,
                new int[] {CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE});
        StreamConfigurationMapBuilder outputs = StreamConfigurationMapBuilder.newBuilder();
        for (Size size : new Size[] {new Size(640, 480), new Size(320, 240)}) {
            // the map takes the HAL's formats: YUV_420_888, BLOB (JPEG) and, with no format, IMPLEMENTATION_DEFINED
            outputs.addOutputSize(ImageFormat.YUV_420_888, size).addOutputSize(0x21, size).addOutputSize(size);
        }
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, outputs.build());
        shadow.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, 640, 480));
        shadow.set(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE, new Size(640, 480));
        shadow.set(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES, new Range[] {new Range<>(10, 30)});
        shadow.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, false);
        shadow.set(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 1f);
        return camera;
    }

    /** One frame of the picture: its Y, U and V planes (I420) at one size. */
    private static final class Frame {
        final Bitmap picture;
        final int width;
        final int height;
        final byte[][] planes = new byte[3][];

        Frame(Bitmap picture, int width, int height) {
            this.picture = picture;
            this.width = width;
            this.height = height;
            int[] argb = new int[width * height];
            Bitmap.createScaledBitmap(picture, width, height, true).getPixels(argb, 0, width, 0, 0, width, height);
            planes[0] = new byte[width * height];
            planes[1] = new byte[(width / 2) * (height / 2)];
            planes[2] = new byte[(width / 2) * (height / 2)];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int c = argb[y * width + x];
                    int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
                    planes[0][y * width + x] = (byte) clamp((66 * r + 129 * g + 25 * b + 128 >> 8) + 16);
                    if (x % 2 == 0 && y % 2 == 0 && x / 2 < width / 2 && y / 2 < height / 2) {
                        planes[1][(y / 2) * (width / 2) + x / 2] = (byte) clamp((-38 * r - 74 * g + 112 * b + 128 >> 8) + 128);
                        planes[2][(y / 2) * (width / 2) + x / 2] = (byte) clamp((112 * r - 94 * g - 18 * b + 128 >> 8) + 128);
                    }
                }
            }
        }
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }

    /** Films one frame into the request's targets and reports its capture to the callback. */
    private static void film(CameraCaptureSessionImpl session, CaptureRequest request, CaptureCallback callback, Executor executor) {
        Bitmap shown = picture;
        long timestamp = 0;
        for (Surface target : request.getTargets()) {
            Object owner = target.getClass().getName().endsWith("ShadowImageReader$FakeSurface")
                    ? ReflectionHelpers.getField(target, "this$0") : null;
            if (owner == null) continue;
            ImageReader reader = ReflectionHelpers.getField(owner, "imageReader");
            if (reader.getImageFormat() == ImageFormat.YUV_420_888) {
                if (shown == null) continue;
                synchronized (LAST) {
                    Frame last = LAST.get(reader);
                    if (last == null || last.picture != shown) LAST.put(reader, new Frame(shown, reader.getWidth(), reader.getHeight()));
                }
            }
            target.unlockCanvasAndPost(target.lockCanvas(null));
            timestamp = Math.max(timestamp, ((AtomicLong) ReflectionHelpers.getField(owner, "imageCount")).get());
        }
        if (callback == null) return;
        long frame = FRAMES.incrementAndGet();
        long at = timestamp;
        TotalCaptureResult result = TotalCaptureResultBuilder.newBuilder().set(CaptureResult.SENSOR_TIMESTAMP, at).build();
        executor.execute(() -> {
            callback.onCaptureStarted(session, request, at, frame);
            callback.onCaptureCompleted(session, request, result);
        });
    }

    private static Executor executor(Handler handler) {
        Handler target = handler != null ? handler : new Handler(Looper.getMainLooper());
        return target::post;
    }

    /** The camera's capture session: a repeating request films until it is stopped; a single capture films once. */
    @Implements(CameraCaptureSessionImpl.class)
    public static class Session extends ShadowCameraCaptureSessionImpl {
        @RealObject private CameraCaptureSessionImpl session;
        private ScheduledFuture<?> filming;

        private synchronized int repeat(CaptureRequest request, CaptureCallback callback, Executor executor) {
            stop();
            filming = SENSOR.scheduleWithFixedDelay(() -> film(session, request, callback, executor), 0, 100, TimeUnit.MILLISECONDS);
            return 1;
        }

        private synchronized void stop() {
            if (filming != null) filming.cancel(false);
            filming = null;
        }

        @Override
        @Implementation
        protected int setRepeatingRequest(CaptureRequest request, CaptureCallback callback, Handler handler) {
            return repeat(request, callback, executor(handler));
        }

        @Override
        @Implementation
        protected int setSingleRepeatingRequest(CaptureRequest request, Executor executor, CaptureCallback callback) {
            return repeat(request, callback, executor);
        }

        @Override
        @Implementation
        protected int capture(CaptureRequest request, CaptureCallback callback, Handler handler) {
            SENSOR.execute(() -> film(session, request, callback, executor(handler)));
            return 1;
        }

        @Override
        @Implementation
        protected int captureSingleRequest(CaptureRequest request, Executor executor, CaptureCallback callback) {
            SENSOR.execute(() -> film(session, request, callback, executor));
            return 1;
        }

        @Implementation
        protected int captureBurstRequests(List<CaptureRequest> requests, Executor executor, CaptureCallback callback) {
            for (CaptureRequest request : requests) captureSingleRequest(request, executor, callback);
            return 1;
        }

        @Implementation
        protected int captureBurst(List<CaptureRequest> requests, CaptureCallback callback, Handler handler) {
            return captureBurstRequests(requests, executor(handler), callback);
        }

        @Implementation
        protected void stopRepeating() {
            stop();
        }

        @Implementation
        protected void abortCaptures() {
            stop();
        }

        @Override
        @Implementation
        protected void close() {
            stop();
            super.close();
        }
    }

    /** The image reader's buffer queue as Robolectric's legacy graphics keep it, in either graphics mode. */
    @Implements(ImageReader.class)
    public static class Reader extends ShadowImageReader {
    }

    /** An image that a reader hands out: its planes are the last frame that the camera filmed into the reader. */
    @Implements(className = "android.media.ImageReader$SurfaceImage")
    public static class Picture extends ShadowImageReader.ShadowSurfaceImage {
        @RealObject private Image image;

        @Implementation
        protected Object nativeCreatePlanes(int numPlanes, int format, long usage) throws ClassNotFoundException {
            Class<?> type = Class.forName("android.media.ImageReader$SurfaceImage$SurfacePlane");
            Frame frame;
            synchronized (LAST) {
                frame = LAST.get(ReflectionHelpers.<ImageReader>getField(image, "this$0"));
            }
            Object planes = Array.newInstance(type, frame == null ? 0 : 3);
            for (int i = 0; frame != null && i < 3; i++) {
                Array.set(planes, i, ReflectionHelpers.callConstructor(type,
                        ClassParameter.from(image.getClass(), image),
                        ClassParameter.from(int.class, i == 0 ? frame.width : frame.width / 2),
                        ClassParameter.from(int.class, 1),
                        ClassParameter.from(ByteBuffer.class, ByteBuffer.wrap(frame.planes[i]))));
            }
            return planes;
        }
    }

    /**
     * The phone's display: a SurfaceView's holder has a surface, and a fixed size asked for is the surface's
     * size at once (its callbacks hear surfaceChanged), as the window manager answers on a device.
     */
    @Implements(SurfaceView.class)
    public static class Display extends ShadowSurfaceView {
        private final Holder holder = new Holder();

        @Override
        @Implementation
        protected SurfaceHolder getHolder() {
            return holder;
        }

        public static class Holder extends ShadowSurfaceView.FakeSurfaceHolder {
            private Surface surface;

            @Override
            public Surface getSurface() {
                return surface;
            }

            @Override
            public void setFixedSize(int width, int height) {
                // the window's buffer, which the host draws nowhere
                surface = new Surface() {
                    @Override
                    public boolean isValid() {
                        return true;
                    }
                };
                new Handler(Looper.getMainLooper()).post(() -> emitSurfaceChanged(PixelFormat.RGBA_8888, width, height));
            }
        }
    }

    /** CameraX's native image processing library (libimage_processing_util_jni), which no host build serves. */
    @Implements(className = "androidx.camera.core.ImageProcessingUtil")
    public static class ImageProcessing {
        /** Converts a YUV_420_888 image into the ARGB_8888 bitmap (BT.601), as the native library does. */
        @Implementation
        protected static int nativeConvertAndroid420ToBitmap(ByteBuffer y, int yStride, ByteBuffer u, int uStride,
                ByteBuffer v, int vStride, int yPixelStride, int uvPixelStride, Bitmap bitmap, int bitmapStride,
                int width, int height) {
            int[] argb = new int[width * height];
            for (int row = 0; row < height; row++) {
                for (int col = 0; col < width; col++) {
                    int yy = (y.get(row * yStride + col * yPixelStride) & 0xff) - 16;
                    int uu = (u.get((row / 2) * uStride + (col / 2) * uvPixelStride) & 0xff) - 128;
                    int vv = (v.get((row / 2) * vStride + (col / 2) * uvPixelStride) & 0xff) - 128;
                    int r = clamp((298 * yy + 409 * vv + 128) >> 8);
                    int g = clamp((298 * yy - 100 * uu - 208 * vv + 128) >> 8);
                    int b = clamp((298 * yy + 516 * uu + 128) >> 8);
                    argb[row * width + col] = 0xff000000 | r << 16 | g << 8 | b;
                }
            }
            bitmap.setPixels(argb, 0, width, 0, 0, width, height);
            return 0;
        }
    }
}
