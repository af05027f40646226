package com.solnetro.base.apputil.dialog;

/**
 * The dialog looks DialogFactory builds: Amber uses the app's amber dialog view, Default the
 * Material dialog.
 */
public enum DialogType {
    Amber,
    Default
}
