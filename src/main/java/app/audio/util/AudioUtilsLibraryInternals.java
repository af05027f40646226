// The first commit's method of AudioUtils that is a copy of Jetpack Compose UI's private internals,
// moved here unchanged: invalidateNode, with its import. It takes a Compose modifier node under a
// shrunk name (androidx.compose.ui.node.u) and calls LogFormatter.forNode, which no file holds; the
// served Compose UI opens no such class, so it can't compile. Nothing in the app calls it; the build
// leaves this file out (build/left-out.txt).
package app.audio.util;

import androidx.compose.ui.node.u;

import app.signal.LogFormatter;

public abstract class AudioUtilsLibraryInternals {

    public static final void invalidateNode(u node) {
        LogFormatter.forNode(node).invalidate();
    }
}
