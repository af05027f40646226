/*
 * A bucket-chain node for a map that compares keys by reference. equals matches another Map.Entry
 * when the key is the same object and the values are equal by equals, treating null as equal to
 * null. hashCode XORs the stored hash with the value's hash. clone copies the rest of the chain
 * recursively but shares the key and value objects.
 */
package wrapper;

import java.util.Map;

public final class IdentityEntry implements Map.Entry {
    public final int hash;
    public final Object key;
    public Object value;
    public IdentityEntry next;

    public IdentityEntry(int hash, Object key, Object value, IdentityEntry next) {
        this.hash = hash;
        this.key = key;
        this.value = value;
        this.next = next;
    }

    public final Object clone() {
        Object value = this.value;
        IdentityEntry next = this.next;
        // Recursion copies every later node in the chain, so a clone of a bucket head is a full
        // copy of that bucket.
        next = next == null ? null : (IdentityEntry) next.clone();

        return new IdentityEntry(this.hash, this.key, value, next);
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof Map.Entry)) {
            return false;
        }

        Map.Entry e = (Map.Entry) obj;
        Object key = e.getKey();

        return this.key == key && ((value == null) ? (e.getValue() == null) : value.equals(e.getValue()));
    }

    public final Object getKey() {
        return this.key;
    }

    public final Object getValue() {
        return value;
    }

    public final int hashCode() {
        Object value = this.value;
        // The stored hash is used as is and is not recomputed from the key.
        return hash ^ (value == null ? 0 : value.hashCode());
    }

    public final Object setValue(Object value) {
        Object oldValue = this.value;
        this.value = value;
        return oldValue;
    }

    public final String toString() {
        return key + "=" + value;
    }
}
