/*
 * Shows a screen for choosing a chat wallpaper from a grid of built-in images, or for removing the
 * current one, under a preference key built from the intent. The view model stores the choice, and
 * this activity observes its two LiveData flags so that it shows a toast and closes once an action
 * has completed.
 */
package com.solnetro.base.im.chatBackground

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.elvalio.itelmobiledialer.R
import com.solnetro.base.im.databinding.ActivityChatBackgroundBinding
import com.solnetro.base.im.util.ImViewSetup
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import app.res.StringRes

open class ChatBackgroundActivity : BaseDialerActivity() {

    private lateinit var binding: ActivityChatBackgroundBinding
    private lateinit var viewModel: ChatBackgroundViewModel
    /**
     * This key is set in init and shared with the binding and the remove-menu action.
     */
    internal lateinit var keyBackground: String

    /**
     * Only true acts. The LiveData starts at false, so the first delivery on observe does not
     * close the screen.
     */
    fun showRemovedResult(isRemoved: Boolean?) {
        if (isRemoved == true) {
            toastShort(StringRes.successful)
            finish()
        }
    }

    fun showSelectedResult(isSelected: Boolean?) {
        if (isSelected == true) {
            toastShort(StringRes.wallpaper_changed)
            finish()
        }
    }

    /**
     * This must run after binding is assigned in onCreate, because it writes to the binding.
     */
    fun init() {
        ImViewSetup.setUpToolbar(this, getString(StringRes.background), true)

        viewModel = ViewModelProvider(this)[ChatBackgroundViewModel::class]
        binding.viewModel = viewModel

        // Init key for background
        keyBackground =
            intent.getStringExtra("KEY_CHAT_BACKGROUND_PICK_FOR") ?: "ALL_CHAT_DEFAULT_BACKGROUND_KEY"
        // For example, an extra of "abc" gives "abc_chat_background", and a missing extra gives
        // "ALL_CHAT_DEFAULT_BACKGROUND_KEY_chat_background".
        keyBackground = "${keyBackground}_chat_background"
        binding.keyBackground = keyBackground

        // Setup GridView adapter
        binding.adapter = ChatBackgroundImageGridAdapter(
            context = this,
            resource = 0,
            objects = viewModel.chatBackgrounds()
        )

        viewModel.isChatBackgroundRemoved.observe(
            this, ::showRemovedResult
        )
        viewModel.isChatBackgroundSelected.observe(
            this, ::showSelectedResult
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_chat_background)
        setInsets(binding.gvBackgroundDisplay, false, true, true, true)
        init()
    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.background_activity_menu, menu)
        // Returning true lets the inflated menu be shown.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        super.onOptionsItemSelected(item)

        when (item.itemId) {
            R.id.actionBackgroundRemove -> {
                viewModel.onMenuRemoveBackgroundCLick(
                    key = keyBackground
                )
            }
        }
        // Whichever item was selected, this returns false after super has been called.
        return false
    }
}
