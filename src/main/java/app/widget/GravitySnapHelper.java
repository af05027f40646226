package app.widget;

import android.graphics.PointF;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.a2_2;
import androidx.recyclerview.widget.b0_2;
import androidx.recyclerview.widget.e1_2;
import androidx.recyclerview.widget.f1_2;
import androidx.recyclerview.widget.g1_2;
import androidx.recyclerview.widget.l2_2;
import androidx.recyclerview.widget.v2;

import com.elvalio.itelmobiledialer.ui.activity.more_my_account.CallbackDispatcher;

/**
 * Snap helper that aligns the snapped item to the start, end, top or bottom edge.
 */
public final class GravitySnapHelper extends v2 {

    /**
     * Only Gravity.START, END, TOP and BOTTOM are handled; with any other value d returns null, so
     * e returns -1 and nothing snaps.
     */
    public int gravity;
    /**
     * Set only in a() and only for START or END gravity; otherwise it keeps its last value, false
     * by default. When true, distanceToStart and distanceToEnd swap and the visible-width measure
     * flips.
     */
    public boolean rtl;
    /**
     * Used only by e, and rebuilt there whenever its b field no longer matches the layout manager
     * passed in.
     */
    public e1_2 horizontalHelper;
    public f1_2 verticalHelper;
    /**
     * Created once on first use and never rebuilt, so it stays bound to the first layout manager
     * it was given.
     */
    public e1_2 horizontalSnapHelper;
    public f1_2 verticalSnapHelper;

    public CallbackDispatcher attachListener;
    public b0_2 scrollListener;

    // Attaches to the RecyclerView; for START and END gravity the layout direction is read first.
    @Override
    public void a(RecyclerView recyclerView) {
        // The direction is read at attach time only; a later change is not seen until a() runs
        // again.
        if (gravity == Gravity.START || gravity == Gravity.END) {
            rtl = recyclerView.getContext().getResources().getConfiguration()
                    .getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        }
        if (attachListener != null) {
            recyclerView.k(scrollListener);
        }
        super.a(recyclerView);
    }

    // Distance by which the target view must move to reach its snap position.
    @Override
    public int[] b(a2_2 layoutManager, View targetView) {
        // Index 0 holds the x distance and index 1 the y distance; an axis whose check fails stays
        // 0.
        int[] out = new int[2];
        if (layoutManager.f()) {
            // START measures with distanceToEnd and every other gravity, TOP and BOTTOM included,
            // with distanceToStart. Passing false lets rtl swap the two.
            if (gravity == Gravity.START) {
                if (horizontalSnapHelper == null) horizontalSnapHelper = new e1_2(layoutManager);
                out[0] = distanceToEnd(targetView, horizontalSnapHelper, false);
            } else {
                if (horizontalSnapHelper == null) horizontalSnapHelper = new e1_2(layoutManager);
                out[0] = distanceToStart(targetView, horizontalSnapHelper, false);
            }
        } else {
            out[0] = 0;
        }
        if (layoutManager.g()) {
            if (gravity == Gravity.TOP) {
                if (verticalSnapHelper == null) verticalSnapHelper = new f1_2(layoutManager);
                out[1] = distanceToEnd(targetView, verticalSnapHelper, false);
            } else {
                if (verticalSnapHelper == null) verticalSnapHelper = new f1_2(layoutManager);
                out[1] = distanceToStart(targetView, verticalSnapHelper, false);
            }
        } else {
            out[1] = 0;
        }
        return out;
    }

    // Finds the view to snap for the configured gravity.
    @Override
    public View d(a2_2 layoutManager) {
        // findStartView and findEndView need a LinearLayoutManager, so any other layout manager
        // never snaps.
        if (!(layoutManager instanceof LinearLayoutManager)) return null;
        if (gravity == Gravity.TOP) {
            if (verticalSnapHelper == null) verticalSnapHelper = new f1_2(layoutManager);
            return findEndView(layoutManager, verticalSnapHelper);
        } else if (gravity == Gravity.BOTTOM) {
            if (verticalSnapHelper == null) verticalSnapHelper = new f1_2(layoutManager);
            return findStartView(layoutManager, verticalSnapHelper);
        } else if (gravity == Gravity.START) {
            if (horizontalSnapHelper == null) horizontalSnapHelper = new e1_2(layoutManager);
            return findEndView(layoutManager, horizontalSnapHelper);
        } else if (gravity == Gravity.END) {
            if (horizontalSnapHelper == null) horizontalSnapHelper = new e1_2(layoutManager);
            return findStartView(layoutManager, horizontalSnapHelper);
        }
        return null;
    }

    // Adapter position to snap to after a fling, or -1.
    @Override
    public int e(a2_2 layoutManager, int velocityX, int velocityY) {
        // -1 means no fling target; every early exit below returns it.
        if (!(layoutManager instanceof l2_2)) return -1;
        l2_2 vectorProvider = (l2_2) layoutManager;
        int itemCount = layoutManager.F();
        if (itemCount == 0) return -1;

        // The fling starts from the same view d would snap to, so a null there also means no
        // target.
        View currentSnap = d(layoutManager);
        if (currentSnap == null) return -1;
        int currentPosition = a2_2.L(currentSnap);
        if (currentPosition == -1) return -1;

        // When the vector for the last item points toward negative coordinates, the estimate on
        // that axis is negated.
        PointF vectorForEnd = vectorProvider.a(itemCount - 1);
        if (vectorForEnd == null) return -1;

        int hDelta = 0, vDelta = 0;
        if (layoutManager.f()) {
            if (horizontalHelper == null || horizontalHelper.b != layoutManager) {
                horizontalHelper = new e1_2(layoutManager);
            }
            hDelta = estimateSnapDistance(layoutManager, horizontalHelper, velocityX, 0);
            if (vectorForEnd.x < 0) hDelta = -hDelta;
        }
        if (layoutManager.g()) {
            if (verticalHelper == null || verticalHelper.b != layoutManager) {
                verticalHelper = new f1_2(layoutManager);
            }
            vDelta = estimateSnapDistance(layoutManager, verticalHelper, 0, velocityY);
            if (vectorForEnd.y < 0) vDelta = -vDelta;
        }

        // When both axis checks pass, the vertical delta wins and the horizontal one is discarded.
        int delta = layoutManager.g() ? vDelta : hDelta;
        // A zero estimate gives no target rather than the current position.
        if (delta == 0) return -1;

        // Overshoots clamp to the list: position 8 plus a delta of 5 in 10 items gives 13, clamped
        // to 9. A delta of -12 clamps to 0.
        int targetPos = currentPosition + delta;
        if (targetPos < 0) targetPos = 0;
        if (targetPos >= itemCount) targetPos = itemCount - 1;

        return targetPos;
    }

    /**
     * The true flag stops the mutual call after one hop. Callers passing true skip the rtl swap.
     */
    public int distanceToStart(View view, g1_2 helper, boolean startDistance) {
        if (rtl && !startDistance) {
            return distanceToEnd(view, helper, true);
        }
        return helper.b(view) - helper.g();
    }

    public int distanceToEnd(View view, g1_2 helper, boolean startDistance) {
        if (rtl && !startDistance) {
            return distanceToStart(view, helper, true);
        }
        return helper.e(view) - helper.k();
    }

    /**
     * Returns a count of items, not pixels. Example: a travel of 900 over children spanning 600
     * pixels across positions 3 to 5 gives 200 per item, and round(4.5) is 5.
     */
    public int estimateSnapDistance(a2_2 layoutManager, g1_2 helper,
                                    int velocityX, int velocityY) {
        b.fling(0, 0, velocityX, velocityY,
                Integer.MIN_VALUE, Integer.MAX_VALUE,
                Integer.MIN_VALUE, Integer.MAX_VALUE);
        int[] distances = {b.getFinalX(), b.getFinalY()};

        // Average distance covered by one item among the attached children.
        float distancePerChild = 1.0F;
        // Seeded with opposite extremes so the first valid position replaces both.
        // anchorChildRange ends as the highest position and anchorChildIndex as the lowest.
        int anchorChildRange = Integer.MIN_VALUE;
        int anchorChildIndex = Integer.MAX_VALUE;
        View minPosView = null;
        View maxPosView = null;
        int childCount = layoutManager.x();
        // With no children the per-item distance stays 1.0, so the raw travel is returned as the
        // item count.
        if (childCount != 0) {
            for (int i = 0; i < childCount; i++) {
                View child = layoutManager.w(i);
                int pos = a2_2.L(child);
                // Children whose position is -1 are left out of both the range and the span.
                if (pos != -1) {
                    if (pos < anchorChildIndex) {
                        anchorChildIndex = pos;
                        minPosView = child;
                    }
                    if (pos > anchorChildRange) {
                        anchorChildRange = pos;
                        maxPosView = child;
                    }
                }
            }
            if (minPosView != null && maxPosView != null) {
                int minStart = helper.e(minPosView);
                int maxEnd = helper.e(maxPosView);
                int childRange = Math.min(minStart, maxEnd);
                int childEnd = helper.b(minPosView);
                int maxEnd2 = helper.b(maxPosView);
                int pos2 = Math.max(childEnd, maxEnd2);
                int childRange2 = pos2 - childRange;
                // A zero span keeps the 1.0 fallback instead of dividing down to zero.
                if (childRange2 != 0) {
                    distancePerChild = (float) childRange2 * 1.0F / (float) (anchorChildRange - anchorChildIndex + 1);
                }
            }
        }
        // A negative span makes the per-item distance negative, and that yields no movement.
        if (distancePerChild <= 0.0F) {
            return 0;
        }
        // The axis with the larger magnitude wins. On a tie the y value is used.
        int distance = Math.abs(distances[0]) > Math.abs(distances[1]) ? distances[0] : distances[1];
        return Math.round(distance / distancePerChild);
    }

    /**
     * Returns null when no item is fully visible or when forwardDirection is true, whatever the
     * progress.
     */
    public View findStartView(a2_2 layoutManager, g1_2 helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
            int firstCompletelyVisible = llm.T0();
            if (firstCompletelyVisible == -1) return null;

            View child = layoutManager.s(firstCompletelyVisible);
            float visibleWidth = rtl
                    ? helper.b(child)
                    : helper.l() - helper.e(child);
            // Float division: a zero size gives Infinity or NaN instead of an exception, and NaN
            // never passes the 0.5 test.
            float progressToSnap = visibleWidth / helper.c(child);
            boolean forwardDirection = llm.O0() == 0;

            // Past half visible keeps this child; otherwise the previous position is used.
            if (progressToSnap > 0.5F && !forwardDirection) {
                return child;
            } else if (forwardDirection) {
                return null;
            } else {
                return layoutManager.s(firstCompletelyVisible - 1);
            }
        }
        return null;
    }

    /**
     * Mirror of findStartView: it checks the last fully visible item and otherwise falls back to
     * the next position.
     */
    public View findEndView(a2_2 layoutManager, g1_2 helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
            int lastCompletelyVisible = llm.R0();
            if (lastCompletelyVisible == -1) return null;

            View child = layoutManager.s(lastCompletelyVisible);
            float visibleWidth = rtl
                    ? helper.l() - helper.e(child)
                    : helper.b(child);
            float progressToSnap = visibleWidth / helper.c(child);
            // True when the last fully visible position reported is the final item, which makes
            // this method return null.
            boolean forwardDirection = llm.S0() == layoutManager.F() - 1;

            if (progressToSnap > 0.5F && !forwardDirection) {
                return child;
            } else if (forwardDirection) {
                return null;
            } else {
                return layoutManager.s(lastCompletelyVisible + 1);
            }
        }
        return null;
    }
}
