/*
 * Runs the dial pad screen. It builds a twelve-key keypad, binds a shared view model, a contacts
 * adapter and a number watcher to the layout, and reacts to query, selection and contact changes
 * through observers. The view model belongs to the activity, so its query and cursor outlive this
 * view and are reset when the view is destroyed. Broadcast receivers are registered in onResume
 * and unregistered in onPause, so those two calls must stay paired. A main-looper handler carries
 * delayed tasks: a keyboard re-hide after resume, and a timeout after a call-forwarding request
 * that checks responseReceived.
 */
package com.elvalio.itelmobiledialer.dialer.dialpad

import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TableRow
import android.widget.TextView

import app.adapter.MultiDelegate
import app.databinding.DialpadBinding
import app.dialer.tasks.UserUpdateReceiver
import app.dialer.ui.LongClickHandler
import app.dispatch.BalanceNotifier
import app.res.R

import androidx.appcompat.app.TaggedBroadcastReceiver
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.google.android.gms.internal.mlkit_vision_face.a_2
import com.solnetro.base.apputil.Util
import com.elvalio.itelmobiledialer.base.BaseFragment
import com.elvalio.itelmobiledialer.base.TaggedClickListener
import com.elvalio.itelmobiledialer.customview.NumberView
import com.elvalio.itelmobiledialer.signalling.SIPProvider
import com.elvalio.logger.Timber

open class DialpadFragment : BaseFragment() {
    /**
     * Set in onCreateView from the activity's provider, so other fragments of the same activity
     * share this instance. Reading it before the view is created throws.
     */
    lateinit var viewModel: DialpadViewModel
    /**
     * Null before onCreateView and after onDestroy. The many non-null assertions assume the view
     * is alive.
     */
    var binding: DialpadBinding? = null
    var adapter: DialpadContactsAdapter? = null
    /**
     * Cleared in onDestroyView after its touch listener and pending callback are removed. Later
     * non-null accesses throw.
     */
    var numberView: NumberView? = null
    /**
     * Created in onCreateView. onResume posts to it, so the view must exist before the fragment
     * resumes.
     */
    lateinit var handler: Handler
    /**
     * The three receivers are registered in onResume and unregistered in onPause. Unregistering a
     * receiver that is not registered throws IllegalArgumentException.
     */
    val dialpadReceiver = TaggedBroadcastReceiver(this, 4)
    val dashboardReceiver = ProfileUpdateReceiver(this)
    val dialerReceiver = UserUpdateReceiver(1)
    /**
     * Set to false when a call-forwarding request goes out and read by the 10 s timeout task. It
     * is volatile, so a write from another thread is seen there.
     */
    @Volatile
    var responseReceived = false

    /**
     * Indexed in the order keypad cells are visited, row by row and then column by column.
     * keypadLetters must keep the same length and order. For example, index 9 is '*' with no
     * letters and index 10 is '0' with '+'.
     */
    val keypadDigits = arrayOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "*", "0", "#")
    val keypadLetters =
        arrayOf("", "ABC", "DEF", "GHI", "JKL", "MNO", "PQRS", "TUV", "WXYZ", "", "+", "")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_dialpad, container, false
        )
        // Scoped to the activity, so a recreated view sees the same query. The cursor is reset to
        // 0 at once.
        viewModel = ViewModelProvider(requireActivity())[DialpadViewModel::class.java]
        viewModel.cursorPosition.setValue(0)

        adapter = DialpadContactsAdapter(this, MultiDelegate(this, 29))

        binding!!.baseDialpad = viewModel
        binding!!.inputDialpad = adapter
        // Being focusable in touch mode lets requestFocus take focus while the user is touching
        // the screen.
        binding!!.root.isFocusableInTouchMode = true
        binding!!.root.requestFocus()
        binding!!.padDialpad = DialpadNumberWatcher(this, viewModel)
        binding!!.lifecycleOwner = this

        handler = Handler(Looper.getMainLooper())
        numberView = binding!!.numberView

        // index counts every cell visited. In a 4x3 table it runs from 0 to 11, so each cell gets
        // one digit. Cells past the twelfth get no labels or listeners.
        var index = 0
        for (row in 0 until binding!!.tableKeys.childCount) {
            val tableRow = binding!!.tableKeys.getChildAt(row) as TableRow
            for (col in 0 until tableRow.childCount) {
                val cell: View = tableRow.getChildAt(col)
                if (index < keypadDigits.size) {
                    val number: TextView =
                        cell.findViewById(R.id.textNumber)
                    val letters: TextView =
                        cell.findViewById(R.id.textLetter)
                    number.text = keypadDigits[index]
                    letters.text = keypadLetters[index]
                    cell.setOnClickListener(TaggedClickListener(1, this, number))
                    cell.setOnLongClickListener(LongClickHandler(1, this, number))
                }
                index++
            }
        }

        return binding!!.root
    }

    /**
     * Releases the binding at fragment destruction, which comes after onDestroyView.
     */
    override fun onDestroy() {
        Timber.d("onDestroy called")
        numberView?.clearFocus()
        if (binding != null)
            binding = null
        super.onDestroy()
    }

    /**
     * The view model outlives this view, so its cursor and query are reset here. The query reset
     * is posted, so observers see the empty text later. The number view then loses its touch
     * listener and pending callback, so nothing reaches a destroyed view.
     */
    override fun onDestroyView() {
        viewModel.cursorPosition.setValue(0)
        viewModel.searchQuery.postValue("")
        val nv = numberView!!
        nv.setOnTouchListener(null)
        nv.callbackHandler.removeCallbacks(nv.pendingCallback)
        numberView = null
        super.onDestroyView()
    }

    /**
     * Unregisters exactly the three receivers that onResume registered.
     */
    override fun onPause() {
        Timber.d("onPause called")
        numberView?.clearFocus()
        requireActivity().unregisterReceiver(dialerReceiver)
        requireActivity().unregisterReceiver(dashboardReceiver)
        requireActivity().unregisterReceiver(dialpadReceiver)
        super.onPause()
    }

    /**
     * Hides the keyboard now and again after 500 ms through mode 0 of DialpadDelayedTask, which
     * also reruns a non-empty search. It then refreshes the balance from the SIP status and
     * registers the receivers.
     */
    override fun onResume() {
        super.onResume()
        if (isAdded) Util.hideKeyboard(requireActivity())
        handler.postDelayed(DialpadDelayedTask(this, 0), 500L)
        BalanceNotifier.instance.update(SIPProvider.status)
        // dialerReceiver and dashboardReceiver both listen for the dashboard action. The dialer
        // receiver also gets the dial pad action.
        var filter: IntentFilter = IntentFilter("com.elvalio.itelmobiledialer.dashboardintent")
        filter.addAction("com.elvalio.dialer.dialpad_intent_filter")
        registerBroadcastReceiver(dialerReceiver, filter)
        registerBroadcastReceiver(dashboardReceiver, IntentFilter("com.elvalio.itelmobiledialer.dashboardintent"))
        // dialpadReceiver gets the call-forwarding and set-number actions.
        filter = IntentFilter()
        filter.addAction("call_forwarding_add_or_change_request")
        filter.addAction("dialpad_set_number_action")
        registerBroadcastReceiver(dialpadReceiver, filter)
    }

    /**
     * Shows a progress dialog and broadcasts the number to this app's package only. It then starts
     * a 10 s timeout through mode 1 of DialpadDelayedTask. That task dismisses the progress and
     * shows a network toast only if responseReceived is still false when it runs.
     */
    fun sendCallForwardingRequest(number: String?) {
        showProgress(getString(R.string.please_wait))
        val intent = a_2.intentWithExtra(
            "com.elvalio.itelmobiledialer.dialerguiintent",
            "call_forwarding_add_or_change_request",
            number
        )
        requireActivity().sendBroadcast(intent.setPackage(requireActivity().packageName))
        responseReceived = false
        // Reports a network problem if no response has arrived after 10 seconds
        handler.postDelayed(DialpadDelayedTask(this, 1), 10000L)
    }

    /**
     * The observer type picks the job. Type 0 handles the typed query and type 1 a (query,
     * contacts) result. Any other type handles a rate, and here that is type 2 for
     * selectedContact. The fragment is the lifecycle owner, so these observers stay until the
     * fragment is destroyed.
     */
    override fun setupViews() {
        viewModel.searchQuery.observe(
            this,
            DialpadObserver(
                this,
                0
            )
        )
        viewModel.selectedItem.observe(
            this,
            DialpadObserver(
                this,
                1
            )
        )
        viewModel.selectedContact.observe(
            this,
            DialpadObserver(
                this,
                2
            )
        )
    }

    /**
     * Posts the number and puts the cursor at its end, so '1234' gives cursor 4. Any exception,
     * including a null numberView, is logged rather than thrown.
     */
    fun setDialedNumber(last: String) {
        Timber.d("last %s", last)
        try {
            viewModel.searchQuery.postValue(last)
            viewModel.cursorPosition.postValue(last.length)
            numberView!!.requestFocus()
        } catch (exception: Exception) {
            Timber.e("FATAL EXCEPTION: main\r\n%s", Log.getStackTraceString(exception))
        }
    }

    companion object {
        @JvmStatic
        fun handleContactClick(fragment: DialpadFragment, number: String) {
            Timber.d("dialpad contact onItemClicked called: %s", number)
            fragment.viewModel.searchQuery.postValue(number)
            fragment.viewModel.cursorPosition.postValue(number.length)
            fragment.numberView!!.requestFocus()
        }
    }
}
