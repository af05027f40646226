package app.qrcode

import android.content.Intent
import android.net.Uri
import com.elvalio.itelmobiledialer.contact.details.ContactDetailsActivity
import com.elvalio.logger.Timber
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.solnetro.base.apputil.utils.number.PhoneNumberUtil

/**
 * The QR scanner's result callback. A code in the form that QrCodeFragment shows
 * (...?userName=<name>&phone=<number>) opens that user's contact details, as the dashboard does
 * for such a link; a code that carries no query is only logged.
 */
class ChipGroupHolder(val fragment: ScanQrCodeFragment) : BarcodeCallback {
    override fun barcodeResult(result: BarcodeResult) {
        val uri = Uri.parse(result.text)
        Timber.d("scanned %s", result.text)
        if (!uri.isHierarchical || uri.query == null) return
        val number = uri.getQueryParameter("phone")
        val intent = Intent(fragment.requireContext(), ContactDetailsActivity::class.java)
        intent.putExtra("keyNumber", PhoneNumberUtil.translateNumberWithUserCountryCode(number ?: ""))
        intent.putExtra("userName", uri.getQueryParameter("userName"))
        fragment.startActivity(intent)
    }
}
