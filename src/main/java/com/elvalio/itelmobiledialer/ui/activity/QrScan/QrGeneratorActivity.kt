/*
 * Builds a two-tab QR screen from an inflated layout that must contain an app bar, a tab layout
 * and a view pager. Only when all three are found does onCreate wrap them in a DIDForwardCallback
 * binding, show the root, set up the toolbar, give the pager a SignupPagerAdapter and link tabs to
 * pages through a TabLayoutMediator with a CallbackDispatcher strategy. Otherwise it throws a
 * NullPointerException naming the missing view.
 */
package com.elvalio.itelmobiledialer.ui.activity.QrScan

import android.os.Bundle
import android.view.View
import com.google.android.material.tabs.TabLayoutMediator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager2.widget.ViewPager2
import app.res.LayoutRes
import app.res.ViewIds
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.CallbackDispatcher
import com.elvalio.itelmobiledialer.util.ChatUtils
import app.transfer.DIDForwardCallback
import ui.pager.SignupPagerAdapter
import utils.ViewFinder

class QrGeneratorActivity : BaseDialerActivity() {
    lateinit var binding: DIDForwardCallback

    /**
     * Titles by tab position: index 0 is "My code" and index 1 is "Scan code".
     */
    val tabTitles = arrayOf(
        "My code",
        "Scan code"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView: View = layoutInflater.inflate(LayoutRes.activity_qr_generator, null, false)
        // Each required child view is looked up in turn; the id of the first missing one is reported
        var id = ViewIds.appBarLayout
        if (ViewFinder.findChildViewById<AppBarLayout>(id, rootView) != null) {
            id = ViewIds.tabLayout
            val tabLayout = ViewFinder.findChildViewById<TabLayout>(id, rootView)
            if (tabLayout != null) {
                id = ViewIds.viewPager
                val viewPager = ViewFinder.findChildViewById<ViewPager2>(id, rootView)
                if (viewPager != null) {
                    // The layout's root must be a CoordinatorLayout, otherwise this cast throws
                    // ClassCastException.
                    val root = rootView as CoordinatorLayout
                    binding = DIDForwardCallback(
                        root,
                        tabLayout,
                        viewPager
                    )
                    setContentView(root)
                    ChatUtils.setupToolbar(this, "Short Link QR", true)
                    supportActionBar?.setTitle("Short link QR")
                    val adapter = SignupPagerAdapter(this)
                    (binding.viewPager as ViewPager2).adapter = adapter
                    val tabConfigurationStrategy = CallbackDispatcher(this, 26)
                    // The adapter must be set before this: TabLayoutMediator.attach throws
                    // IllegalStateException when the pager has no adapter.
                    TabLayoutMediator(
                        binding.tabLayout as TabLayout, binding.viewPager as ViewPager2, tabConfigurationStrategy
                    ).attach()
                    return
                }
            }
        }
        // For example, if only the tab layout is missing, id still holds ViewIds.tabLayout here,
        // so that resource name is reported.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
