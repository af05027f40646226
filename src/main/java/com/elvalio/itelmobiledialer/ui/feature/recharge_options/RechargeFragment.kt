/*
 * Inflates fragment_recharge through data binding and gives the layout a RechargeClickListener
 * that holds this fragment. openDebitCreditCard starts DebitCreditCardActivity through the base
 * class's startSpecificActivity, passing the payment type and title as extras.
 */
package com.elvalio.itelmobiledialer.ui.feature.recharge_options

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity

import com.elvalio.itelmobiledialer.base.BaseFragment
import com.elvalio.itelmobiledialer.ui.feature.recharge_options.card.debit_credit.DebitCreditCardActivity

import app.res.LayoutRes
import app.databinding.RechargeOptionsBinding
import handlers.RechargeClickListener

class RechargeFragment : BaseFragment() {

    lateinit var binding: RechargeOptionsBinding

    fun openDebitCreditCard(ctx: FragmentActivity?, pid: String?, pTitle: String?) {

        // ctx is only the package context for the explicit intent; a null pid or pTitle is stored
        // as a null String extra.
        val intent = Intent(ctx, DebitCreditCardActivity::class.java)
            .putExtra("paymentType", pid)
            .putExtra("paymentTitle", pTitle)

        startSpecificActivity(intent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is lateinit, so reading it before onCreateView runs throws
        // UninitializedPropertyAccessException.
        binding = DataBindingUtil.inflate(inflater, LayoutRes.fragment_recharge, container, false)
        binding.handler = RechargeClickListener(this)
        return binding.root
    }
}
