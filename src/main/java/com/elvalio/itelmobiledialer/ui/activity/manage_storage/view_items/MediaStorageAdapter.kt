/*
 * Shows chat media files as a grid of square cells, each with a preview, a file type icon or
 * extension, a size label and a selection overlay. Binding, counting and filtering all go through
 * filteredItems, not items. ItemFilter writes filteredItems and calls notifyDataSetChanged.
 * updateData resets filteredItems to the new items. selectedPositions holds selection keyed by
 * bind position, and the click listeners get that position and the holder.
 */
package com.elvalio.itelmobiledialer.ui.activity.manage_storage.view_items

import android.content.res.Resources
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.solnetro.base.apputil.arch.AppContext
import com.solnetro.base.apputil.chat.GenericFilePreview
import com.solnetro.base.data.db.entities.chat.QueryItemChatList
import com.solnetro.base.data.mime.MimeType
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.logger.Timber
import app.res.DrawableIds
import app.res.LayoutRes
import java.io.File
import kotlin.jvm.internal.Ref

class MediaStorageAdapter(
    var items: ArrayList<QueryItemChatList>,
    wide: Boolean,
    itemListener: ChatListItemListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    Filterable {
    /**
     * The cast throws ClassCastException at construction unless itemListener is a
     * BaseDialerActivity.
     */
    val listener: BaseDialerActivity = itemListener as BaseDialerActivity
    val gson = Gson()

    /**
     * Items are copied into a fresh list, so later changes to updatedData do not reach the grid.
     * filteredItems then points at that same list, as a "SHOW_ALL_MEDIA" filter also does.
     * Selection is cleared because its keys are positions in the old list.
     */
    fun updateData(updatedData: ArrayList<QueryItemChatList>) {
        selectedPositions.clear()
        items = ArrayList()
        items.addAll(updatedData)
        filteredItems = items
        Timber.d("checking size of filter data " + items.size)
    }

    val columnCount: Int = if (wide) 4 else 3
    val cornerRadius: Float = if (wide) 10f else 0f
    val selectedPositions: SparseBooleanArray = SparseBooleanArray()
    /**
     * This is set to the constructor's items list itself. When it is null, getItemCount reports 0
     * and nothing binds.
     */
    var filteredItems: List<QueryItemChatList>? = items
    var hasPendingUpdate = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MediaItemViewHolder(
            this,
            LayoutInflater.from(parent.context).inflate(LayoutRes.item_media_storage, parent, false)
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MediaItemViewHolder).run {
            // position indexes filteredItems, so after filtering it is not an index into items.
            adapter.filteredItems?.get(position)?.run {

                // The size comes from messagecontent parsed as JSON, under "message-data" then
                // "length". If either is missing, this line throws during bind.
                val jsonObject = adapter.gson.fromJson(messagecontent, JsonObject::class.java)
                val sizeBytes = jsonObject.getAsJsonObject("message-data").get("length").asLong

                // A non-empty name is shown as the file name; otherwise number is used. A null
                // filepath or mime_type throws here.
                if (name != null && name != ""){
                    loadPreview(adapter,filepath!!,fileTypeBackground,mime_type!!,name!!,fileTypeText,iconType)

                }else{
                    loadPreview(adapter,filepath!!,fileTypeBackground,mime_type!!,number,fileTypeText,iconType)
                }

                //shows filepath in console
                var filepath = filepath
                filepath = "check filepath: $filepath"
                Timber.d(filepath)

                //file size setup here
                val sizeLabel = when {
                    // Each unit is picked by the largest threshold the size reaches. For example,
                    // 1,572,864 bytes is at least 1,048,576, so it shows "1.5 MB". Formatting uses
                    // the default locale, so the decimal separator can differ.
                    sizeBytes >= 1_073_741_824 -> "%.1f GB".format(sizeBytes / 1_073_741_824.0)
                    sizeBytes >= 1_048_576 -> "%.1f MB".format(sizeBytes / 1_048_576.0)
                    sizeBytes >= 1_024 -> "%.1f KB".format(sizeBytes / 1_024.0)
                    else -> "$sizeBytes B"
                }

                sizeLabel.also { sizeText.text = it }

                // Example: a 1080 px wide screen with 3 columns gives 360. With a right margin of
                // 8 on the card, the cell is 360 - 16 = 344 px square.
                val multiplier = Resources.getSystem().displayMetrics.widthPixels / adapter.columnCount
                val effectiveWidth =
                    multiplier - 2 * ((cardRoot.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0)

                // height and width adjust here
                itemView.layoutParams.run {
                    width = effectiveWidth
                    height = effectiveWidth
                    // Assigning the params back makes the view apply the new size.
                    itemView.layoutParams = this
                }
                cardRoot.radius = adapter.cornerRadius

                val currentItemAdapterIndex = adapterPosition

                // SparseBooleanArray returns false for positions never marked, so unselected cells
                // hide the overlay.
                adapter.selectedPositions.run {
                    try {
                        selectedBackground.visibility =
                            if (get(
                                    position
                                )
                            ) View.VISIBLE else View.GONE
                    } catch (e: Exception) {

                    }

                }

                // Each bind gets a new LongRef starting at 0, so the value it holds is not carried
                // over from the cell's previous item.
                val lastClickTime = Ref.LongRef()
                cardRoot.setOnClickListener(ItemClickListener(lastClickTime, adapter,position,holder,this,currentItemAdapterIndex))

                cardRoot.setOnLongClickListener(ItemLongClickListener(position, adapter,holder,this,currentItemAdapterIndex))
            }
        }
    }

    override fun getItemCount() = filteredItems?.size ?: 0

    override fun getItemId(position: Int) = position.toLong()

    /**
     * Each position is its own view type, so RecyclerView never reuses a holder made for one
     * position at another.
     */
    override fun getItemViewType(position: Int) = position

    /**
     * Each call returns a new filter in mode 0, bound to this adapter.
     */
    override fun getFilter(): Filter {
        return ItemFilter(this)
    }

    companion object {
        /**
         * Views change only when the file exists on disk. The branch is picked by comparing
         * mimeType with MimeType enum names, and every branch throws if fileTypeBackground is
         * null.
         */
        fun loadPreview(
            adapter: MediaStorageAdapter,
            filePath: String,
            fileTypeBackground: ImageView?,
            mimeType: String?,
            fileName: String?,
            fileTypeText: TextView,
            iconType: ImageView
        ) {
            Timber.d("checking mimetype $mimeType")
           val convertedFile = File(filePath)
            if (convertedFile.exists()){
                iconType.visibility = View.VISIBLE
                // Media branches clear any extension text left over from an earlier bind.
                fileTypeText.text = ""

                if (mimeType == MimeType.Video.name) {

                    Timber.d("checking mimetype 1 $mimeType")
                    Timber.d("checking mimetype 1 file path $filePath")
                    // Glide draws a frame of the video file with a cross-fade. thumbnail(0.2f)
                    // first shows a version at 20% of the target size.
                    Glide.with(AppContext.access.context)
                        .load(convertedFile)
                        .run {
                            val factory = DrawableCrossFadeFactory.Builder()
                                .also {
                                    it.setCrossFadeEnabled(true)
                                }
                                .build()
                            transition(withCrossFade(factory)).centerCrop()
                        }
                        .error(DrawableIds.ic_fake_drawable_for_calculating_image_view_boundary_in_chat_bubble)
                        .also {
                            it.thumbnail(0.2f)
                        }
                        .into(fileTypeBackground!!)

                    iconType.setImageResource(DrawableIds.ic_video_call)

                } else if (mimeType == MimeType.GIF.name) {
                    Timber.d("checking mimetype 2 $mimeType")
                    Timber.d("checking mimetype 2 file path $filePath")
                    // asGif keeps the GIF animated in the cell.
                    Glide.with(AppContext.access.context)
                        .asGif()
                        .load(convertedFile)
                        .centerCrop()
                        .error(DrawableIds.ic_fake_drawable_for_calculating_image_view_boundary_in_chat_bubble)
                        .into(fileTypeBackground!!)
                    iconType.setImageResource(DrawableIds.ic_add_photo_no_shadow)

                } else if (mimeType == MimeType.Image.name
                    || mimeType == MimeType.Sticker.name
                ) {
                    Timber.d("checking mimetype 4 $mimeType")
                    Timber.d("checking mimetype 4 file path $filePath")
                    // DiskCacheStrategy.ALL caches both the source and the cropped result. A
                    // failed load shows the broken-file icon.
                    Glide.with(AppContext.access.context)
                        .load(convertedFile)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(DrawableIds.ic_broken_file)
                        .into(fileTypeBackground!!)
                    iconType.setImageResource(DrawableIds.ic_add_photo_no_shadow)

                } else {
                    Timber.d("checking mimetype 3 $mimeType")
                    Timber.d("checking mimetype 3 file path $filePath")

                    // other files show their extension over a generic file icon
                    val genericFilePreview = GenericFilePreview(filePath, fileName)

                    val fileExtension = genericFilePreview.fileExtension

                    fileTypeText.setText(fileExtension)

                    Timber.d("checking mimetype 3 file path $fileExtension")

                    iconType.visibility = View.GONE

                    fileTypeBackground!!.setImageResource(DrawableIds.ic_file_storage)

                }
            }else{
                // For a missing file only this log runs; the cell's views keep whatever they last
                // showed.
                Timber.d("checking mimetype 3 file doesnt exist $filePath")
            }
        }
    }

}
