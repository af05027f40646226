/*
 * A click listener that closes a Dialog, whatever button it is attached to.
 */
package com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_details

import android.app.Dialog
import android.view.View
import com.elvalio.itelmobiledialer.permissions.ShowingPermissionDetailsActivity

/**
 * Dismisses [dialog] on click; every [clickAction] ends in a dismiss.
 */
internal class DismissDialogClickListener(
	private val dialog: Dialog,
	private val clickAction: Int
) : View.OnClickListener
{
	override fun onClick(v: View)
	{
		// No branch returns early, so any clickAction value, negative or unknown, reaches a
		// dismiss.
		when (clickAction)
		{
			0 ->
				dialog.dismiss()

			1 ->
				dialog.dismiss()

			2 ->
				dialog.dismiss()

			3 ->
			{
				val requestCode = ShowingPermissionDetailsActivity.PERMISSION_REQUEST
				dialog.dismiss()
			}

			else ->
				dialog.dismiss()
		}
	}
}
