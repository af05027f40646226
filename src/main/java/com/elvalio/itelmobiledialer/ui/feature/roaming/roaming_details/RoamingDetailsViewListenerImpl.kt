/*
 * Answers the roaming details disable and unsubscribe buttons by asking the user to confirm in an
 * alert on the fragment. Yes runs the fragment's disableRoaming or UnsubscribeAjuraAction, while
 * Cancel runs an empty lambda.
 */
package com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_details

import app.res.StringRes
import com.elvalio.logger.Timber

internal class RoamingDetailsViewListenerImpl(val fragment: RoamingDetailsFragment)
	: RoamingDetailsListener
{
	override fun onClickDisableRoaming()
	{
		Timber.a("onClickDisableRoaming clicked")

		with(fragment)
		{
			alert(
				getString(StringRes.disable_roaming_confirmation),
				getString(StringRes.do_you_want_to_disable_roaming),
				false,
				getString(StringRes.yes),
				{ disableRoaming() },
				getString(StringRes.cancel),
				{}
			)
		}
	}

	override fun onClickUnsubscribeAjura()
	{
		Timber.a("onClickUnsubscribeAjura clicked")

		with(fragment)
		{
			alert(
				getString(StringRes.unsubTitle),
				getString(StringRes.unsubAjuraText),
				false,
				getString(StringRes.yes),
				{ UnsubscribeAjuraAction(this).invoke() },
				getString(StringRes.cancel),
				{}
			)
		}
	}
}
