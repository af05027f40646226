/*
 * Hosts CallForwardingFragment in a data-bound layout with a toolbar titled for call forwarding,
 * and applies insets to the layout's frame.
 */
package com.elvalio.itelmobiledialer.ui.activity.settings_call_forward

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.commit
import app.databinding.ActivityCallForwardingBinding
import app.res.LayoutRes
import app.res.StringRes
import app.res.ViewIds
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.util.ChatUtils

class CallForwardingActivity : BaseDialerActivity() {
  /**
   * Nullable so that onDestroy can drop the reference to the views.
   */
  private var binding: ActivityCallForwardingBinding? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = DataBindingUtil.setContentView(this, LayoutRes.activity_call_forwarding)
    ChatUtils.setupToolbar(this, getString(StringRes.call_forwarding), true)

    setInsets(binding!!.frameLayout, false, true, true, true)

    // Displaying the call forwarding fragment
    supportFragmentManager.commit {
      replace(ViewIds.callForwardingHolder, CallForwardingFragment())
    }
  }

  override fun onDestroy() {
    binding = null
    super.onDestroy()
  }
}
