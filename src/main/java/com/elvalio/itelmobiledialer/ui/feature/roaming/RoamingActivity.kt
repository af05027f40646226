package com.elvalio.itelmobiledialer.ui.feature.roaming

import android.os.Bundle
import android.view.Menu
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.databinding.ViewBindingBase
import app.res.LayoutRes
import app.res.NavigationRes
import app.res.StringRes
import app.res.ViewIds
import com.elvalio.itelmobiledialer.ui.feature.packages.BasePackageFragment
import com.elvalio.itelmobiledialer.util.ChatUtils

class RoamingActivity : BasePackageFragment() {

    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ViewBindingBase = DataBindingUtil.setContentView(this, LayoutRes.activity_roaming)
        setContentView(binding.root)

        val title: String = getString(StringRes.app_name)

        ChatUtils.setupToolbarWithBalance(this, title, true, true)

        val navHostFragment =
            supportFragmentManager.findFragmentById(ViewIds.fragmentContainer) as NavHostFragment
        navController = navHostFragment.navController

        val graphController = navHostFragment.navController
        graphController.setGraph(graphController.navInflater.inflate(NavigationRes.nav_roaming), intent.extras)

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp() || super.onSupportNavigateUp()
    }

}
