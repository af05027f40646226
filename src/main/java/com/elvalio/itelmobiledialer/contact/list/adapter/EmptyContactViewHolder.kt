/*
 * Row for a paging slot with no loaded item; binding draws nothing.
 */
package com.elvalio.itelmobiledialer.contact.list.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class EmptyContactViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    open fun bindView() {
    }
}
