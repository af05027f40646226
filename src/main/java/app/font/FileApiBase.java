/*
 * Provides an abstract base for file transfer listeners, plus unrelated static helpers. Subclasses
 * supply onFailure and onSuccess. The onError, onComplete and onProgress aliases forward to those
 * handlers or to logCode, so callers using either naming reach the same code. The static helpers
 * pack float bits with a marker in the upper word, read an emoji metadata list out of a
 * memory-mapped font, and start a Kotlin coroutine from Java.
 */
package app.font;

import kotlin.coroutines.intrinsics.IntrinsicsKt;


import com.elvalio.logger.Timber;

import kotlin.jvm.functions.Function2;


import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public abstract class FileApiBase {

    public static int counter = 0;

    public abstract void onFailure(Exception exception);

    public abstract void onSuccess(String fileName);

    public void logError(Exception exception, String msg) {
        Timber.tag("FileApi").d(msg);
    }

    public void logCode(int code) {
        // Logs the integer through the "%s" format under the same "FileApi" tag that logError
        // uses.
        Timber.tag("FileApi").a("%s", code);
    }

    /** The transfer helpers report under these names; they are the same hooks as above. */
    public void onProgress(int progress) {
        logCode(progress);
    }

    public void onError(Exception exception) {
        onFailure(exception);
    }

    public void onComplete(String fileName) {
        onSuccess(fileName);
    }

    public static StringBuilder newStringBuilder(String property) {
        return new StringBuilder(property);
    }

    public static final long packFloatBits(float value, long type) {
        // The float's 32 bits are masked to the low word so a negative bit pattern can't
        // sign-extend over the type, which is then ORed on top; 1.0f gives 0x3F800000, and with
        // type 4294967296L the result is 0x13F800000.
        long packed = type | (Float.floatToIntBits(value) & 0xffffffffL);
        return packed;
    }

    public static final long packDouble(double value) {
        // Narrows to float first, so any precision beyond float is lost before packing.
        return packFloatBits((float) value, 4294967296L);
    }

    public static final long packInt(int value) {
        // The int is converted to its float value, not its raw bits, so 1 packs the same as 1.0f.
        return packFloatBits(value, 4294967296L);
    }

    public static final boolean isLowWordOnly(long value) {
        // True only when bits 32 to 39 are all clear; every result of packInt or packDouble has
        // bit 32 set and so gives false.
        return (value & 0xff00000000L) == 0;
    }

    public static androidx.emoji2.text.flatbuffer.MetadataList readEmojiMetadata(MappedByteBuffer mappedByteBuffer) throws IOException {
        // Uses a duplicate so the caller's buffer position and byte order stay as they were.
        ByteBuffer duplicate = mappedByteBuffer.duplicate();
        duplicate.order(ByteOrder.BIG_ENDIAN);
        // Skips the 4-byte version, then reads the table count as an unsigned 16-bit value; a
        // count above 100 is rejected before any scan.
        duplicate.position(duplicate.position() + 4);
        int tableCount = 65535 & duplicate.getShort();
        if (tableCount > 100) {
            throw new IOException("Cannot read metadata.");
        }
        duplicate.position(duplicate.position() + 6);
        long metaOffset = -1;
        int tableIndex = 0;
        while (true) {
            if (tableIndex >= tableCount) {
                break;
            }
            // Each 16-byte record is read as tag, skipped int, unsigned offset, skipped int. The
            // first match ends the loop; if nothing matches, metaOffset stays -1.
            int tag = duplicate.getInt();
            duplicate.position(duplicate.position() + 4);
            long offset = 4294967295L & duplicate.getInt();
            duplicate.position(duplicate.position() + 4);
            // "meta" table tag
            if (1835365473 == tag) {
                metaOffset = offset;
                break;
            }
            tableIndex++;
        }
        if (metaOffset != -1) {
            // Moves to metaOffset from the buffer start, then skips 12 bytes to reach the data-map
            // count.
            duplicate.position((int) (metaOffset - duplicate.position()) + duplicate.position());
            duplicate.position(duplicate.position() + 12);
            long listCount = 4294967295L & duplicate.getInt();
            for (int index = 0; index < listCount; index++) {
                // Each 12-byte map gives a tag, an offset relative to the meta table (hence the
                // addition below), and a discarded int.
                int listTag = duplicate.getInt();
                long dataOffset = 4294967295L & duplicate.getInt();
                duplicate.getInt();
                // "Emji" or "emji" data tags
                if (1164798569 == listTag || 1701669481 == listTag) {
                    duplicate.position((int) (dataOffset + metaOffset));
                    // The emoji data is read little-endian, while all the font headers above were
                    // big-endian. The root table is read from the position the seek reached.
                    androidx.emoji2.text.flatbuffer.MetadataList metadataList =
                            androidx.emoji2.text.flatbuffer.MetadataList.getRootAsMetadataList(duplicate);
                    return metadataList;
                }
            }
        }
        // Reached when no table or no data map matched.
        throw new IOException("Cannot read metadata.");
    }

    public static void startCoroutine(Function2 block, Object obj, Continuation completion) {
        try {
            // Creates the coroutine, wraps it with the context's interceptor, and starts it by
            // resuming with Unit.
            Continuation intercepted = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, obj, completion));
            kotlinx.coroutines.internal.DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE);
        } catch (Throwable th) {
            // A Result holds a success value as itself and a failure as the object createFailure makes.
            completion.resumeWith(ResultKt.createFailure(th));
            // The continuation receives the failure before the same throwable reaches the caller.
            throw th;
        }
    }
}
