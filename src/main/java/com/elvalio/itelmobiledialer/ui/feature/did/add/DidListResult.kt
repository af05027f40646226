package com.elvalio.itelmobiledialer.ui.feature.did.add

/** The state list result, as the DID API's callbacks name it. */
typealias DidListResult = DidStateList

/** The city list result, as the DID API's callbacks name it. */
typealias CityListResult = DidCityList
