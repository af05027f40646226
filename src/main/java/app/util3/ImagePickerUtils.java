/*
 * Android UI helpers: building explicit image-picker intents, checking for a declared but
 * ungranted camera permission, setting view outlines per API level, tinting and layering
 * drawables, reading a drawable's colour list, adding a state value to a drawable state array, and
 * testing whether a point lies in a Compose rectangle. The methods share no state and do not call
 * each other, so each can be used alone.
 */
package app.util3;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ColorStateListDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.provider.MediaStore;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.compose.ui.geometry.Rect;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.AccessController;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

public abstract class ImagePickerUtils {
    public static ArrayList buildImageIntents(PackageManager packageManager, String action) {
        ArrayList intents = new ArrayList();
        // GET_CONTENT is sent without a data URI; any other action targets the external images
        // content URI.
        Intent intent = action == "android.intent.action.GET_CONTENT" ? new Intent(action) : new Intent(action, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(intent, 0);
        ArrayList resolvedIntents = new ArrayList();
        for (ResolveInfo res : queryIntentActivities) {
            Intent resolvedIntent = new Intent(intent);
            ActivityInfo activityInfo = res.activityInfo;
            resolvedIntent.setComponent(new ComponentName(activityInfo.packageName, activityInfo.name));
            resolvedIntent.setPackage(res.activityInfo.packageName);
            resolvedIntents.add(resolvedIntent);
        }
        Iterator it = resolvedIntents.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Intent candidate = (Intent) it.next();
            if (candidate.getComponent().getClassName().equals("com.android.documentsui.DocumentsActivity")) {
                resolvedIntents.remove(candidate);
                // The break is required: after remove, calling next on this iterator would throw
                // ConcurrentModificationException. It also means at most one matching entry is
                // removed.
                break;
            }
        }
        intents.addAll(resolvedIntents);
        return intents;
    }
    // True when the manifest requests the camera permission but it has not been granted
    public static boolean isCameraPermissionMissing(Activity activity) {
        String packageName = activity.getPackageName();
        boolean declared = false;
        try {
            // Reads the app's own requested permissions from its package info and compares them
            // case-insensitively against the camera permission.
            String[] requestedPermissions = activity.getPackageManager().getPackageInfo(packageName, 4096).requestedPermissions;
            if (requestedPermissions != null) {
                for (String permission : requestedPermissions) {
                    if (permission.equalsIgnoreCase("android.permission.CAMERA")) {
                        declared = true;
                        break;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // If the package info cannot be read, the result is false (not missing), never an
            // exception.
            return false;
        }
        // checkSelfPermission returns 0 when granted, so any other value with a declared
        // permission counts as missing.
        return declared && activity.checkSelfPermission("android.permission.CAMERA") != 0;
    }
    /**
     * On API 30+, any path is used. On API 29, only convex paths are accepted; an
     * IllegalArgumentException is swallowed and nothing more is done. Below 29, the path is
     * checked with isConvex first, and non-convex paths are skipped.
     */
    public static void setOutlinePath(Outline outline, Path path) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 30) {
            outline.setPath(path);
        } else if (sdkInt >= 29) {
            try {
                outline.setConvexPath(path);
            } catch (IllegalArgumentException ignored) {
            }
        } else if (path.isConvex()) {
            outline.setConvexPath(path);
        }
    }
    /**
     * Returns null for a null drawable, and the drawable unchanged and unmutated when there is no
     * tint list. mutate() runs before tinting so the tint does not spread to other drawables that
     * share its constant state. The mode is applied only together with a tint list.
     */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colorStateList, PorterDuff.Mode mode) {
        if (drawable == null) {
            return null;
        }
        if (colorStateList != null) {
            drawable = drawable.mutate();
            DrawableCompat.setTintList(drawable, colorStateList);
            if (mode != null) {
                DrawableCompat.setTintMode(drawable, mode);
            }
        }
        return drawable;
    }
    /**
     * Layers drawable2 over drawable, and if either is null returns the other as is. A size of -1
     * means drawable2's intrinsic size, or drawable's when drawable2 has none. A size larger than
     * the base is shrunk to fit inside it with the same aspect ratio. Example: base 100×50 with
     * 200×200 requested gives ratio 1 < 2, so the size becomes 50×50; 300×100 requested gives
     * ratio 3 ≥ 2, so 100×33.
     */
    public static Drawable combineDrawables(int width, int height, Drawable drawable, Drawable drawable2) {
        if (drawable == null) {
            return drawable2;
        }
        if (drawable2 == null) {
            return drawable;
        }
        if (width == -1) {
            width = drawable2.getIntrinsicWidth() != -1 ? drawable2.getIntrinsicWidth() : drawable.getIntrinsicWidth();
        }
        if (height == -1) {
            height = drawable2.getIntrinsicHeight() != -1 ? drawable2.getIntrinsicHeight() : drawable.getIntrinsicHeight();
        }
        if (width > drawable.getIntrinsicWidth() || height > drawable.getIntrinsicHeight()) {
            float ratio = (float) width / height;
            if (ratio >= (float) drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight()) {
                width = drawable.getIntrinsicWidth();
                height = (int) (width / ratio);
            } else {
                height = drawable.getIntrinsicHeight();
                width = (int) (height * ratio);
            }
        }
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{drawable, drawable2});
        layerDrawable.setLayerSize(1, width, height);
        layerDrawable.setLayerGravity(1, 17);
        return layerDrawable;
    }

    /**
     * A ColorDrawable gives a single-colour list. On API 29+ a ColorStateListDrawable gives its
     * own list. Any other drawable gives null.
     */
    public static ColorStateList extractColorStateList(Drawable drawable) {
        if (drawable instanceof ColorDrawable) {
            return ColorStateList.valueOf(((ColorDrawable) drawable).getColor());
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && (drawable instanceof ColorStateListDrawable)) {
            return ((ColorStateListDrawable) drawable).getColorStateList();
        }
        return null;
    }

    /**
     * Never modifies the input array. It returns the same array if 16842912 is found before the
     * first 0, a clone with the first 0 replaced, or a copy one element longer with the value
     * appended. Example: {5, 0, 0} becomes {5, 16842912, 0}, and {5} becomes {5, 16842912}.
     * Entries after the first 0 are not examined.
     */
    public static int[] addCheckedState(int[] drawableState) {
        for (int i = 0; i < drawableState.length; i++) {
            int state = drawableState[i];
            if (state == 16842912) {
                return drawableState;
            }
            if (state == 0) {
                int[] states = (int[]) drawableState.clone();
                states[i] = 16842912;
                return states;
            }
        }
        int[] copyOf = Arrays.copyOf(drawableState, drawableState.length + 1);
        copyOf[drawableState.length] = 16842912;
        return copyOf;
    }

    /**
     * All four edges count as inside. Example: for the rectangle 0..10 on both axes, the point
     * (10, 10) returns true.
     */
    public static final boolean containsPoint(Rect rect, float offsetX, float offsetY) {
        float left = rect.getLeft();
        if (offsetX <= rect.getRight() && left <= offsetX) {
            float bottom = rect.getBottom();
            float top = rect.getTop();
            if (offsetY <= bottom && top <= offsetY) {
                return true;
            }
        }
        return false;
    }

}
