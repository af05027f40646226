/*
 * A ring of size preallocated ByteWindow slots, read at firstIndex and written at lastIndex;
 * isFull reports full at size - 1 packets. A producer calls enqueue to get the next slot to fill
 * in place, overwriting the oldest when full, and a consumer blocks in dequeue until data arrives.
 * Slot objects are reused, so a window from dequeue stays unchanged only until the writer wraps
 * round to it. addToTail pushes onto the read end, deleteLast withdraws the latest enqueue, and
 * reorder makes one adjacent-swap pass by mark.
 */
package com.elvalio.itelmobiledialer.media.queue;

import com.elvalio.logger.Timber;

import java.io.Serializable;

import buffer.ByteWindow;

public class PacketQueue implements Serializable {
    private static final long serialVersionUID = -7652859439130948553L;
    private int firstIndex;
    private int lastIndex;
    private int jitter;
    private int size;

    private ByteWindow queue[];
    private boolean waiting;

    private int[] seqList;

    public PacketQueue(int size, int capacity){
        this.size = size;

        seqList = new int[size];
        queue = new ByteWindow[size];
        for(int i = 0; i < size; i++)
            queue[i] = new ByteWindow(capacity);

        lastIndex = 0;
        firstIndex = 0;
        this.jitter = 1;
        waiting = false;
    }

    public PacketQueue(int size, int capacity, int jitter){
        this.size = size;

        seqList = new int[size];
        queue = new ByteWindow[size];
        for(int i = 0; i < size; i++)
            queue[i] = new ByteWindow(capacity);

        lastIndex = 0;
        firstIndex = 0;
        this.jitter = jitter;
        waiting = false;
    }

    public synchronized void addToTail(ByteWindow qElement){
        // Stepping firstIndex back with wrap makes this element the next one dequeued, e.g. size 8
        // with firstIndex 0 gives 7.
        firstIndex = (firstIndex - 1 + size)%size;
        if(waiting && !isEmpty()){
            waiting = false;
            notify();
        }
        queue[firstIndex] = qElement;
    }

    public synchronized void deleteLast(){
        // Withdraws the slot handed out by the latest enqueue; lastIndex 0 wraps to size - 1.
        lastIndex = (lastIndex - 1 + size) % size;
    }

    /**
     * Waits while empty; returns null if interrupted while waiting.
     */
    public synchronized ByteWindow dequeue(){
        while(isEmpty()){
            waiting = true;
            try {
                wait();
            }catch (InterruptedException ie){
                Timber.e(ie);
                // Restores the interrupt flag that the catch cleared, so callers can still see it.
                Thread.currentThread().interrupt();
                return null;
            }
        }
        ByteWindow window = queue[firstIndex];
        firstIndex = (firstIndex + 1)%size;
        return window;
    }

    public synchronized ByteWindow enqueue(){
        if(isFull()) {
            // Dropping the oldest packet first keeps lastIndex from catching up to firstIndex,
            // which would make a full ring read as empty.
            firstIndex = (firstIndex + 1) % size;
        }
        ByteWindow window = queue[lastIndex];
        lastIndex = (lastIndex + 1)%size;
        if(waiting && !isEmpty() && shouldNotify(jitter)){
            waiting = false;
            notify();
        }
        return window;
    }

    public boolean isEmpty() {
        int x = lastIndex - firstIndex;
        if(x == 0)
            return true;
        return false;
    }

    public boolean isFull() {
        int x = lastIndex - firstIndex;
        // x is -1 when lastIndex sits just behind firstIndex, and size - 1 when firstIndex is 0
        // and lastIndex is at the last slot; both mean size - 1 packets are held.
        if(x == -1 || x == size - 1)
            return true;
        return false;
    }

    public boolean isUniqueSequence(int seq){
        int index = seq % size;
        if(seqList[index] == seq)
            return false;
        seqList[index] = seq;
        return true;
    }

    public synchronized void reorder(){
        int i = firstIndex;
        // Walks adjacent pairs from firstIndex to the slot before lastIndex, adding size to
        // lastIndex when it has wrapped. One pass carries the largest mark toward the write end
        // but does not fully sort the ring.
        while((lastIndex > firstIndex && i < lastIndex - 1) ||
                (lastIndex < firstIndex && i < lastIndex + size - 1)){
            int index1 = i%size;
            int index2 = ++i%size;
            if(queue[index1].mark > queue[index2].mark){
                ByteWindow temp = queue[index1];
                queue[index1] = queue[index2];
                queue[index2] = temp;
            }
        }
    }

    /**
     * Clears only the sequence record; indices and slot contents are kept.
     */
    public void reset() {
        for(int i = 0; i < seqList.length; i++){
            seqList[i] = 0;
        }
    }

    public boolean shouldNotify(int size){
        int temp = lastIndex - firstIndex;
        // Adding size before the modulo keeps a wrapped count positive, e.g. size 8, firstIndex 6,
        // lastIndex 2 gives 4.
        temp = (temp + this.size)%this.size;
        return temp >= size;
    }
}
