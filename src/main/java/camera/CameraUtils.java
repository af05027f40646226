/*
 * Static helpers for the legacy Camera API plus a reader for a table directory in a binary stream.
 * Two methods map rectangles between view, frame and camera coordinates, and two apply a focus or
 * flash mode only when the device lists it as supported. readMetadata walks the table records to
 * find the meta table, then returns the bytes of its matching entry with a start offset. Every
 * method works on the arguments it is given and keeps no state.
 */
package camera;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;

import com.budiyev.android.codescanner.AutoFocusMode;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import geometry.IntRect;
import geometry.Size2;

import stream.StreamReader;

import metadata.ImageMetadata;

public abstract class CameraUtils {
    /**
     * The rectangle is rotated, put back in order, clipped to width by height, then scaled to the
     * camera range with weight 1000; for example, with width 1000 and height 800, left 250 becomes
     * 250*2000/1000-1000 = -500 and top 200 becomes 200*2000/800-1000 = -500.
     */
    public static void setFocusAndMeteringAreas(Camera.Parameters parameters, IntRect area, int width, int height, int rotation) {
        ArrayList areas = new ArrayList(1);
        Matrix matrix = new Matrix();
        float[] points = {(float) area.left, (float) area.top, (float) area.right, (float) area.bottom};
        // Only two opposite corners are rotated around the center, and after a turn they can land
        // in the wrong order, which the swaps below correct.
        matrix.postRotate((float) (-rotation), ((float) width) / 2.0f, ((float) height) / 2.0f);
        matrix.mapPoints(points);
        int left = (int) points[0];
        int top = (int) points[1];
        int right = (int) points[2];
        int bottom = (int) points[3];
        if (left > right) {
            int swap = left;
            left = right;
            right = swap;
        }
        if (top > bottom) {
            int swap = top;
            top = bottom;
            bottom = swap;
        }
        IntRect mapped = new IntRect(left, top, right, bottom);
        // Corners rotated outside the frame are clamped to 0..width and 0..height so the scaled
        // values stay within -1000..1000.
        if (left < 0 || top < 0 || right > width || bottom > height) {
            mapped = new IntRect(Math.max(left, 0), Math.max(top, 0), Math.min(right, width), Math.min(bottom, height));
        }
        // Camera areas are given in coordinates from -1000 to 1000
        areas.add(new Camera.Area(new Rect(((mapped.left * 2000) / width) - 1000, ((mapped.top * 2000) / height) - 1000, ((mapped.right * 2000) / width) - 1000, ((mapped.bottom * 2000) / height) - 1000), 1000));
        // The same one-area list is used for focus and metering, and each is set only when the
        // device supports at least one area.
        if (parameters.getMaxNumFocusAreas() > 0) {
            parameters.setFocusAreas(areas);
        }
        if (parameters.getMaxNumMeteringAreas() > 0) {
            parameters.setMeteringAreas(areas);
        }
    }

    /**
     * The rectangle is shifted by half of frame minus visible size, then scaled from frame size to
     * width by height, rounded and clamped. For example, frame width 1280 and visible width 1080
     * give offsetX 100, width 640 gives scaleX 0.5, and left 20 becomes (20+100)*0.5 = 60.
     */
    public static IntRect scaleRect(int width, int height, IntRect rect, Size2 frameSize, Size2 visibleSize) {
        int frameWidth = frameSize.width;
        int offsetX = (frameWidth - visibleSize.width) / 2;
        int frameHeight = frameSize.height;
        int offsetY = (frameHeight - visibleSize.height) / 2;
        float scaleX = ((float) width) / ((float) frameWidth);
        float scaleY = ((float) height) / ((float) frameHeight);
        return new IntRect(Math.max(Math.round(((float) (rect.left + offsetX)) * scaleX), 0), Math.max(Math.round(((float) (rect.top + offsetY)) * scaleY), 0), Math.min(Math.round(((float) (rect.right + offsetX)) * scaleX), width), Math.min(Math.round(((float) (rect.bottom + offsetY)) * scaleY), height));
    }

    public static ImageMetadata readMetadata(InputStream inputStream) throws IOException {
        int tag;
        StreamReader streamReader = new StreamReader(inputStream);
        // The first 4 bytes are skipped, and the next 2 bytes, read as unsigned, give the number
        // of table records.
        streamReader.skip(4);
        ByteBuffer byteBuffer = streamReader.buffer;
        byteBuffer.position(0);
        streamReader.fill(2);
        int tableCount = byteBuffer.getShort() & 65535;
        // A count above 100 is rejected with an IOException.
        if (tableCount <= 100) {
            streamReader.skip(6);
            long metaOffset = -1;
            // Each record takes 16 bytes: a tag, 4 skipped bytes, an unsigned offset and 4 more
            // skipped bytes. The loop stops at the first matching tag.
            for (int index = 0; index < tableCount; index++) {
                byteBuffer.position(0);
                streamReader.fill(4);
                tag = byteBuffer.getInt();
                streamReader.skip(4);
                long tableOffset = streamReader.readUnsignedInt();
                streamReader.skip(4);
                // "meta" table
                if (1835365473 == tag) {
                    metaOffset = tableOffset;
                    break;
                }
            }
            if (metaOffset != -1) {
                // The table offset is measured from the stream start, so skipping its distance
                // from the current position lands at the table. The next 12 bytes lead to the
                // entry count.
                streamReader.skip((int) (metaOffset - streamReader.position));
                streamReader.skip(12);
                long entryCount = streamReader.readUnsignedInt();
                int entry = 0;
                // Each entry takes 12 bytes: a tag, an offset relative to the meta table, and a
                // length.
                while (entry < entryCount) {
                    byteBuffer.position(0);
                    streamReader.fill(4);
                    int entryTag = byteBuffer.getInt();
                    long entryOffset = streamReader.readUnsignedInt();
                    long entryLength = streamReader.readUnsignedInt();
                    // "Emji" or "emji" entry
                    if (1164798569 == entryTag || 1701669481 == entryTag) {
                        long skipLength = (entryOffset + metaOffset) - streamReader.position;
                        // The read fails if the entry starts behind the current position, if the
                        // length is under 4 bytes, or if either value does not fit an int.
                        if (skipLength < 0 || skipLength > Integer.MAX_VALUE || entryLength < 4 || entryLength > Integer.MAX_VALUE) {
                            throw new IOException("Cannot read metadata.");
                        }
                        streamReader.skip((int) skipLength);
                        ByteBuffer allocate = ByteBuffer.allocate((int) entryLength);
                        int read = 0;
                        // A single read may return fewer bytes than asked, so reading repeats
                        // until the full length arrives or the stream ends.
                        for (int n; read < entryLength && (n = inputStream.read(allocate.array(), read, (int) entryLength - read)) > 0; ) {
                            read += n;
                        }
                        if (read == entryLength) {
                            ImageMetadata imageMetadata = new ImageMetadata();
                            allocate.order(ByteOrder.LITTLE_ENDIAN);
                            // The entry's first int, read little-endian, is added to the buffer
                            // position, which is 0 here; a first int of 8 gives offset 8.
                            imageMetadata.offset = allocate.getInt(allocate.position()) + allocate.position();
                            imageMetadata.buffer = allocate;
                            return imageMetadata;
                        }
                        throw new IOException("Needed " + entryLength + " bytes, got " + read);
                    }
                    entry++;
                }
            }
            // This is reached when no meta table exists or none of its entries has a matching tag.
            throw new IOException("Cannot read metadata.");
        }
        throw new IOException("Cannot read metadata.");
    }

    /**
     * Nothing changes when the device lists no focus modes. CONTINUOUS keeps or sets
     * continuous-picture when possible. In every other case, including when continuous-picture is
     * unsupported, the method falls back to auto if auto is supported.
     */
    public static void setFocusMode(Camera.Parameters parameters, AutoFocusMode autoFocusMode) {
        List<String> supportedFocusModes = parameters.getSupportedFocusModes();
        if (supportedFocusModes != null && !supportedFocusModes.isEmpty()) {
            if (autoFocusMode == AutoFocusMode.CONTINUOUS) {
                if ("continuous-picture".equals(parameters.getFocusMode())) {
                    return;
                }
                if (supportedFocusModes.contains("continuous-picture")) {
                    parameters.setFocusMode("continuous-picture");
                    return;
                }
            }
            if (!"auto".equals(parameters.getFocusMode())) {
                if (supportedFocusModes.contains("auto")) {
                    parameters.setFocusMode("auto");
                }
            }
        }
    }

    public static void setFlashMode(Camera.Parameters parameters, String flashMode) {
        // flashMode must not be null. The mode is written only when it differs from the current
        // one and the device lists it as supported.
        if (!flashMode.equals(parameters.getFlashMode())) {
            List<String> supportedFlashModes = parameters.getSupportedFlashModes();
            if (supportedFlashModes != null && supportedFlashModes.contains(flashMode)) {
                parameters.setFlashMode(flashMode);
            }
        }
    }
}
