package com.elvalio.itelmobiledialer.ui.feature.roaming.schedule_roaming_list

import androidx.fragment.app.Fragment

/**
 * The scheduled-roaming list's item listener as its layout binds it: adding a schedule navigates
 * from the hosting fragment to the scheduling screen.
 */
class RoamingScheduleItem(@JvmField val host: Fragment)
