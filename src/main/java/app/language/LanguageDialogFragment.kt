/*
 * Shows the language picker as a single-choice dialog that cannot be cancelled, starting from the
 * index held by LanguageViewModel. The fragment must be a child of SettingsFragment. onCreate
 * resolves that parent and the view model before onCreateDialog reads selectedIndex. Clicks go to
 * LanguageOptionListener, which writes back into selectedIndex and reads viewModel and
 * settingsFragment from this fragment.
 */
package app.language

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.binding.text.AndroidUtils
import app.helper.DialerUtils
import app.res.StringRes
import com.solnetro.base.apputil.dialog.DialogFactory
import com.elvalio.itelmobiledialer.types.Language
import com.elvalio.itelmobiledialer.ui.feature.did.settings.DialogClickListener
import com.elvalio.itelmobiledialer.ui.fragment.settings.SettingsFragment
import com.elvalio.logger.Timber

class LanguageDialogFragment : DialogFragment() {
    lateinit var settingsFragment: SettingsFragment

    /**
     * Holds the row currently ticked. LanguageOptionListener in mode 0 overwrites it on each
     * click, and in mode 1 compares it with the view model's index.
     */
    var selectedIndex: Int = Language.Device.value
    lateinit var viewModel: LanguageViewModel

    init {
        DialerUtils.getDeviceLanguage()
    }

    override fun onCreate(
        savedInstanceState: Bundle?,
    ) {
        super.onCreate(savedInstanceState)
        // requireParentFragment throws when there is no parent fragment, and the cast fails unless
        // that parent is a SettingsFragment.
        settingsFragment = requireParentFragment() as SettingsFragment
        viewModel = ViewModelProvider(this)[LanguageViewModel::class.java]
        selectedIndex = viewModel.currentLanguageIndex

        viewModel.apply {
            val selectedItem = AndroidUtils.getLanguageNames()[selectedIndex] ?: "English"
            Timber.d("selectedLanguageIndex: $selectedIndex, selectedLanguage: $selectedItem")
        }
    }

    override fun onCreateDialog(
        savedInstanceState: Bundle?,
    ): Dialog {
        val dialogBuilder = DialogFactory.getDialogBuilder(requireContext())
            .setTitle(requireActivity().resources.getString(StringRes.select_language))
            .setCancelable(false)

        val languageNames: Array<CharSequence> = AndroidUtils.getLanguageNames() as Array<CharSequence>

        return dialogBuilder
            .setSingleChoiceItems(
                languageNames,
                selectedIndex,
                LanguageOptionListener(this, 0)
            )
            .setPositiveButton(StringRes.ok, LanguageOptionListener(this, 1))
            .setNegativeButton(StringRes.cancel, DialogClickListener(15))
            .create()
            .apply { setCanceledOnTouchOutside(false) }
    }
}
