package app.backup;

import sheet.BottomSheetState;

/**
 * The app's block-list state, the target of the block and unblock broadcasts (i0_2 kind 19): the
 * block-list request (vdr.BackgroundTask case 1) puts a fresh block list on it before the request
 * goes out.
 */
public final class BackupState {
    public BottomSheetState blockList;
}
