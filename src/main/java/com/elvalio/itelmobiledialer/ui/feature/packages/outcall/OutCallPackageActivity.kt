/*
 * Hosts the out-call package screens. After the base onCreate creates the model, listener and
 * adapters, it inflates the layout with data binding, sets up a toolbar with the balance, and
 * loads the nav_outcall graph into the NavHostFragment in fragmentContainer. The intent extras
 * become the start destination's arguments, and Up navigation goes through that NavController.
 */
package com.elvalio.itelmobiledialer.ui.feature.packages.outcall

import android.os.Bundle
import android.view.Menu

import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import app.databinding.AppBarBindingBase
import res.R

import com.elvalio.itelmobiledialer.ui.feature.packages.BasePackageFragment
import com.elvalio.itelmobiledialer.util.ChatUtils

class OutCallPackageActivity : BasePackageFragment() {
    lateinit var navController: NavController

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        val binding = DataBindingUtil.setContentView<AppBarBindingBase>(this, R.layout.activity_out_call_pacage)
        setContentView(binding.root)
        
        ChatUtils.setupToolbarWithBalance(this, getString(R.string.app_name), true, true)
        
        // This lookup works only after the content view is set, and the cast throws if that
        // container holds another fragment type.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
        navController = navHostFragment.navController
        
        val graphInflater = navController.navInflater
        val navGraph = graphInflater.inflate(R.navigation.nav_outcall)
        navController.setGraph(navGraph, intent.extras)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Falls back to the default Up handling only when the NavController cannot go up, such as
        // on the start destination.
        return navController.navigateUp() || super.onSupportNavigateUp()
    }
}
