/*
 * Holds one shared, thread-safe map that any code may read and write.
 */
package app.transfer;

import java.util.concurrent.ConcurrentHashMap;

public abstract class ConcurrentCache {
    public static final ConcurrentHashMap<Object, Object> registry = new ConcurrentHashMap<>();
}
