package com.solnetro.base.im.mediaDetails

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import com.elvalio.itelmobiledialer.R
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * A chat's shared media, documents and links, a tab each. The intent names the chat:
 * CONTACT_NUMBER (a number, or a group id when is_group) and CONTACT_NAME, shown as the title.
 */
class MediaDetailsActivity : BaseDialerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_media_detail_activity)
        val target = intent.getStringExtra("CONTACT_NUMBER")
        if (target == null) {
            finish()
            return
        }
        title = intent.getStringExtra("CONTACT_NAME") ?: target
        val adapter = MediaDetailsFragmentAdapter(this, intent.getBooleanExtra("is_group", false), target)
        val pager = findViewById<ViewPager2>(R.id.viewPager)
        pager.adapter = adapter
        TabLayoutMediator(findViewById<TabLayout>(R.id.tabLayout), pager, MediaDetailsCallback(adapter)).attach()
    }

    companion object {
        /** Names each tab after its page. */
        @JvmStatic
        fun configureTab(adapter: MediaDetailsFragmentAdapter, tab: TabLayout.Tab, position: Int) {
            tab.text = adapter.getPageTitle(position)
        }
    }
}
