/*
 * Shows one row per country in a RecyclerView, with each row's rate details drawn from the global
 * RatesCache entry keyed by the country's name. onCreateViewHolder inflates the row and requires
 * every child view by id. It fails naming the first id that is missing. onBindViewHolder picks the
 * row's collapsed or expanded state from the cache entry and records the row's position in
 * positionByName. showRates writes freshly fetched rates into the cache, then uses that map to
 * find the row to rebind, so the rates appear through onBindViewHolder.
 */
package com.elvalio.itelmobiledialer.ui.feature.rates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.imageview.ShapeableImageView
import com.solnetro.base.data.api.rates.Rate
import com.solnetro.base.util.Country
import com.elvalio.itelmobiledialer.util.ChatUtils

import app.audio.util.AudioUtils
import views.RateItemViews
import app.res.LayoutRes
import app.res.ViewIds
import utils.ViewFinder

class RatesAdapter(
    @JvmField var countries: ArrayList<Country>,
    @JvmField val fragment: RatesFragment?,
    @JvmField val activity: FragmentActivity?
) : RecyclerView.Adapter<CountryRateViewHolder>() {
    /**
     * Country name to the position it was last bound at. It is filled only in onBindViewHolder, so
     * a name that has not been bound yet is absent. With duplicate names, the later bind
     * overwrites the earlier position.
     */
    @JvmField
    val positionByName = HashMap<String, Int>()

    override fun getItemCount() = countries.size

    /**
     * Returning the position makes every row its own view type, so a holder is only ever reused
     * for the same position. onCreateViewHolder ignores viewType and builds the same layout for
     * all of them.
     */
    override fun getItemViewType(position: Int) = position

    override fun getItemId(position: Int) = position.toLong()

    override fun onBindViewHolder(holder: CountryRateViewHolder, position: Int) {
        // Reads the list through the holder's adapter; onCreateViewHolder passes this adapter into
        // each holder, so it is the same list.
        val adapter = holder.adapter
        val country = adapter.countries[position]
        // A null entry means the country was never fetched and is handled like an entry whose
        // fetched flag is false.
        val cached = RatesCache.instance.entries[country.name] as CachedRate?
        val countryName = country.name
        // Kept up to date on every bind so showRates can find the row by name after scrolling.
        adapter.positionByName[countryName] = position

        holder.binding.apply {
            (tvCountryName as TextView).text = ChatUtils.getCountryName(country)
            val ivFlagIcon = ivFlagIcon as ShapeableImageView
            // When AudioUtils.enabled is false the flag is GONE, so it takes no space in the row.
            if (AudioUtils.enabled) {
                ivFlagIcon.setImageResource(country.flagDrawableId)
                ivFlagIcon.visibility = View.VISIBLE
            } else {
                ivFlagIcon.visibility = View.GONE
            }

            val drawUp = drawUp as Button
            val dropDownBtn = dropDownBtn as Button
            (ivExpandCollapseIcon as ImageView).visibility = View.GONE

            val progressBar = progressBar as ProgressBar
            val rateHolder = rateHolder as LinearLayout
            val sublist = sublist as RecyclerView

            // Three cases: no entry or not fetched collapses the row with only the drop-down
            // button shown; fetched and not requested expands it; fetched and requested leaves
            // every visibility as the previous bind set it.
            if (cached?.fetched != true) {
                dropDownBtn.visibility = View.VISIBLE
                drawUp.visibility = View.GONE

                sublist.visibility = View.GONE
                rateHolder.visibility = View.GONE
                progressBar.visibility = View.GONE
            } else if (!cached.requested) {
                val cachedRate = cached.rate
                progressBar.visibility = View.GONE
                sublist.visibility = View.GONE

                // A fetched entry without a Rate hides the progress bar and sublist but leaves the
                // rate holder and buttons as they were.
                if (cachedRate != null) {
                    (tvMessageRate as TextView).text = cachedRate.smsRate
                    (tvMobileCallRate as TextView).text = cachedRate.mobileCallRate
                    (tvPhoneCallRate as TextView).text = cachedRate.phoneCallRate

                    rateHolder.visibility = View.VISIBLE
                    drawUp.visibility = View.VISIBLE
                    dropDownBtn.visibility = View.GONE
                }
            }
            // A new listener is made on every bind with that bind's cache entry, so a row rebound
            // after showRates gets a listener holding the new entry.
            val onClick = RateItemClickListener(
                holder, cached, adapter,
                country, position, countryName
            )
            (root as ConstraintLayout).setOnClickListener(onClick)
            dropDownBtn.setOnClickListener(onClick)
            // Collapsing only changes views and leaves the cache entry fetched, so the next bind
            // of this row expands it again.
            drawUp.setOnClickListener { v: View? ->
                rateHolder.visibility = View.GONE
                dropDownBtn.visibility = View.VISIBLE
                drawUp.visibility = View.GONE
            }
        }
    }

    /**
     * Caches the rates just fetched for a country, marked as fetched, and rebinds its row so that
     * they show.
     */
    fun showRates(holder: CountryRateViewHolder, countryName: String, country: Country, rates: List<Any?>) {
        // Replaces any existing entry for the country, discarding its earlier flags. Only the
        // first element that is a Rate is kept. For [null, "x", rateA, rateB] that is rateA, and
        // an empty list leaves rate null.
        val cached = CachedRate()
        cached.rate = rates.firstOrNull { it is Rate } as Rate?
        cached.fetched = true
        RatesCache.instance.entries[countryName] = cached
        // Falls back to the holder's own position when the name was never bound. That position is
        // NO_POSITION when the holder is not bound, and then nothing is refreshed.
        val position = positionByName[countryName] ?: holder.bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryRateViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val view = LayoutInflater.from(parent.context).inflate(LayoutRes.rate_list_item, parent, false)
        // Every child view must exist; the id of the first missing one is reported
        var id = ViewIds.countryInfoHolder
        // countryInfoHolder, fullThinHorizontalLIneDarker, imMessage, iuahdpiufbhpaisdfubpiuadf
        // and jadfoaaijdsfuiawheif are only checked for presence; they are not stored in
        // RateItemViews.
        if ((ViewFinder.findChildViewById(id, view) as LinearLayout?) != null) {
            id = ViewIds.drawUp
            val drawUp = ViewFinder.findChildViewById(id, view) as Button?
            if (drawUp != null) {
                id = ViewIds.dropDownBtn
                val dropDownBtn = ViewFinder.findChildViewById(id, view) as Button?
                if (dropDownBtn != null) {
                    id = ViewIds.fullThinHorizontalLIneDarker
                    if (ViewFinder.findChildViewById<View>(id, view) != null) {
                        id = ViewIds.imMessage
                        if ((ViewFinder.findChildViewById(id, view) as ImageView?) != null) {
                            id = ViewIds.iuahdpiufbhpaisdfubpiuadf
                            if ((ViewFinder.findChildViewById(id, view) as ImageView?) != null) {
                                id = ViewIds.ivExpandCollapseIcon
                                val ivExpandCollapseIcon = ViewFinder.findChildViewById(id, view) as ImageView?
                                if (ivExpandCollapseIcon != null) {
                                    id = ViewIds.ivFlagIcon
                                    val ivFlagIcon = ViewFinder.findChildViewById(id, view) as ShapeableImageView?
                                    if (ivFlagIcon != null) {
                                        id = ViewIds.jadfoaaijdsfuiawheif
                                        if ((ViewFinder.findChildViewById(id, view) as ImageView?) != null) {
                                            id = ViewIds.progressBar
                                            val progressBar = ViewFinder.findChildViewById(id, view) as ProgressBar?
                                            if (progressBar != null) {
                                                id = ViewIds.rateHolder
                                                val rateHolder = ViewFinder.findChildViewById(id, view) as LinearLayout?
                                                if (rateHolder != null) {
                                                    id = ViewIds.sublist
                                                    val sublist = ViewFinder.findChildViewById(id, view) as RecyclerView?
                                                    if (sublist != null) {
                                                        id = ViewIds.tvCountryName
                                                        val tvCountryName = ViewFinder.findChildViewById(id, view) as TextView?
                                                        if (tvCountryName != null) {
                                                            id = ViewIds.tvMessageRate
                                                            val tvMessageRate = ViewFinder.findChildViewById(id, view) as TextView?
                                                            if (tvMessageRate != null) {
                                                                id = ViewIds.tvMobileCallRate
                                                                val tvMobileCallRate = ViewFinder.findChildViewById(id, view) as TextView?
                                                                if (tvMobileCallRate != null) {
                                                                    id = ViewIds.tvPhoneCallRate
                                                                    val tvPhoneCallRate = ViewFinder.findChildViewById(id, view) as TextView?
                                                                    if (tvPhoneCallRate != null) {
                                                                        // onBindViewHolder reads these fields back through
                                                                        // holder.binding and casts them to the same types
                                                                        // checked here.
                                                                        val views = RateItemViews(0)
                                                                        // The cast throws ClassCastException if the layout's
                                                                        // root is not a ConstraintLayout.
                                                                        views.root = view as ConstraintLayout
                                                                        views.drawUp = drawUp
                                                                        views.dropDownBtn = dropDownBtn
                                                                        views.ivExpandCollapseIcon = ivExpandCollapseIcon
                                                                        views.ivFlagIcon = ivFlagIcon
                                                                        views.progressBar = progressBar
                                                                        views.rateHolder = rateHolder
                                                                        views.sublist = sublist
                                                                        views.tvCountryName = tvCountryName
                                                                        views.tvMessageRate = tvMessageRate
                                                                        views.tvMobileCallRate = tvMobileCallRate
                                                                        views.tvPhoneCallRate = tvPhoneCallRate
                                                                        return CountryRateViewHolder(this, views)
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, with id still set to that lookup's view;
        // getResourceName gives the full resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
