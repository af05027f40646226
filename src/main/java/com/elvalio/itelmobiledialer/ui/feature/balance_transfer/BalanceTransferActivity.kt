/*
 * Shows the balance transfer screen. It sets the layout and a toolbar titled with the balance
 * transfer string, with the third argument set to true. On first creation only, it adds a
 * BalanceTransferFragment into the holder view and passes on the caller's "number" extra.
 */
package com.elvalio.itelmobiledialer.ui.feature.balance_transfer

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import app.res.LayoutRes
import app.res.StringRes
import app.res.ViewIds
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.util.ChatUtils

class BalanceTransferActivity : BaseDialerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ViewDataBinding>(this, LayoutRes.activity_balance_transfer)
        val title = getString(StringRes.balanceTransfer)
        ChatUtils.setupToolbar(this, title, true)

        // On recreation the fragment manager restores the fragment it already holds, so adding one
        // again here would stack a second copy.
        if (savedInstanceState == null) {
            val fragmentManager: FragmentManager = supportFragmentManager
            val ft = fragmentManager.beginTransaction()
            val fragment = BalanceTransferFragment()
            val args = Bundle().apply {
                // A missing extra becomes an empty string, so the fragment's "number" argument is
                // never null.
                putString("number", intent.getStringExtra("number") ?: "")
            }
            fragment.arguments = args
            ft.add(ViewIds.balanceTransferHolder, fragment,
                BalanceTransferFragment::class.java.simpleName)
            ft.commit()
        }
    }
}
