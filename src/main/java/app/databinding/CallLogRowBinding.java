/*
 * Binds one CallLogDetailsItem to the views of a call log row. The public constructor finds all
 * views with mapBindings, hands most of them to the parent binding, then calls invalidateAll so
 * that the first executeBindings pass writes every view. Setting the item marks bit 0x1 and
 * schedules a rebind; executeBindings consumes the dirty bits and copies the item's fields into
 * texts, images and visibilities. The dirty bits are read and written only under the instance
 * lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.binding.text.TextBindingAdapter;
import app.res.ViewIds;

import com.elvalio.itelmobiledialer.ui2.callog.callLogDetails.CallLogDetailsItem;

public final class CallLogRowBinding extends CallLogDetailsBinding  {

    /**
     * Maps five layout view ids to slots 12 to 16 of the 17-entry array built by mapBindings, so
     * the constructor can pick those views by index.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(ViewIds.progress, 12);
        viewIds.put(ViewIds.mailRecording, 13);
        viewIds.put(ViewIds.delete, 14);
        viewIds.put(ViewIds.recordFileDuration, 15);
        viewIds.put(ViewIds.seekBar, 16);
    }

    public final LinearLayout rowLayout;
    public final TextView durationText;
    public final TextView titleText;
    public final ImageView iconView;

    /**
     * Bit 0x1 means the item changed and 0x2 means a full redraw; the initial -1 is replaced by
     * 0x2 once the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;

    public CallLogRowBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 17, null, viewIds));
    }

    private CallLogRowBinding(View view, Object[] os) {
        super(null, view, (LinearLayout) os[0], (ImageView) os[6], (TextView) os[2], (ImageView) os[14],
                (TextView) os[7], (ImageView) os[13], (LinearLayout) os[11], (ImageView) os[9],
                (ProgressBar) os[12], (TextView) os[15], (SeekBar) os[16], (ImageView) os[10], (TextView) os[8]
        );

        // The tags are cleared once the views have been found, since mapBindings only needed them
        // to locate the views.
        layoutRoot.setTag(null);
        ivCallIcon.setTag(null);
        tvCallNumber.setTag(null);
        tvCallTime.setTag(null);
        rowLayout = (LinearLayout) os[1];
        rowLayout.setTag(null);
        durationText = (TextView) os[3];
        durationText.setTag(null);
        titleText = (TextView) os[4];
        titleText.setTag(null);
        iconView = (ImageView) os[5];
        iconView.setTag(null);
        layoutPlayer.setTag(null);
        ivProfile.setTag(null);
        ivShare.setTag(null);
        tvRecordTitle.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and zeroed under the lock, so a setter that runs during this pass
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String dateText = null;
        String timeText = null;
        String durationTextValue = null;
        String callKindLabel = null;
        String callTypeLabel = null;

        int iconRes = 0;
        int iconContentDesc = 0;
        int vis = 0;
        int iconVisibility = 0;

        CallLogDetailsItem item = mCallLogDetail;
        // Mask 0x3 matches either an item change or a full invalidation. With a null item the
        // locals keep their defaults: texts get null, images get resource 0 and every visibility
        // gets 0, which is View.VISIBLE.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            dateText = item.dateKey;
            iconRes = item.callTypeResourceId;
            durationTextValue = item.timeText;
            iconContentDesc = item.recordIndicatorResourceId;
            vis = item.dateHeaderVisibility;
            callTypeLabel = item.durationText;
            iconVisibility = item.recordIndicatorVisibility;
            callKindLabel = item.callKindLabel;
            timeText = item.callTypeLabel;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            ivCallIcon.setImageResource(iconRes);
            TextBindingAdapter.setText(tvCallNumber, dateText);
            TextBindingAdapter.setText(tvCallTime, callTypeLabel);

            rowLayout.setVisibility(vis);
            TextBindingAdapter.setText(durationText, timeText);
            TextBindingAdapter.setText(titleText, durationTextValue);

            // One visibility value drives iconView, layoutPlayer, ivProfile and ivShare, so these
            // four always show or hide together.
            iconView.setVisibility(iconVisibility);
            layoutPlayer.setVisibility(iconVisibility);
            ivProfile.setImageResource(iconContentDesc);
            ivProfile.setVisibility(iconVisibility);
            ivShare.setVisibility(iconVisibility);
            TextBindingAdapter.setText(tvRecordTitle, callKindLabel);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, which is enough because the 0x2 bit alone satisfies
            // the 0x3 mask in executeBindings.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object observable, int fieldId) {
        // No observable fields are handled here, so no change notification marks anything dirty.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Only variable id 34 is accepted; any other id leaves the binding unchanged and returns
        // false.
        if (34 == variableId) {
            setCallLogDetail((CallLogDetailsItem) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setCallLogDetail(CallLogDetailsItem callLogDetail) {

        this.mCallLogDetail = callLogDetail;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
}
