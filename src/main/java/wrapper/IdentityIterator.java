/*
 * Walks the entry table captured from map.a from its last bucket down to bucket 0, following each
 * bucket's next chain. kind chooses whether next() yields the key, the value or the entry itself.
 * next() and remove() throw ConcurrentModificationException when map.c no longer matches the value
 * captured at construction. remove() unlinks the entry last returned by next() from its bucket.
 */
package wrapper;

import freemarker.ext.util.IdentityHashMap;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IdentityIterator implements Iterator {
    // 0: keys, 1: values, otherwise entries
    public final int kind;
    public final IdentityEntry[] table;
    public int index;
    public IdentityEntry nextEntry;
    public IdentityEntry lastEntry;
    public int expectedModCount;
    public final IdentityHashMap map;

    public IdentityIterator(IdentityHashMap map, int kind) {
        super();
        this.map = map;
        this.table = map.a;
        // Buckets are read after a pre-decrement, so the scan covers length-1 down to 0.
        this.index = this.table.length;
        this.nextEntry = null;
        this.lastEntry = null;
        this.expectedModCount = map.c;
        this.kind = kind;
    }

    /**
     * Caches the entry it finds, so repeated hasNext calls do not skip entries. It does not check
     * map.c.
     */
    public final boolean hasNext() {
        IdentityEntry entry = nextEntry;
        int index = this.index;
        while (entry == null && index > 0) {
            entry = table[--index];
        }
        nextEntry = entry;
        this.index = index;
        return entry != null;
    }

    public final Object next() {
        Object result = null;
        if (map.c != expectedModCount) {
            throw new ConcurrentModificationException();
        }

        IdentityEntry entry = nextEntry;
        int index = this.index;

        while (entry == null && index > 0) {
            entry = table[--index];
        }

        nextEntry = entry;
        this.index = index;

        if (entry != null) {
            lastEntry = entry;
            // When this chain ends, the next call resumes scanning at the bucket before the
            // current index.
            nextEntry = entry.next;
            switch (this.kind) {
                case 0:
                    result = entry.key;
                    break;
                case 1:
                    result = entry.value;
                    break;
                default:
                    // Any kind other than 0 or 1 yields the IdentityEntry itself.
                    result = entry;
            }
        } else {
            throw new NoSuchElementException();
        }
        return (Object) result;
    }

    public final void remove() {
        // Only one removal is allowed per next(), because lastEntry is cleared once removal
        // succeeds.
        if (lastEntry == null) {
            throw new IllegalStateException();
        } else if (map.c != expectedModCount) {
            throw new ConcurrentModificationException();
        } else {
            IdentityEntry[] table2 = map.a;
            // Masking the sign bit keeps the bucket index non-negative for negative hashes.
            int index = (lastEntry.hash & 0x7FFFFFFF) % table2.length;
            IdentityEntry entry = table2[index];
            IdentityEntry prev = null;

            while (entry != null) {
                if (entry == lastEntry) {
                    map.c++;
                    // Both counters are raised together, so this iterator stays usable while other
                    // iterators on the map fail their check.
                    expectedModCount++;

                    if (prev == null) {
                        table2[index] = entry.next;
                    } else {
                        prev.next = entry.next;
                    }

                    map.b--;
                    lastEntry = null;
                    return;
                }

                prev = entry;
                entry = entry.next;
            }

            // Reached when lastEntry is no longer in its bucket.
            throw new ConcurrentModificationException();
        }
    }
}
