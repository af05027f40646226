/*
 * Expands or collapses one country row in the rates list when the row is clicked. If the collapse
 * button is showing, the click hides the details, progress bar and sublist and clears the cached
 * entry's fetched flag. Otherwise, with a connection, it either requests fresh rates for the
 * country or reuses the cached entry and redraws the row. The cached entry's timestamp decides
 * which of these happens.
 */
package com.elvalio.itelmobiledialer.ui.feature.rates

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.model.MultiHolder
import app.helper.DialerUtils
import com.solnetro.base.apputil.Util
import com.solnetro.base.data.api.rates.RateApi
import com.solnetro.base.util.Country
import com.elvalio.logger.Timber

class RateItemClickListener(
   private val holder: CountryRateViewHolder,
   private val state: CachedRate?,
   private val adapter: RatesAdapter,
   private val country: Country,
   private val position: Int,
   private val countryCode: String
) : View.OnClickListener {
   override fun onClick(v: View?) {
      val holder = this.holder
      val adapter = this.adapter
      val country = this.country
      val binding = holder.binding
      // The collapse button's visibility is read once, before any view changes, and decides
      // whether this click collapses or expands the row.
      val buttonVisibility = (binding.drawUp as Button).getVisibility()
      val detailsLayout = binding.rateHolder as LinearLayout
      val show = binding.dropDownBtn as Button
      val hide = binding.drawUp as Button
      val progress = binding.progressBar as ProgressBar
      val state = this.state
      if (buttonVisibility == View.VISIBLE) {
         progress.setVisibility(View.GONE)
         hide.setVisibility(View.GONE)
         detailsLayout.setVisibility(View.GONE)
         (binding.sublist as RecyclerView).setVisibility(View.GONE)
         show.setVisibility(View.VISIBLE)
         if (state != null) {
            state.fetched = false
         }
      } else {
         // This throws if the adapter holds no activity, so the adapter must be created with one.
         val context = adapter.activity!!
         if (!Util.hasConnection(context)) {
            DialerUtils.showNoInternetDialog(context)
         } else if (System.currentTimeMillis() - (if (state != null) state.timestamp else 0L) > 120000L) {
            // Rates older than two minutes are requested again
            if (hide.visibility == View.VISIBLE) {
               progress.setVisibility(View.GONE)
               hide.setVisibility(View.GONE)
               detailsLayout.setVisibility(View.GONE)
               show.setVisibility(View.VISIBLE)
            } else {
               // The spinner replaces the expand button while the request runs.
               progress.setVisibility(View.VISIBLE)
               show.setVisibility(View.GONE)
               val name = country.name
               val onRatesLoaded: (List<Any?>) -> Unit = { rates ->
                  adapter.showRates(holder, this.countryCode, country, rates)
               }

               // This throws ClassCastException unless the adapter's activity is a RatesActivity.
               val ratesActivity = context as RatesActivity
               val requested = if (ratesActivity.viewModel != null) {
                  val rates = ArrayList<Any?>()
                  rates.clear()
                  // The callback appends the result to the shared list and posts the adapter
                  // update through runOnUiThread. With no cache entry, the timestamp counts as 0,
                  // so that case always takes this request path.
                  RateApi.getAllRates(name, MultiHolder(RatesCallback { result ->
                     rates.addAll(result)
                     ratesActivity.runOnUiThread { onRatesLoaded(rates) }
                  }, rates, ratesActivity))
                  Unit
               } else {
                  null
               }

               if (requested == null) {
                  Timber.d("View model null")
               }
            }
         } else {
            // An entry stamped 100000 ms ago is not older than 120000 ms, so it lands here.
            // Marking it fetched and redrawing the row lets the adapter rebind from the cache
            // without a new request.
            if (state != null) {
               state.fetched = true
            }

            adapter.notifyItemChanged(this.position)
         }
      }

   }
}
