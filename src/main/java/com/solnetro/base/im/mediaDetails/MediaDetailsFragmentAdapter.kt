/*
 * Supplies the three pages of a ViewPager2 for one chat or group. Every page receives the same
 * group flag and phone-or-group number, and getPageTitle gives each position its tab label, so
 * both methods must keep the same position order.
 */
package com.solnetro.base.im.mediaDetails

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.res.StringRes
import com.solnetro.base.im.ui.MediaFragment
import documents.SubscribedDIDList

class MediaDetailsFragmentAdapter(
    private val activity: FragmentActivity,
    private val isGroup: Boolean,
    private val phoneNumberOrGroupNumber: String
) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = 3 // media, documents and links tabs

    /**
     * Positions outside 0 to 2 get an empty title instead of throwing.
     */
    fun getPageTitle(position: Int): String {
        return when (position) {
            0 -> activity.getString(StringRes.MEDIA)
            1 -> activity.getString(StringRes.DOCUMENTS)
            2 -> activity.getString(StringRes.LINKS)
            else -> ""
        }
    }

    /**
     * Position 1 builds SubscribedDIDList directly, starting it with an empty item list and
     * passing the flag and target in a Bundle; any position other than 0 to 2 throws.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                MediaFragment.getInstance(isGroup, phoneNumberOrGroupNumber)
            }
            1 -> {
                val fragment = SubscribedDIDList()
                fragment.items = ArrayList()
                val bundle = Bundle()
                bundle.putBoolean("key_is_group", isGroup)
                bundle.putString("key_target", phoneNumberOrGroupNumber)
                fragment.arguments = bundle
                fragment
            }
            2 -> {
                LinksFragment.getInstance(isGroup, phoneNumberOrGroupNumber)
            }
            else -> throw IllegalArgumentException("Invalid position: $position")
        }
    }
}
