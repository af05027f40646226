/*
 * Binds the first entries of a message list as shared-media thumbnails on the contact details
 * screen. Rows are inflated with data binding, and the binding is kept on the view holder for
 * binding later. Positions 0 to 9 get a preview picked by the message's mime type and open their
 * attachment on tap. Position 10 becomes an arrow that opens the full media list, and later
 * positions are hidden. Every tap is handled by a MediaDetailsClickListener whose code selects
 * that behaviour.
 */
package com.elvalio.itelmobiledialer.contact.details

import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MessageItemBinding
import app.res.ColorIds
import app.res.DrawableIds
import app.res.LayoutRes
import app.res.StringRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.solnetro.base.apputil.arch.AppContext
import com.solnetro.base.apputil.chat.GenericFilePreview
import com.solnetro.base.data.preference.PreferenceDataManager
import com.solnetro.base.data.util.ChatContentParser
import com.solnetro.base.data.util.Message
import com.solnetro.base.other.helper_chat.Image
import com.elvalio.logger.Timber
import java.io.File
import org.json.JSONObject

class SharedMediaAdapter : RecyclerView.Adapter<ContactDetailsViewHolder>() {
    /**
     * Must be assigned before the adapter is attached; reading the size earlier throws because the
     * property is lateinit.
     */
    lateinit var messages: List<Message>

    override fun getItemCount(): Int {
        return messages.size
    }

    override fun onBindViewHolder(holder: ContactDetailsViewHolder, position: Int) {
        // Reads by the holder's absolute adapter position, not the position argument.
        val message = messages[holder.getAbsoluteAdapterPosition()]
        val dis = holder.binding
        dis.setMessage(message)
        dis.setPosition(holder.getAbsoluteAdapterPosition())

        Timber.tag("MediaIssue")
        Timber.log("Outside ${message.content}:\n${message.mimeType}")
        val firstImage: ImageView = dis.firstImage
        val color = ColorIds.white
        // Reset on every bind because holders are recycled, and the position 10 row sets a gray
        // background.
        firstImage.setBackgroundResource(color)

        // Items after the tenth are hidden; the one at position 10 opens the full media list.
        if (holder.getAbsoluteAdapterPosition() > 10) {
            dis.root.setVisibility(View.GONE)
        } else if (holder.getAbsoluteAdapterPosition() == 10) {
            // The message at index 10 still supplies the conversation that the "see all" screen
            // opens.
            firstImage.setImageResource(DrawableIds.ic_right_arrow)
            firstImage.setBackgroundResource(ColorIds.appLightGray)
            dis.root.setOnClickListener(
                MediaDetailsClickListener(
                    0,
                    message
                )
            )
        } else {
            val mimeType = message.mimeType
            // MimeTypeSwitchMap turns the enum ordinal into a case number. A null mime type gives
            // -1, which matches no branch, so such a row gets only the white background and the
            // tap listener. Cases 1 to 3 share the image preview.
            when (if (mimeType == null) -1 else MimeTypeSwitchMap.indexes[mimeType.ordinal]) {
                1 -> Image.handleImagePreview(message, firstImage)
                2 -> Image.handleImagePreview(message, firstImage)
                3 -> Image.handleImagePreview(message, firstImage)

                4 -> {
                    firstImage.setImageResource(DrawableIds.ic_audio_chat)

                    // This local hides the outer message; here it is the title TextView.
                    val message = dis.titleText
                    val resources = message.context
                    val chatDetails = resources.getString(StringRes.audio_file)
                    message.setText(chatDetails)
                }

                5 -> {
                    var customFile: String = ""
                    // GenericFilePreview receives the sender when messageType is 1, and the
                    // current user's name otherwise.
                    if (message.messageType == 1) {
                        customFile = message.sender
                    } else {
                        customFile = PreferenceDataManager.getUserName()
                    }

                    val genericFilePreview = GenericFilePreview(
                        message.filePathLocal,
                        customFile
                    )

                    var fileName: String? = ""
                    fileName = ChatContentParser.getOriginalFileName(message.content)
                    // The original file name parsed from the content wins; when that is null or
                    // empty, the preview's file description is shown instead.
                    dis.titleText.setText(if (TextUtils.isEmpty(fileName)) genericFilePreview.fileDescription else fileName)

                    firstImage.setImageResource(DrawableIds.ic_file)

                    // Only pdf files try a thumbnail, whose path comes from the "image" field of
                    // the link preview JSON. If that file is missing, or parsing throws, the
                    // generic pdf icon is shown.
                    if (genericFilePreview.fileExtension == "pdf") {
                        var imagePath: String = ""
                        try {
                            val linkPreviewInfo = message.linkPreviewInfo
                            val jsonObject = JSONObject(linkPreviewInfo)
                            imagePath = "" + jsonObject.getString("image")
                            if (File(imagePath).exists()) {
                                firstImage.setImageBitmap(BitmapFactory.decodeFile(imagePath))
                            } else {
                                firstImage.setImageResource(DrawableIds.revechatsdk_ic_type_pdf)
                            }
                        } catch (e: java.lang.Exception) {
                            firstImage.setImageResource(DrawableIds.revechatsdk_ic_type_pdf)
                        }
                    }
                }

                6 -> {
                    var imagePath: String = ""
                    // Image and title come from the link preview JSON. If reading "title" throws
                    // after "image" succeeded, imagePath keeps that value and the error is only
                    // logged.
                    try {
                        val linkPreviewInfo = message.linkPreviewInfo
                        val jsonObject = JSONObject(linkPreviewInfo)
                        imagePath = "" + jsonObject.getString("image")
                        Timber.log("LinkHolder Image %s", imagePath)
                        val string = jsonObject.getString("title")
                        val chatDetails = dis.titleText
                        chatDetails.text = string
                    } catch (e: java.lang.Exception) {
                        Timber.logWarn("MimeType.Link error: %s", e.message)
                    }
                    // org.json returns a JSON null as the text "null", so that value is treated
                    // the same as a missing image. In that case the link icon is shown and the
                    // second image is hidden.
                    if (TextUtils.isEmpty(imagePath) || imagePath.equals(
                            "null",
                            ignoreCase = true
                        )
                    ) {
                        firstImage.setImageResource(DrawableIds.ic_link_chat_history)
                        dis.secondImage.setVisibility(View.GONE)
                    } else {
                        Glide.with(AppContext.getAccess().context)
                            .load(imagePath)
                            .placeholder(DrawableIds.loader_animation)
                            .error(android.R.color.transparent)
                            .diskCacheStrategy(DiskCacheStrategy.DATA).into(firstImage)
                    }
                    val preview = message.linkPreviewInfo
                    Timber.log("Link Info $preview")
                }
            }
            // Every previewed row, positions 0 to 9, opens its own attachment on tap.
            dis.root.setOnClickListener(MediaDetailsClickListener(1, message))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactDetailsViewHolder {
        val binding: MessageItemBinding =
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), LayoutRes.contact_details_shared_media_single_item, parent, false)
        // The binding is stored on the holder because onBindViewHolder reads every view through
        // it.
        val viewHolder = ContactDetailsViewHolder(binding.root)
        viewHolder.binding = binding
        return viewHolder
    }
}
