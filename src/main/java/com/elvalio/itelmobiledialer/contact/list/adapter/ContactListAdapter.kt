/*
 * Feeds paged QueryContactListItem rows into a RecyclerView. Placeholder slots with no loaded item
 * become empty rows, and loaded items are bound by QueryBaseViewHolder together with their header
 * flag. The adapter registers itself with DialerEventHook as soon as it is built. When the
 * subscriber table finishes loading, it re-binds every loaded row through Gui.get().run so that
 * subscriber-dependent controls refresh. Whoever owns the adapter has to call
 * unRegisterDialerListener when done, since nothing here removes the listener.
 */
package com.elvalio.itelmobiledialer.contact.list.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.solnetro.base.apputil.dialer.DialerEvent
import com.solnetro.base.apputil.dialer.DialerEventHook
import com.solnetro.base.apputil.dialer.DialerListener
import com.solnetro.base.apputil.dialer.EventData
import com.solnetro.base.data.db.Gui
import com.solnetro.base.data.db.entities.callLog.QueryContactListItem
import com.elvalio.itelmobiledialer.types.ContactType
import app.res.LayoutRes

/**
 * contactType is handed to each QueryBaseViewHolder when it is created, so holders that already
 * exist keep the value they got.
 */
class ContactListAdapter(var contactType: ContactType) :
    PagingDataAdapter<QueryContactListItem, RecyclerView.ViewHolder>(DIFF_CALLBACK), DialerListener {

    init {
        registerDialerListener()
    }

    enum class ContactViewType {
        EMPTY,
        NORMAL
    }
    companion object {
        /**
         * Rows count as the same entry when contactId matches. Content equality then decides
         * whether a matched row is rebound.
         */
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<QueryContactListItem> =
            object : DiffUtil.ItemCallback<QueryContactListItem>() {
                override fun areContentsTheSame(
                    oldItem: QueryContactListItem,
                    newItem: QueryContactListItem,
                ): Boolean {
                    // Both names must be non-null to match, so two rows with null names compare as
                    // changed and are rebound on every diff. number is compared the same way.
                    val nameEquals =
                        oldItem.name != null && newItem.name != null && oldItem.name == newItem.name
                    val numberEquals =
                        oldItem.number != null && newItem.number != null && oldItem.number == newItem.number
                    val processedNumberEquals =
                        oldItem.processedNumber == newItem.processedNumber
                    val headerEquals = oldItem.isHeader == newItem.isHeader
                    val isBLockedEquals = oldItem.isBlocked == newItem.isBlocked
                    val subscribeEquals = oldItem.subscribeNumber == newItem.subscribeNumber
                    val profileEquals = oldItem.photoUri == newItem.photoUri && oldItem.profilePicture == newItem.profilePicture && oldItem.profileHash == newItem.profileHash

                    return nameEquals && numberEquals && processedNumberEquals && headerEquals &&
                            profileEquals && oldItem.onlineStatus == newItem.onlineStatus && isBLockedEquals && subscribeEquals
                }

                override fun areItemsTheSame(
                    oldItem: QueryContactListItem,
                    newItem: QueryContactListItem,
                ): Boolean {
                    return oldItem.contactId == newItem.contactId
                }
            }

        @SuppressLint("NotifyDataSetChanged")
        fun refreshList(adapter: ContactListAdapter) {
            adapter.notifyDataSetChanged()
            val size: Int = adapter.itemCount
            for (i in 0 until size) {
                val any = adapter.getItem(i)
                if (any == null) continue
                adapter.notifyItemChanged(i)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A null from getItem means a paging placeholder, which gets the EMPTY type and therefore
        // an EmptyContactViewHolder.
        return if (getItem(position) == null) {
            ContactViewType.EMPTY.ordinal
        } else {
            ContactViewType.NORMAL.ordinal
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is EmptyContactViewHolder) {
            holder.bindView()
        } else {
            val item = getItem(position)
            // A NORMAL holder whose item has since become null is only invalidated.
            if (item != null) {
                val isHeaderEnabled = item.isHeader
                (holder as QueryBaseViewHolder).bindView(item, isHeaderEnabled)
            } else {
                holder.itemView.invalidate()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == ContactViewType.EMPTY.ordinal) {

                return EmptyContactViewHolder(
                    LayoutInflater.from(parent.context).inflate(LayoutRes.empty_contact_layout, parent, false)
                )

        } else {
                return QueryBaseViewHolder(
                    LayoutInflater.from(parent.context).inflate(LayoutRes.contact_list_single_item_alaap, parent, false),
                    contactType)

        }
    }

    override fun performOnEvent(event: DialerEvent, eventData: EventData?): Boolean {
        // Every other event is ignored. The refresh is handed to Gui.get().run rather than run
        // directly in this callback.
        if (event == DialerEvent.SubscriberTableLoaded) {
            Gui.get().run(Runnable {
                    refreshList(this)
                })
        }
        return false
    }
    override fun registerDialerListener() {
        DialerEventHook.getInstance().addListener(this)
    }

    fun unRegisterDialerListener() {
        DialerEventHook.getInstance().removeListener(this)
    }

}
