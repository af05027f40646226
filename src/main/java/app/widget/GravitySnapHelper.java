/*
 * Snaps a RecyclerView so that an item lines up with one edge, chosen by gravity. The
 * RecyclerView's snap machinery calls findSnapView to pick the child, calculateDistanceToFinalSnap
 * to measure how far it must move, and findTargetSnapPosition to turn a fling velocity into an
 * adapter position a whole number of items away. Snap views are found only under a
 * LinearLayoutManager, and fling targets also need a layout manager that reports scroll vectors;
 * otherwise the result is null or -1. OrientationHelpers are created lazily and cached in fields,
 * and the rtl flag read at attach time mirrors the edge and visible-width measures.
 */
package app.widget;

import android.graphics.PointF;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.elvalio.itelmobiledialer.ui.activity.more_my_account.CallbackDispatcher;

/**
 * Snap helper that aligns the snapped item to the start, end, top or bottom edge.
 */
public final class GravitySnapHelper extends SnapHelper {

    /**
     * Only Gravity.START, END, TOP and BOTTOM are handled; with any other value findSnapView returns null, so
     * findTargetSnapPosition returns -1 and nothing snaps.
     */
    public int gravity;
    /**
     * Set only in attachToRecyclerView() and only for START or END gravity; otherwise it keeps its last value, false
     * by default. When true, distanceToStart and distanceToEnd swap and the visible-width measure
     * flips.
     */
    public boolean rtl;
    /**
     * Used only by findTargetSnapPosition, and rebuilt there whenever its layout manager no longer matches the layout manager
     * passed in.
     */
    public OrientationHelper horizontalHelper;
    /**
     * Used only by findTargetSnapPosition and rebuilt there when its layout manager changes, like
     * horizontalHelper.
     */
    public OrientationHelper verticalHelper;
    /**
     * Created on first use by findSnapView or calculateDistanceToFinalSnap and never replaced
     * here, so it keeps measuring through the first layout manager it was built with.
     */
    public OrientationHelper horizontalSnapHelper;
    /**
     * Vertical counterpart of horizontalSnapHelper, created lazily and not rebuilt here.
     */
    public OrientationHelper verticalSnapHelper;

    /**
     * Only checked for null: when it is non-null, attachToRecyclerView registers scrollListener on
     * the RecyclerView.
     */
    public CallbackDispatcher attachListener;
    public RecyclerView.OnScrollListener scrollListener;

    // Attaches to the RecyclerView; for START and END gravity the layout direction is read first.
    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        // The direction is read at attach time only; a later change is not seen until attachToRecyclerView()
        // runs again.
        if (gravity == Gravity.START || gravity == Gravity.END) {
            // The direction comes from the context's resource configuration, not from the
            // RecyclerView's own layout direction.
            rtl = recyclerView.getContext().getResources().getConfiguration()
                    .getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        }
        // Whether the scroll listener is added depends on attachListener, not on scrollListener
        // itself.
        if (attachListener != null) {
            recyclerView.addOnScrollListener(scrollListener);
        }
        // The base attach runs last, so rtl is already set before the base class can call
        // findSnapView or calculateDistanceToFinalSnap.
        super.attachToRecyclerView(recyclerView);
    }

    // Distance by which the target view must move to reach its snap position.
    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        // out[0] is the horizontal and out[1] the vertical distance in pixels; an axis the layout
        // manager cannot scroll gets 0.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            // START uses distanceToEnd, which with rtl false is decorated start minus padded
            // start; e.g. decorated start 130 and start padding 16 give out[0] = 114.
            if (gravity == Gravity.START) {
                if (horizontalSnapHelper == null) horizontalSnapHelper = OrientationHelper.createHorizontalHelper(layoutManager);
                out[0] = distanceToEnd(targetView, horizontalSnapHelper, false);
            } else {
                if (horizontalSnapHelper == null) horizontalSnapHelper = OrientationHelper.createHorizontalHelper(layoutManager);
                // Every other gravity, END and unhandled values included, uses distanceToStart:
                // decorated end minus padded end, or the start measure when rtl is true.
                out[0] = distanceToStart(targetView, horizontalSnapHelper, false);
            }
        } else {
            out[0] = 0;
        }
        if (layoutManager.canScrollVertically()) {
            // TOP mirrors START on the vertical axis; BOTTOM and any other value take the end-edge
            // measure.
            if (gravity == Gravity.TOP) {
                if (verticalSnapHelper == null) verticalSnapHelper = OrientationHelper.createVerticalHelper(layoutManager);
                out[1] = distanceToEnd(targetView, verticalSnapHelper, false);
            } else {
                if (verticalSnapHelper == null) verticalSnapHelper = OrientationHelper.createVerticalHelper(layoutManager);
                out[1] = distanceToStart(targetView, verticalSnapHelper, false);
            }
        } else {
            out[1] = 0;
        }
        return out;
    }

    // Finds the view to snap for the configured gravity.
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // Both finders query visible positions on LinearLayoutManager, so any other layout manager
        // never snaps.
        if (!(layoutManager instanceof LinearLayoutManager)) return null;
        // Each gravity uses the opposite-named finder: TOP and START call findEndView, while
        // BOTTOM and END call findStartView.
        if (gravity == Gravity.TOP) {
            if (verticalSnapHelper == null) verticalSnapHelper = OrientationHelper.createVerticalHelper(layoutManager);
            return findEndView(layoutManager, verticalSnapHelper);
        } else if (gravity == Gravity.BOTTOM) {
            if (verticalSnapHelper == null) verticalSnapHelper = OrientationHelper.createVerticalHelper(layoutManager);
            return findStartView(layoutManager, verticalSnapHelper);
        } else if (gravity == Gravity.START) {
            if (horizontalSnapHelper == null) horizontalSnapHelper = OrientationHelper.createHorizontalHelper(layoutManager);
            return findEndView(layoutManager, horizontalSnapHelper);
        } else if (gravity == Gravity.END) {
            if (horizontalSnapHelper == null) horizontalSnapHelper = OrientationHelper.createHorizontalHelper(layoutManager);
            return findStartView(layoutManager, horizontalSnapHelper);
        }
        return null;
    }

    // Adapter position to snap to after a fling, or -1.
    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        // The vector toward the last item gives the forward direction, so a layout manager that
        // cannot report scroll vectors gets no target.
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) return -1;
        RecyclerView.SmoothScroller.ScrollVectorProvider vectorProvider = (RecyclerView.SmoothScroller.ScrollVectorProvider) layoutManager;
        int itemCount = layoutManager.getItemCount();
        if (itemCount == 0) return -1;

        // The fling starts from the same view findSnapView would snap to, so a null there also means no
        // target.
        View currentSnap = findSnapView(layoutManager);
        if (currentSnap == null) return -1;
        // -1 means the snap view is not bound to an adapter position.
        int currentPosition = layoutManager.getPosition(currentSnap);
        if (currentPosition == -1) return -1;

        // A negative component of this vector flips the sign of the estimated item count below.
        PointF vectorForEnd = vectorProvider.computeScrollVectorForPosition(itemCount - 1);
        if (vectorForEnd == null) return -1;

        int hDelta = 0, vDelta = 0;
        if (layoutManager.canScrollHorizontally()) {
            // An OrientationHelper measures through the layout manager it was created with, hence
            // the rebuild when the layout manager differs.
            if (horizontalHelper == null || horizontalHelper.getLayoutManager() != layoutManager) {
                horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
            }
            // Velocity is passed only for this axis, so estimateSnapDistance sees 0 for the other
            // one.
            hDelta = estimateSnapDistance(layoutManager, horizontalHelper, velocityX, 0);
            if (vectorForEnd.x < 0) hDelta = -hDelta;
        }
        if (layoutManager.canScrollVertically()) {
            if (verticalHelper == null || verticalHelper.getLayoutManager() != layoutManager) {
                verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
            }
            vDelta = estimateSnapDistance(layoutManager, verticalHelper, 0, velocityY);
            if (vectorForEnd.y < 0) vDelta = -vDelta;
        }

        // When both axes scroll, the vertical estimate is used; a zero delta returns -1, so no
        // fling target is chosen.
        int delta = layoutManager.canScrollVertically() ? vDelta : hDelta;
        if (delta == 0) return -1;

        // Clamped to the adapter range: current position 4 with delta -7 gives 0, and with 10
        // items, delta 8 gives 9.
        int targetPos = currentPosition + delta;
        if (targetPos < 0) targetPos = 0;
        if (targetPos >= itemCount) targetPos = itemCount - 1;

        return targetPos;
    }

    /**
     * With rtl false, returns how far the decorated end lies past the padded end edge. With rtl
     * true and startDistance false, it calls distanceToEnd with startDistance true, which returns
     * the start-edge measure without calling back, so the recursion is at most one level deep.
     */
    public int distanceToStart(View view, OrientationHelper helper, boolean startDistance) {
        if (rtl && !startDistance) {
            return distanceToEnd(view, helper, true);
        }
        return helper.getDecoratedEnd(view) - helper.getEndAfterPadding();
    }

    /**
     * Mirror of distanceToStart: with rtl false it returns decorated start minus padded start,
     * e.g. start 40 with padding 16 gives 24; with rtl true and startDistance false it returns the
     * end-edge measure instead.
     */
    public int distanceToEnd(View view, OrientationHelper helper, boolean startDistance) {
        if (rtl && !startDistance) {
            return distanceToStart(view, helper, true);
        }
        return helper.getDecoratedStart(view) - helper.getStartAfterPadding();
    }

    /**
     * Turns a fling into a whole number of items: calculateScrollDistance gives the fling's pixel
     * distance, which is divided by the average size of the attached children.
     */
    public int estimateSnapDistance(RecyclerView.LayoutManager layoutManager, OrientationHelper helper,
                                    int velocityX, int velocityY) {
        int[] distances = calculateScrollDistance(velocityX, velocityY);

        // Average distance covered by one item among the attached children.
        float distancePerChild = 1.0F;
        // anchorChildRange ends up as the highest adapter position among the children and
        // anchorChildIndex as the lowest; children without a position are skipped.
        int anchorChildRange = Integer.MIN_VALUE;
        int anchorChildIndex = Integer.MAX_VALUE;
        View minPosView = null;
        View maxPosView = null;
        int childCount = layoutManager.getChildCount();
        if (childCount != 0) {
            for (int i = 0; i < childCount; i++) {
                View child = layoutManager.getChildAt(i);
                int pos = layoutManager.getPosition(child);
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
            // The span runs from the smaller decorated start to the larger decorated end of the
            // lowest and highest positioned children, divided by the count of positions between
            // them inclusive. For example, starts 0 and 400, ends 100 and 500, and positions 3 to
            // 7 give 500 / 5 = 100 pixels per child.
            if (minPosView != null && maxPosView != null) {
                int minStart = helper.getDecoratedStart(minPosView);
                int maxEnd = helper.getDecoratedStart(maxPosView);
                int childRange = Math.min(minStart, maxEnd);
                int childEnd = helper.getDecoratedEnd(minPosView);
                int maxEnd2 = helper.getDecoratedEnd(maxPosView);
                int pos2 = Math.max(childEnd, maxEnd2);
                int childRange2 = pos2 - childRange;
                // A zero span keeps the default of 1, so the result is then the raw pixel
                // distance.
                if (childRange2 != 0) {
                    distancePerChild = (float) childRange2 * 1.0F / (float) (anchorChildRange - anchorChildIndex + 1);
                }
            }
        }
        // Guards the division below against a non-positive per-child size.
        if (distancePerChild <= 0.0F) {
            return 0;
        }
        // The component with the larger magnitude is used, keeping its sign; Math.round gives 250
        // / 100 = 2.5 → 3, but -2.5 → -2.
        int distance = Math.abs(distances[0]) > Math.abs(distances[1]) ? distances[0] : distances[1];
        return Math.round(distance / distancePerChild);
    }

    /**
     * Starts from the first completely visible item. With rtl false, visibleWidth is total space
     * minus decorated start; the child is returned if that exceeds half its size, e.g. total 1000,
     * start 600, size 300 gives 400 / 300 ≈ 1.33. Whenever item 0 is at least partly visible, the
     * result is null. Otherwise, a ratio of 0.5 or less returns the previous position's view,
     * which is null if that view is not laid out.
     */
    public View findStartView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
            int firstCompletelyVisible = llm.findFirstCompletelyVisibleItemPosition();
            if (firstCompletelyVisible == -1) return null;

            View child = layoutManager.findViewByPosition(firstCompletelyVisible);
            float visibleWidth = rtl
                    ? helper.getDecoratedEnd(child)
                    : helper.getTotalSpace() - helper.getDecoratedStart(child);
            float progressToSnap = visibleWidth / helper.getDecoratedMeasurement(child);
            boolean forwardDirection = llm.findFirstVisibleItemPosition() == 0;

            if (progressToSnap > 0.5F && !forwardDirection) {
                return child;
            } else if (forwardDirection) {
                return null;
            } else {
                return layoutManager.findViewByPosition(firstCompletelyVisible - 1);
            }
        }
        return null;
    }

    /**
     * Mirror of findStartView for the last completely visible item: with rtl false, visibleWidth
     * is the decorated end, e.g. end 250 with size 200 gives 1.25 and returns the child. It
     * returns null whenever the last adapter item is visible, and otherwise falls back to the next
     * position's view.
     */
    public View findEndView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
            int lastCompletelyVisible = llm.findLastCompletelyVisibleItemPosition();
            if (lastCompletelyVisible == -1) return null;

            View child = layoutManager.findViewByPosition(lastCompletelyVisible);
            float visibleWidth = rtl
                    ? helper.getTotalSpace() - helper.getDecoratedStart(child)
                    : helper.getDecoratedEnd(child);
            float progressToSnap = visibleWidth / helper.getDecoratedMeasurement(child);
            boolean forwardDirection = llm.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1;

            if (progressToSnap > 0.5F && !forwardDirection) {
                return child;
            } else if (forwardDirection) {
                return null;
            } else {
                return layoutManager.findViewByPosition(lastCompletelyVisible + 1);
            }
        }
        return null;
    }
}
