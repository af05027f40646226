/*
 * Shows the call history for one number or one group. onCreate reads the number and optional group
 * id from the intent. It then fills the header with the name, number and profile picture and picks
 * a query: a group-id query or a number filter. Each page of CallLog results is mapped to
 * CallLogDetailsItem and paged ten at a time into CallLogDetailsAdapter. Public methods start
 * chats, SMS and calls using the same number and group fields. start() builds the launching
 * intent.
 */
package com.elvalio.itelmobiledialer.ui2.callog.callLogDetails

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.camera.camera2.internal.TaggedMapping
import androidx.arch.core.util.Function
import com.solnetro.base.data.db.entities.callLog.CallLog
import androidx.lifecycle.ViewModelProvider
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.recyclerview.widget.RecyclerView
import app.signal.ChatLauncher
import com.google.android.material.datepicker.s_2
import com.solnetro.base.apputil.chat.media.ChatMediaPlayer
import com.solnetro.base.apputil.config.ViewConfig
import com.solnetro.base.apputil.utils.number.PhoneNumberUtil
import com.solnetro.base.data.NameResolver
import com.solnetro.base.data.ProfilePictureDataProvider
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.repo.CallLogRepo
import com.solnetro.base.data.preference.PreferenceDataManager
import com.solnetro.base.util.DataUtil
import com.solnetro.base.util.ImageUtil
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.contact.list.adapter.SwitchRunnable
import com.elvalio.itelmobiledialer.service.DialerService
import com.elvalio.itelmobiledialer.types.GuiType
import com.elvalio.itelmobiledialer.util.CallLauncher
import com.elvalio.itelmobiledialer.util.ChatUtils
import com.elvalio.logger.Timber
import app.dialer.DialerConstants
import app.common.constants.FeatureFlags
import app.res.LayoutRes
import app.res.MenuRes
import app.res.StringRes
import app.res.ViewIds
import app.dialer.ui.LongClickHandler
import app.messaging.image.LiveDataViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn

class UserWiseFullCallLogActivity : BaseDialerActivity() {


    lateinit var adapter: CallLogDetailsAdapter
    /**
     * In onCreate, this and alternateNumber both fall back to number; they are used only for the
     * profile-picture lookup chain.
     */
    private var contactNumber: String? = null
    private var alternateNumber: String? = null
    private var phoneText: TextView? = null
    private var paidCallText: TextView? = null
    var number: String? = null
    /**
     * True only when a KEY_GROUP extra is present and not empty.
     */
    private var isGroupCall = false
    private var groupId: String? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_user_wise_full_call_log)

        setInsets(findViewById(ViewIds.relativeLayout), false, true, true, true)

        if (intent.extras != null && intent.extras!!.containsKey(KEY_NUMBER)) {
            number = intent.extras!!.getString(KEY_NUMBER)
        }
        if (intent.extras != null && intent.extras!!.containsKey(KEY_GROUP)) {
            groupId = intent.extras!!.getString(KEY_GROUP)
            // start() always puts KEY_GROUP, even when it is null. getString then returns null and
            // this becomes false, the same as for an empty id.
            isGroupCall = groupId?.isNotEmpty() ?: false
        }
        if (number == null) {
            finish()
        }

        val tvUserName = findViewById<TextView>(ViewIds.tvUserName)
        val ivProfilePhoto = findViewById<ImageView>(ViewIds.ivProfilePhoto)
        val recyclerView = findViewById<RecyclerView>(ViewIds.recyclerView)

        // The name lookup uses the number translated with the user's country code, while the
        // number line below shows the raw number.
        val name = NameResolver.getContactNameFromNumberOrEmail(PhoneNumberUtil.translateNumber(number!!, PreferenceDataManager.getUserCountryCode()))

        tvUserName.setText(name)
        ChatUtils.setupToolbar(this@UserWiseFullCallLogActivity, name, true)

        if (alternateNumber == null)
            alternateNumber = number
        if (contactNumber == null)
            contactNumber = number

        // Display number with '+' prefix for user-facing display
        val tvNumber = findViewById<TextView>(ViewIds.tvNumber)
        // The plus prefix is added only when DataUtil says so; makeOutCall applies the same rule
        // to the dialled number.
        val displayNumber = if (DataUtil.shouldAddPlusBeforeNumber(number!!))
            "+" + number
        else
            number
        tvNumber.setText(displayNumber)
        tvNumber.setOnLongClickListener(LongClickHandler(3, this, displayNumber))


        // Display profile picture with fallback chain
        // Try contactNumber first, then alternateNumber as fallback
        val filePath = ProfilePictureDataProvider.getProfilePicturePath(contactNumber)
                ?: ProfilePictureDataProvider.getProfilePicturePath(alternateNumber)
                ?: NameResolver.getProfilePhoto(contactNumber)
                ?: NameResolver.getProfilePhoto(alternateNumber)

        ImageUtil.setImageButTextImageOnException(filePath, ivProfilePhoto, number, true)
        ivProfilePhoto.setOnClickListener(s_2(this, 10))

        // Created before the observers below are attached, since they submit paging data to this
        // adapter.
        adapter = CallLogDetailsAdapter()
        recyclerView.adapter = adapter

        phoneText = findViewById<TextView>(ViewIds.phone_text)
        phoneText!!.setText(baseContext.getResources().getString(StringRes.phone))
        paidCallText = findViewById<TextView>(ViewIds.paid_call_text)
        paidCallText!!.setText(baseContext.getResources().getString(StringRes.paid_call))

        // For groups, phoneText is relabelled as group chat after its default text was set above.
        if (isGroupCall) {
            findViewById<View>(ViewIds.paidCallOption).setVisibility(View.GONE)
            findViewById<View>(ViewIds.subscriberCallOption).setVisibility(View.VISIBLE)
            phoneText!!.setText(baseContext.getResources().getString(StringRes.group_chat))
        }


        if (DialerConstants.variant == DialerService.DialerVariant.RUSSIAN_CHAT) findViewById<View>(ViewIds.paidCallOption).setVisibility(View.GONE)

        // INVISIBLE rather than GONE keeps the SMS icon's space in the layout.
        if (!FeatureFlags.smsEnabled) findViewById<View>(ViewIds.ivSMS).visibility = View.INVISIBLE

        // Both branches share the same paging setup and differ only in the query, the mapping
        // passed to mapByPage, the ViewModel and the observer's int argument. cachedIn ties the
        // loaded pages to the ViewModel's scope so they survive configuration changes.
        if (isGroupCall) {
            val viewModel = ViewModelProvider(this).get(LiveDataViewModel::class.java)
            val liveData = CallLogRepo.get().getCallLogByGroupId(groupId).mapByPage(@Suppress("UNCHECKED_CAST") (TaggedMapping(10) as Function<List<CallLog>, List<CallLogDetailsItem>>))
            val pagingData = Pager(
                    PagingConfig(pageSize = 10), pagingSourceFactory = liveData.asPagingSourceFactory()
            ).flow
            pagingData.asLiveData().cachedIn(viewModel.viewModelScope).observe(this, PagingDataObserver(this, 0))
        } else {
            val viewModel = ViewModelProvider(this).get(CallLogDetailsViewModel::class.java)
            val liveData = CallLogRepo.get().getAllLiveByFilter(contactNumber).mapByPage(@Suppress("UNCHECKED_CAST") (TaggedMapping(9) as Function<List<CallLog>, List<CallLogDetailsItem>>))
            val pagingData = Pager(
                    PagingConfig(pageSize = 10), pagingSourceFactory = liveData.asPagingSourceFactory()
            ).flow
            pagingData.asLiveData().cachedIn(viewModel.viewModelScope).observe(this, PagingDataObserver(this, 1))
        }

        //disable audio-call
        findViewById<View>(ViewIds.subscriberCallOption).visibility = View.GONE
        findViewById<View>(ViewIds.paidCallOption).visibility = View.GONE

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The menu is inflated only for GUI types other than Alaap; super is still called either
        // way.
        if (ViewConfig.getUserWiseFullCallLogType() !== GuiType.Alaap) {
            menuInflater.inflate(MenuRes.call_log_menu, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home finishes the activity, and the item is still passed on to super.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        // Stops the shared player before pausing so playback started from a row does not continue
        // while the screen is in the background.
        ChatMediaPlayer.getInstance().finish()
        super.onPause()
    }


    fun openChat(item: MenuItem?) {
        Executor.ex(SwitchRunnable(this, 16))
    }

    fun sendSMS(view: View?) {
        // Always opens a one-to-one chat with the translated number. It differs from switchToChat
        // only in the boolean flags it passes.
        ChatLauncher.startChat(this, PhoneNumberUtil.translateNumber(number), false, false, true, false)
    }

    fun switchToChat(view: View?) {
        // Groups use the group id as it is; single contacts use the translated number, and
        // isGroupCall is passed through as the group flag.
        ChatLauncher.startChat(this, if (isGroupCall) groupId!! else PhoneNumberUtil.translateNumber(number), isGroupCall, false, false, false)
    }

    fun makeAudioCall(view: View?) {
        // Groups go through placeCall with 0 here and 1 in makeVideoCall; single contacts get a
        // free audio call.
        if (!isGroupCall) CallLauncher.makeFreeAudioCall(this, number) else CallLauncher.placeCall(this, 0, groupId)
    }

    fun makeOutCall(view: View?) {
        CallLauncher.makePaidCall(this, (if (DataUtil.shouldAddPlusBeforeNumber(number!!)) "+" else "") + number)
    }

    fun makeVideoCall(view: View?) {
        if (!isGroupCall) CallLauncher.makeVideoCall(this, number) else CallLauncher.placeCall(this, 1, groupId)
    }

    companion object {
        const val KEY_NUMBER = "KEY_NUMBER"
          const val KEY_GROUP = "KEY_GROUP"

        @JvmStatic
        fun start(context: Context,number: String,groupId: String?) {
            val intent = Intent(context, UserWiseFullCallLogActivity::class.java)
            intent.putExtra(KEY_NUMBER, number)
            intent.putExtra(KEY_GROUP, groupId)
            Timber.d("KEY_NUMBER %s",number)
            Timber.d("KEY_GROUP %s",groupId)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (number == PreferenceDataManager.getUserName()) {
                return
            }
            context.startActivity(intent)
        }
    }


}
