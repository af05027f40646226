/*
 * Lists the links shared in one chat, each row showing either a parsed link preview or the bare
 * link text. onCreateView sets up the RecyclerView and adapter, then loadData asks
 * SharedMediaMessageViewModel for the linked messages of the group flag and target stored in the
 * arguments and observes them through a ChatItemPickerObserver of kind 2. The loaded list comes
 * back through forwardLoadedMessages to showLinkedMessages, which replaces the adapter's backing
 * list, toggles the empty view and rebinds every row. A row with a preview opens its url in an
 * external viewer when clicked, and a row without one hands the message content to ChatLauncher.
 */
package com.solnetro.base.im.mediaDetails

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.target.ImageViewTarget
import app.res.DrawableIds
import app.signal.ChatLauncher
import com.solnetro.base.apputil.arch.AppContext
import com.solnetro.base.data.db.entities.message.Message
import com.solnetro.base.im.chatList.picker.ChatItemPickerObserver
import com.elvalio.itelmobiledialer.R
import com.solnetro.base.im.databinding.SharedLinkSingleItemViewBinding
import com.solnetro.base.other.helper_chat.SharedMediaMessageViewModel
import com.elvalio.itelmobiledialer.ui.other.EmptyView
import com.elvalio.logger.Timber
import org.json.JSONException
import org.json.JSONObject

/**
 * Instances are made by getInstance, which always sets the group flag and target arguments; the
 * public no-argument constructor lets the fragment manager re-create the fragment.
 */
class LinksFragment : Fragment() {
    /**
     * The adapter reads this list directly; it is only ever replaced as a whole, and it starts
     * empty so getItemCount returns 0 before any data arrives.
     */
    private var sharedLinkedMessageList: List<Message> = ArrayList()
    private lateinit var emptyView: EmptyView

    private lateinit var linkItemAdapter: LinkItemAdapter


    /**
     * Any list, including an empty one, replaces the current rows; notifyDataSetChanged rebinds
     * all of them because no per-item diff is done.
     */
    private fun showLinkedMessages(list: List<Message>) {
        sharedLinkedMessageList = list
        if (list.isEmpty()) {
            emptyView.visibility = View.VISIBLE
        } else {
            emptyView.visibility = View.GONE
        }
        linkItemAdapter.notifyDataSetChanged()
    }

    private fun loadData() {
        if (arguments != null) {
            // number holds the group flag, not a number; both values come from the bundle that
            // getInstance builds. With no arguments nothing is requested and the list stays empty.
            val number = arguments!!.getBoolean(KEY_IS_GROUP)
            val target = arguments!!.getString(KEY_TARGET)
            val provider = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
            val modelClass = SharedMediaMessageViewModel::class
            val canonicalName = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // Same key the default view model lookup uses
            val viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName", modelClass)
            val sharedLinkedMessages = viewModel.getSharedLinkedMessages(number, target)
            // Observing with the view's lifecycle stops updates when the view is destroyed, even
            // if the fragment itself lives on.
            sharedLinkedMessages.observe(viewLifecycleOwner, ChatItemPickerObserver(this, 2))
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.activity_media_detail_link_fragment, null)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        emptyView = view.findViewById(R.id.emptyLayout)

        linkItemAdapter = LinkItemAdapter()
        context
        val llm = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        recyclerView.adapter = linkItemAdapter
        recyclerView.layoutManager = llm
        // loadData runs last because its results are delivered to showLinkedMessages, which uses
        // the adapter and emptyView assigned above.
        loadData()
        return view
    }

    inner class LinkItemAdapter : RecyclerView.Adapter<LinkItemAdapter.LinkItemHolder>() {
        override fun getItemCount(): Int {
            return sharedLinkedMessageList.size
        }

        /**
         * Rows come in two kinds: a non-empty linkPreviewInfo is parsed as JSON and fills the
         * title, description, url and image, while a null one falls back to the message content.
         * An empty, non-null value matches neither branch, so the row's views are left as they
         * were.
         */
        override fun onBindViewHolder(holder: LinkItemHolder, position: Int) {
            val messageObj = sharedLinkedMessageList[position]
            val tvTitle = holder.itemView.findViewById<TextView>(R.id.link_preview_title)
            val tvDescription = holder.itemView.findViewById<TextView>(R.id.link_preview_description)
            val tvUrl = holder.itemView.findViewById<TextView>(R.id.link_preview_url)
            val ivImageView = holder.itemView.findViewById<ImageView>(R.id.link_preview_image)
            val linkPreview = sharedLinkedMessageList.getOrNull(position)?.linkPreviewInfo
            if (linkPreview != null && !TextUtils.isEmpty(linkPreview)) {
                try {
                    val jsonObject = JSONObject(linkPreview)
                    // getString throws JSONException when a key is missing, so all four keys must
                    // be present or the catch below runs.
                    val title = jsonObject.getString("title")
                    val description = jsonObject.getString("description")
                    val url = jsonObject.getString("url")
                    val image = jsonObject.getString("image")
                    // org.json returns the text null for a JSON null value, so a preview whose
                    // image is null hides the image view instead of loading anything.
                    if (image == "null") {
                        ivImageView.visibility = View.GONE
                    } else {
                        ivImageView.visibility = View.VISIBLE
                        // Both listener methods return false, so Glide still passes the outcome on
                        // to the target below; the image view is hidden on failure and shown once
                        // a bitmap is ready.
                        Glide.with(AppContext.getAccess().context)
                            .asBitmap()
                            .load(image)
                            .placeholder(DrawableIds.loader_animation)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .listener(object : RequestListener<Bitmap> {
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Bitmap>,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    ivImageView.visibility = View.GONE
                                    return false
                                }

                                override fun onResourceReady(
                                    resource: Bitmap,
                                    model: Any,
                                    target: Target<Bitmap>?,
                                    dataSource: DataSource,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    ivImageView.visibility = View.VISIBLE
                                    return false
                                }
                            })
                            .into(object : ImageViewTarget<Bitmap>(ivImageView) {

                                override fun onLoadFailed(errorDrawable: Drawable?) {
                                    ivImageView.visibility = View.GONE
                                }

                                override fun setResource(resource: Bitmap?) {
                                    ivImageView.visibility = View.VISIBLE
                                    ivImageView.setImageBitmap(resource)
                                }

                            })

                    }


                    // Title and description are made visible again because a recycled row may have
                    // had them hidden by the fallback branch below.
                    tvTitle.visibility = View.VISIBLE
                    tvDescription.visibility = View.VISIBLE
                    tvTitle.text = title
                    tvDescription.text = description
                    tvUrl.text = url
                    // Clicking opens the preview's url, not the message content.
                    holder.itemView.setOnClickListener { view -> openLink(url, holder, view) }
                } catch (e: JSONException) {
                    // A malformed preview is logged, and the row's text and click handler are
                    // cleared.
                    Timber.w(e)
                    tvTitle.text = ""
                    tvDescription.text = ""
                    tvUrl.text = ""
                    holder.itemView.setOnClickListener(null)
                    holder.binding.invalidateAll()
                }
            } else if (messageObj.linkPreviewInfo == null) {
                // Without a preview, the row shows a generic link icon and only the link text.
                ivImageView.setImageResource(R.drawable.ic_link_chat)
                // Show the link without its scheme prefix
                val forwardSlash = messageObj.content.indexOf("//")
                tvTitle.visibility = View.GONE
                tvDescription.visibility = View.GONE
                tvUrl.text = if (forwardSlash >= 0) messageObj.content.substring(forwardSlash + 2) else messageObj.content
                // Clicking passes the full content, scheme included, to ChatLauncher.
                holder.itemView.setOnClickListener { view -> onMessageContentClick(view, messageObj) }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinkItemHolder {
            // attachToParent is false because RecyclerView adds the row view itself.
            val binder = DataBindingUtil.inflate<SharedLinkSingleItemViewBinding>(
                LayoutInflater.from(parent.context), R.layout.shared_link_single_item_view, parent, false
            )
            return LinkItemHolder(binder)
        }

        inner class LinkItemHolder(val binding: SharedLinkSingleItemViewBinding) : RecyclerView.ViewHolder(binding.root)
        /**
         * If no installed app can handle the url, the ActivityNotFoundException is logged and the
         * click does nothing else.
         */
        private fun openLink(url: String, holder: LinkItemHolder, view: View) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            try {
                holder.itemView.context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Timber.w(e)
            }
        }

        private fun onMessageContentClick(holder: View, message: Message) {
            ChatLauncher.openLinkPreview(message.content)
        }
    }

    companion object {
        private const val KEY_IS_GROUP = "key_is_group"
        private const val KEY_TARGET = "key_target"

        /** The loaded linked messages, handed on by [ChatItemPickerObserver] kind 2. */
        @JvmStatic
        fun forwardLoadedMessages(fragment: LinksFragment, list: List<*>) {
            // The cast is unchecked because generic types are erased, so a wrong element type
            // would fail only when a row reads its Message.
            @Suppress("UNCHECKED_CAST")
            fragment.showLinkedMessages(list as List<Message>)
        }

        /**
         * target may be null; loadData passes whatever is stored on to the view model unchanged.
         */
        @JvmStatic
        fun getInstance(isGroupChat: Boolean, target: String?): Fragment {
            val fragment = LinksFragment()
            val bundle = Bundle()
            bundle.putBoolean(KEY_IS_GROUP, isGroupChat)
            bundle.putString(KEY_TARGET, target)
            fragment.arguments = bundle
            return fragment
        }
    }
}
