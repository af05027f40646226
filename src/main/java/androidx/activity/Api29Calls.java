/*
 * Static wrappers around API level 29 platform calls: creating and sizing a render node, and
 * setting the window's status bar and navigation bar contrast enforcement.
 */
package androidx.activity;

import android.graphics.RenderNode;
import android.view.Window;

public abstract class Api29Calls {

    public static RenderNode e() {
        return new RenderNode("AndroidEdgeEffectOverscrollEffect");
    }

    public static void i(RenderNode renderNode, int width, int height) {
        // Places the node at the origin, so its bounds are exactly width by height.
        renderNode.setPosition(0, 0, width, height);
    }

    public static void j(Window window) {
        window.setStatusBarContrastEnforced(false);
    }

    public static void o(Window window) {
        window.setNavigationBarContrastEnforced(true);
    }
}
