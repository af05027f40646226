package info

import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.res.StringRes
import com.solnetro.base.apputil.dialog.DialogFactory
import com.elvalio.logger.Timber

/**
 * The info dialog of the settings screen: the app's version, in the form the about screen shows it.
 */
class InfoDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val dialogBuilder = DialogFactory.getDialogBuilder(context)
            .setTitle(getString(StringRes.info))
            .setPositiveButton(android.R.string.ok, null)
        try {
            val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
            dialogBuilder.setMessage(getString(StringRes.version) + ": " + version)
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.d("Failed to retrieve version info: " + e.message)
        }
        return dialogBuilder.create()
    }
}
