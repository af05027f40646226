/*
 * Hosts AddDidFragment in the container view under a toolbar titled for a new DID number, applying
 * window insets to that container. The fragment is added only on first creation.
 */
package com.elvalio.itelmobiledialer.ui.feature.did.add

import android.os.Bundle

import app.res.LayoutRes
import app.res.StringRes
import app.res.ViewIds

import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.util.ChatUtils

class AddDIDActivity : BaseDialerActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(LayoutRes.activity_did)
    val toolbarTitle = getString(StringRes.new_number_did)
    ChatUtils.setupToolbar(this, toolbarTitle, true)
    // The !! throws if the layout has no container view, since the insets and the fragment both
    // need it.
    setInsets(findViewById<android.view.View>(ViewIds.container)!!)
    // After recreation the fragment manager restores the earlier AddDidFragment, so adding another
    // here would put two in the container.
    if (savedInstanceState == null) {
      val transaction = supportFragmentManager.beginTransaction()
      transaction.add(ViewIds.container, AddDidFragment(), "AddDIDActivity")
      transaction.commit()
    }
  }

  override fun onPause() {
    super.onPause()
    val fragment = supportFragmentManager.beginTransaction()
    fragment.remove(AddDidFragment())
    fragment.commit()
  }
}
