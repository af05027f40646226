/*
 * Shows who has received and who has read one message, picked by a call id passed in the intent,
 * above a paged view of that message. A view model built from that call id gives two live streams.
 * The message statuses are split into a seen list and a delivered-only list, and the message's
 * paging data goes to a chat adapter. Each status change rebuilds both ListView adapters through
 * showData, and tapping a seen row toggles the shared expanded position. For group messages, the
 * remaining counts are worked out inside Executor.ex and written to the labels inside
 * Gui.get().run.
 */
package com.solnetro.base.im.chat_window.messageStatus

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.data.NameResolver
import com.solnetro.base.data.ProfilePictureDataProvider
import com.solnetro.base.data.common.CommonData
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.Gui
import com.solnetro.base.data.db.entities.message.Message
import com.solnetro.base.data.db.entities.message.MessageStatus
import com.solnetro.base.im.chatList.picker.ViewActionRunnable
import com.solnetro.base.data.db.repo.GroupRepo
import com.solnetro.base.data.db.repo.MessageStatusRepo
import com.elvalio.itelmobiledialer.R
import com.solnetro.base.im.theWindow.JetPackChatAdapter
import com.solnetro.base.im.values.MessageType
import com.solnetro.base.util.ImageUtil
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.util.formatDateTimeShort
import com.elvalio.logger.Timber
import app.res.StringRes
import java.text.SimpleDateFormat
import java.util.Locale

class MessageStatusDetailsActivity : BaseDialerActivity() {
    private lateinit var chatAdapter: JetPackChatAdapter
    private var callId: String? = null
    private var groupId: String? = null
    /**
     * People whose status has a delivery time but no seen time; cleared and refilled only by
     * onStatusesChanged.
     */
    private val deliveryStatus: ArrayList<PersonStatus> = ArrayList()
    /**
     * People whose status has a non-zero seen time, whatever their delivery time; also cleared and
     * refilled on every status update.
     */
    private val seenStatus: ArrayList<PersonStatus> = ArrayList()

    /**
     * Picks which time fields a ListAdapter row shows.
     */
    enum class ListType{
        SEEN,DELIVERED
    }

    @Suppress("PropertyName")
    private lateinit var lvSeen: ListView
    @Suppress("PropertyName")
    private lateinit var lvDelivered: ListView
    private lateinit var nestedScrollView: NestedScrollView

    private lateinit var simpleDateFormat: SimpleDateFormat

    override fun handleBackPressed() {
        super.handleBackPressed()
    }

    @SuppressLint("SimpleDateFormat", "LogNotTimber")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) expandedPosition = -1
        setContentView(R.layout.group_message_status_details_activity_layout)
        simpleDateFormat = SimpleDateFormat("dd MMMM, yyyy HH:mm", Locale.ENGLISH)
        // Either extra may be absent, leaving its id null; a null or empty groupId hides the
        // remaining-count labels in showData.
        if (intent.hasExtra(KEY_CALL_ID)) callId = intent.getStringExtra(KEY_CALL_ID)
        if (intent.hasExtra(KEY_GROUP_ID)) groupId = intent.getStringExtra(KEY_GROUP_ID)
        handleToolbar()
        lvSeen = findViewById(R.id.lvSeen)
        lvDelivered = findViewById(R.id.lvDelivered)
        // chatAdapter and nestedScrollView are lateinit and are set here, before the view model is
        // observed, so later paging submissions and scrolls find them.
        initRecyclerView()

        // The factory carries callId, which scopes the view model's streams to this message; a
        // null callId is passed on as it is.
        val get = MessageStatusDetailsViewModelFactory(callId)
        val messageStatusDetailsViewModel = ViewModelProvider(this, get)[MessageStatusDetailsViewModel::class.java]
        watchViewModel(messageStatusDetailsViewModel)
        // The first draw uses the still-empty lists; the adapters are rebuilt once statuses
        // arrive.
        showData()
    }

    /**
     * Debug logging: prints one aligned row per status of callId each time the repository's live
     * list changes, with the contact name resolved from the number.
     */
    private fun getMessageStatusDetailsLog(){
        Timber.tag("SeenOrDeliveredCheck").h("Changed ______________")
        Timber.tag("SeenOrDeliveredCheck").h("%10s |_| : %15s |_| : %15s |_|  : %10s","caller","deliveryTime","SeenTime","sender")
        MessageStatusRepo.get().getMessageStatusesByCallerId(callId).observe(this) {
            for (messageStatus in it) {
                Timber.tag("SeenOrDeliveredCheck").h("%10s |_| : %15s |_| : %15s |_|  : %10s", messageStatus.callerId,getTimeFromDST(messageStatus.deliveryTime),getTimeFromDST(messageStatus.seenTime),NameResolver.getContactNameFromNumberOrEmail(messageStatus.number))
            }
        }
    }

    /**
     * A time of 0 is logged as DID NOT REACH instead of being formatted as a date.
     */
    private fun getTimeFromDST(l:Long):String{
        if(l == 0L) return "DID NOT REACH"
        return l.formatDateTimeShort()
    }

    @SuppressLint("InflateParams")
    private fun handleToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar))
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true)
            actionBar.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.title = getString(StringRes.messageInfo)
        }
    }

    /**
     * The keyboard is hidden only when some view has focus, because its window token is needed for
     * the call.
     */
    private fun hideKeyBoard() {
        val view = this.currentFocus
        if (view != null) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun initRecyclerView(){
        val recyclerView = findViewById<RecyclerView>(R.id.rvMessages)
        chatAdapter = JetPackChatAdapter(false, MessageType.INFO,null)
        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // stackFromEnd false lays the items out from the top of the list.
        linearLayoutManager.stackFromEnd = false
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = chatAdapter

        nestedScrollView = findViewById(R.id.sv)
    }

    /**
     * Only the toolbar's up arrow is handled, which closes the screen; any other item returns
     * false and is left unconsumed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return false
    }

    @SuppressLint("CheckResult")
    fun scrollScreen(){
        nestedScrollView.post(ViewActionRunnable(this, 1))
    }

    /**
     * One row's data; a seen or delivery time of 0 is shown as the pending text.
     */
    inner class PersonStatus(val phoneNumber: String, val seenTime: Long, val deliveryTime: Long)
    /**
     * Recycles row views through a Holder kept in the view tag. The context must be an Activity,
     * because init casts it to get the layout inflater.
     */
    inner class ListAdapter(private val context: Context, list:List<PersonStatus>, private val listType: ListType): ArrayAdapter<PersonStatus>(context,0,list){
        val layoutInflater: LayoutInflater

        inner class Holder{
            lateinit var ivImage:ImageView
            lateinit var tvName:TextView
            lateinit var tvReadLabel:TextView
            lateinit var tvReadTime:TextView
            lateinit var tvDeliveredLabel:TextView
            lateinit var tvDeliveredTime:TextView
        }

        init {
            layoutInflater = (context as Activity).layoutInflater
        }
        @SuppressLint("SetTextI18n")
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val holder: Holder
            val view: View
            // A new row inflates the layout and caches its six views in a Holder; a recycled row
            // reuses the Holder from its tag. Because of that reuse, every visibility is set again
            // below, so one row's state does not carry over to another.
            if (convertView == null) {
                view = layoutInflater.inflate(R.layout.message_status_details_list_single_item, parent, false)
                holder = Holder()
                holder.ivImage = view.findViewById(R.id.ivProfilePhoto)
                holder.tvName = view.findViewById(R.id.tvNameOfQuotee)
                holder.tvReadLabel = view.findViewById(R.id.tvReadLabel)
                holder.tvReadTime = view.findViewById(R.id.tvReadTime)
                holder.tvDeliveredLabel = view.findViewById(R.id.tvDeliveredLabel)
                holder.tvDeliveredTime = view.findViewById(R.id.tvDeliveredTime)
                view.tag = holder
            } else {
                view = convertView
                holder = view.tag as Holder
            }
            var contactName = ""
            var imageUri: String? = null
            val item = getItem(position)
            if(item != null){
                val phoneNumber = item.phoneNumber
                contactName = NameResolver.getContactNameFromNumberOrEmail(phoneNumber)
                var personImagePath = ProfilePictureDataProvider.getProfilePicturePath(phoneNumber)
                // Falls back from the profile picture path to the contact image map; if both miss,
                // imageUri stays null and is passed to ImageUtil as it is.
                if(personImagePath == null) personImagePath = CommonData.contactNumberToContactImageUri[phoneNumber]
                imageUri = personImagePath
            }

            ImageUtil.setImageButDefaultOnException(this@MessageStatusDetailsActivity, imageUri, holder.ivImage, R.drawable.person)
            holder.tvName.text = contactName

            // Delivered rows show only the delivery time.
            if(listType == ListType.DELIVERED){
                holder.tvReadTime.visibility = View.GONE
                holder.tvReadLabel.visibility = View.GONE
                holder.tvDeliveredLabel.visibility = View.GONE
                holder.tvDeliveredTime.visibility = View.VISIBLE
            }
            else{
                // A seen row shows just its read time unless it is the expanded one, which also
                // shows both labels and the delivery time. For example, with expandedPosition 2
                // only row 2 expands, and -1 matches no row.
                if(expandedPosition == -1 || expandedPosition != position){
                    holder.tvDeliveredTime.visibility = View.GONE
                    holder.tvReadLabel.visibility = View.GONE
                    holder.tvDeliveredLabel.visibility = View.GONE
                    holder.tvReadTime.visibility = View.VISIBLE
                }
                else{
                    holder.tvDeliveredTime.visibility = View.VISIBLE
                    holder.tvReadLabel.visibility = View.VISIBLE
                    holder.tvDeliveredLabel.visibility = View.VISIBLE
                    holder.tvReadTime.visibility = View.VISIBLE
                }

            }
            // Both times are written even when their views are hidden; a time of 0 becomes the
            // pending string through parseTime.
            if(item != null){
                holder.tvReadTime.text = parseTime(item.seenTime)
                holder.tvDeliveredTime.text = parseTime(item.deliveryTime)
            }
            return view
        }
    }

    /**
     * Returns the localized pending text for 0 and the short date-time format for any other value.
     */
    private fun parseTime(time: Long): String {
        return if(time == 0L) Supplier.getString(StringRes.pending)
        else time.formatDateTimeShort()
    }

    companion object {
        const val KEY_CALL_ID = "KEY_CALL_ID"
        const val KEY_GROUP_ID = "KEY_GROUP_ID"
        /**
         * Lives in the companion object, so it outlasts a recreated activity; a newly opened
         * screen (no saved state) resets it in onCreate. The value -1 means no seen row is
         * expanded.
         */
        private var expandedPosition = -1

        /** The posted scroll of scrollScreen, run by [ViewActionRunnable] kind 1. */
        @JvmStatic
        fun invokeScrollScreen(activity: MessageStatusDetailsActivity) {
            // bring the first item of the list to the top of the scroll view
            val scrollY = (activity.findViewById<View>(R.id.firstPosition).parent as View).top + activity.findViewById<View>(R.id.firstPosition).top
            // The offset adds the parent's top to the view's own top within that parent, for
            // example 300 + 40 = 340; x stays 0.
            activity.nestedScrollView.scrollTo(0, scrollY)
        }

        /** The message statuses, handed on by [MessageStatusChangeObserver] kind 0. */
        @JvmStatic
        fun invokeWatchStatuses(activity: MessageStatusDetailsActivity, statuses: List<*>?) {
            // Unchecked cast: the elements are taken to be MessageStatus and are not checked here;
            // a null list is passed through and ignored by onStatusesChanged.
            @Suppress("UNCHECKED_CAST")
            activity.onStatusesChanged(statuses as List<MessageStatus>?)
        }

        /** The message's paging data, handed on by [MessageStatusChangeObserver]'s other kinds. */
        @JvmStatic
        fun invokeSubmitPagingData(activity: MessageStatusDetailsActivity, pagingData: PagingData<*>) {
            // Unchecked cast: the page items are taken to be Message and are not checked here.
            @Suppress("UNCHECKED_CAST")
            activity.submitPagingData(pagingData as PagingData<Message>)
        }
    }


    /**
     * Sets new adapters on both lists on every call instead of notifying the existing ones, so
     * each status update and each seen-row tap rebuilds every row and reruns the group count
     * query.
     */
    private fun showData(){
        lvSeen.adapter = ListAdapter(this, seenStatus, ListType.SEEN)
        // Tapping the expanded row collapses it, and tapping another row moves the expansion
        // there: with row 1 open, a tap on 3 gives 3, and a second tap on 3 gives -1.
        lvSeen.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            if(expandedPosition == position) expandedPosition = -1
            else expandedPosition = position
            showData()
        }

        lvDelivered.adapter = ListAdapter(this, deliveryStatus, ListType.DELIVERED)

        val seenRemainingLabel = findViewById<TextView>(R.id.seen_remaining)
        val deliveredRemainingLabel = findViewById<TextView>(R.id.delivery_remaining)

        // Counts are shown only for a non-empty groupId, and the database reads are done inside
        // Executor.ex.
        if(groupId != null && groupId != ""){
            seenRemainingLabel.visibility = View.VISIBLE
            deliveredRemainingLabel.visibility = View.VISIBLE

            Executor.ex { showCounts(seenRemainingLabel, deliveredRemainingLabel) }
        }
        else{
            seenRemainingLabel.visibility = View.GONE
            deliveredRemainingLabel.visibility = View.GONE
        }
    }

    /**
     * Returns early, leaving the labels as they are, if no group exists for groupId. Remaining is
     * the total status count for callId minus the seen or delivered count; for example, 10
     * statuses with 7 seen and 9 delivered gives 3 left to read and 1 left to deliver.
     */
    private fun showCounts(seenRemainingLabel: TextView, deliveredRemainingLabel: TextView){
        if(GroupRepo.get().getGroupById(groupId) == null) return
        var numberOfGroupMembers = MessageStatusRepo.get().getAllCount(callId)
        val numberOfSeenByMembers = MessageStatusRepo.get().getMessageSeenCountByCallerId(callId)
        val numberOfDeliveredByMembers = MessageStatusRepo.get().getMessageDeliverCountByCallerId(callId)
        var remainingDeliveryCount = numberOfGroupMembers - numberOfDeliveredByMembers
        var remainingSeenCount = numberOfGroupMembers - numberOfSeenByMembers
        Timber.d("Status Numbers: \nnumberOfGroupMembers %s\nnumberOfSeenByMembers %s\nnumbeeOfDeliveredByMembers %s\nremainingDeliveryCount %s\nremainingSeenCount %s", numberOfGroupMembers,numberOfSeenByMembers,numberOfDeliveredByMembers,remainingDeliveryCount,remainingSeenCount)

        // The labels are written inside Gui.get().run; a remaining count of 0 or below shows the
        // read-by-all or delivered-to-all text instead of a number.
        Gui.get().run {
            if(remainingSeenCount > 0)
                seenRemainingLabel.text = "$remainingSeenCount ${getString(StringRes.remaining)}"
            else seenRemainingLabel.setText(StringRes.read_by_all)

            if(remainingDeliveryCount > 0)
                deliveredRemainingLabel.text = "$remainingDeliveryCount ${getString(StringRes.remaining)}"
            else deliveredRemainingLabel.setText(StringRes.delivered_to_all)
        }

    }

    ////////////////////////////PAGING/////////////////////////

    private fun watchViewModel(messageStatusDetailsViewModel: MessageStatusDetailsViewModel){
        // Both streams are observed with this activity as lifecycle owner, so LiveData stops
        // delivering to them once the activity is destroyed.
        messageStatusDetailsViewModel.messageStatuses.run {
            observe(this@MessageStatusDetailsActivity, MessageStatusChangeObserver(this@MessageStatusDetailsActivity, 0))
        }
        messageStatusDetailsViewModel.messageForCallerId.run {
            observe(this@MessageStatusDetailsActivity, MessageStatusChangeObserver(this@MessageStatusDetailsActivity, 1))
        }
    }

    private fun submitPagingData(messagePagingData: PagingData<Message>){
        // Passing the lifecycle lets the adapter tie collection to this activity; each new
        // PagingData replaces the previous one.
        chatAdapter.submitData(lifecycle,messagePagingData)
    }
    ////////////////////////////END OF PAGING/////////////////////////

    private fun onStatusesChanged(statuses:  List<MessageStatus>?){
        // A null list leaves the current rows unchanged.
        if(statuses == null) return
        seenStatus.clear()
        deliveryStatus.clear()
        // Each status goes into at most one list. A non-zero seen time wins even when deliveryTime
        // is 0, and a status with neither time is left out; seen 0 with delivered 5000, for
        // example, lands only in the delivered list.
        for (status in statuses){
            val seenTime = status.seenTime
            val deliveryTime = status.deliveryTime
            val number = status.number

            if(seenTime != 0L) seenStatus.add(PersonStatus(number, seenTime, deliveryTime))
            else if(deliveryTime != 0L) deliveryStatus.add(PersonStatus(number, 0,deliveryTime))
        }
        // Redraws both lists from the refilled data.
        showData()
    }
}
