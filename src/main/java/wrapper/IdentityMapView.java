/*
 * A Set view over the identity map, showing its keys when kind is 0 and its entries otherwise.
 * clear and size behave the same for both kinds. For entries, contains and remove find the bucket
 * from the key's identity hash and match with IdentityEntry.equals, which takes the same key
 * object and an equal value. iterator passes 0 or 2 to IdentityHashMap._access$000 depending on
 * the kind.
 */
package wrapper;

import freemarker.ext.util.IdentityHashMap;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class IdentityMapView extends AbstractSet {
    // 0: view over the keys, otherwise view over the entries
    public final int kind;
    public final IdentityHashMap map;

    public IdentityMapView(IdentityHashMap map, int kind) {
        super();

        this.kind = kind;
        this.map = map;
    }

    @Override
    public final void clear() {
        // Clearing either view clears the whole map.
        switch (kind) {
            case 0:
                map.clear();
                return;
            default:
                map.clear();
                return;
        }
    }

    @Override
    public final boolean contains(Object o) {
        switch (kind) {
            case 0:
                return map.containsKey(o);
            default:
                if (o instanceof Map.Entry) {
                    Map.Entry e = (Map.Entry) o;
                    Object k = e.getKey();
                    IdentityEntry[] tab = map.a;
                    // A null key hashes to 0. Other keys use their identity hash, so an entry
                    // whose key is an equal but distinct object is not found.
                    int hash = k == null ? 0 : System.identityHashCode(k);
                    int index = (hash & 0x7FFFFFFF) % tab.length;

                    for (IdentityEntry entry = tab[index]; entry != null; entry = entry.next) {
                        // The cheap hash comparison runs before the entry equality check.
                        if (entry.hash == hash && entry.equals(e)) {
                            return true;
                        }
                    }
                    return false;
                }
                return false;
        }
    }

    @Override
    public final Iterator iterator() {
        switch (kind) {
            case 0:
                return IdentityHashMap._access$000(map, 0);
            default:
                return IdentityHashMap._access$000(map, 2);
        }
    }

    @Override
    public final boolean remove(Object o) {
        switch (kind) {
            case 0:
                // The result is true only when map.remove changed map.b.
                int oldSize = map.b;
                map.remove(o);
                return map.b != oldSize;
            default:
                if (o instanceof Map.Entry) {
                    Map.Entry e = (Map.Entry) o;
                    Object k = e.getKey();
                    IdentityEntry[] tab = map.a;
                    int hash = k == null ? 0 : System.identityHashCode(k);
                    int index = (hash & 0x7FFFFFFF) % tab.length;

                    for (IdentityEntry prev = null, entry = tab[index]; entry != null; prev = entry, entry = entry.next) {
                        if (entry.hash == hash && entry.equals(e)) {
                            // Raising map.c makes any open iterator throw on its next call.
                            map.c++;
                            if (prev != null) {
                                prev.next = entry.next;
                            } else {
                                tab[index] = entry.next;
                            }

                            map.b--;
                            // The value is cleared after unlinking, so anyone still holding this
                            // entry sees null.
                            entry.value = null;
                            return true;
                        }
                    }
                    return false;
                }
                return false;
        }
    }

    @Override
    public final int size() {
        switch (kind) {
            case 0:
                return map.b;
            default:
                return map.b;
        }
    }
}
