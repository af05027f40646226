/*
 * Hosts the DID numbers list in a toolbar screen and adds an info menu item that opens an
 * explanatory alert. onCreate sets up the layout, insets and toolbar, then places
 * DIDNumbersFragment into the container view.
 */
package com.elvalio.itelmobiledialer.ui.feature.did.numbers

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import app.res.LayoutRes
import app.res.MenuRes
import app.res.StringRes
import app.res.ViewIds
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.util.ChatUtils

class DIDNumbersActivity : BaseDialerActivity() {

    companion object { const val defaultValue = 0 }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_did)
        // The !! throws if the layout has no view with this id, and setInsets needs that view.
        val container = findViewById<View>(ViewIds.container)!!
        setInsets(container)
        val title = getString(StringRes.my_number_did)
        ChatUtils.setupToolbar(this, title, true)
        // On recreation the fragment manager restores the fragment it already holds, so adding it
        // again here would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .add(ViewIds.container, DIDNumbersFragment(), DIDNumbersActivity::class.simpleName)
                .commit()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MenuRes.info_question_mark_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            ViewIds.info_question_mark -> {
                val title = getString(StringRes.did_feature_dialog_title)
                val msg = getString(StringRes.did_feature_dialog_description)
                alert(title, msg)
            }
        }
        // Even after the alert is shown, the item is still passed to the superclass, and its
        // result is returned.
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        supportFragmentManager
            .beginTransaction()
            .remove(DIDNumbersFragment())
            .commit()
    }
}
