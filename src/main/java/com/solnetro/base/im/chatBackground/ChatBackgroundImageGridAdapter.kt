/*
 * Supplies the background grid with one freshly inflated image cell per drawable resource id,
 * setting that id on the cell's image view.
 */
package com.solnetro.base.im.chatBackground

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.solnetro.base.im.databinding.ItemChatImageBackgroundBinding

class ChatBackgroundImageGridAdapter(
    context: Context,
    resource: Int,
    objects: Array<Int>
) : ArrayAdapter<Int>(context, resource, objects) {

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A new binding is inflated on every call and convertView is not reused, which is why the
        // ViewHolder lint warning is suppressed.
        val binding = ItemChatImageBackgroundBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        // A null item leaves the image view without an image.
        getItem(position)?.let { itemResult ->
            binding.ivBg.setImageResource(itemResult)
        }
        return binding.root
    }
}
