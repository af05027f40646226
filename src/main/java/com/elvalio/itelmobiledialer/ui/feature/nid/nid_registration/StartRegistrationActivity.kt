package com.elvalio.itelmobiledialer.ui.feature.nid.nid_registration

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.common.constants.DialerSettings
import app.databinding.ItemBinding
import app.items.ItemData
import app.items.ItemHandler
import app.res.LayoutRes
import com.elvalio.itelmobiledialer.base.BaseWithoutCredentialActivity
import com.elvalio.itelmobiledialer.config.NatureTypeConfig

/**
 * First page of the NID registration: lists its three steps (NID photo, information, selfie) and
 * starts them, or skips registration where the NID prompt allows it. The launcher, sign-up and the
 * account pages open it; "FROM_ACCOUNT_ACTIVITY" marks the account page, to which a skip returns.
 */
class StartRegistrationActivity : BaseWithoutCredentialActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ItemBinding>(this, LayoutRes.activity_start_registration)
        binding.setItemHandler(ItemHandler(this, intent.getBooleanExtra("FROM_ACCOUNT_ACTIVITY", false)))
        // Registration may be skipped unless the NID prompt is set to always ask.
        binding.setItemData(ItemData(DialerSettings.nidPromptType != NatureTypeConfig.NID_VERIFICATION_PROMPT_TYPE.ALWAYS))
        binding.lifecycleOwner = this
    }
}
