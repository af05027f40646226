/*
 * Shows a chat's shared media messages as a grid of square tiles and opens a tapped item in a
 * matching viewer. onCreateView sizes the tiles from the display width, installs the adapter and
 * calls loadData. loadData reads the group flag and target from the arguments and observes the
 * view model's message list. Results arrive through the companion's onLoadDataResult into
 * handleLoadedData, which refills sharedLinkedMessageList, toggles the empty view and refreshes
 * the adapter. The adapter and its view holders read that same list by position, so it should only
 * change together with an adapter notification.
 */
package com.solnetro.base.im.ui

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.bumptech.glide.Glide
import com.solnetro.base.apputil.arch.AppContext
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.data.db.entities.message.Message
import com.solnetro.base.im.chatList.picker.ChatItemPickerObserver
import com.solnetro.base.data.mime.MimeType
import com.elvalio.itelmobiledialer.R
import com.solnetro.base.other.helper_chat.SharedMediaMessageViewModel
import com.solnetro.base.util.FileUtils
import com.solnetro.base.util.ToastUtils
import com.elvalio.itelmobiledialer.ims.AudioPlayerActivity
import com.elvalio.itelmobiledialer.ui.other.EmptyView
import com.elvalio.logger.Timber
import app.res.DrawableIds
import app.res.StringRes
import app.signal.ChatLauncher
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import java.io.File

/**
 * Instances should come from getInstance so they always carry the group flag and target in their
 * arguments.
 */
class MediaFragment constructor() : Fragment() {

    /**
     * Backing list for the adapter, cleared and refilled on each load result, so an adapter
     * position is only meaningful until the next handleLoadedData.
     */
    private val sharedLinkedMessageList = mutableListOf<Message>()
    /**
     * Assigned in onCreateView, so handleLoadedData reaching this fragment before its view exists
     * would throw UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: ImageGalleryAdapter
    private lateinit var emptyView: EmptyView
    @JvmField var layoutInflater: LayoutInflater? = null

    /**
     * Needs a view, because the observation is tied to viewLifecycleOwner, which throws before
     * onCreateView or after onDestroyView; with no arguments bundle nothing is loaded.
     */
    fun loadData() {
        arguments?.let { args ->

            val isGroup = args.getBoolean(KEY_IS_GROUP)
            val target = args.getString(KEY_TARGET)

            // ViewModelProvider(this) scopes the view model to this fragment, so repeated loads
            // reuse one instance, and the observer is dropped when the view is destroyed.
            ViewModelProvider(this)[SharedMediaMessageViewModel::class.java]
                .getSharedImageVideoAudioMessages(isGroup, target)
                .observe(viewLifecycleOwner, ChatItemPickerObserver(this, 3))
        }
    }

    /**
     * Rebuilds the list from scratch, so a message whose file was deleted since the last load
     * disappears from the grid.
     */
    private fun handleLoadedData(data: List<Message>){

        sharedLinkedMessageList.clear()
        // Only keep messages whose media file is still present on the device
        for (msg in data) {

            // Concatenating with an empty string turns a null filePath into the relative name
            // null, which is then checked like any other path.
            if (File("" + msg.filePath).exists()) {
                sharedLinkedMessageList.add(msg)
            }
        }

        // The empty view also appears when every message was filtered out, not only when the
        // result itself was empty.
        if (sharedLinkedMessageList.isEmpty()) {
            emptyView.visibility = View.VISIBLE
        } else {
            emptyView.visibility = View.GONE
        }

        // A full refresh is used because the list is replaced wholesale rather than edited item by
        // item.
        mAdapter.notifyDataSetChanged()
    }


    // -- adapter class
    inner class ImageGalleryAdapter(
        private val imageWidth: Int, private val imageHeight: Int
    ) : RecyclerView.Adapter<ImageGalleryAdapter.ViewHolder>() {

        // create new views
        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ): ViewHolder {
            // attachToRoot is false because RecyclerView attaches item views itself; parent is
            // passed only so the item layout's params are resolved.
            val layoutView =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.image_gallery_item, parent, false)
            return ViewHolder(layoutView)
        }

        // Bind the message's media with view for display
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {

            // Audio has no picture, so a fixed icon is shown and the video overlay, which a
            // recycled holder may still be showing, is hidden.
            if (sharedLinkedMessageList[position].mimeType == MimeType.Audio) {
                holder.mImageView.setImageResource(DrawableIds.ic_audio_chat)
                holder.mVideoIconOverlay.visibility = View.GONE

            }else {
                val transitionOptions = DrawableTransitionOptions()
                transitionOptions.crossFade()
                // Glide loads straight from the file path and shows invalid_image_file when
                // decoding fails; loading into the view cancels any earlier request on a recycled
                // holder.
                Glide.with(requireContext())
                    .load(sharedLinkedMessageList[position].filePath)
                    .centerCrop()
                    .transition(transitionOptions)
                    .error(R.drawable.invalid_image_file)
                    .into(holder.mImageView)

                // Set on every bind because holders are reused across positions of different
                // types.
                holder.mVideoIconOverlay.visibility =
                    if (sharedLinkedMessageList[position].mimeType == MimeType.Video) View.VISIBLE else View.GONE
            }
        }

        override fun getItemCount(): Int = sharedLinkedMessageList.size

        // hold the view
        inner class ViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView), View.OnClickListener {
            var mImageView: ImageView = itemView.findViewById(R.id.imageViewItem)
            var mImageSend: ImageView =
                itemView.findViewById(R.id.imageButtonImageSend)
            var mSelectedBackground: View =
                itemView.findViewById(R.id.imageItemBackground)
            var mVideoIconOverlay: ImageView =
                itemView.findViewById(R.id.video_icon_overlay)
            var textViewInfo: TextView = itemView.findViewById(R.id.tv_info)

            /**
             * absoluteAdapterPosition is NO_POSITION while the item is being removed or the
             * adapter is mid-update, so a tap at that moment is ignored.
             */
            override fun onClick(v: View) {
                if (v.id == R.id.imageViewItem) {
                    if (absoluteAdapterPosition != RecyclerView.NO_POSITION) openFileContent(absoluteAdapterPosition)
                }
            }

            init {
                // Every tile gets the width and height fixed in onCreateView, so with three
                // columns a 1080-pixel-wide display gives 360 by 360 tiles.
                val imageViewParam = LinearLayout.LayoutParams(
                    imageWidth, imageHeight
                )
                mImageView.layoutParams = imageViewParam
                mImageView.setOnClickListener(this)
            }

            /**
             * Picks a viewer in this order: link preview, image (GIF apart), video, audio, then
             * any app for the file's type through a chooser. Each media branch matches either the
             * type derived from the file or the message's own mimeType, so a file whose extension
             * disagrees with the message still opens.
             */
            private fun openFileContent(position: Int) {

                val message = sharedLinkedMessageList[position]
                Timber.d("openFileContent message.content: " + message.content + ", message.mimeType: " + message.mimeType)
                // Links are handled before the file check, so they open even without a local file.
                if (message.mimeType == MimeType.Link) {
                    val linkPreviewInfo = message.linkPreviewInfo
                    ChatLauncher.openLinkPreview(linkPreviewInfo)
                } else {

                    val file = File("" + message.filePath)
                    // The file may have been removed since the list was built, so it is checked
                    // again before opening.
                    if (!file.exists()) {
                        ToastUtils.toast(Supplier.getString(StringRes.file_does_not_exist))
                        return
                    }

                    // When no type can be derived, control ends at the cannot-preview toast below,
                    // even if the message's own mimeType would match a branch.
                    val type = FileUtils.getMimeType(file)
                    Timber.d("File Name " + file.name + " Type " + type)

                    // Display File Content
                    if (type != null) {
                        // ignoreCase is false, so only lower-case prefixes such as image/png match
                        // here.
                        if ((type.startsWith(
                                "image",
                                false
                            )) || message.mimeType == MimeType.Image
                        ) {
                            // A GIF message only reaches this check when the derived type starts
                            // with image, since the outer condition tests MimeType.Image, not GIF.
                            if (message.mimeType == MimeType.GIF) {
                                ChatLauncher.openGifPreview(message.filePath)
                            } else {
                                ChatLauncher.openImagePreview(
                                    file.absolutePath,
                                    message.callerId,
                                    message.number,
                                    message.groupId
                                )
                            }

                        } else if (type.startsWith(
                                "video",
                                false
                            ) || message.mimeType == MimeType.Video
                        ) {
                            ChatLauncher.openVideoPlayer(file.absolutePath)
                        } else if (type.startsWith(
                                "audio",
                                false
                            ) || message.mimeType == MimeType.Audio
                        ) {
                            // Started from the application context, which has no task of its own,
                            // so FLAG_ACTIVITY_NEW_TASK is required; any failure is only logged.
                            try {
                                val intent =
                                    Intent(AppContext.access.context, AudioPlayerActivity::class.java)
                                intent.putExtra(
                                    "AUDIO_FILE_PATH", file.absolutePath
                                )
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                AppContext.access.context.startActivity(intent)
                            } catch (e: Exception) {
                                Timber.e("Exception in opening audio file: %s", e.message)
                            }
                        } else {
                            // All other documents: Using Androids default implementation
                            var op_intent = Intent(Intent.ACTION_VIEW)

                            // FileProvider exposes the file as a content URI under the authority
                            // packageName.provider, which must match a declared provider;
                            // getUriForFile throws if the file lies outside its configured paths.
                            val fileUri = FileProvider.getUriForFile(
                                AppContext.access.context,
                                AppContext.access.context.packageName + ".provider", file
                            )
                            Timber.d("openDocument: fileUri %s", fileUri)
                            op_intent.setDataAndType(fileUri, type)
                            // Read permission goes on both the inner intent and the chooser so the
                            // chosen app can open the URI; the plain assignment replaces any flags
                            // set earlier.
                            op_intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                            var op_intent_chooserIntent = Intent.createChooser(
                                op_intent, Supplier.getString(StringRes.open_file_with)
                            )
                            op_intent_chooserIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                            op_intent_chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            AppContext.access.context.startActivity(
                                op_intent_chooserIntent
                            )
                        }
                    } else {
                        Toast.makeText(
                            AppContext.access.context,
                            Supplier.getString(StringRes.can_not_preview_this_file),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        }
    }

    companion object {
        private const val KEY_IS_GROUP = "key_is_group"
        private const val KEY_TARGET = "key_target"

        /** The loaded media messages, handed on by [ChatItemPickerObserver]'s other kinds. */
        @JvmStatic
        fun onLoadDataResult(fragment: MediaFragment, data: List<*>) {
            @Suppress("UNCHECKED_CAST")
            fragment.handleLoadedData(data as List<Message>)
        }

        /**
         * Returns a plain Fragment; the bundle keeps the group flag and a possibly null target
         * across fragment recreation.
         */
        @JvmStatic fun getInstance(isGroup: Boolean, target: String?) : Fragment = MediaFragment().apply {
            arguments = Bundle().apply {
                putBoolean(KEY_IS_GROUP, isGroup)
                putString(KEY_TARGET, target)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        layoutInflater = inflater
        val rootView = inflater.inflate(R.layout.activity_media_detail_media_fragment, null)
        val recyclerView: RecyclerView = rootView.findViewById(R.id.recyclerView)
        emptyView = rootView.findViewById(R.id.emptyLayout)

        // getSize gives the display width in pixels; integer division by three sets the tile side,
        // so 1081 pixels gives 360 with one pixel left over.
        val display =
            (requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val point = Point()
        display.getSize(point)
        val width = point.x
        val imageW = width / 3
        val imageH = imageW
        mAdapter = ImageGalleryAdapter(imageW, imageH)

        recyclerView.adapter = mAdapter
        // The three spans match the width divisor above, so the column count and that divisor must
        // change together.
        recyclerView.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)

        // Loading starts only after the adapter and empty view exist, since handleLoadedData
        // touches both.
        loadData()
        return rootView
    }
}
