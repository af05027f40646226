/*
 * Turns a list of ImageListItem rows into views for a list dialog, each row inflated from one
 * layout holding two image views and a label. The applyTint flag picks which image view is shown:
 * iv, whose tint list is reset on every bind, or ivC. Views are recycled through a Holder kept as
 * the view tag. Because of that, getView reapplies visibility, text color and tint on every bind
 * instead of relying on the state a reused row already has.
 */
package com.solnetro.base.apputil.utils.image.imageListDialog;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;

import com.elvalio.dialer.apputil.R;

import java.util.List;

import androidx.core.content.ContextCompat;

public class ImageListAdapter extends ArrayAdapter<ImageListItem> {

	LayoutInflater li;
	private boolean showDivider = false;
	/**
	 * -1 means no padding is applied; only the iconPadding constructor sets another value.
	 */
	private int iconPadding = -1;
	private boolean applyTint;
	/**
	 * Stays 0 unless the first constructor sets it, and getView treats 0 as meaning restore the
	 * layout's default text colors; a resolved color of 0 is handled the same way.
	 */
	private int textColor;

	public class Holder {
		ImageView iv, ivC;
		TextView tv;
		View divider;
		ColorStateList defaultTextColors, defaultTint;
	}

    public ImageListAdapter(Context context, List<ImageListItem> imageListItems, boolean showDivider, int colorId, boolean applyTint) {
        super(context, 0, imageListItems);
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException here.
        li = ((Activity) context).getLayoutInflater();
        this.showDivider = showDivider;
        textColor = ContextCompat.getColor(context, colorId);
        this.applyTint = applyTint;
    }

    /**
     * Leaves textColor at 0, so rows keep their default text colors, and shows the tintable iv
     * view.
     */
    public ImageListAdapter(Context context, List<ImageListItem> arrayList, boolean showDivider) {
		super(context, 0, arrayList);
		li = ((Activity) context).getLayoutInflater();
		this.showDivider = showDivider;
		this.applyTint = true;
	}

	public ImageListAdapter(Context context, List<ImageListItem> arrayList, int iconPadding) {
		super(context, 0, arrayList);
		li = ((Activity) context).getLayoutInflater();
		this.iconPadding = iconPadding;
		this.showDivider = false;
        this.applyTint = true;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		Holder holder;
		if (v == null) {
			v = li.inflate(R.layout.image_list_dialog_single_item, parent,
					false);
			holder = new Holder();
			holder.iv = (ImageView) v.findViewById(R.id.iv);
			holder.ivC = (ImageView) v.findViewById(R.id.ivC);
			// Hide the image view this mode does not use; the bind step below applies the same
			// choice again on every reuse.
			if (applyTint) {
				holder.ivC.setVisibility(View.GONE);
			} else {
				holder.iv.setVisibility(View.GONE);
			}

			holder.tv = (TextView) v.findViewById(R.id.tv);
			// Capture the inflated default colors once, so later binds can restore them after a
			// row has been greyed.
			holder.defaultTextColors = holder.tv.getTextColors();
			holder.defaultTint = ImageViewCompat.getImageTintList(holder.iv);
			v.setTag(holder);
		} else {
			holder = (Holder) v.getTag();
		}

		ImageListItem item = getItem(position);
		if (item != null) {
			if (applyTint)
				holder.ivC.setVisibility(View.GONE);
			else
				holder.iv.setVisibility(View.GONE);
			// -1 marks an item with no icon, and then both image views are hidden whatever the
			// mode.
			if (item.imageDrawableId == -1) {
				holder.iv.setVisibility(View.GONE);
				holder.ivC.setVisibility(View.GONE);
			} else {
				holder.iv.setImageResource(item.imageDrawableId);
				holder.ivC.setImageResource(item.imageDrawableId);
				if (applyTint)
					holder.iv.setVisibility(View.VISIBLE);
				else
					holder.ivC.setVisibility(View.VISIBLE);
			}

			if (iconPadding != -1) {
				holder.iv.setPadding(iconPadding, iconPadding, iconPadding,
						iconPadding);
				holder.ivC.setPadding(iconPadding, iconPadding, iconPadding,
						iconPadding);
			}
			holder.tv.setText(item.itemName);
			if (textColor != 0)
				holder.tv.setTextColor(textColor);
			else
				holder.tv.setTextColor(holder.defaultTextColors);
			// Reset the tint before the greying check, so a recycled row that was greyed for an
			// earlier item does not stay grey.
			ImageViewCompat.setImageTintList(holder.iv, holder.defaultTint);
			// Non-subscribers see the call entries greyed out
			if (!item.isSubscriber) {
				// Greying is chosen by a case-insensitive match of the label against the free_call
				// and video_call strings, so rows with any other label are never greyed.
				if (item.itemName.equalsIgnoreCase(getContext().getString(R.string.free_call))) {
					holder.tv.setTextColor(getContext().getResources().getColor(android.R.color.darker_gray));
					ImageViewCompat.setImageTintList(holder.iv, ColorStateList.valueOf(ContextCompat.getColor(getContext(),android.R.color.darker_gray)));
				}
				if (item.itemName.equalsIgnoreCase(getContext().getString(R.string.video_call))) {
					holder.tv.setTextColor(getContext().getResources().getColor(android.R.color.darker_gray));
					ImageViewCompat.setImageTintList(holder.iv, ColorStateList.valueOf(ContextCompat.getColor(getContext(),android.R.color.darker_gray)));
				}
			}
		}
		return v;
	}

}
