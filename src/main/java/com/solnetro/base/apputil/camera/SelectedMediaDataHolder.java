/*
 * Process-wide static store of the file paths the user has selected, plus one optional ClipData.
 * Paths are kept in a hash set, so duplicates collapse and no insertion order is kept.
 */
package com.solnetro.base.apputil.camera;

import android.content.ClipData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SelectedMediaDataHolder {

    private static Set<String> filePaths = new HashSet<>();
    public static ClipData clipData;

    /**
     * Returns false when the path is already present.
     */
    public static boolean add(String s) {
        return filePaths.add(s);
    }

    public static boolean remove(String s) {
        return filePaths.remove(s);
    }

    public static boolean contains(String s) {
        return filePaths.contains(s);
    }

    /**
     * Returns true if at least one path was new.
     */
    public static boolean addAll(List<String> paths) {
        return filePaths.addAll(paths);
    }

    public static void clear() {
        filePaths.clear();
    }

    public static List<String> getAll() {
        // Returns a new list, so changes to it do not affect the set; the order is whatever the
        // hash set iterates.
        return new ArrayList<>(filePaths);
    }

    public static void addClipData(ClipData clipData) {
        SelectedMediaDataHolder.clipData = clipData;
    }

    /**
     * Nulls the field; the stored file paths are left unchanged.
     */
    public static void clearClipData() {
        SelectedMediaDataHolder.clipData = null;
    }

}
