/*
 * Static UI helpers with no shared flow between them. They check the ordering of zoom levels, copy
 * a fixed block of five longs, build a paired circular-reveal animation, lazily cache the Compose
 * GPS-fixed icon in a static field, open a per-user draft preferences file, and resolve the
 * Android View behind an attached Compose modifier node.
 */
package app.signal;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewAnimationUtils;

import com.solnetro.base.data.preference.PreferenceDataManager;

import app.privacy.PrivacyUtils;
import com.google.android.material.circularreveal.CircularRevealWidget;
import com.google.android.material.circularreveal.CircularRevealWidget.RevealInfo;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.GpsFixedKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.node.DelegatableNode;
import androidx.compose.ui.node.DelegatableNode_androidKt;

public abstract class UiHelpers {
    /**
     * Filled by getGpsFixedIcon and null until its first call.
     */
    public static androidx.compose.ui.graphics.vector.ImageVector gpsFixedIcon;
    public static boolean enabled = true;

    /**
     * Requires strict ordering min < medium < max; for example 1, 2, 2 passes the first check and
     * fails the second, because medium equals max.
     */
    public static void validateZoomLevels(float minZoom, float mediumZoom, float maxZoom) {
        if (minZoom >= mediumZoom) {
            throw new IllegalArgumentException("Minimum zoom has to be less than Medium zoom. Call setMinimumZoom() with a more appropriate value");
        } else if (mediumZoom >= maxZoom) {
            throw new IllegalArgumentException("Medium zoom has to be less than Maximum zoom. Call setMaximumZoom() with a more appropriate value");
        }
    }

    /**
     * Helper method to copy 5 long values from {@code source} to {@code dest} starting
     * at {@code destOffset}
     */
    public static void copyLongsAt(long[] source, long[] dest, int destOffset) {
        // Source needs at least five elements and dest needs slots destOffset through destOffset +
        // 4, otherwise ArrayIndexOutOfBoundsException; for example, destOffset 10 writes dest[10]
        // to dest[14].
        dest[destOffset] = source[0];
        dest[destOffset + 1] = source[1];
        dest[destOffset + 2] = source[2];
        dest[destOffset + 3] = source[3];
        dest[destOffset + 4] = source[4];
    }

    public static AnimatorSet createRevealAnimator(CircularRevealWidget revealView, float x, float y, float endRadius) {
        // Tell the view to reveal in a circle at x,y with radius "endRadius".
        ObjectAnimator revealAnimator = ObjectAnimator.ofObject(revealView, CircularRevealWidget.CircularRevealProperty.CIRCULAR_REVEAL,
                CircularRevealWidget.CircularRevealEvaluator.CIRCULAR_REVEAL, new RevealInfo(x, y, endRadius));

        // Native circular reveal on the view from its current radius to "endRadius".
        RevealInfo revealInfo = revealView.getRevealInfo();
        // The current radius is the start of the native reveal, so a widget without reveal info
        // cannot be animated.
        if (revealInfo == null) {
            throw new IllegalStateException("Caller must set a non-null RevealInfo before calling this.");
        }
        float radius = revealInfo.radius;
        // The widget must also be a View for this cast, and x and y are cut to whole pixels, so
        // 12.7 becomes 12.
        Animator darkenAnimator = ViewAnimationUtils.createCircularReveal((View) revealView, (int) x, (int) y, radius, endRadius);

        AnimatorSet animatorSet = new AnimatorSet();
        // Starting both together moves the widget's reveal property and the platform clip toward
        // the same endRadius.
        animatorSet.playTogether(revealAnimator, darkenAnimator);

        return animatorSet;

    }

    public static final androidx.compose.ui.graphics.vector.ImageVector getGpsFixedIcon() {
        androidx.compose.ui.graphics.vector.ImageVector cached = gpsFixedIcon;
        // After the first call the cached icon comes back directly; there is no locking, so two
        // simultaneous first callers may both look it up.
        if (cached != null) {
            return cached;
        }
        // The icon is the Material Filled.GpsFixed icon.
        ImageVector icon = GpsFixedKt.getGpsFixed(Icons.Filled.INSTANCE);
        gpsFixedIcon = icon;
        return icon;
    }

    public static void getDraftPreferences(Context context) {
        String username = PreferenceDataManager.getUserName();
        // isEmpty covers null and "", and the trim check rejects whitespace-only names such as "
        // ", which trims to length 0, so no file is opened.
        if (!TextUtils.isEmpty(username) && username.trim().length() >= 1) {
            // The file name is the fixed prefix followed by the user name, so each user gets a
            // separate file.
            context.getSharedPreferences(
                "DRAFT_MESSAGE_PREFERENCE_KEY" + username, Context.MODE_PRIVATE);
        }
    }


    public static final View getAttachedView(DelegatableNode node) {
        // A detached node has no View to return, so the call reports an illegal state instead of
        // reaching requireView.
        if (!node.getNode().isAttached()) {
            PrivacyUtils.throwIllegalState("Cannot get View because the Modifier node is not currently attached.");
            throw null;
        }
        return DelegatableNode_androidKt.requireView(node);
    }
}
