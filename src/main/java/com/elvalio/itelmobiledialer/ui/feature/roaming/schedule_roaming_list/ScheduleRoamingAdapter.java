/*
 * Shows scheduled roaming entries in a RecyclerView, each row giving a reformatted date and a
 * zero-padded time. Items come from the public items list, which is set after construction. Each
 * holder keeps a link back to this adapter, so binding reads items through it. Every bind attaches
 * two click listeners: a TaggedClickListener with code 6 on the second icon and a
 * ScheduleDeleteClickListener carrying the row position on the first.
 */
package com.elvalio.itelmobiledialer.ui.feature.roaming.schedule_roaming_list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.koushikdutta.async.http.w_2;
import com.solnetro.base.data.db.entities.ScheduleRoamingItem;
import com.elvalio.itelmobiledialer.base.TaggedClickListener;

import java.util.List;

import app.res.LayoutRes;

import app.helper.DialerUtils;

import app.databinding.ImageTextItemBinding;

public final class ScheduleRoamingAdapter extends RecyclerView.Adapter {
    public List items;
    public final w_2 httpClient;


    @Override
    public int getItemCount() {
        // items may not have been set yet
        try {
            // On a null list, size() throws, and the catch turns that into a count of zero.
            return this.items.size();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ScheduleRoamingViewHolder holder = (ScheduleRoamingViewHolder) viewHolder;
        ScheduleRoamingItem item = (ScheduleRoamingItem)holder.adapter.items.get(position);

        int hour = item.getHour();
        int minute = item.getMinute();
        // Pads to two digits: hour 7 gives "07", 0 gives "00" and 14 stays "14"; a negative value
        // falls through to the last branch unpadded.
        String hourText;
        if (hour == 0) {
            hourText = "00";
        } else if (hour > 0 && hour < 10) {
            hourText = "0" + hour;
        } else {
            hourText = String.valueOf(hour);
        }

        String minuteText;
        if (minute == 0) {
            minuteText = "00";
        } else if (minute > 0 && minute < 10) {
            minuteText = "0" + minute;
        } else {
            minuteText = String.valueOf(minute);
        }

        ImageTextItemBinding binding = holder.binding;
        // Minutes get the same padding as hours, so hour 9 and minute 5 show as "09:05".
        binding.labelTwo.setText(hourText + ":" + minuteText);

        // One is added to the month, so a stored month of 0 is written as 1, with month and day
        // left unpadded, before reformatDate produces the shown text.
        String date = DialerUtils.reformatDate(item.getYear() + "-" + (item.getMonth() + 1) + "-" + item.getDay());
        binding.labelOne.setText(date);

        TaggedClickListener taggedClickListener = new TaggedClickListener(6, holder, item);
        binding.iconTwo.setOnClickListener(taggedClickListener);

        // The delete listener is given the position this row was bound at, along with its holder
        // and item.
        ScheduleDeleteClickListener deleteClickListener = new ScheduleDeleteClickListener(holder, item, position);
        binding.iconOne.setOnClickListener(deleteClickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                LayoutRes.roaming_scheduled_task_row, parent, false);

        // The holder keeps this adapter so onBindViewHolder can read items through holder.adapter.
        return new ScheduleRoamingViewHolder(this, binding);
    }

    public ScheduleRoamingAdapter(w_2 httpClient) {
        this.httpClient = httpClient;
    }
}
