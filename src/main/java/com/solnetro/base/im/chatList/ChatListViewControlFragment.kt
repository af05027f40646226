package com.solnetro.base.im.chatList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import app.common.constants.FeatureFlags
import com.elvalio.itelmobiledialer.contact.list.ContactListItem
import com.elvalio.itelmobiledialer.contact.picker.ContactPickedListener
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.repo.MessageRepo
import com.solnetro.base.im.chat_window.Switcher
import com.solnetro.base.im.databinding.ChatListControllerFragmentBinding

/**
 * The dashboard's chats tab: the chat list, split into an IM and an SMS tab when SMS chats stand
 * apart, each tab with a badge of its chats that have unseen messages.
 */
class ChatListViewControlFragment : Fragment() {

    private lateinit var binding: ChatListControllerFragmentBinding
    private var pages: List<Int> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ChatListControllerFragmentBinding.inflate(inflater, container, false)
        val separateSms = FeatureFlags.separateSmsChat
        pages = if (separateSms) listOf(LIST_IM, LIST_SMS) else listOf(LIST_ALL)
        binding.chatListViewPager.adapter = object : FragmentStatePagerAdapter(
            childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            override fun getItem(position: Int): Fragment = ChatListFragment.getInstance(pages[position])

            override fun getCount(): Int = pages.size
        }
        binding.chatSwitchController.visibility = if (separateSms) View.VISIBLE else View.GONE
        binding.imContainer.setOnClickListener(ChatListViewControlClickListener(1, this))
        binding.smsContainer.setOnClickListener(ChatListViewControlClickListener(0, this))
        selectTab(0)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (pages.size < 2) {
            return
        }
        Executor.ex(Runnable {
            val unseenIm = MessageRepo.get().unseenIMWindowCount
            val unseenSms = MessageRepo.get().unseenSMSWindowCount
            activity?.runOnUiThread {
                if (isAdded) {
                    showBadge(binding.tvTabBadgeIM, unseenIm)
                    showBadge(binding.tvTabBadgeSMS, unseenSms)
                }
            }
        })
    }

    private fun showBadge(badge: android.widget.TextView, count: Int) {
        badge.text = count.toString()
        badge.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    private fun selectTab(page: Int) {
        if (page >= pages.size) {
            return
        }
        binding.chatListViewPager.currentItem = page
        binding.imContainer.isSelected = page == 0
        binding.smsContainer.isSelected = page == 1
    }

    companion object {
        /** ChatListFragment's list types. */
        private const val LIST_ALL = 0
        private const val LIST_IM = 1
        private const val LIST_SMS = 2

        @JvmStatic
        fun onSmsTabClicked(fragment: ChatListViewControlFragment, view: View?) {
            fragment.selectTab(1)
        }

        @JvmStatic
        fun onImTabClicked(fragment: ChatListViewControlFragment, view: View?) {
            fragment.selectTab(0)
        }

        /** Hands the picked contacts to the activity when it takes them. */
        @JvmStatic
        fun forwardPickedContactsToActivity(fragment: ChatListViewControlFragment, contacts: ArrayList<ContactListItem>, removedContacts: ArrayList<ContactListItem>) {
            (fragment.activity as? ContactPickedListener)?.onContactPicked(contacts, removedContacts)
        }

        /** Hands picked contacts to the fragment that holds this one when it takes them. */
        @JvmStatic
        fun forwardPickedContactsToHost(fragment: ChatListViewControlFragment, contacts: ArrayList<ContactListItem>, removedContacts: ArrayList<ContactListItem>) {
            (fragment.parentFragment as? ContactPickedListener)?.onContactPicked(contacts, removedContacts)
        }

        /** Opens the SMS chat with the first picked number. */
        @JvmStatic
        fun switchToChatWindowWithFlag(fragment: ChatListViewControlFragment, contacts: ArrayList<ContactListItem>, removedContacts: ArrayList<ContactListItem>) {
            openChat(fragment, contacts, true)
        }

        /** Opens the chat with the first picked number. */
        @JvmStatic
        fun switchToChatWindowPlain(fragment: ChatListViewControlFragment, contacts: ArrayList<ContactListItem>, removedContacts: ArrayList<ContactListItem>) {
            openChat(fragment, contacts, false)
        }

        private fun openChat(fragment: ChatListViewControlFragment, contacts: List<ContactListItem>, isSMSChat: Boolean) {
            val number = contacts.firstOrNull()?.processedNumber ?: return
            val activity = fragment.activity ?: return
            Switcher.switchToChatWindow(activity, number, false, false, isSMSChat, false)
        }
    }
}
