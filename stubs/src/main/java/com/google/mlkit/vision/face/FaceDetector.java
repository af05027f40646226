// Stand-in for ML Kit face detection (no registry serves it): a small working replacement. Turns the image into
// an upright bitmap (from a bitmap, an NV21 or YV12 byte buffer, or a YUV_420_888 media image), finds the face in
// it off the main thread and estimates how open each eye is. Android's own android.media.FaceDetector and YuvImage
// are native libraries that don't run on this host (Robolectric answers no face and no JPEG), so the face is the
// region of skin tone, its eyes where a face has them, and the YUV conversion is done here.
package com.google.mlkit.vision.face;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.media.Image;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.io.Closeable;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FaceDetector implements Closeable {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final FaceDetectorOptions options;

    FaceDetector(FaceDetectorOptions options) {
        this.options = options;
    }

    public Task<List<Face>> process(InputImage image) {
        final Bitmap bitmap;
        try {
            bitmap = toBitmap(image);
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
        return Tasks.call(EXECUTOR, () -> detect(bitmap));
    }

    @Override
    public void close() {
    }

    private List<Face> detect(Bitmap bitmap) {
        // the bounding box of the pixels of skin tone (a common RGB rule); a face fills at least a twentieth of the image
        int width = bitmap.getWidth();
        int[] pixels = new int[width * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, bitmap.getHeight());
        int left = width, top = bitmap.getHeight(), right = -1, bottom = -1, count = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < width; x++) {
                int c = pixels[y * width + x];
                int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
                if (r > 95 && g > 40 && b > 20 && r > g && r > b && r - Math.min(g, b) > 15) {
                    left = Math.min(left, x);
                    top = Math.min(top, y);
                    right = Math.max(right, x);
                    bottom = Math.max(bottom, y);
                    count++;
                }
            }
        }
        List<Face> faces = new ArrayList<>(1);
        if (count * 20 < bitmap.getWidth() * bitmap.getHeight()) {
            return faces;
        }
        // the eyes lie two fifths down the face, two fifths of its width apart
        float eyes = (right - left) * 0.4f;
        PointF mid = new PointF((left + right) / 2f, top + (bottom - top) * 0.4f);
        Rect box = new Rect(left, top, right + 1, bottom + 1);
        // The image's left eye is the person's right eye.
        Float rightEye = eyeOpenProbability(bitmap, mid.x - eyes / 2f, mid.y, eyes);
        Float leftEye = eyeOpenProbability(bitmap, mid.x + eyes / 2f, mid.y, eyes);
        faces.add(new Face(box, leftEye, rightEye));
        return faces;
    }

    /**
     * Estimates how open the eye centred at (x, y) is: an open eye shows a dark pupil and iris
     * against the skin, a closed one only skin. The share of pixels much darker than the skin just
     * below the eye, compared with the share an open eye shows (about an eighth of the box), gives
     * a value from 0 to 1; null when the eye lies outside the image.
     */
    private static Float eyeOpenProbability(Bitmap bitmap, float x, float y, float eyesDistance) {
        int half = Math.max(2, Math.round(eyesDistance / 6f));
        int cx = Math.round(x);
        int cy = Math.round(y);
        int skinY = Math.round(y + eyesDistance * 0.45f);
        if (cx - half < 0 || cy - half < 0 || cx + half >= bitmap.getWidth() || skinY + half >= bitmap.getHeight()) {
            return null;
        }
        double skin = meanLuminance(bitmap, cx, skinY, half);
        int dark = 0;
        int total = 0;
        for (int py = cy - half; py <= cy + half; py++) {
            for (int px = cx - half; px <= cx + half; px++) {
                if (luminance(bitmap.getPixel(px, py)) < skin * 0.55) {
                    dark++;
                }
                total++;
            }
        }
        return (float) Math.min(1.0, (dark / (double) total) / 0.125);
    }

    private static double meanLuminance(Bitmap bitmap, int cx, int cy, int half) {
        double sum = 0;
        int count = 0;
        for (int py = cy - half; py <= cy + half; py++) {
            for (int px = cx - half; px <= cx + half; px++) {
                sum += luminance(bitmap.getPixel(px, py));
                count++;
            }
        }
        return sum / count;
    }

    private static double luminance(int color) {
        return 0.299 * ((color >> 16) & 0xff) + 0.587 * ((color >> 8) & 0xff) + 0.114 * (color & 0xff);
    }

    private static Bitmap toBitmap(InputImage image) {
        Bitmap bitmap;
        switch (image.getFormat()) {
            case InputImage.IMAGE_FORMAT_BITMAP:
                bitmap = image.getBitmapInternal();
                break;
            case InputImage.IMAGE_FORMAT_NV21:
            case InputImage.IMAGE_FORMAT_YV12:
                bitmap = yuvToBitmap(toArray(image.getByteBuffer()), image.getFormat() == InputImage.IMAGE_FORMAT_NV21
                        ? ImageFormat.NV21 : ImageFormat.YV12, image.getWidth(), image.getHeight());
                break;
            case InputImage.IMAGE_FORMAT_YUV_420_888:
                bitmap = yuvToBitmap(nv21(image.getMediaImage()), ImageFormat.NV21, image.getWidth(), image.getHeight());
                break;
            default:
                throw new IllegalArgumentException("Unsupported image format " + image.getFormat());
        }
        if (image.getRotationDegrees() != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(image.getRotationDegrees());
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return bitmap;
    }

    private static byte[] toArray(ByteBuffer buffer) {
        ByteBuffer copy = buffer.duplicate();
        copy.rewind();
        byte[] bytes = new byte[copy.remaining()];
        copy.get(bytes);
        return bytes;
    }

    private static Bitmap yuvToBitmap(byte[] data, int format, int width, int height) {
        if (format == ImageFormat.YV12) {
            data = yv12ToNv21(data, width, height);
        }
        // NV21 to ARGB (BT.601)
        int[] argb = new int[width * height];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int chroma = width * height + (row / 2) * width + (col / 2) * 2;
                int y = (data[row * width + col] & 0xff) - 16;
                int v = (data[chroma] & 0xff) - 128;
                int u = (data[chroma + 1] & 0xff) - 128;
                argb[row * width + col] = 0xff000000 | clamp((298 * y + 409 * v + 128) >> 8) << 16
                        | clamp((298 * y - 100 * u - 208 * v + 128) >> 8) << 8 | clamp((298 * y + 516 * u + 128) >> 8);
            }
        }
        return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }

    private static byte[] yv12ToNv21(byte[] yv12, int width, int height) {
        int ySize = width * height;
        int cSize = ySize / 4;
        byte[] nv21 = new byte[ySize + 2 * cSize];
        System.arraycopy(yv12, 0, nv21, 0, ySize);
        for (int i = 0; i < cSize; i++) {
            nv21[ySize + 2 * i] = yv12[ySize + i];             // V
            nv21[ySize + 2 * i + 1] = yv12[ySize + cSize + i]; // U
        }
        return nv21;
    }

    private static byte[] nv21(Image image) {
        int width = image.getWidth();
        int height = image.getHeight();
        byte[] out = new byte[width * height * 3 / 2];
        Image.Plane[] planes = image.getPlanes();
        int pos = 0;
        ByteBuffer y = planes[0].getBuffer();
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                out[pos++] = y.get(row * planes[0].getRowStride() + col * planes[0].getPixelStride());
            }
        }
        ByteBuffer u = planes[1].getBuffer();
        ByteBuffer v = planes[2].getBuffer();
        for (int row = 0; row < height / 2; row++) {
            for (int col = 0; col < width / 2; col++) {
                out[pos++] = v.get(row * planes[2].getRowStride() + col * planes[2].getPixelStride());
                out[pos++] = u.get(row * planes[1].getRowStride() + col * planes[1].getPixelStride());
            }
        }
        return out;
    }
}
