/*
 * Shows a barcode scanner that decodes one code when camera permission is held, and otherwise
 * shows a permission prompt with a button. onCreateView inflates the layout, requires four child
 * views, wraps them with the root in a holder stored in binding, and sets the button's click
 * handler. onViewCreated then chooses which views are visible and calls decodeSingle, onResume
 * repeats the visibility choice and resumes the preview, and onPause pauses it. binding is
 * non-null only between onCreateView and onDestroyView, and the other callbacks dereference it
 * with !!, relying on the fragment lifecycle order.
 */
package app.qrcode

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.work.impl.model.FiveReferenceHolder

import com.google.android.material.datepicker.s_2
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.elvalio.logger.Timber

import androidx.core.content.ContextCompat
import utils.ViewFinder

import app.res.LayoutRes
import app.res.ViewIds

class ScanQrCodeFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no reference to the
     * old views after its view is destroyed; onViewCreated, onResume and onPause all run inside
     * that window.
     */
    var binding: FiveReferenceHolder? = null
    /**
     * Created once per fragment instance with this fragment, and handed to decodeSingle each time
     * onViewCreated runs.
     */
    val callback = ChipGroupHolder(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment container adds the returned view itself.
        val view = inflater.inflate(LayoutRes.fragment_scan_qr_code, container, false)
        // Each required view is looked up by id; a null result throws NullPointerException naming
        // the resource, and a view of another type fails the cast with ClassCastException.
        val barcode = ViewFinder.findChildViewById(ViewIds.barcode_scanner, view) as DecoratedBarcodeView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        ViewIds.barcode_scanner
                    )
                )
            )
        val giveCameraPermission = ViewFinder.findChildViewById(ViewIds.giveCameraPermission, view) as Button?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        ViewIds.giveCameraPermission
                    )
                )
            )
        val permissionView = ViewFinder.findChildViewById(ViewIds.permission_view, view) as LinearLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        ViewIds.permission_view
                    )
                )
            )
        // The layout root itself must be a FrameLayout; any other root type throws
        // ClassCastException here.
        val container1 = view.let { it as FrameLayout }
        val tvScanInstruction = ViewFinder.findChildViewById(ViewIds.tvScanInstruction, view) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        ViewIds.tvScanInstruction
                    )
                )
            )
        val binding2 = FiveReferenceHolder(container1, barcode, giveCameraPermission, permissionView, tvScanInstruction)
        this.binding = binding2
        giveCameraPermission.setOnClickListener(s_2(this, 16))
        return binding2.b as FrameLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Pauses the camera preview; this runs before onDestroyView, so binding is still set.
     */
    override fun onPause() {
        super.onPause()
        (binding!!.c as DecoratedBarcodeView).pause()
    }

    /**
     * Camera permission is read again on every resume, so a permission granted while the fragment
     * was paused switches the screen to the scanner when it returns.
     */
    override fun onResume() {
        super.onResume()
        Timber.a("checking state 1")
        // The value is true when CAMERA has not been granted.
        val isPermissionGranted = ContextCompat.checkSelfPermission(
            requireContext(), Manifest.permission.CAMERA
        ) != PackageManager.PERMISSION_GRANTED

        // resume() is called only in the branch that shows the scanner, and is paired with pause()
        // in onPause.
        with(binding!!) {
            // Not granted: the permission layout shows and the instruction text and scanner are
            // hidden, so the preview stays paused; granted: the reverse.
            if (isPermissionGranted) {
                (d as LinearLayout).visibility = View.VISIBLE
                (e as TextView).visibility = View.GONE
                (c as DecoratedBarcodeView).visibility = View.GONE
            } else {
                (d as LinearLayout).visibility = View.GONE
                (e as TextView).visibility = View.VISIBLE
                (c as DecoratedBarcodeView).visibility = View.VISIBLE
                (c as DecoratedBarcodeView).resume()
            }
        }
    }

    /**
     * Runs after onCreateView and before onResume, so it sets the first visibility state;
     * decodeSingle is called here whether or not permission is held, while the preview only starts
     * in onResume.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag has the same inverted meaning as in onResume. It only sets visibility here; it
        // does not call resume().
        val isPermissionGranted = ContextCompat.checkSelfPermission(
            requireContext(), Manifest.permission.CAMERA
        ) != PackageManager.PERMISSION_GRANTED

        with(binding!!) {
            if (isPermissionGranted) {
                (d as LinearLayout).visibility = View.VISIBLE
                (e as TextView).visibility = View.GONE
                (c as DecoratedBarcodeView).visibility = View.GONE
            } else {
                (d as LinearLayout).visibility = View.GONE
                (e as TextView).visibility = View.VISIBLE
                (c as DecoratedBarcodeView).visibility = View.VISIBLE
            }
            (c as DecoratedBarcodeView).setStatusText("")
            // decodeSingle delivers at most one decoded result to callback, after which decoding
            // stops.
            Timber.a("checking state 2")
            (c as DecoratedBarcodeView).decodeSingle(callback)
        }
    }
}
