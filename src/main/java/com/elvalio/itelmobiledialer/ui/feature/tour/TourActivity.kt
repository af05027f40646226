/*
 * Shows the onboarding tour and sends the user on to sign-up afterwards. The length of the
 * tour_images array sets the page count for both the pager adapter and the indicator adapter.
 * These are wired with TourNavigator into the data-bound layout. completeTour clears the flag that
 * shows the tour. goToNextActivity picks the sign-up entry screen from the view model's feature
 * check and the STUN info.
 */
package com.elvalio.itelmobiledialer.ui.feature.tour

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.elvalio.itelmobiledialer.base.BaseWithoutCredentialActivity
import com.elvalio.itelmobiledialer.signalling.SIPProvider
import com.elvalio.itelmobiledialer.ui.activity.sign_up.SignUpActivity
import com.elvalio.itelmobiledialer.ui.activity.sign_up_entrance.EntranceMethodSelectionActivity
import com.elvalio.logger.Timber
import app.databinding.TourBinding
import app.common.constants.FeatureFlags
import app.res.ArrayIds
import app.res.LayoutRes
import app.res.StringRes

class TourActivity :
    BaseWithoutCredentialActivity() {

    val tourViewModel: TourViewModel by viewModels()
    lateinit var tourIndicatorAdapter: TourIndicatorAdapter
    /**
     * Nullable so onDestroy can drop it, and the activity no longer holds the view tree after
     * destruction.
     */
    var binding: TourBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // One array length feeds both adapters; for example, 4 images give 4 pager pages and 4
        // indicator items.
        val length =
            resources.getIntArray(ArrayIds.tour_images).size

        tourIndicatorAdapter = TourIndicatorAdapter().also {
            it.count = length
        }

        binding =
            DataBindingUtil.setContentView<TourBinding>(this, LayoutRes.activity_tour).also {
                setInsets(it.root, true)
                it.tourSlide = TourNavigator(this)
                // creates the view model before the pager is set up
                tourViewModel
                it.tourModel =
                    TourPagerAdapter(this, length)
                // The same TourIndicatorAdapter instance whose count was set above is passed to
                // the layout as pageListener.
                it.pageListener = tourIndicatorAdapter
                it.lifecycleOwner = this
                // LinkMovementMethod makes links in the skip text clickable.
                it.skipText.movementMethod = LinkMovementMethod.getInstance()
            }
    }

    override fun onDestroy() {

        binding = null

        super.onDestroy()
    }

    /**
     * The tour has been seen: the splash screen no longer sends the user to it.
     */
    fun completeTour() {
        FeatureFlags.showTour = false
    }

    fun goToNextActivity() {
        // Without the sign-up feature no screen is opened; only a short toast reports the bad
        // configuration.
        if (tourViewModel.hasSignUpFeature()) {
            Timber.i("SIPProvider.getStunInfo().autoSignupSMSContent " + SIPProvider.getStunInfo().autoSignupSMSContent)
            // The value is compared as text. Only the exact string "1.0.8" leads to
            // EntranceMethodSelectionActivity; any other value goes to SignUpActivity.
            if (SIPProvider.getStunInfo().autoSignupSMSContent.toString().equals("1.0.8")) {
                val intent =
                    Intent(this, EntranceMethodSelectionActivity::class.java)
                // Clearing the task removes the tour and any earlier screens, so back does not
                // return to them. The zero animation ids passed below mean no transition animation
                // is played.
                intent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(
                    intent,
                    ActivityOptions.makeCustomAnimation(this, 0, 0).toBundle()
                )
            } else {
                SignUpActivity.start(this)
            }
        } else {
            toastShort(getString(StringRes.bad_configuration))
        }
    }
}
