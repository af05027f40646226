/*
 * Holds the help screen's observable loading flag and a device label, and pulls the support mail
 * address out of the same ';'-separated SUPPORT_EXTENSION setting that HelpActivity reads its
 * numbers from.
 */
package com.elvalio.itelmobiledialer.ui.activity.more_help

import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.elvalio.itelmobiledialer.base.BaseViewModel
import com.elvalio.itelmobiledialer.signalling.SIPProvider
import com.elvalio.logger.Timber

class HelpViewModel : BaseViewModel() {
    val loadingState: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>(false)
    /**
     * Whitespace in manufacturer and model becomes underscores, so "Foo Inc" and "Bar 5" give
     * "Foo_Inc/Bar_5".
     */
    val deviceName: String =
        Build.MANUFACTURER.replace("""\s""".toRegex(), "_") + "/" + Build.MODEL.replace(
            """\s""".toRegex(),
            "_"
        )



    companion object {
        @JvmStatic
        fun parseSupportExtensionMail(viewModel: HelpViewModel): String? {
            val supportExt = SIPProvider.getInstance().SUPPORT_EXTENSION.toString()
            Timber.log("parseSupportExtensionMail supportExt: %s", supportExt)
            if (!supportExt.isNullOrBlank()) {
                // The mail address is the third ';'-separated entry
                val mail = supportExt.split(';', limit = 3).getOrNull(2)?.trim()
                Timber.log("parseSupportExtensionMail mail: %s", mail)
                if (!mail.isNullOrEmpty()) return mail
            }
            return null
        }
    }

}
