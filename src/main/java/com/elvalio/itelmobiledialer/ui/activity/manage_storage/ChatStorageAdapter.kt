/*
 * Binds chat storage rows. Each entry in items pairs a user id with a size text: the id looks up
 * the chat in chatMap, and the text is shown as is. A row shows the chat's name, or its number
 * when the name is null or empty, beside an avatar loaded from the profile path or drawn from that
 * same text. Rows are inflated in onCreateViewHolder and rebound as RecyclerView recycles them,
 * and every bind sets a new click listener, even when no chat matched the id.
 */
package com.elvalio.itelmobiledialer.ui.activity.manage_storage

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solnetro.base.data.db.entities.chat.QueryItemChatList
import com.solnetro.base.util.ImageUtil
import com.elvalio.itelmobiledialer.base.TaggedClickListener
import com.elvalio.logger.Timber
import app.res.LayoutRes

class ChatStorageAdapter(
    var chatMap: Map<String, QueryItemChatList>?,
    var items: List<Pair<String, String>>?,
    val onItemClick: (QueryItemChatList?) -> Unit
) :
    RecyclerView.Adapter<ChatStorageViewHolder>() {

    /**
     * The row count comes straight from items, so items must be set before RecyclerView first asks
     * for the count, or the !! throws.
     */
    override fun getItemCount(): Int = items?.size!!

    override fun onBindViewHolder(holder: ChatStorageViewHolder, position: Int) {
        val item = items?.get(position)
        val userId = item?.first
        val chatList = if (userId != null) chatMap?.get(userId) else null
        Timber.i("Check adapter name check ${chatList?.name}")

        chatList?.let {
            val pct: ImageView = holder.avatarView
            val nameView: TextView = holder.nameView

            val name = it.name
            // An empty name counts as missing too, so both the label and the fallback image switch
            // to the phone number.
            if (name != null && name != "") {

                nameView.text = it.name
                ImageUtil.setImageButTextImageOnException(it.profilePath, pct, it.name)

            } else {
                nameView.text = it.number
                ImageUtil.setImageButTextImageOnException(it.profilePath, pct, it.number)
            }
        }
        holder.sizeView.text = item?.second

        // The listener gets tag 2, the chat that was looked up (which may be null) and this
        // adapter.
        holder.itemView.setOnClickListener(TaggedClickListener(2, chatList, this))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatStorageViewHolder {
        Timber.i("Check adapter 2")
        val view =
            LayoutInflater.from(parent.context).inflate(LayoutRes.item_chat_for_storage, parent, false)
        return ChatStorageViewHolder(view)
    }
}
