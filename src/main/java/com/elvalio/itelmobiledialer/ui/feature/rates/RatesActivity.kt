/*
 * Hosts the rates screens inside a navigation host and owns the RatesViewModel that the fragments
 * read through the public viewModel field. onCreate inflates the layout, applies insets, finds the
 * NavHostFragment at ratesHolder, sets up the toolbar and then creates the model. Back and up
 * presses go to the navigation controller first and fall back to the default handling only when it
 * cannot move back.
 */
package com.elvalio.itelmobiledialer.ui.feature.rates

import android.os.Bundle
import android.view.Menu
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.databinding.RelativeLayoutBinding
import app.res.StringRes
import app.res.ViewIds
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.util.ChatUtils

class RatesActivity : BaseDialerActivity() {
   lateinit var binding: RelativeLayoutBinding
   var viewModel: RatesViewModel? = null
   lateinit var navController: NavController

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      this.binding = RelativeLayoutBinding.inflate(layoutInflater)
      this.setContentView(this.binding.getRoot())
      this.setInsets(this.binding.relativeLayout)
      this.navController = (this.supportFragmentManager.findFragmentById(ViewIds.ratesHolder) as NavHostFragment).navController
      val title = getString(StringRes.rates)
      ChatUtils.setupToolbarWithBalance(this, title, true, false)
      // Because the provider uses this activity's store, every fragment gets the same model, and
      // it survives configuration changes.
      this.viewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
         .get(RatesViewModel::class.java)
   }

   override fun onCreateOptionsMenu(menu: Menu): Boolean {
      return super.onCreateOptionsMenu(menu)
   }

   override fun onSupportNavigateUp(): Boolean {
      return this.navController.navigateUp() || super.onSupportNavigateUp()
   }

   override fun handleBackPressed() {
      // On the start destination there is no previous entry, so the default back handling runs. It
      // also runs when popping fails.
      if (this.navController.previousBackStackEntry == null || !this.navController.popBackStack()) {
         super.handleBackPressed()
      }
   }
}
