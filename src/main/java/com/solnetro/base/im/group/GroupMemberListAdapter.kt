/*
 * Keeps an in-memory list of group members for a RecyclerView and binds each one to a data-bound
 * row. Image loading and clicks are handed to a Callback supplied by the host. Members are
 * appended one at a time with a single insert notification, while clearing and hiding update
 * indicators redraw every row. The row for the user's own entry gets no click listeners.
 */
package com.solnetro.base.im.group

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.imageview.ShapeableImageView
import com.elvalio.itelmobiledialer.R
import com.solnetro.base.im.databinding.GroupDetailsGroupMemberSingleItemKtBinding

class GroupMemberListAdapter(val callback: Callback) :
    RecyclerView.Adapter<GroupMemberListAdapter.GroupMemberViewHolder>() {
    private val groupMemberList = ArrayList<AdapterGroupMemberItem>()
    fun addMember(groupMember: AdapterGroupMemberItem) {
        groupMemberList.add(groupMember)
        // Only the new last position is notified. For example, adding a third member notifies
        // position 2, so members must be appended for the notification to match the list.
        notifyItemInserted(groupMemberList.size - 1)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearAll() {
        groupMemberList.clear()
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun getAllMembers() {
        // Returns nothing; it sets each member's updatingVisibility to GONE and then redraws all
        // rows.
        groupMemberList.forEach { member ->
            member.updatingVisibility = View.GONE
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupMemberViewHolder {
        val binding: GroupDetailsGroupMemberSingleItemKtBinding =
            DataBindingUtil.inflate<GroupDetailsGroupMemberSingleItemKtBinding>(
                LayoutInflater.from(parent.context),
                R.layout.group_details_group_member_single_item_kt,
                parent,
                false
            )!!
        return GroupMemberViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GroupMemberViewHolder, position: Int) {
        // Position comes from RecyclerView and is assumed to lie within 0 until the list size; an
        // out-of-range value throws.
        holder.onBind(groupMemberList[position])
    }

    override fun getItemCount(): Int {
        return groupMemberList.size
    }

    inner class GroupMemberViewHolder(val binding: GroupDetailsGroupMemberSingleItemKtBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun onBind(groupMember: AdapterGroupMemberItem) {
            binding.member = groupMember
            // The host loads the avatar into the row's image view.
            callback.setImageButTextImageOnException(
                groupMember,
                binding.ivPhoneContactImage
            )
            // View holders are recycled, so the self item must clear its listeners explicitly;
            // otherwise a row that earlier showed another member would keep that member's click
            // handlers.
            if (!groupMember.isSelfMemberItem) {
                binding.ivPhoneContactImage.setOnClickListener {
                    callback.onPhoneContactImageClick(groupMember.phoneNumber)
                }
                binding.rootView.setOnClickListener {
                    callback.onItemClick(groupMember)
                }
            } else {
                binding.ivPhoneContactImage.setOnClickListener(null)
                binding.rootView.setOnClickListener(null)
            }
        }
    }

    interface Callback {
        fun onItemClick(groupMember: AdapterGroupMemberItem)
        fun onPhoneContactImageClick(phoneNumber: String)
        fun setImageButTextImageOnException(
            groupMember: AdapterGroupMemberItem,
            imageView: ShapeableImageView
        )
    }
}
