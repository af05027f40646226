/*
 * Shows the rates for one country, named by the countryName navigation argument. setupViews binds
 * the host activity's shared RatesViewModel, posts the name as the status message and starts
 * RateApi.getAllRates with a holder that wraps the view model. It then shows the matching flag.
 * onDestroyView puts the model's fields back to placeholder text, so the next screen bound to the
 * same model does not show this country's values.
 */
package com.elvalio.itelmobiledialer.ui.feature.rates

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs
import app.call.AppCallbackHolder
import app.country.CountryData
import app.databinding.RatesBinding
import app.res.LayoutRes
import com.solnetro.base.apputil.view.fragmentEnterExit
import com.solnetro.base.data.api.rates.RateApi
import com.elvalio.itelmobiledialer.base.BaseFragment

class RateItemFragment : BaseFragment() {
   private var countryName: String? = null
   private lateinit var binding: RatesBinding
   private var viewModel: RatesViewModel? = null
   private val countryList = CountryData()

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      // The name may be null, and then no country matches in the flag lookup.
      countryName = navArgs<RatesFragmentArgs>().value.countryName
      fragmentEnterExit(this)
      setHasOptionsMenu(false)
   }

   override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
      // Inflating with a null parent and attachToRoot false leaves attaching the view to the
      // fragment machinery.
      binding = DataBindingUtil.inflate(layoutInflater, LayoutRes.fragment_rate_item, null as ViewGroup?, false)
      val view: View = binding.getRoot()
      return view
   }

   override fun onDestroyView() {
      // The model belongs to the activity and outlives this view, so its fields are reset here
      // rather than discarded.
      if (viewModel != null) {
         (viewModel as RatesViewModel).operatorName.setValue("Not Assigned")
         (viewModel as RatesViewModel).destination.setValue("Not Assigned")
         (viewModel as RatesViewModel).countryCode.setValue("Not Assigned")
         (viewModel as RatesViewModel).statusMessage.setValue("Loading...")
         (viewModel as RatesViewModel).hasError.setValue(false)
      }

      super.onDestroyView()
   }

   override fun onPrepareOptionsMenu(menu: Menu) {
      menu.clear()
   }

   override fun setupViews() {
      // This throws unless the host is a RatesActivity. The field is null if read before the
      // activity has created its model.
      viewModel = (this.activity as RatesActivity).viewModel
      binding.setRates(viewModel)
      binding.setLifecycleOwner(this)

      if (viewModel != null) {
         val ctx = this.requireActivity()
         (viewModel as RatesViewModel).statusMessage.postValue(countryName ?: "")
         RateApi.getAllRates(countryName, AppCallbackHolder(12, ctx, viewModel as RatesViewModel))
      }

      // Show the country's flag, or hide the image when none is known
      var flagId = -1
      // A linear search by exact name takes the first match. The flag stays -1 when nothing
      // matches.
      for (country in CountryData.countries) {
         if (country.name == countryName) {
            flagId = country.flagDrawableId
            break
         }
      }

      if (flagId != -1) {
         var flagRes = -1
         for (country in CountryData.countries) {
            if (country.name == countryName) {
               flagRes = country.flagDrawableId
               break
            }
         }

         binding.ivRateFlag.setImageResource(flagRes)
      } else {
         // With no known flag, the image is hidden instead of showing an empty resource.
         binding.ivRateFlag.setVisibility(View.GONE)
      }

   }
}
