package vdr;

import com.huawei.location.vdr.VdrManager;

import storage.Prefs;

/**
 * Holds preferences, a manager and a version string, with no behaviour.
 */
public final class VdrState {
    public Prefs prefs;
    public VdrManager vdrManager;
    public String version;
}
