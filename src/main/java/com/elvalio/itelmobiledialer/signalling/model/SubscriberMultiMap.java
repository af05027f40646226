package com.elvalio.itelmobiledialer.signalling.model;

import androidx.camera.camera2.internal.SortComparator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * A map which may have one or more than one values associated with a key. In this implementation, one key cannot be associated
 * with more than one identical values. Also it uses ConcurrentHashMap and ConcurrentSkipListSet, to be consistent during multi-threading.
 */
public class SubscriberMultiMap implements Serializable {

    /**
     * Each key maps to its own sorted set, so a key holds any number of distinct values and adding
     * the same value twice leaves one copy.
     */
    private final ConcurrentHashMap<String, ConcurrentSkipListSet<String>> mInternalMap = new ConcurrentHashMap<>();

    /**
     * Synchronized so that clearing cannot interleave with put's check-then-create of a key's set.
     */
    public synchronized void clear() {
        mInternalMap.clear();
    }

    /**
     * @param key key to search for which is of type <code>String </code>
     * @return true if this map contains the specific key.
     */
    public boolean containsKey(String key) {
        return mInternalMap.containsKey(key);
    }

    /**
     * @param value value to search for which is of type <code>String </code>
     * @return true if this map contains the specific value in any key's value set.
     */
    public synchronized boolean containsValue(String value) {
        for (Set<String> set : mInternalMap.values()) {
            if (set.contains(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return values associated with the specific key.
     */
    public Set<String> get(String key) {
        // Returns the map's own set rather than a copy, so changes made through it show up in this
        // map. Returns null when the key is absent.
        return mInternalMap.get(key);
    }

    /**
     * One formatted entry per key, in the same form as getNameKey.
     */
    public synchronized List<String> getData() {
        List<String> entries = new ArrayList<>();
        for (String k : mInternalMap.keySet())
            entries.add(getNameKey(k));
        return entries;
    }

    public synchronized Map<String, String> getMap() {
        Map<String, String> map = new ConcurrentHashMap<>();
        for (String key : mInternalMap.keySet()) {
            map.put(key, getNameKey(key));
        }
        return map;
    }

    /**
     * Quotes the values joined by " or " and appends the key in angle brackets. For key k with
     * values a and b this gives "a or b"<k>, and an absent key gives just <k>.
     */
    public String getNameKey(String key) {
        Set<String> data = get(key);
        if (data == null) {
            return "<" + key + ">";
        }
        StringBuilder builder = new StringBuilder();
        for (String value : data) {
            if (builder.length() > 0)
                builder.append(" or ");
            builder.append(value);
        }
        return "\"" + builder.toString() + "\"" + "<" + key + ">";
    }

    /**
     * Same joining as getNameKey but without the quotes or key. Returns an empty string when the
     * key is absent.
     */
    public String getStrValue(String key) {
        Set<String> data = get(key);
        if (data == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (String value : data) {
            if (builder.length() > 0) {
                builder.append(" or ");
            }
            builder.append(value);
        }
        return builder.toString();
    }

    /**
     * @return true if the map is empty
     */
    public boolean isEmpty() {
        return mInternalMap.isEmpty();
    }

    /**
     * @return a new Set object with this map Keys.
     */
    public synchronized Set<String> keySet() {
        // Returns a copy, so keys added or removed later do not affect what the caller holds.
        return new HashSet<>(mInternalMap.keySet());
    }

    /**
     * Appends the new value to the value set of the associated key. Also creates a new ConcurrentSkipListSet<String> if not exists by the
     * key. Value will only be appended if the set does not contain one with the input value.
     *
     * @return Value to be entered.
     */
    public synchronized String put(String key, String value) {
        // The lookup and the insert must stay under the method lock. Otherwise two puts for a new
        // key could each create a set, and one set would replace the other along with its value.
        ConcurrentSkipListSet<String> tempSet = mInternalMap.get(key);

        // Create the value set if it does not exist.
        if (tempSet == null) {
            tempSet = new ConcurrentSkipListSet<>(new SortComparator(12));
            mInternalMap.put(key, tempSet);
        }

        // Add value to the value set.
        tempSet.add(value);

        // Returns the input value whether or not it was already present.
        return value;
    }


    /**
     * @return The value list associated with the specified key. This also removes the key from the map. It will return null, if no value is
     * associated with the key.
     */
    public synchronized Set<String> remove(String key) {
        // Returns the removed set, or null when the key was absent.
        return mInternalMap.remove(key);
    }

    /**
     * @return number of keys present in the map.
     */
    public int size() {
        return mInternalMap.size();
    }

    /**
     * @return list of the associated value sets.
     */
    public synchronized List<Set<String>> values() {
        return new ArrayList<>(mInternalMap.values());
    }

}
