package sheet;

import java.util.Set;

/**
 * The block list that vdr.BackgroundTask case 1 starts for a block-list request: whether it has been
 * posted, its state, the sorted entries and the set of numbers.
 */
public final class BottomSheetState {
    public boolean posted;
    public int state;
    public Set<String> entries;
    public Set<String> data;
}
