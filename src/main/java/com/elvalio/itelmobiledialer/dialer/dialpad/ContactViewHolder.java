/*
 * Row holder for the dialpad contacts list. binding.b, cast to LinearLayout, becomes the item
 * view, and the adapter is kept so that binding code can reach its contact list and fragment.
 */
package com.elvalio.itelmobiledialer.dialer.dialpad;

import android.widget.LinearLayout;

import androidx.appcompat.widget.x3_2;
import androidx.recyclerview.widget.RecyclerView;

public final class ContactViewHolder extends RecyclerView.ViewHolder {

    public final x3_2 binding;
    public final DialpadContactsAdapter adapter;

    public ContactViewHolder(DialpadContactsAdapter adapter,
                             x3_2 binding) {
        super((LinearLayout) binding.b);
        this.adapter = adapter;
        this.binding = binding;
    }

}
