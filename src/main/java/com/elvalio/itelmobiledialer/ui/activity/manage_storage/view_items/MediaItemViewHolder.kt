/*
 * Holds the views of one media grid cell, looked up once when the holder is created. The
 * visibility of selectedBackground is what the click listeners read as the cell's current
 * selection state, so binding code must keep it in step with selectedPositions.
 */
package com.elvalio.itelmobiledialer.ui.activity.manage_storage.view_items

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.res.ViewIds

class MediaItemViewHolder(val adapter: MediaStorageAdapter,itemView: View) : RecyclerView.ViewHolder(itemView) {
    val fileTypeBackground: ImageView = itemView.findViewById(ViewIds.ivGenericFileTypeBg)
    val sizeText: TextView = itemView.findViewById(ViewIds.textViewSize)
    val fileTypeText: TextView = itemView.findViewById(ViewIds.tvGenericFileType)
    val iconType: ImageView = itemView.findViewById(ViewIds.iconType)
    val cardRoot: CardView = itemView.findViewById(ViewIds.cardViewRoot)
    val selectedBackground: ImageView = itemView.findViewById(ViewIds.selectedItemBackGround)
}
