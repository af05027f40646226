package com.elvalio.itelmobiledialer.signalling.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/** A map from a key to the list of values put under it, in the order they were put. */
public class ListMap<K, V> implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final ConcurrentHashMap<K, List<V>> map = new ConcurrentHashMap<>();

    /** Adds the value to the key's list. */
    public synchronized void put(K key, V value)
    {
        List<V> list = map.get(key);
        if (list == null) {
            list = new ArrayList<>();
            map.put(key, list);
        }
        list.add(value);
    }

    /** The key's list, or null when nothing was put under it. */
    public List<V> get(K key)
    {
        return map.get(key);
    }

    public List<V> remove(K key)
    {
        return map.remove(key);
    }

    public boolean containsKey(K key)
    {
        return map.containsKey(key);
    }

    /** The number of keys. */
    public int size()
    {
        return map.size();
    }
}
