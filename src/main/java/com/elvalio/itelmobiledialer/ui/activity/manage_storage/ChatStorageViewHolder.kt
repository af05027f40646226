/*
 * Holds one chat storage row's name, size and avatar views, found once when the row is created so
 * that each bind skips findViewById.
 */
package com.elvalio.itelmobiledialer.ui.activity.manage_storage

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.ViewIds

class ChatStorageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val nameView: TextView = itemView.findViewById(ViewIds.chatName)
    val sizeView: TextView = itemView.findViewById(ViewIds.chatSize)
    val avatarView: ImageView = itemView.findViewById(ViewIds.ivProfileImage)
}
