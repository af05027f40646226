package com.elvalio.itelmobiledialer.ui.feature.recharge_options.report

import android.content.DialogInterface

class ReportFilterListener(private val items: ArrayList<String>,
                           private val selectedItems: ArrayList<String>) : DialogInterface.OnMultiChoiceClickListener
{
    override fun onClick(dialogInterface: DialogInterface, which: Int, isChecked: Boolean)
    {
        // which indexes the list given to the dialog as its items, so both share one order.
        val item: String = items[which]
        if (isChecked)
        {
            selectedItems.add(item)
        }
        else if (selectedItems.contains(item))
        {
            selectedItems.remove(item)
        }
    }
}
