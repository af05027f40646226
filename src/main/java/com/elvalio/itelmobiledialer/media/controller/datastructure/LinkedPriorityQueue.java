/*
 * Buffers received RTP frames as a jitter buffer, kept in AudioFrame.compareTo order and bounded
 * by maxSize, with list access locked on the list itself. enqueue evicts and recycles the oldest
 * frames when full, inserts by scanning from the tail, and records the sequence number in a ring
 * that isUniqueSequence reads. dequeue hands out the head. A waiting flag is set when dequeue
 * finds the buffer empty and cleared once it refills to jitterLength, which holds output until
 * enough frames are buffered. getMissingRange reports gaps between the ordered sequence numbers.
 */
package com.elvalio.itelmobiledialer.media.controller.datastructure;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;

import app.audio.frame.AudioFrame;

import com.bumptech.glide.RtpSequenceNumbers;

import app.webrtc.rtp.PacketRange;

import app.webrtc.rtp.RtpFrame;

public class LinkedPriorityQueue implements Serializable {
    private final int maxSize;
    private int jitterLength;
    private final LinkedList<RtpFrame> linkedList;
    private boolean waiting;

    /**
     * Holds the last sequence number recorded in each slot, where the slot is sequenceNumber
     * modulo maxSize.
     */
    private final int[] seqList;

    public LinkedPriorityQueue(int maxSize, int jitterLength) {
        this.linkedList = new LinkedList<RtpFrame>();
        this.maxSize = maxSize;
        this.jitterLength = jitterLength;
        this.seqList = new int[maxSize];
        this.waiting = false;
    }

    public RtpFrame dequeue() {
        RtpFrame frame = null;

        synchronized (linkedList) {
            // Once waiting is set, dequeue keeps returning null even with frames present, until
            // enqueue reaches jitterLength or setWaiting(false) is called.
            if (linkedList.isEmpty() || waiting) {
                waiting = true;
                return null;
            }

            // The removed frame is not recycled here; the caller owns it from now on.
            frame = linkedList.removeFirst();
        }

        return frame;
    }

    public void enqueue(RtpFrame frame) {
        synchronized (linkedList) {
            while (isFull()) {
                // Evicted frames are recycled, so callers should not keep references to buffered
                // frames.
                AudioFrame dequeuedFrame = (AudioFrame) linkedList.removeFirst();
                dequeuedFrame.recycle(dequeuedFrame);
            }
            int insertionPosition = linkedList.size();
            // Scanning from the tail places an in-order frame after a single comparison; a late
            // frame moves left past every frame that compares greater, and equal frames keep
            // arrival order.
            while (insertionPosition > 0) {
                RtpFrame lastFrame = linkedList.get(insertionPosition - 1);
                if (((AudioFrame) frame).compareTo(lastFrame) >= 0)
                    break;

                insertionPosition--;
            }

            linkedList.add(insertionPosition, frame);

            // With maxSize 50, sequence number 120 writes slot 20, overwriting the number
            // previously recorded there.
            seqList[frame.sequenceNumber % seqList.length] = frame.sequenceNumber;

            if (linkedList.size() >= jitterLength)
                waiting = false;
        }
    }

    public RtpFrame getFirstElement() {
        synchronized (linkedList) {
            if (!linkedList.isEmpty()) {
                return linkedList.getFirst();
            }
        }
        return null;
    }

    public RtpFrame getFrame(int sequenceNumber) {
        synchronized (linkedList) {
            if (!isEmpty()) {
                // The offset from the head's sequence number is used directly as a list index, and
                // the method returns null when it falls outside the list.
                int index = RtpSequenceNumbers.distance(getFirstElement().sequenceNumber, sequenceNumber);
                if (index < 0 || index >= linkedList.size())
                    return null;
                return linkedList.get(index);
            }
        }
        return null;
    }

    public int getJitter() {
        return jitterLength;
    }

    public RtpFrame getLastElement() {
        synchronized (linkedList) {
            if (!linkedList.isEmpty()) {
                return linkedList.getLast();
            }
        }
        return null;
    }

    public int getMissingRange(int lastSl, ArrayList<PacketRange> missingList, int has_data_limit) {
        synchronized (linkedList) {
            for (RtpFrame frame : linkedList) {
                int sl = frame.sequenceNumber;
                // A negative lastSl means there is no prior number, so the first frame becomes the
                // baseline and reports no gap.
                if (lastSl < 0) lastSl = sl;
                int diff = RtpSequenceNumbers.distance(lastSl, sl);
                // Only gaps larger than has_data_limit and smaller than 50 are reported; bigger
                // jumps add nothing.
                if (diff > has_data_limit && diff < 50) {
                    int startSequenceNumber = RtpSequenceNumbers.next(lastSl);
                    RtpSequenceNumbers.check(sl);
                    // previous sequence number, wrapping to 65535
                    int endSequenceNumber = sl == 0 ? 65535 : sl - 1;

                    // With lastSl 100 and a frame 104 whose distance exceeds the limit, the range
                    // runs from next(100) to 103.
                    PacketRange sequenceRange = new PacketRange();
                    sequenceRange.endSequenceNumber = endSequenceNumber;
                    sequenceRange.startSequenceNumber = startSequenceNumber;
                    missingList.add(sequenceRange);
                }
                // lastSl only moves forward, so a frame behind it does not rewind the baseline;
                // the final value is returned so the next call continues from it.
                if (RtpSequenceNumbers.distance(lastSl, sl) > 0) lastSl = sl;
            }
        }
        return lastSl;
    }

    public int getSize() {
        return linkedList.size();
    }

    public boolean isEmpty() {
        return linkedList.isEmpty();
    }

    public boolean isFull() {
        return linkedList.size() >= maxSize;
    }

    public boolean isUniqueSequence(int sequenceNumber) {
        return seqList[sequenceNumber % seqList.length] != sequenceNumber;
    }

    public boolean isWaiting() {
        return waiting;
    }

    public void reset() {
        synchronized (linkedList) {
            // Clears the duplicate ring and recycles every buffered frame, then sets waiting to
            // false so the next dequeue on an empty buffer sets it again.
            Arrays.fill(seqList, 0);
            for (RtpFrame frame : linkedList) {
                AudioFrame audioFrame = (AudioFrame) frame;
                audioFrame.recycle(audioFrame);
            }
            linkedList.clear();
            waiting = false;
        }
    }

    public void setWaiting(boolean wating) {
        this.waiting = wating;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("jitterLength: ");
        sb.append(jitterLength);
        sb.append(" dataCount: ");
        sb.append(linkedList.size());
        sb.append(" waiting: ");
        sb.append(waiting);
        sb.append(" Sequence number: ");
        synchronized (linkedList) {
            for (Iterator it = linkedList.iterator(); it.hasNext(); ) {
                RtpFrame frame = (RtpFrame) it.next();
                sb.append(frame.sequenceNumber);
                sb.append(" ");
            }
        }
        return sb.toString();
    }

    public void updateJitter(int jitter_sl) {
        this.jitterLength = jitter_sl;
    }
}
