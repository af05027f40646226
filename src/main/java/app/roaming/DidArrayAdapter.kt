/*
 * Binds a list of DIDV3 offers to list rows for the roaming DID screen. Each row shows the number
 * or prefix, an optional setup cost, the pack period and price, and for multi-month packs a
 * percentage saving against paying the monthly rate. Rows are recycled through a ListHolder kept
 * in the view's tag. Each row's container gets a PurchaseClickListener carrying its position and
 * this adapter. dids is the same list passed to ArrayAdapter, so dids[position] matches
 * getItem(position).
 */
package app.roaming

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import app.res.LayoutRes
import app.res.StringRes
import app.res.ViewIds
import com.solnetro.base.data.model.did.DIDV3
import com.elvalio.itelmobiledialer.recharge.InAppPurchase.PurchaseClickListener
import com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_did.RoamingDidFragment
import com.elvalio.logger.Timber

class DidArrayAdapter(
    val fragment: RoamingDidFragment,
    resource: Int,
    val dids: ArrayList<DIDV3>
) :
    ArrayAdapter<DIDV3>(fragment.requireContext(), resource, dids) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val holder: ListHolder
        if (convertView == null) {
            val inflater = context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflating with a null parent drops the layout's root LayoutParams; the row is sized
            // by the list instead.
            convertView = inflater.inflate(LayoutRes.row_globalpacklist, null)
            holder = ListHolder()
            holder.packName = convertView.findViewById(ViewIds.globalPackName)
            holder.didNumber = convertView.findViewById(ViewIds.didNumber)
            holder.charge = convertView.findViewById(ViewIds.globalPackCharge)
            holder.saving = convertView.findViewById(ViewIds.globalPackSaving)
            holder.setupCost = convertView.findViewById(ViewIds.setupCost)
            holder.setContainer(convertView)
            convertView.tag = holder
        } else {
            // Recycled rows are assumed to carry the ListHolder set above; all fields are rebound
            // below, so no state from the previous item survives.
            holder = convertView.tag as ListHolder
        }
        val latest = dids[position].type
        val charge = dids[position].value
        val setupCost = dids[position].setupCost
        val rate = java.lang.Float.valueOf(dids[position].rate.toFloat())
        Timber.d("enableRoaming:1adapter " + dids[position].setupCost)
        Timber.d("enableRoaming:2adapter " + dids[position].didID)
        Timber.d("enableRoaming:3adapter " + dids[position].didNumber)
        Timber.d("enableRoaming:4adapter " + dids[position].didPrefix)
        var test = dids[position].didNumber
        // An empty number falls back to the prefix with a marker, for example prefix "+1" shows
        // "+1 [Prefix]".
        if (TextUtils.isEmpty(test)) {
            test = dids[position].didPrefix + " [Prefix]"
        }
        holder.didNumber.text = test

        if (!TextUtils.isEmpty(setupCost.toString())) {
            holder.setupCost.visibility = View.VISIBLE
            // "$$setupCost" renders a literal dollar sign followed by the value, so 5 shows "One
            // time setup cost $5".
            holder.setupCost.text = "One time setup cost $$setupCost"
        } else {
            holder.setupCost.visibility = View.GONE
        }
        // Multi-month packs show the pack charge. Monthly and any other type fall to the last
        // branch, which shows the per-month rate and hides the saving label.
        if (latest == DIDV3.DIDType.Quaterly) {
            holder.packName.text = "3" + context.getString(StringRes.txt_months_subs)
            holder.saving.visibility = View.VISIBLE
            holder.charge.text = "$$charge"
        } else if (latest == DIDV3.DIDType.HalfYearly) {
            holder.packName.text = "6" + context.getString(StringRes.txt_months_subs)
            holder.saving.visibility = View.VISIBLE
            holder.charge.text = "$$charge"
        } else if (latest == DIDV3.DIDType.Yearly) {
            holder.packName.text = "1" + context.getString(StringRes.txt_yearly_subs)
            holder.saving.visibility = View.VISIBLE
            holder.charge.text = "$$charge"
        } else {
            holder.packName.text = context.getString(StringRes.txt_monthly_subs)
            holder.saving.visibility = View.GONE
            holder.charge.text = "$$rate"
        }

        // Set click listener on the container
        holder.container.setOnClickListener(
            PurchaseClickListener(
                position,
                3,
                this
            )
        )

        // The saving is rate × months minus the pack charge, as a truncated percentage. For
        // example, rate 5 on Quaterly gives 15; a charge of 12 saves 3, which is 20%. If charge
        // does not parse, the saving label is hidden.
        if (latest != DIDV3.DIDType.Monthly) {
            // Month 1 is reached only for a type other than the three multi-month ones, since
            // Monthly never enters this block.
            var month = 1
            month =
                if (latest == DIDV3.DIDType.Quaterly) {
                    3
                } else if (latest == DIDV3.DIDType.HalfYearly) {
                    6
                } else if (latest == DIDV3.DIDType.Yearly) {
                    12
                } else {
                    1
                }
            val totalCharge =
                rate!!.toFloat() * month
            Timber.d("GlobalPackArrayAdapter", "totalCharge:$totalCharge")
            var currentCharge = 0f
            try {
                // A null charge throws NullPointerException from !!, which the catch handles like
                // a parse failure.
                currentCharge = charge!!.toFloat()
            } catch (e: Exception) {
                e.printStackTrace()
                holder.saving.visibility = View.GONE
                // Returning early is possible because every other field of the row was already
                // bound above.
                return convertView!!
            }
            Timber.d("GlobalPackArrayAdapter", "currentCharge:$currentCharge")
            val saving = totalCharge - currentCharge
            Timber.d("GlobalPackArrayAdapter", "saving:$saving")
            // toInt truncates toward zero, so 19.9% shows as 19%; a charge above rate × months
            // gives a negative percentage.
            val percentageSaving = (saving * 100 / totalCharge).toInt()
            Timber.d(
                "GlobalPackArrayAdapter",
                "percentageSaving:$percentageSaving"
            )
            val disc = context.getString(StringRes.txt_global_pack_discount)
            // The percent sign is part of the argument, not the format string, so it needs no
            // escaping.
            val str = String.format(disc, "$percentageSaving%")
            holder.saving.text = str
            // This replaces the plain text set just above, so the displayed label is the
            // HTML-rendered version of the formatted resource string.
            holder.saving.text = Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY)
        }
        return convertView!!
    }

}
