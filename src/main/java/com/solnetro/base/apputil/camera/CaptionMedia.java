/*
 * Media item that pairs a file path with a caption and a sequence number. The number is assigned
 * from a static counter and remembered per path in a static bundle, so recreating an item for the
 * same path keeps its original number. Sorting therefore follows the order in which paths were
 * first seen.
 */
package com.solnetro.base.apputil.camera;

import android.os.Bundle;

public class CaptionMedia implements Comparable<CaptionMedia> {
    public String filePath;
    public String caption;
    public int sequenceNumber;

    public static Bundle sequenceNumberBundle = new Bundle();
    /**
     * Increments only when a path is seen for the first time.
     */
    public static int currentSequenceNumber = 0;

    public CaptionMedia(String filePath, String caption) {
        this.filePath = filePath;
        this.caption = caption;

        // Example: paths A, B, then A again receive 0, 1, and 0 again, while the counter ends at
        // 2.
        if (sequenceNumberBundle.containsKey(filePath)) {
            sequenceNumber = sequenceNumberBundle.getInt(filePath);

        } else {
            sequenceNumber = currentSequenceNumber++;
            sequenceNumberBundle.putInt(filePath, sequenceNumber);
        }
    }

    @Override
    public String toString() {
        return "\nCaptionMedia{" +
                "filePath='" + filePath + '\'' +
                ", caption='" + caption + '\'' +
                ", sequenceNumber=" + sequenceNumber +
                '}';
    }

    @Override
    public int compareTo(CaptionMedia o) {
        if (o == null) {
            // A null argument compares as the item's own number, so item 0 ranks equal to null and
            // later items rank above it.
            return sequenceNumber;
        }
        return Integer.compare(sequenceNumber, o.sequenceNumber);
    }
}
