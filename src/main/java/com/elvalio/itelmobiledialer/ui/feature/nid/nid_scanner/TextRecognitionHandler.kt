/*
 * Receives the text that ML Kit read from the front of an ID card and extracts the date of birth
 * and ID number with NIDDataExtract. It stores the date in ISO form and the number as digits only.
 * A field that is not found leaves its stored value unchanged.
 */
package com.elvalio.itelmobiledialer.ui.feature.nid.nid_scanner

import app.helper.DialerUtils
import com.google.mlkit.vision.text.Text as RecognizedText
import com.google.android.gms.tasks.OnSuccessListener
import com.solnetro.base.data.helper.NIDDataExtract
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.logger.Timber

object TextRecognitionHandler : OnSuccessListener<RecognizedText> {
    override fun onSuccess(recognizedText: RecognizedText) {
        Timber.a("runTextRecognitionWithMLKit onSuccess: %s", recognizedText.text)
        val extract = NIDDataExtract()
        val nidDateOfBirth = extract.getNIDDateOfBirth(recognizedText.text)
        Timber.a("runTextRecognitionWithMLKit dob: %s", nidDateOfBirth)
        if (nidDateOfBirth != null) {
            val dateOfBirth = DialerUtils.convertDateToIso(nidDateOfBirth)
            Timber.a("runTextRecognitionWithMLKit dateOfBirth: %s", dateOfBirth)
            PreferenceDataManager.setUserDOBStr(dateOfBirth)
        }
        val nidDigit = extract.getNIDNumber(recognizedText.text)
        Timber.a("runTextRecognitionWithMLKit nidDigit: %s", nidDigit)
        // Non-digits are removed, so "123 456 7890" is stored as "1234567890".
        if (nidDigit != null) PreferenceDataManager.setNIDDigits(nidDigit.replace("\\D".toRegex(), ""))
    }
}
