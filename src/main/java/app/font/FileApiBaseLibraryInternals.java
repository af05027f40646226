// The first commit's methods of FileApiBase that are copies of Compose foundation's private internals,
// moved here unchanged: getOrientedOffset and shouldReverseDirection are the pager's scroll-direction
// check, reading the pager state (pager.q_2 under a shrunk name) through its internal members (k(), e_2,
// h, o()) that the served Compose keeps internal, so they can't compile; nothing in the app calls them.
// The build leaves this file out (build/left-out.txt).
package app.font;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.pager.q_2;

import geometry.PackedOffset;

public abstract class FileApiBaseLibraryInternals {
    public static final float getOrientedOffset(q_2 state) {
        // Uses the X component when the orientation is horizontal and the Y component otherwise.
        return state.k().e_2 == Orientation.Horizontal ? PackedOffset.getX(state.o()) : PackedOffset.getY(state.o());
    }

    public static final boolean shouldReverseDirection(q_2 state) {
        boolean reverseScrolling = state.k().h;
        float orientedOffset = getOrientedOffset(state);
        // Returns true for a positive offset with reverse scrolling, or a zero or negative offset
        // without it. Zero counts as non-positive.
        return (orientedOffset > 0.0f && reverseScrolling) || (!(getOrientedOffset(state) > 0.0f) && !reverseScrolling);
    }
}
