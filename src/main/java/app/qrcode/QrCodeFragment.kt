/*
 * Shows the user's QR code together with their name, user name and profile picture. The QR content
 * is built once, when the fragment is constructed, from stored preferences, while the text fields
 * read the preferences again each time the view is created. onCreateView checks that every
 * required child exists and stores them in binding. onViewCreated then fills that binding, and
 * onDestroyView releases it.
 */
package app.qrcode

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.camera.core.impl.j_2
import androidx.fragment.app.Fragment

import com.google.android.material.datepicker.s_2
import com.google.android.material.imageview.ShapeableImageView
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.solnetro.base.data.preference.PreferenceDataManager
import com.solnetro.base.util.ImageUtil

import app.barcode.BarcodeBitmapEncoder
import app.res.LayoutRes
import app.res.ViewIds
import utils.ViewFinder as ViewLookup

class QrCodeFragment : Fragment() {

    private var binding: j_2? = null
    private var qrBitmap: Bitmap? = null

    // Build QR content
    private val qrContent: String

    /**
     * This runs at construction, so preference changes made afterwards do not reach the QR
     * content.
     */
    init {
        val name = PreferenceDataManager.getFullName()
        val phone = PreferenceDataManager.getUserName()

        // Uri.encode escapes spaces, & and = so the values cannot break the query string; the full
        // name goes into userName and the user name goes into phone.
        val encodedName = Uri.encode(name)
        val encodedPhone = Uri.encode(phone)

        qrContent = "app://dialer.example?userName=$encodedName&phone=$encodedPhone"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(LayoutRes.fragment_my_qr_code, container, false)

        // Id of the view being looked up, reported if it is missing
        var missingId = ViewIds.btnShareCode
        // Children are checked in a fixed order, so a failure reports the first one that is
        // missing.
        val btnShareCode = ViewLookup.findChildViewById(missingId, view) as Button?
        if (btnShareCode != null) {
            missingId = ViewIds.ivQrCode
            val ivQrCode = ViewLookup.findChildViewById(missingId, view) as ImageView?
            if (ivQrCode != null) {
                // The inflated root must be a LinearLayout, or this cast throws.
                val root = view as LinearLayout
                missingId = ViewIds.tvInstruction
                // tvInstruction is only checked for presence and is not kept in binding.
                if (ViewLookup.findChildViewById(missingId, view) as TextView? != null) {
                    missingId = ViewIds.tvUserName
                    val tvUserName = ViewLookup.findChildViewById(missingId, view) as TextView?
                    if (tvUserName != null) {
                        missingId = ViewIds.tvUserSubtitle
                        val tvUserSubtitle = ViewLookup.findChildViewById(missingId, view) as TextView?
                        if (tvUserSubtitle != null) {
                            missingId = ViewIds.userIcon
                            val userIcon = ViewLookup.findChildViewById(missingId, view) as ShapeableImageView?
                            if (userIcon != null) {
                                binding = j_2(root, btnShareCode, ivQrCode, tvUserName, tvUserSubtitle, userIcon)
                                return root
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null, and the message names the missing
        // resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing binding keeps no view references after the view is destroyed, so those views
        // can be collected.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        try {
            // On a WriterException the stack trace is printed and the QR view stays empty, but the
            // rest of the setup still runs.
            qrBitmap = BarcodeBitmapEncoder.encode(qrContent, BarcodeFormat.QR_CODE)
            (binding!!.d as ImageView).setImageBitmap(qrBitmap)
        } catch (e: WriterException) {
            e.printStackTrace()
        }

        // A missing picture path becomes an empty string.
        val myPictureUri: String = PreferenceDataManager.getProfilePicturePath() ?: ""
        ImageUtil.setImageButTextImageOnException(
            myPictureUri,
            binding!!.b as ShapeableImageView,
            PreferenceDataManager.getFullName()
        )

        (binding!!.e as TextView).text = PreferenceDataManager.getFullName()
        (binding!!.f as TextView).text = PreferenceDataManager.getUserName()

        (binding!!.c as Button).setOnClickListener(s_2(this, 15))
    }
}
