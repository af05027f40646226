/*
 * Shows directory search results as rows in a RecyclerView, with optional call, message and
 * add-contact icons on each row. The adapter fills and clears the list passed to its constructor,
 * and updateValues replaces its contents and redraws every row. onCreateViewHolder inflates a row,
 * checks that each required child view is present and wraps them in a binding that ViewHolder
 * unpacks. onBindViewHolder then fills the text and photo, sets which icons show, and routes icon
 * taps to the listener. A tap on the row body opens a chat through ChatLauncher, using the context
 * captured when a holder was created.
 */
package com.elvalio.itelmobiledialer.contact.directorysearch

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DirectorySearchItemBinding
import app.res.LayoutRes
import app.res.ViewIds
import app.signal.ChatLauncher
import com.google.android.material.imageview.ShapeableImageView
import com.solnetro.base.data.NameResolver
import com.solnetro.base.data.common.CommonData
import com.solnetro.base.data.db.entities.contact.DirectorySearchContact
import com.solnetro.base.util.ImageUtil
import com.elvalio.logger.Timber
import utils.ViewFinder

class SearchItemRecyclerViewAdapter(
    private val values: ArrayList<DirectorySearchContact>,
    private val isShowCallOption: Boolean,
    private val isShowMsgOption: Boolean,
    private val isShowAddContactOption: Boolean,
    private val isShowPhoneNumber: Boolean,
    private val listener: DirectorySearchFragment.OnItemClick,
) : RecyclerView.Adapter<SearchItemRecyclerViewAdapter.ViewHolder>() {

    /**
     * Set from the parent in onCreateViewHolder. The row-body click handlers and dialNumberClick
     * read it, so it must have been set before they run, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    override fun getItemCount(): Int {
        return values.size
    }

    /**
     * A null argument leaves the list empty, so no rows are shown. notifyDataSetChanged redraws
     * all rows rather than only the rows that changed.
     */
    fun updateValues(newValues: List<DirectorySearchContact>?) {
        values.clear()
        newValues?.let { values.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = values[position]
        // TextUtils.isEmpty treats null and "" alike, so a contact with no name shows its
        // processed number as the title.
        holder.name.text =
            if (TextUtils.isEmpty(item.name)) item.processedNumber else item.name
        // The flag picks which number is shown, phoneNumber or processedNumber. The title fallback
        // above always uses processedNumber.
        holder.number.text =
            if (isShowPhoneNumber) item.phoneNumber else item.processedNumber

        Timber.log("item: ${item.name}, ${item.processedNumber}, ${item.photoUri}")
        // The photo is looked up by processedNumber rather than by item.photoUri, and item.name is
        // also passed to the image helper.
        ImageUtil.setImageButTextImageOnException(NameResolver.getProfilePhoto(item.processedNumber), holder.ivPhoneContactImage, item.name, true)
        if (isShowCallOption)
            holder.call.visibility = View.VISIBLE
        else
            holder.call.visibility = View.GONE

        if (isShowMsgOption)
            holder.message.visibility = View.VISIBLE
        else
            holder.message.visibility = View.GONE

        // The icon stays hidden whenever the number already has an entry in
        // CommonData.subscriberPhoneNumberToLookUpKey, even when the add-contact option is on.
        if (isShowAddContactOption && !CommonData.subscriberPhoneNumberToLookUpKey.containsKey(item.processedNumber))
            holder.addToContacts.visibility = View.VISIBLE
        else
            holder.addToContacts.visibility = View.GONE

        // Listeners are set again on every bind so that a recycled holder acts on the item it now
        // shows, not on the item it showed before.
        holder.addToContacts.setOnClickListener { listener.onAddToContact(item) }
        holder.message.setOnClickListener { listener.onMessage(item) }
        holder.call.setOnClickListener { listener.onCall(item) }
        holder.mainContent.setOnClickListener {
            ChatLauncher.startChat(context, item.processedNumber, false, false, false, false)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context

        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutRes.fragment_directory_search_items, parent, false)
        // Holds the id being looked up so a missing view can be reported by name
        var id = ViewIds.ivAddToContact
        // The lookups are nested, so the first missing view stops the chain, and id still holds
        // that view's id for the exception message below.
        val ivAddToContact = ViewFinder.findChildViewById(id, view) as ImageView?
        if (ivAddToContact != null) {
            id = ViewIds.ivAudioCall
            val ivAudioCall = ViewFinder.findChildViewById(id, view) as ImageView?
            if (ivAudioCall != null) {
                id = ViewIds.ivMessage
                val ivMessage = ViewFinder.findChildViewById(id, view) as ImageView?
                if (ivMessage != null) {
                    id = ViewIds.ivPhoneContactImage
                    val ivPhoneContactImage = ViewFinder.findChildViewById(id, view) as ShapeableImageView?
                    if (ivPhoneContactImage != null) {
                        // The root is cast to ConstraintLayout and passed twice, as the binding
                        // root and as mainContent. A row tap therefore covers the whole row.
                        val layout = view as ConstraintLayout
                        id = ViewIds.tvContactName
                        val tvContactName = ViewFinder.findChildViewById(id, view) as TextView?
                        if (tvContactName != null) {
                            id = ViewIds.tvPhoneNumber
                            val tvPhoneNumber = ViewFinder.findChildViewById(id, view) as TextView?
                            if (tvPhoneNumber != null) {
                                return ViewHolder(
                                    DirectorySearchItemBinding(
                                        layout,
                                        ivAddToContact,
                                        ivAudioCall,
                                        ivMessage,
                                        ivPhoneContactImage,
                                        layout,
                                        tvContactName,
                                        tvPhoneNumber
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when one of the lookups above returned null. getResourceName turns
        // the stored id into its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    companion object {
        // The row actions of onBindViewHolder, for SearchItemClickListener.
        @JvmStatic
        fun addToContactsClick(adapter: SearchItemRecyclerViewAdapter, item: DirectorySearchContact, view: View) =
            adapter.listener.onAddToContact(item)

        @JvmStatic
        fun messageClick(adapter: SearchItemRecyclerViewAdapter, item: DirectorySearchContact, view: View) =
            adapter.listener.onMessage(item)

        @JvmStatic
        fun callClick(adapter: SearchItemRecyclerViewAdapter, item: DirectorySearchContact, view: View) =
            adapter.listener.onCall(item)

        /**
         * This does the same as a tap on the row body in onBindViewHolder, and likewise depends on
         * the adapter's context already being set.
         */
        @JvmStatic
        fun dialNumberClick(adapter: SearchItemRecyclerViewAdapter, item: DirectorySearchContact, view: View) =
            ChatLauncher.startChat(adapter.context, item.processedNumber, false, false, false, false)
    }

    /**
     * The views are taken from the binding once per holder, so binding a row does not search the
     * view tree again.
     */
    inner class ViewHolder(binding: DirectorySearchItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val name: TextView = binding.tvContactName
        val number: TextView = binding.tvPhoneNumber
        val ivPhoneContactImage: ImageView = binding.ivPhoneContactImage
        val addToContacts: ImageView = binding.ivAddToContact
        val call: ImageView = binding.ivAudioCall
        val message: ImageView = binding.ivMessage
        val mainContent: ConstraintLayout = binding.mainContent

        /**
         * The default holder description gets the currently shown number text appended in quotes.
         */
        override fun toString(): String {
            return super.toString() + " '" + number.text + "'"
        }
    }
}
