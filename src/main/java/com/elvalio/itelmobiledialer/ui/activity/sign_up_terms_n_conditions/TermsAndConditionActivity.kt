/*
 * Shows the terms screen, binding PrivacyPolicyViewModel and this activity as the layout's model
 * and handler. It builds the policy text with "Terms of Service" colored and made clickable
 * through TermsLinkSpan. On agreement it stores the acceptance in preferences, then asks the view
 * model whether sign-up is available. If it is, a stun info field chooses between LoginActivity in
 * a fresh task and SignUpActivity; if not, a toast reports bad configuration and the screen
 * closes.
 */
package com.elvalio.itelmobiledialer.ui.activity.sign_up_terms_n_conditions

import android.app.ActivityOptions
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.transition.Explode
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.base.BaseWithoutCredentialActivity
import com.elvalio.itelmobiledialer.signalling.SIPProvider
import com.elvalio.itelmobiledialer.ui.activity.sign_up.SignUpActivity
import com.elvalio.itelmobiledialer.ui.activity.sign_up_login.LoginActivity
import com.elvalio.itelmobiledialer.util.ChatUtils
import com.elvalio.logger.Timber
import app.databinding.TermsBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import app.res.StringRes

class TermsAndConditionActivity : BaseWithoutCredentialActivity(), TermsHandler {

	override fun onAgreeTermsAndConditions() {
		PreferenceDataManager.quickPut("taken_termcondition_permission", true)
		if (viewModel.hasSignUpFeature()) {
			Timber.i("SIPProvider.getStunInfo().autoSignupSMSContent ${SIPProvider.getStunInfo().autoSignupSMSContent}")

			// Only this exact string leads to login; any other value, such as "1.0.9", goes to
			// SignUpActivity.
			if (SIPProvider.getStunInfo().autoSignupSMSContent.toString() == "1.0.8") {
				val intent = Intent(this, LoginActivity::class.java)
				// NEW_TASK together with CLEAR_TASK empties the current task, so back from login
				// cannot return to this screen.
				intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
				startActivity(intent, ActivityOptions.makeCustomAnimation(this, 0, 0).toBundle())
			} else {
				SignUpActivity.start(this)
			}
		} else {
			Toast.makeText(this, getString(StringRes.bad_configuration), Toast.LENGTH_LONG).show()
			// The three-second delay keeps the long toast visible before the screen closes.
			window.decorView.postDelayed({ finish() }, 3000)
		}
	}

	/**
	 * Read by TermsLinkSpan when it draws, so it must be set in onCreate first.
	 */
	lateinit var binding: TermsBinding
	lateinit var viewModel: PrivacyPolicyViewModel

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		window.enterTransition = Explode().apply { duration = 300 }
		window.exitTransition = Explode().apply { duration = 300 }

		viewModel = ViewModelProvider(this).get(PrivacyPolicyViewModel::class.java)
		binding = TermsBinding.inflate(layoutInflater, null, false)
		val view = binding.root
		ChatUtils.setupFullscreenLayout(this, view)

		binding.termsModel = viewModel
		binding.termsHandler = this
		binding.lifecycleOwner = this

		val fullText = getString(StringRes.read_out_privacy_policy)
		val spannable = android.text.SpannableString(fullText)

		// Blue color for "Terms of Service"
		val startTerms = fullText.indexOf("Terms of Service")
		// The string resource must contain "Terms of Service" verbatim; otherwise indexOf gives -1
		// and setSpan rejects the negative start.
		spannable.setSpan(android.text.style.ForegroundColorSpan(Color.parseColor("#007AFF")), startTerms, startTerms + "Terms of Service".length, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

		// Make the link clickable
		spannable.setSpan(TermsLinkSpan(this), fullText.indexOf("Terms of Service"), fullText.indexOf("Terms of Service") + "Terms of Service".length, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

		// The layout reads this through termsModel; lifecycleOwner, set above, lets the binding
		// observe it.
		viewModel.privacyPolicyText.postValue(spannable)
	}
}
