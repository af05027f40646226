/*
 * Lists the burn timer choices from a string array resource as rows, each with a text label and a
 * check box, and keeps one row checked. The choice is held in selectedIndexPosition. Calling
 * setSelectedIndexPosition or tapping either view of a row changes it and redraws every row. A tap
 * also reports the new position to the registered listener. BurnTimePicker receives this adapter
 * through the burn runnables to load and apply the selection.
 */
package com.solnetro.base.im.messageBurn;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.library.SmoothCheckBox;

import com.solnetro.base.apputil.arch.Supplier;
import com.elvalio.itelmobiledialer.R;

class BurnTimerListAdapter extends RecyclerView.Adapter
{
    public interface OnItemClickListener {
        void onItemClicked(int position);
    }

    /**
     * One row per entry, so getItemCount and the valid positions follow the length of this
     * resource array.
     */
    private final String[] displayData;

    /**
     * Starts at 0, so the first row shows checked until a selection is set or tapped.
     */
    private int selectedIndexPosition;

    private final LayoutInflater layoutInflater;
    private OnItemClickListener onItemClickListener;

    public BurnTimerListAdapter(Context context) {
        this.displayData = Supplier.getStringArray(R.array.burn_time_display_data);
        // The context must be an Activity, or this cast throws ClassCastException.
        this.layoutInflater = ((Activity)context).getLayoutInflater();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final View view = layoutInflater.inflate(R.layout.burn_timer_data_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return displayData.length;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.bindView(position);
        }
    }

    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setSelectedIndexPosition(final int selectedIndexPosition) {
        this.selectedIndexPosition = selectedIndexPosition;
        // Rebinds all rows so the previously checked box is cleared as well as the new one
        // checked.
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTimer;
        final SmoothCheckBox cbTimer;

        public ViewHolder(@NonNull final View itemView) {
            super(itemView);
            tvTimer = (TextView) itemView.findViewById(R.id.burn_timer_text);
            cbTimer = (SmoothCheckBox) itemView.findViewById(R.id.burn_timer_checkbox);

            View.OnClickListener clickListener = v -> {
                // The tag, set in bindView, holds the position this recycled holder currently
                // shows, so the click reads the right row rather than the position the holder was
                // created for.
                selectedIndexPosition = (int) tvTimer.getTag();
                notifyDataSetChanged();
                // With no listener, the tap still moves the check mark but nobody is told.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClicked(selectedIndexPosition);
                }
            };

            tvTimer.setOnClickListener(clickListener);
            cbTimer.setOnClickListener(clickListener);
        }

        public void bindView(final int position) {
            tvTimer.setText(displayData[position]);
            tvTimer.setTag(position);
            // Checked only for the selected row, so rebinding all rows leaves one box checked.
            cbTimer.setChecked(position == selectedIndexPosition);
        }
    }
}
