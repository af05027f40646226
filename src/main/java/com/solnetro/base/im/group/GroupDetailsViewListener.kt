package com.solnetro.base.im.group

import com.google.android.material.imageview.ShapeableImageView

/** What the group details screen's views ask of it: clicks, text changes and member actions. */
interface GroupDetailsViewListener {
    fun changeBackgroundImage()
    fun clearChat()
    fun exitOrDeleteGroup()
    fun handleCustomNotification()
    fun onAddMemberClick()
    fun onCancelGroupNameEditClick()
    fun onChangeGroupImageClick()
    fun onConfirmGroupNameClick()
    fun onEditGroupNameClick()
    fun onGroupMemberClick(groupMember: AdapterGroupMemberItem)
    fun onGroupMemberContactImageClick(phoneNumber: String)
    fun onGroupNameTextChanged(text: CharSequence)
    fun onShareMediaCountClick()
    fun requestStoragePermission()
    fun seeFullCallHistory()
    fun setImageButTextImageOnException(groupMember: AdapterGroupMemberItem, ivPhoneContactImage: ShapeableImageView)
    fun showMediaDetails()
    fun showProfilePicture()
}
