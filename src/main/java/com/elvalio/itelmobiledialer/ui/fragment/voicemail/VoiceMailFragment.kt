/*
 * Shows the voicemail list. onCreateView inflates the data binding, and setupViews later gets
 * VoiceMailViewModel from this fragment's store and binds it and the adapter to the layout.
 * setupViews also registers a broadcast receiver, starts the details fetch and observes the list
 * and the update-status LiveData. Because setupViews dereferences binding with !!, it relies on
 * onCreateView having already run. onDestroy unregisters the receiver and clears every reference
 * setupViews wired up, and onPause stops shared media playback.
 */
package com.elvalio.itelmobiledialer.ui.fragment.voicemail

import android.content.DialogInterface
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.TaggedBroadcastReceiver
import androidx.databinding.DataBindingUtil
import com.solnetro.base.apputil.broadcaster.SimpleBroadcaster
import com.solnetro.base.apputil.chat.media.ChatMediaPlayer
import com.elvalio.itelmobiledialer.base.BaseFragment
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.AccountCallbackHandler
import app.databinding.VoiceMailBinding
import app.res.LayoutRes
import androidx.lifecycle.ViewModelProvider

open class VoiceMailFragment : BaseFragment() {

    var binding: VoiceMailBinding? = null
    var adapter: VoiceMailAdapter? = null
    var viewModel: VoiceMailViewModel? = null
    var dialog: DialogInterface? = null
    /**
     * Created with this fragment and 17 when the fragment is constructed. It is registered in
     * setupViews and unregistered in onDestroy, and both calls must use this same instance.
     */
    var messageReceiver: TaggedBroadcastReceiver? = TaggedBroadcastReceiver(this, 17)

    override fun setupViews() {
        val store = viewModelStore
        val factory = defaultViewModelProviderFactory
        val extras = defaultViewModelCreationExtras
        // Looks the view model up in this fragment's store under its default key
        val provider = ViewModelProvider(store, factory, extras)
        val modelClass = VoiceMailViewModel::class
        val className = modelClass.qualifiedName
        // A class with no qualified name cannot form the default key below, so such classes are
        // rejected before the lookup.
        if (className == null) {
            throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        }
        // This key has the same form as the default key used by ViewModelProvider.get(Class). Any
        // default lookup in this fragment's store therefore returns this same instance, which
        // outlives configuration changes.
        viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$className", modelClass.java)
        binding!!.apply {
            // With a lifecycle owner set, the layout's bindings to the view model's LiveData
            // update on their own.
            lifecycleOwner = this@VoiceMailFragment
            viewModel = this@VoiceMailFragment.viewModel
        }
        // The field is declared at the end of the class but is set at construction, so it is
        // already non-null here.
        val itemClickListener = this.itemClickListener
        val voiceMailLayout = LayoutRes.voice_mail_item_row_alaap
        adapter = VoiceMailAdapter(voiceMailLayout).apply {
            host = itemClickListener
        }
        // The receiver is registered against the activity, which is why onDestroy unregisters it
        // through requireActivity().
        SimpleBroadcaster.registerReceiver(requireActivity(), messageReceiver!!, IntentFilter("com.elvalio.itelmobiledialer.messageintent"))
        binding!!.adapter = adapter
        // The fetch starts before the observers are attached; LiveData hands the latest value to a
        // new observer, so an early result is still delivered.
        viewModel!!.fetchVoiceMailDetails(requireActivity())
        // VoiceMailObserver instances built with 0 and 1 watch the list and the update status.
        // Tying them to viewLifecycleOwner removes them when the view is destroyed.
        viewModel!!.voiceMailListLiveData.observe(viewLifecycleOwner, VoiceMailObserver(this, 0))
        viewModel!!.voiceMailUpdateStatus.observe(viewLifecycleOwner, VoiceMailObserver(this, 1))
    }

    /**
     * The receiver is unregistered before its field is nulled, and the adapter's host and the
     * binding's adapter are cleared before those fields are dropped. The !! calls mean this
     * requires setupViews to have run.
     */
    override fun onDestroy() {
        SimpleBroadcaster.unregisterReceiver(requireActivity(), messageReceiver!!)
        this.messageReceiver = null as TaggedBroadcastReceiver?
        this.itemClickListener = null as AccountCallbackHandler?
        this.dialog = null as DialogInterface?
        adapter!!.host = null as AccountCallbackHandler?
        this.viewModel = null
        this.adapter = null
        binding!!.adapter = null as VoiceMailAdapter?
        this.binding = null as VoiceMailBinding?
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate<VoiceMailBinding>(inflater, LayoutRes.fragment_voicemail, container, false)
        return binding!!.root
    }

    override fun onPause() {
        // Playback stops whenever the fragment leaves the foreground.
        ChatMediaPlayer.getInstance().finish()
        super.onPause()
    }

    /**
     * Built with this fragment and 7, given to the adapter as its host in setupViews and nulled in
     * onDestroy.
     */
    var itemClickListener: AccountCallbackHandler? = AccountCallbackHandler(this, 7)
}
