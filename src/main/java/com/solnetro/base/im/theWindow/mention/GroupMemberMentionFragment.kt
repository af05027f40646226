/*
 * Shows a pickable list of group-chat members for an @-mention and narrows it as the user types.
 * On every resume, loadData builds the member list on a background executor. It puts an "All"
 * entry first and leaves out the current user and anyone already in MentionedMembers. It swaps
 * that list into members under a lock, then posts a GUI task that hands the list to MemberAdapter
 * through refreshAdapter. updateMemberList runs the adapter's Filter over the names, and a tapped
 * row is passed to whichever Listener was attached.
 */
package com.solnetro.base.im.theWindow.mention

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.solnetro.base.apputil.utils.number.PhoneNumberUtil
import com.solnetro.base.data.NameResolver
import com.solnetro.base.data.ProfilePictureDataProvider
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.Gui
import com.solnetro.base.im.chatList.picker.ViewActionRunnable
import com.solnetro.base.data.db.repo.GroupRepo
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.R
import com.solnetro.base.im.databinding.FragmentMemberListDialogBinding
import com.solnetro.base.im.databinding.FragmentMemberListDialogItemBinding
import com.solnetro.base.im.theWindow.ChatWindowActivity
import com.solnetro.base.other.helper_chat.ChatProperties
import com.solnetro.base.other.helper_chat.Target
import com.solnetro.base.util.ImageUtil
import com.elvalio.logger.Timber
import java.util.Locale
import com.elvalio.itelmobiledialer.base.BaseFragment

class GroupMemberMentionFragment : BaseFragment() {
    lateinit var binding: FragmentMemberListDialogBinding

    companion object {
        /**
         * One shared instance is created when the companion is first used, so code that reaches
         * the fragment through it always gets the same object.
         */
        @JvmStatic
        var fragment: GroupMemberMentionFragment = GroupMemberMentionFragment()
        const val tag = "MentionFragment"

        /** The adapter refresh of loadData, run on the GUI thread by [ViewActionRunnable] kind 6. */
        @JvmStatic
        fun refreshAdapter(fragment: GroupMemberMentionFragment) {
            // This takes the same lock as the swap in loadData, so the adapter never copies a
            // half-rebuilt list.
            synchronized(fragment.members) {
                fragment.adapter.refresh(fragment.members)
            }
        }
    }

    var memberClickListener: Listener? = null

    private fun loadData() {
        // Loading only happens in group chats, and the member list stays empty otherwise.
        if(!ChatProperties.isGroupChat) return
        var groupNumber: String? =  Target.target
        if(TextUtils.isEmpty(groupNumber)) {
            activity?.finish()
            return
        }
        Executor.ex {
            // Built into a fresh list because loadData runs on every onResume; otherwise members
            // would pile up.
            val newMembers = arrayListOf<Member>()
            // This entry is always first. Its number "-1" lets a click handler tell it apart from
            // real members.
            val member = Member("All", "-1", "group_avatar")
            newMembers.add(member)

            val groupNumbers = GroupRepo.get().getGroupNumbers(groupNumber)!!

            for (num in groupNumbers) {
                // skip the current user and members that are already mentioned
                if (PreferenceDataManager.getUserName() != num && !MentionedMembers.contains(
                        num
                    )
                ) {
                    newMembers.add(Member(num))
                }
            }

            // The list is swapped in place under the lock rather than replaced, because
            // refreshAdapter synchronizes on this same list object.
            synchronized(members) {
                members.clear()
                members.addAll(newMembers)
            }
            // The adapter must be touched on the GUI thread, so the refresh is posted there
            // instead of being called from the executor.
            Gui.get().run(ViewActionRunnable(this@GroupMemberMentionFragment, 6))
        }

    }


    class Member {
        var name: String = ""
        var processedNumber: String = ""
        var imagePath: String = ""

        constructor()

        /**
         * A null imagePath leaves the field as "", so bound views always get a non-null path.
         */
        constructor(name: String, number: String, imagePath: String?) {
            this.name = name
            this.processedNumber = number
            imagePath?.let {
                this.imagePath = it
            }
        }

        constructor(number: String?) {
            // The number is normalised first, so the name and picture lookups below both use the
            // translated form.
            this.processedNumber = PhoneNumberUtil.translateNumber(number + "")
            this.name =  NameResolver.getContactNameFromNumberOrEmail(processedNumber)

            // When no picture path is found, imagePath stays "" and the row falls back to a text
            // image.
            ProfilePictureDataProvider.getProfilePicturePath(processedNumber)?.let {
                this.imagePath = it
            }
        }
    }


    interface Listener {
        fun onMemberClicked(member: Member)
    }

    fun attachListener(memberClickListener: Listener) {
        this.memberClickListener = memberClickListener
    }

    private val members = arrayListOf<Member>()
    var adapter = MemberAdapter()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: FragmentMemberListDialogBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_member_list_dialog, container, false)

        this.binding = binding
        binding.adapter = adapter

        // This lets the layout's bindings follow this fragment's lifecycle.
        binding.lifecycleOwner = this

        return binding.root
    }


    override fun onResume() {
        super.onResume()
        loadData()
    }

    inner class MemberAdapter : RecyclerView.Adapter<MemberAdapter.ViewHolder>(), Filterable {
        /**
         * This is overwritten on every inflate, so it only refers to the most recent row. Each
         * ViewHolder keeps its own binding.
         */
        lateinit var binding: FragmentMemberListDialogItemBinding

        /**
         * data holds the full list and dataFilter holds the rows on screen. Positions and counts
         * always come from dataFilter.
         */
        val data = arrayListOf<Member>()
        var dataFilter = arrayListOf<Member>()


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_member_list_dialog_item, parent, false
            )
            return ViewHolder(binding)
        }

        inner class ViewHolder(val binding: FragmentMemberListDialogItemBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun onBind(position: Int) {

                val member = dataFilter[position]
                binding.tvName.text = member.name
                ImageUtil.setImageButTextImageOnException(
                    member.imagePath,
                    binding.ivProfilePicture,
                    member.name
                )

                // If no listener is attached, tapping a row does nothing.
                binding.root.setOnClickListener { memberClickListener?.onMemberClicked(member) }
            }
        }

        override fun getItemCount(): Int {
            return dataFilter.size
        }


        fun refresh(newData: ArrayList<Member>) {
            Timber.d("refresh data called...")
            // After an empty query, dataFilter can be the same object as data. Because both are
            // cleared before each add, both still end up holding newData exactly once rather than
            // twice.
            data.clear()
            data.addAll(newData)

            dataFilter.clear()
            dataFilter.addAll(newData)

            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.onBind(position)
        }

        override fun getFilter(): Filter {
            return object : Filter() {
                /**
                 * Android's Filter runs this off the main thread. It is a case-insensitive
                 * substring match on the display name. For example, "an" keeps "Anna" and "Dan"
                 * but drops "Bob". An empty query returns data itself, not a copy.
                 */
                override fun performFiltering(constraint: CharSequence): FilterResults {
                    Timber.d("performFiltering: $constraint")
                    val filteredList = if (constraint.toString().isEmpty()) {
                        data
                    } else {
                        val filtered = java.util.ArrayList<Member>()
                        for (member in data) {
                            if (member.name.lowercase().contains(
                                    constraint.toString()
                                        .lowercase(Locale.getDefault())
                                )
                            ) {
                                filtered.add(member)
                            }
                        }
                        filtered
                    }
                    val filterResults = FilterResults()
                    filterResults.values = filteredList
                    return filterResults
                }

                /**
                 * This runs on the main thread. When nothing matches, for example the query "zz"
                 * against names without "zz", the picker is hidden through the hosting
                 * ChatWindowActivity, so this fragment must live inside that activity.
                 */
                override fun publishResults(constraint: CharSequence, results: FilterResults) {
                    dataFilter = results.values as ArrayList<Member>
                    if (dataFilter.size == 0) {
                        ((activity as ChatWindowActivity)).chatWindowEditTextManager.hideMentionMemberPickerFragment()
                    }
                    notifyDataSetChanged()
                }
            }
        }
    }


    /**
     * This is called with the text typed after the mention trigger. If filtering throws, an empty
     * query is run instead, which shows the full list again.
     */
    fun updateMemberList(searchKey: String) {
        try {
            adapter.filter.filter(searchKey)
        } catch (x: Exception) {
            adapter.filter.filter("")
        }

    }
}
