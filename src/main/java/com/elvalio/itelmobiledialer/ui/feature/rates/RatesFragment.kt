/*
 * Lists every country with expandable rates and offers a search field in the options menu.
 * setupViews copies CountryData.countries into this fragment's list and builds a RatesAdapter over
 * it, bound to the layout. Search text is handed to SettingsCallbackHandler. onDestroy clears the
 * fetched flag on every RatesCache entry, so no row is treated as already fetched when the list is
 * built again.
 */
package com.elvalio.itelmobiledialer.ui.feature.rates

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import app.country.CountryData
import app.databinding.RatesBinding2
import app.res.DrawableIds
import app.res.LayoutRes
import app.res.MenuRes
import app.res.ViewIds
import com.solnetro.base.apputil.view.fragmentEnterExit
import com.solnetro.base.util.Country
import com.elvalio.itelmobiledialer.base.BaseFragment
import com.elvalio.itelmobiledialer.ui.feature.did.settings.SettingsCallbackHandler

class RatesFragment : BaseFragment() {
   private lateinit var binding: RatesBinding2
   var adapter: RatesAdapter? = null
   val countries: ArrayList<Country> = ArrayList()
   private var searchView: SearchView? = null

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      fragmentEnterExit(this)
      this.setHasOptionsMenu(true)
   }

   override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
      this.binding = DataBindingUtil.inflate(inflater, LayoutRes.fragment_rate_list, container, false)
      val view: View = this.binding.getRoot()
      return view
   }

   override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
      inflater.inflate(MenuRes.rate_show_country_menu, menu)
      val searchItem = menu.findItem(ViewIds.search_button)
      // Resetting the field first keeps a view from an earlier menu from being reused when the
      // item is missing.
      this.searchView = null
      if (searchItem != null) {
         this.searchView = searchItem.getActionView() as SearchView?
      }

      if (this.searchView != null) {
         if (searchItem != null) {
            searchItem.setIcon(DrawableIds.ic_search)
         }

         // Int.MAX_VALUE lets the expanded search field take the whole toolbar width.
         this.searchView?.setMaxWidth(Int.MAX_VALUE)
         this.searchView?.setOnQueryTextListener(SettingsCallbackHandler(this, 2))
      }

   }

   override fun onDestroy() {
      // RatesCache.instance is shared beyond this fragment, so only the flag is cleared. The
      // entries and their timestamps are kept.
      for ((_, cachedRate) in RatesCache.instance.entries) {
         cachedRate.fetched = false
      }

      super.onDestroy()
   }

   override fun setupViews() {
      this.binding.setLifecycleOwner(this)
      // Clearing first stops a repeated setupViews from listing each country twice.
      this.countries.clear()
      this.countries.addAll(CountryData.countries)
      val context = this.requireActivity()
      this.adapter = RatesAdapter(this.countries, this, context)
      this.binding.setRatesAdapter(this.adapter)
   }
}
