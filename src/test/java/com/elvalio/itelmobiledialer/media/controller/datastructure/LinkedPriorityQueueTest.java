package com.elvalio.itelmobiledialer.media.controller.datastructure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.audio.frame.AudioFrame;
import app.webrtc.rtp.PacketRange;

import java.util.ArrayList;

import org.junit.Test;

/** The jitter buffer of the call's audio: RTP order across the 16-bit wrap, buffering, gaps. */
public class LinkedPriorityQueueTest {

    private static AudioFrame frame(int sequenceNumber) {
        AudioFrame frame = AudioFrame.obtain(0);
        frame.sequenceNumber = sequenceNumber;
        return frame;
    }

    @Test
    public void framesLeaveInSequenceOrderAcrossTheWrap() {
        LinkedPriorityQueue queue = new LinkedPriorityQueue(10, 1);
        queue.enqueue(frame(0));
        queue.enqueue(frame(65535));
        queue.enqueue(frame(1));
        assertEquals(65535, queue.dequeue().sequenceNumber);
        assertEquals(0, queue.dequeue().sequenceNumber);
        assertEquals(1, queue.dequeue().sequenceNumber);
    }

    @Test
    public void anEmptiedQueueWaitsForJitterLengthFrames() {
        LinkedPriorityQueue queue = new LinkedPriorityQueue(10, 3);
        assertNull(queue.dequeue());
        queue.enqueue(frame(5));
        queue.enqueue(frame(6));
        assertTrue(queue.isWaiting());
        assertNull(queue.dequeue());
        queue.enqueue(frame(7));
        assertFalse(queue.isWaiting());
        assertEquals(5, queue.dequeue().sequenceNumber);
    }

    @Test
    public void aFullQueueDropsItsOldestFrame() {
        LinkedPriorityQueue queue = new LinkedPriorityQueue(2, 1);
        queue.enqueue(frame(1));
        queue.enqueue(frame(2));
        queue.enqueue(frame(3));
        assertEquals(2, queue.getSize());
        assertEquals(2, queue.getFirstElement().sequenceNumber);
        assertEquals(3, queue.getLastElement().sequenceNumber);
    }

    @Test
    public void missingRangeNamesTheLostSequenceNumbers() {
        LinkedPriorityQueue queue = new LinkedPriorityQueue(10, 1);
        queue.enqueue(frame(10));
        queue.enqueue(frame(11));
        queue.enqueue(frame(14));
        ArrayList<PacketRange> missing = new ArrayList<>();
        assertEquals(14, queue.getMissingRange(-1, missing, 1));
        assertEquals(1, missing.size());
        assertEquals(12, missing.get(0).startSequenceNumber);
        assertEquals(13, missing.get(0).endSequenceNumber);
    }

    @Test
    public void framesAreFoundByTheirDistanceFromTheFirst() {
        LinkedPriorityQueue queue = new LinkedPriorityQueue(10, 1);
        queue.enqueue(frame(65535));
        queue.enqueue(frame(0));
        assertEquals(0, queue.getFrame(0).sequenceNumber);
        assertNull(queue.getFrame(65534));
        assertNull(queue.getFrame(1));
    }

    @Test
    public void aSequenceNumberIsNotUniqueWhileItsSlotHoldsIt() {
        LinkedPriorityQueue queue = new LinkedPriorityQueue(100, 1);
        queue.enqueue(frame(1234));
        assertFalse(queue.isUniqueSequence(1234));
        assertTrue(queue.isUniqueSequence(1334));
    }

    @Test
    public void aCopiedFrameOwnsItsPayload() {
        AudioFrame original = frame(7);
        original.payloadLength = 3;
        original.payload[0] = 42;
        AudioFrame copy = original.copy();
        assertEquals(7, copy.sequenceNumber);
        assertEquals(3, copy.payloadLength);
        assertNotSame(original.payload, copy.payload);
        assertEquals(42, copy.payload[0]);
    }
}
