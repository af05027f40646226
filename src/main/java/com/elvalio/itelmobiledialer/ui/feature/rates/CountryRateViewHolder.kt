package com.elvalio.itelmobiledialer.ui.feature.rates

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import views.RateItemViews

class CountryRateViewHolder(val adapter: RatesAdapter, val binding: RateItemViews) :
   RecyclerView.ViewHolder(binding.root as ConstraintLayout) {

   // Position of the given country code in the adapter, or -1 when unknown
   fun positionOf(countryCode: String?): Int {
      val position: Int
      if (countryCode == null) {
         position = -1
      } else {
         // A code missing from positionByName also gives -1, as null does.
         position = adapter.positionByName.getOrDefault(countryCode, -1)
      }

      return position
   }
}
