/*
 * Shows the details screen for one number taken from the launching intent: the number is
 * translated, a buddy-info fetch is sent, and a live contact lookup then drives the screen state.
 * Each emission of that lookup, whether a stored contact or a placeholder built from intent
 * extras, pushes name, subtitle, presence and counts into the view model. It also swaps the
 * message and group count observers and records the number fields that the options menu reads
 * later. Call logs are paged into an adapter bound to the layout, started from the observer while
 * phoneNumber is still empty.
 */
package com.elvalio.itelmobiledialer.contact.details

import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.solnetro.base.apputil.chat.media.ChatMediaPlayer
import com.solnetro.base.apputil.utils.number.PhoneNumberUtil
import com.solnetro.base.data.db.AppDatabase
import com.solnetro.base.data.db.Gui
import com.solnetro.base.data.db.entities.contact.ContactDetailsItem
import com.solnetro.base.data.db.repo.CallLogRepo
import com.solnetro.base.data.db.repo.ContactRepo
import com.solnetro.base.data.db.repo.MessageRepo
import com.solnetro.base.data.util.NativeContactUtil
import com.solnetro.base.util.DataUtil
import com.solnetro.base.util.ImageUtil
import com.solnetro.base.apputil.arch.Supplier
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.signalling.data.PresenceState
import com.elvalio.itelmobiledialer.ui2.callog.callLogDetails.CallLogDetailsAdapter
import com.elvalio.itelmobiledialer.ui2.callog.callLogDetails.CallLogDetailsItem
import com.elvalio.itelmobiledialer.ui2.callog.callLogDetails.CallLogDetailsViewModel
import com.elvalio.itelmobiledialer.util.ChatUtils
import com.elvalio.itelmobiledialer.util.IntentFactory
import com.elvalio.logger.Timber
import app.signal.ServiceFlags
import app.res.DrawableIds
import app.res.LayoutRes
import app.res.MenuRes
import app.res.StringRes
import app.res.ViewIds
import app.databinding.ContactDetailBinding
import com.google.gson.Gson
import java.util.stream.Collectors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ContactDetailsActivity : BaseDialerActivity() {

    /**
     * Set in onCreate and cleared in onDestroy; every access uses !!, so it must happen between
     * those two callbacks.
     */
    private var binding: ContactDetailBinding? = null
    val viewModel: ContactDetailViewModel by viewModels()

    /**
     * Raw "keyNumber" extra, kept before translation.
     */
    private var intentNumber: String? = null
    /**
     * Holds the item's processedNumber and is used by edit, save and favourite actions in the
     * menu.
     */
    var number: String = ""
    /**
     * Also acts as a flag: while empty, the observer starts watching call logs.
     */
    var phoneNumber: String = ""
    var processedNumber: String = ""
    var displayName: String = ""
    var contactPhoto: String = ""
    /**
     * True after the lookup found a stored contact; the edit menu action opens the existing
     * contact when true and saves a new one when false.
     */
    private var hasContact: Boolean = true

    private var favourite: Boolean = false
    var subscriber: Boolean = false
    private var favMenuItem: MenuItem? = null
    /**
     * Keeps the previous count LiveData so a later emission can drop its observers before adding
     * new ones, instead of stacking another observer pair each time.
     */
    private var messagesCountLive: LiveData<*>? = null
    private var groupsCountLive: LiveData<*>? = null

    /**
     * Maps a null processedNumber to "", so repository queries always receive a non-null string.
     */
    private val ContactDetailsItem.processedNumberOf: String
        get() = processedNumber ?: ""

    /**
     * onCreateOptionsMenu calls this right after inflating, so the favourite star starts hidden.
     */
    fun hideFavMenuItem() {
        favMenuItem?.isVisible = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, LayoutRes.activity_contact_details)
        setInsets(binding!!.nestedScrollView, false)
        binding!!.viewModel = viewModel
        binding!!.detailListener = ContactDetailsItemClickListenerImpl(this)
        binding!!.lifecycleOwner = this
        ChatUtils.setupToolbar(this, getString(StringRes.details), true)

        intentNumber = intent.getStringExtra("keyNumber")
        Timber.d("keyNumber %s", intentNumber)
        val translateNumber = PhoneNumberUtil.translateNumber(intentNumber ?: "")
        Timber.d("processedNumber %s", translateNumber)
        // A missing extra is passed as "", so a missing or untranslatable number shows a toast and
        // closes the screen without registering observers.
        if (TextUtils.isEmpty(translateNumber)) {
            toastLong(StringRes.no_contact_information_available)
            finish()

        } else {

            // Asks for fresh buddy info so the contact lookup below may emit again with updated
            // data.
            IntentFactory.sendFetchBuddyInfo(this, translateNumber)

            // The observer can fire many times, and each run redoes all of the screen setup below.
            val contact = ContactRepo.get().getContactDetailsByNumber(translateNumber)
            contact.observe(this, {
                Timber.d("getContactDetails: %s", it)
                if (it != null) {
                    Timber.d("getContactDetails: %s", Gson().toJson(it))
                    hasContact = true
                    // A null or blank stored name falls back to the translated number.
                    displayName = if (it.name.isNullOrBlank()) translateNumber else it.name
                    subscriber = it.isSubscriber
                    viewModel.displayName.postValue(displayName)

                    val contactNumber = it.contactNumber ?: ""

                    // If shouldAddPlusBeforeNumber returns true for a contact number such as 123,
                    // the subtitle reads +123; otherwise the number is shown unchanged.
                    val plus = if (DataUtil.shouldAddPlusBeforeNumber(contactNumber)) "+" else ""
                    viewModel.subtitle.postValue("$plus$contactNumber")
                    // viewModel.number receives the presence note, not a phone number.
                    viewModel.number.postValue(it.presencenote)

                    val presenceState = PresenceState.getState(it.presencestate)
                    val lastOnline = it.last_online_time

                    Timber.d("PresenceState: $presenceState")

                    // Assigned with value rather than postValue because LiveData observers run on
                    // the main thread.
                    viewModel.presenceIcon.value = ContactDetailViewModel.getPresenceDrawable(presenceState)

                    // Invisible, Offline and Away all show the formatted last-online time, so an
                    // invisible contact looks offline; any state not listed shows online.
                    viewModel.statusText.value = when (presenceState) {
                        PresenceState.Sleep -> Supplier.getString(StringRes.sleeping)
                        PresenceState.Busy -> Supplier.getString(StringRes.busy)
                        PresenceState.DoNotDisturb -> Supplier.getString(StringRes.do_not_disturb)
                        PresenceState.Invisible,
                        PresenceState.Offline, -> ContactDetailViewModel.formatLastOnline(this, lastOnline)
                        PresenceState.VoiceMail -> Supplier.getString(StringRes.voicemail_only)
                        PresenceState.Away -> ContactDetailViewModel.formatLastOnline(this, lastOnline)
                        else -> Supplier.getString(StringRes.online)
                    }
                    viewModel.loadMuteStatus(it.processedNumberOf)
                    // removeObservers(this) drops the observers this activity added to the
                    // previous count LiveData before new ones are attached below.
                    messagesCountLive?.removeObservers(this)
                    groupsCountLive?.removeObservers(this)

                    viewModel.updateVisibility(it)

                    // Concatenation keeps the field non-null; a null photo is stored as the text
                    // null.
                    contactPhoto = "" + it.contactPhoto

                    // When the photo cannot be loaded, a text image is drawn from the name, or
                    // from "Unknown" if the name is null or blank.
                    ImageUtil.setImageButTextImageOnException(
                            it.contactPhoto,
                            binding!!.callOptions.profileImage,
                            it.name?.ifBlank { null } ?: "Unknown",
                            true
                    )

                    // The important-message count goes to attachmentCount, and the
                    // groups-in-common count below goes to mediaCount.
                    val messagesCount = MessageRepo.get().getAllImportantSingleMessageCount(it.processedNumberOf)
                    messagesCount.observe(this, { count ->
                        Timber.d("getAllImportantSingleMessageCount: %s", count)
                        viewModel.attachmentCount.postValue(count)
                    })

                    val groupsCount = MessageRepo.get().getGroupInCommonLiveDataCount(it.processedNumberOf)
                    groupsCount.observe(this, { count ->
                        Timber.d("getGroupInCommonCount: %s", count)
                        viewModel.mediaCount.postValue(count)
                    })
                    messagesCountLive = messagesCount
                    groupsCountLive = groupsCount

                    // phoneNumber is assigned a few lines below, so this runs on the first
                    // emission and later ones only while it stays empty.
                    if (TextUtils.isEmpty(phoneNumber) && ServiceFlags.callLogEnabled) {
                        watchCallLogs(it.phoneNumber ?: "", it.processedNumber ?: "")
                    }

                    number = it.processedNumber ?: ""
                    processedNumber = it.processedNumberOf
                    phoneNumber = it.phoneNumber ?: ""
                    favourite = it.isfavourite
                    // The second argument is 0 for a stored contact and 1 for the placeholder
                    // branch.
                    runOnUiThread(ContactDetailsRunnable(this, 0))

                } else {
                    // No stored contact: a placeholder item is built from the translated number,
                    // with the name taken from the "userName" extra and a blank name replaced by
                    // the number.
                    hasContact = false
                    val it = ContactDetailsItem()
                    val name = intent.getStringExtra("userName") ?: translateNumber
                    it.name = if (name.isBlank()) translateNumber else name
                    it.processedNumber = translateNumber
                    it.contactNumber = translateNumber
                    it.phoneNumber = translateNumber
                    messagesCountLive?.removeObservers(this)
                    groupsCountLive?.removeObservers(this)

                    displayName = it.name
                    viewModel.displayName.postValue(displayName)

                    val contactNumber = it.contactNumber
                    val plus = if (DataUtil.shouldAddPlusBeforeNumber(contactNumber)) "+" else ""
                    viewModel.subtitle.postValue("$plus${it.contactNumber}")

                    viewModel.updateVisibility(it)

                    contactPhoto = "" + it.contactPhoto

                    ImageUtil.setImageButTextImageOnException(
                            it.contactPhoto,
                            binding!!.callOptions.profileImage,
                            it.name?.ifBlank { null } ?: "Unknown",
                            true
                    )

                    val messagesCount = MessageRepo.get().getAllImportantSingleMessageCount(it.processedNumberOf)
                    messagesCount.observe(this, { count ->
                        Timber.d("getAllImportantSingleMessageCount: %s", count)
                        viewModel.attachmentCount.postValue(count)
                    })

                    val groupsCount = MessageRepo.get().getGroupInCommonLiveDataCount(it.processedNumberOf)
                    groupsCount.observe(this, { count ->
                        Timber.d("getGroupInCommonCount: %s", count)
                        viewModel.mediaCount.postValue(count)
                    })
                    messagesCountLive = messagesCount
                    groupsCountLive = groupsCount

                    if (TextUtils.isEmpty(phoneNumber) && ServiceFlags.callLogEnabled) {
                        watchCallLogs(it.phoneNumber, it.processedNumber)
                    }

                    number = it.processedNumber
                    processedNumber = it.processedNumberOf
                    phoneNumber = it.phoneNumber
                    // subscriber and favourite come from a freshly constructed item here, so they
                    // hold whatever ContactDetailsItem defaults to.
                    subscriber = it.isSubscriber
                    favourite = it.isfavourite
                    runOnUiThread(ContactDetailsRunnable(this, 1))
                }
            })

            // A null value is ignored; true shows success and closes the screen, and false shows a
            // failure toast and stays open.
            viewModel.isSpamMessageDeleted.observe(this, {
                if (it != null) {
                    if (it) {
                        toastShort(getString(StringRes.successful))
                        finish()
                    } else {
                        toastShort(getString(StringRes.failed))
                    }
                }
            })
        }

        // Pads the scroll view's top by the status bar height and returns the insets unchanged for
        // other listeners.
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.nestedScrollView) { view, insets ->
            val statusBarHeight: Int = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            view.updatePadding(top = statusBarHeight)
            return@setOnApplyWindowInsetsListener insets
        }
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MenuRes.contact_details, menu)

        favMenuItem = menu.findItem(ViewIds.make_fav)
        hideFavMenuItem()

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            ViewIds.edit_contact -> {
                if (hasContact) {
                    Timber.d("the number is $number")
                    NativeContactUtil.openEditContact(this, number)
                } else {
                    NativeContactUtil.saveContact(this, number, displayName)
                }
                return true
            }
            // The icon is chosen from the value before the toggle: when favourite is true, the
            // outline star is shown, then the coroutine flips it to false and writes 0.
            ViewIds.make_fav -> {
                if (favourite) {
                    favMenuItem?.setIcon(DrawableIds.ic_star_outline)
                } else {
                    favMenuItem?.setIcon(DrawableIds.ic_star_filled)
                }
                // The toggle and database write run on the IO dispatcher, so favourite is changed
                // off the main thread.
                lifecycleScope.launch(Dispatchers.IO) {
                    favourite = !favourite
                    // The contact id is looked up by number first, then the favourite flag is
                    // stored as 1 or 0.
                    ContactRepo.get().updateFavUsingContactId(AppDatabase.get().contactDao().getContactIdByNumber(number), if (favourite) 1 else 0)
                }
                return true
            }
            android.R.id.home -> {
                finish()
                // Closes the screen but returns false, so the event is not reported as consumed.
                return false
            }
            else -> return true
        }
    }

    /**
     * missedCount works as a loading flag: true until the adapter reports its first page update,
     * then false, and messageCount is given the adapter's item count.
     */
    private fun watchCallLogs(phoneNumber: String, processedNumber: String) {
        viewModel.missedCount.postValue(true)
        val callLogDetailsAdapter = CallLogDetailsAdapter()
        callLogDetailsAdapter.addOnPagesUpdatedListener {
            viewModel.missedCount.postValue(false)
            viewModel.messageCount.postValue(callLogDetailsAdapter.itemCount)
            Timber.d("callLogDetailsAdapter.getItemCount: %s", callLogDetailsAdapter.itemCount)
        }

        binding!!.setCallLogListAdapter(callLogDetailsAdapter)

        // This view model is scoped to the activity and supplies only the coroutine scope used to
        // cache the paged data.
        val callLogDetailsViewModel = ViewModelProvider(this).get(CallLogDetailsViewModel::class.java)
        val factory = CallLogRepo.get()
                .getAllLiveByNumberForContactsPage(phoneNumber, processedNumber)
                .mapByPage { input ->
                    CallLogDetailsItem.dateHeaderKeys.clear()
                    input.stream()
                            .map { u -> CallLogDetailsItem.fromCallLog(u) }
                            .collect(Collectors.toList())
                }
        // Loads call logs ten rows per page.
        Pager(PagingConfig(pageSize = 10), pagingSourceFactory = factory.asPagingSourceFactory())
                .flow
                .asLiveData()
                .cachedIn(callLogDetailsViewModel.viewModelScope)
                .observe(this) { callLogDetailsCallItems ->
                    Gui.get().run(Runnable {
                        callLogDetailsAdapter.submitData(lifecycle, callLogDetailsCallItems)
                    })
                }
    }

    override fun onDestroy() {
        // Stops any chat audio before the binding is released.
        ChatMediaPlayer.getInstance().finish()
        binding = null
        super.onDestroy()
    }

    override fun onPause() {
        // Pauses audio message playback whenever the screen leaves the foreground.
        ChatMediaPlayer.getInstance().pauseAudioMessage()
        super.onPause()
    }
}
