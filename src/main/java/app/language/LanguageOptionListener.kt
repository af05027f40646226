/*
 * Handles the roles a click plays in the language flow, chosen by mode: 0 records the ticked row,
 * 1 reacts to OK, and any other value saves the choice and restarts the app. All state lives in
 * the owning LanguageDialogFragment, so the list, OK and restart listeners share its
 * selectedIndex. OK opens a confirmation dialog whose restart button is a new listener in the
 * third mode.
 */
package app.language

import android.app.ActivityOptions
import android.content.DialogInterface
import android.content.Intent
import app.binding.text.AndroidUtils
import app.res.StringRes
import com.solnetro.base.apputil.dialog.DialogFactory
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.ui.feature.did.settings.DialogClickListener
import com.elvalio.itelmobiledialer.ui.feature.splash.SplashScreenActivity
import com.elvalio.logger.Timber

class LanguageOptionListener(
    private val fragment: LanguageDialogFragment,
    private val mode: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (mode) {
            0 -> fragment.apply {
                // which is the row position, in the same order as the languageNames array that
                // built the list.
                selectedIndex = which
                viewModel.apply {
                    val languageNames = AndroidUtils.getLanguageNames()
                    val selectedItem: String = languageNames[which] ?: "English"
                    Timber.i("selection $which $selectedItem")
                }
            }

            1 -> fragment.apply {
                // Choosing the language already in use just closes the picker without asking; for
                // example, current 2 and ticked 2 skips the confirmation.
                if (selectedIndex != viewModel.currentLanguageIndex) {
                    val dialogBuilder =
                        DialogFactory.getDialogBuilder(requireContext())
                    dialogBuilder
                        .setTitle(getString(StringRes.areYouSure))
                        .setMessage(
                            getString(
                                StringRes.appRestartRequireToChangeLanguage
                            )
                        )
                        .setPositiveButton(getString(StringRes.restart_now), LanguageOptionListener(fragment, 2))
                        .setNegativeButton(getString(StringRes.cancel), DialogClickListener(16))
                        .create().show()
                }
                // The picker closes in both cases, while the confirmation dialog stays open and
                // keeps this fragment reference.
                dialog.dismiss()
            }

            else -> fragment.apply {
                viewModel.apply {
                    // Saves the ticked index under the language key before restarting. Here dialog
                    // is the confirmation dialog, not the picker.
                    PreferenceDataManager.quickPut("language", fragment.selectedIndex)
                }
                dialog.dismiss()

                settingsFragment.apply {
                    val hostActivity = requireActivity()
                    val intent = Intent(hostActivity, SplashScreenActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    intent.putExtra("from", "ChangeLanguage")
                    hostActivity.startActivity(
                        intent,
                        ActivityOptions.makeCustomAnimation(
                            activity,
                            android.R.anim.fade_in,
                            android.R.anim.fade_out
                        ).toBundle()
                    )
                    // SplashScreenActivity starts in a new task with the ChangeLanguage marker.
                    // finishAffinity then finishes this activity and those below it in the task
                    // that share its affinity.
                    hostActivity.finishAffinity()
                }
            }
        }
    }
}
