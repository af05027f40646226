/*
 * Supplies ViewPager2 pages in one of two fixed ways, chosen by which constructor is used. Either
 * the pages come from a list filled through addItem, or there are two QR pages, counted by the
 * generator activity's tab titles.
 */
package ui.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.elvalio.itelmobiledialer.contact.list.ContactListFragment
import com.elvalio.itelmobiledialer.ui.activity.QrScan.QrGeneratorActivity
import app.qrcode.QrCodeFragment
import app.qrcode.ScanQrCodeFragment

class SignupPagerAdapter : FragmentStateAdapter {
    // 0: pages come from the added fragments, 1: pages of the QR generator screen
    val mode: Int
    val fragments: ArrayList<Fragment> = ArrayList()
    val qrActivity: QrGeneratorActivity?

    constructor(fragmentActivity: FragmentActivity) : super(fragmentActivity) {
        mode = 0
        qrActivity = null
    }

    constructor(fragmentActivity: QrGeneratorActivity) : super(fragmentActivity) {
        mode = 1
        qrActivity = fragmentActivity
    }

    override fun createFragment(position: Int): Fragment {
        return when (mode) {
            // position must be below fragments.size; the stored instance itself is returned, not a
            // new one.
            0 -> fragments[position]
            else -> if(position == 0) {
                QrCodeFragment()
            } else {
                ScanQrCodeFragment()
            }
        }
    }

    override fun getItemCount(): Int {
        return when (mode) {
            0 -> fragments.size
            else -> qrActivity!!.tabTitles.size
        }
    }

    fun addItem(fragment: ContactListFragment) {
        fragments.add(fragment)
        // Makes ViewPager2 re-read getItemCount after each addition; in mode 1 the list is never
        // read.
        notifyDataSetChanged()
    }
}
