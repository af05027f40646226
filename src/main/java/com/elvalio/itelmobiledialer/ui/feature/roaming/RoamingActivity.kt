/*
 * Hosts the roaming screens inside a navigation host. onCreate inflates the nav_roaming graph. If
 * the intent names a fragment class, that screen becomes the graph's start, and a class the graph
 * lacks is added as a new destination. The graph is then set with the intent's extras, so the
 * start screen receives them as arguments. Up navigation goes through the nav controller first and
 * falls back to the default handling.
 */
package com.elvalio.itelmobiledialer.ui.feature.roaming

import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigator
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

        // This is the same controller held in navController.
        val graphController = navHostFragment.navController
        val graph = graphController.navInflater.inflate(NavigationRes.nav_roaming)
        // The app's intents name the screen to open under "fragment_class_name"; one that the graph
        // lacks joins it as a destination of its own.
        intent.getStringExtra("fragment_class_name")?.let { name ->
            val screen = graph.firstOrNull { (it as? FragmentNavigator.Destination)?.className == name }
                ?: FragmentNavigator.Destination(graphController.navigatorProvider.getNavigator(FragmentNavigator::class.java))
                    .apply { id = View.generateViewId(); setClassName(name); graph.addDestination(this) }
            // The start must be changed before setGraph, which navigates to the start destination
            // straight away. View.generateViewId gives an added screen an id that cannot clash
            // with ids generated at build time.
            graph.setStartDestination(screen.id)
        }
        // The intent's extras become the start destination's arguments.
        graphController.setGraph(graph, intent.extras)

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    override fun onSupportNavigateUp(): Boolean {
        // navigateUp returns false at the graph's root, and then the default up handling runs.
        return navController.navigateUp() || super.onSupportNavigateUp()
    }

}
