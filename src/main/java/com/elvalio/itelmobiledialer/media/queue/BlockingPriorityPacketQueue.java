/*
 * Keeps ByteWindow packets in a PriorityQueue ordered by the given SortComparator, for producers
 * that call enqueue or addToTail and a consumer that blocks in dequeue. An empty dequeue sets
 * waiting and waits on this object's monitor. enqueue wakes it only once at least jitter packets
 * are queued, so a small buffer builds up before reading resumes. When the queue holds size
 * packets, enqueue drops the head to make room. isUniqueSequence is a separate duplicate filter
 * over recent sequence numbers that is not synchronized.
 */
package com.elvalio.itelmobiledialer.media.queue;

import androidx.camera.camera2.internal.SortComparator;

import com.elvalio.logger.Timber;

import java.io.Serializable;
import java.util.Arrays;
import java.util.PriorityQueue;

import buffer.ByteWindow;

public class BlockingPriorityPacketQueue implements Serializable {
    private static final long serialVersionUID = -7652859439130948553L;
    private int jitter;
    private int size;
    private int duplicateSize;
    private PriorityQueue<ByteWindow> queue;
    private boolean waiting;
    private int[] seqList;

    public BlockingPriorityPacketQueue(int size, int capacity){
        this.size = size;
        duplicateSize = size;
        seqList = new int[size];
        queue = new PriorityQueue<>(this.size, new SortComparator(17));
        this.jitter = 1;
        waiting = false;
    }

    public BlockingPriorityPacketQueue(int size, int duplicateSize, int capacity, int jitter){
        this.size = size;
        this.duplicateSize = duplicateSize;
        seqList = new int[duplicateSize];
        queue = new PriorityQueue<ByteWindow>(this.size, new SortComparator(18));

        // No more than size packets are ever queued, so a larger jitter could never be reached; it
        // is capped, e.g. size 10 with jitter 15 gives 9.
        if(jitter > size)
            this.jitter = size - 1;
        else
            this.jitter = jitter;
        waiting = false;
        Timber.d("initializing queue with size: " + this.size + " and jitter: " + this.jitter);
    }

    public synchronized void addToTail(ByteWindow qElement){
        enqueue(qElement);
    }

    public synchronized ByteWindow dequeue(){
        if(isEmpty()){
            // This flag is what lets enqueue know a reader is parked and needs a notify.
            waiting = true;
            try {
                Timber.d("Queue is empty going to wait %s", System.currentTimeMillis());
                wait();
            }catch (InterruptedException ie){
                Timber.e(ie);
            }
        }
        Timber.d("Queue Size dequeue: %s", queue.size());
        return queue.poll();
    }

    public synchronized void enqueue(ByteWindow qElement){
        if(isFull()){
            Timber.d("Queue is Full going to remove old elem");
            // remove takes the head, which is the element the comparator ranks first, not
            // necessarily the earliest arrival.
            queue.remove();
        }
        Timber.d("Queue Size: %s", queue.size());
        queue.add(qElement);
        if(waiting && !isEmpty() && shouldNotify(jitter)){
            waiting = false;
            Timber.d("Got data notifying to read %s %s", jitter, System.currentTimeMillis());
            notify();
        }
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
        // The slot is seq modulo the array length, e.g. length 50 puts seq 130 and 180 both in
        // slot 30, so a newer seq overwrites the older record. A seq of 0 reads as a duplicate on
        // a fresh or reset array.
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
