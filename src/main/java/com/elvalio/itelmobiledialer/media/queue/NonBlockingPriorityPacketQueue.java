/*
 * Holds AudioFrame packets in a PriorityQueue ordered by the given SortComparator. Unlike the
 * blocking variant, dequeue never waits and returns null when the queue is empty. When full,
 * enqueue polls off the head frame and logs its sequence number before offering the new one, so
 * the queue stays at size. A ring of recent sequence numbers in seqList backs isUniqueSequence,
 * and reset clears both that ring and the queue.
 */
package com.elvalio.itelmobiledialer.media.queue;

import androidx.camera.camera2.internal.SortComparator;

import com.elvalio.logger.Timber;

import java.io.Serializable;
import java.util.Arrays;
import java.util.PriorityQueue;

import app.audio.frame.AudioFrame;

import app.webrtc.rtp.RtpFrame;

public class NonBlockingPriorityPacketQueue implements Serializable {
    private static final long serialVersionUID = -7652859439130948553L;
    private int size;
    private int duplicateSize;
    private volatile PriorityQueue<AudioFrame> queue;
    private int[] seqList;

    public NonBlockingPriorityPacketQueue(int size, int capacity){
        this.size = size;
        duplicateSize = size;
        seqList = new int[size];
        queue = new PriorityQueue<>(this.size, new SortComparator(20));
    }

    public NonBlockingPriorityPacketQueue(int size, int duplicateSize, int capacity, int jitter){
        this.size = size;
        this.duplicateSize = duplicateSize;
        // The duplicate ring is sized by duplicateSize, independent of the queue bound size.
        seqList = new int[duplicateSize];
        queue = new PriorityQueue<AudioFrame>(this.size, new SortComparator(19));
    }

    public synchronized void addToTail(AudioFrame qElement){
        enqueue(qElement);
    }

    public synchronized AudioFrame dequeue(){
        Timber.d("Queue Size dequeue: %s", queue.size());
        return queue.poll();
    }

    public void dumpSeqArray() {
        Timber.w("dump seq array: %s", Arrays.toString(seqList));
    }

    public synchronized void enqueue(AudioFrame qElement){
        if(isFull()){
            // The assignment compiles only because AudioFrame is an RtpFrame, so the dropped
            // frame's sequenceNumber can be logged.
            RtpFrame removed = queue.poll();
            if (removed != null) {
                Timber.e("Queue is Full going to remove old seq No %s", removed.sequenceNumber);
            }
        }
        Timber.d("Queue Size: %s", queue.size());
        queue.offer(qElement);
    }

    public int getSize() {
        return queue.size();
    }

    public boolean isEmpty() {
        return queue.size() == 0;
    }

    public boolean isFull() {
        return queue.size() >= size;
    }

    public boolean isUniqueSequence(int seq){
        // The slot is seq modulo duplicateSize, e.g. duplicateSize 64 puts seq 70 in slot 6. A
        // later seq 134 overwrites it, so a repeat of 70 after that passes as unique.
        int index = seq % seqList.length;
        if(seqList[index] == seq)
            return false;
        seqList[index] = seq;
        return true;
    }

    public synchronized void reset() {
        Arrays.fill(seqList, 0);
        queue.clear();
    }

    public boolean shouldNotify(int size){
        return queue.size() >= size;
    }
}
