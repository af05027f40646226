/*
 * Shows a swipeable, full-screen pager of chat image previews for one conversation, identified by
 * a group id or, failing that, a number. onCreate reads the file path, caller id, number and group
 * id from the intent extras and sends a storage-permission broadcast and chat event. It must look
 * up the pager and progress bar before it calls loadData, because the loading-state helpers use
 * both views. loadData observes a view model list and rebuilds the adapter on each change. It
 * moves to the entry whose callerId matches the extra, and once it has done so, autoSwiped stops
 * any later rebuilds.
 */
package com.solnetro.base.im.preview

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import com.github.chrisbanes.photoview.PhotoView
import com.solnetro.base.apputil.Util
import com.solnetro.base.apputil.broadcaster.SimpleBroadcaster
import com.solnetro.base.data.db.Gui
import com.solnetro.base.data.db.entities.chat.ImagePreviewInfo
import com.elvalio.itelmobiledialer.R
import com.solnetro.base.im.chat_window.Switcher
import com.solnetro.base.other.helper_chat.ChatWindowEventHook
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.customview.HackyViewPager
import com.elvalio.itelmobiledialer.types.ChatWindowEvent
import com.elvalio.itelmobiledialer.util.ChatUtils
import com.elvalio.logger.Timber
import java.util.concurrent.atomic.AtomicReference

class ImagePreviewAndDownloadActivity : BaseDialerActivity() {

    lateinit var rootView: View
    lateinit var mediaPager: HackyViewPager

    private var mDialog: PhotoView? = null
    var filePath: String? = ""
    var callerId: String? = ""
    var number: String? = null
    var groupId: String? = null

    private lateinit var progressBar: ProgressBar
    private var currentImagePreviewInfo: ImagePreviewInfo? = null

    var imagePreviewInfoList: List<ImagePreviewInfo> = ArrayList()

    /**
     * Each position gets a new fragment built from data[i]; loadData replaces the whole adapter on
     * the pager rather than calling update.
     */
    class MediaPagerAdapter(fm: FragmentManager?, var data: List<ImagePreviewInfo>) :
        FragmentStatePagerAdapter(fm!!) {
        override fun getItem(i: Int): Fragment {
            return ImagePreviewAndDownloadFragment.newInstance(data[i])
        }

        override fun getCount(): Int {
            return data.size
        }

        fun update(data: List<ImagePreviewInfo>) {
            this.data = data
        }
    }

    /**
     * Set once the pager has settled on the target entry; from then on the observer returns at
     * once, so later list emissions leave the pager as it is.
     */
    private var autoSwiped = false

    private fun showLoadingState() {
        mediaPager.visibility = View.INVISIBLE
        progressBar.visibility = View.VISIBLE
    }

    private fun showPagerContent() {
        mediaPager.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
    }

    private fun showPagerReady() {
        mediaPager.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
    }

    fun loadData() {
        // A group id takes precedence over the number; if both are null nothing is loaded and the
        // pager keeps no adapter.
        val finalId = groupId ?: number ?: return
        val isGroup = groupId != null

        // Holds the adapter that is current at the moment, so the observer lambda can swap in a
        // new one.
        val adapterRef = AtomicReference<MediaPagerAdapter>()

        // The first adapter uses imagePreviewInfoList, which is empty unless something filled it
        // before this call.
        adapterRef.set(MediaPagerAdapter(supportFragmentManager, imagePreviewInfoList))

        Timber.d("MediaPager Log 1")
        mediaPager.adapter = adapterRef.get()

        val viewModelProvider = ViewModelProvider(this)
        val imagePreviewInfoViewModel = viewModelProvider[ImagePreviewInfoViewModel::class.java]
        imagePreviewInfoViewModel.getListOfImageView(finalId, isGroup).observe(this) { t ->
            if (autoSwiped) return@observe
            Timber.e("MediaPagerAdapter Size %s", t.size)
            // The scan keeps the last index whose callerId matches, or -1 if none does; for
            // example, if entries 1 and 4 both match, the result is 4.
            var currentItemIndex = -1
            for (i in t.indices) {
                val info = t[i]
                if (info != null && info.callerId != null) {
                    if (info.callerId == callerId) {
                        currentItemIndex = i
                    }
                }
            }
            Timber.d("MediaPager Log 1")
            // The spinner is shown only when the match is past the first page, because only then
            // does the pager have to jump after the swap.
            if (currentItemIndex > 0) Gui.get().run(Runnable {
                showLoadingState()
            })
            // Read before the swap, because a new adapter puts the pager back on its first page.
            val previousItem = mediaPager.currentItem
            adapterRef.set(MediaPagerAdapter(supportFragmentManager, t))
            mediaPager.adapter = adapterRef.get()
            // Match at 3: the pager jumps to page 3 and stops observing. Match at 0: it stays on
            // page 0 and also stops. No match: it returns to the earlier page and keeps listening.
            if (currentItemIndex > 0) {
                mediaPager.currentItem = currentItemIndex
                autoSwiped = true
                Gui.get().run(Runnable {
                    showPagerContent()
                })
            } else {
                if (currentItemIndex == 0) autoSwiped = true
                else mediaPager.currentItem = previousItem
                Gui.get().run(Runnable {
                    showPagerReady()
                })
            }
        }
    }

    /**
     * Ends the activity; the View argument is ignored.
     */
    fun onClose(v: View?) {
        finish()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        Timber.e("ImagePreview_Showing")
        super.onCreate(savedInstanceState)
        Util.hideKeyboard(this)
        setContentView(R.layout.activity_image_preview)
        rootView = findViewById(R.id.root_view)
        ChatUtils.hideSystemBars(this)
        val intent = intent
        val extras = intent.extras
        // With no extras, filePath and callerId stay empty strings and number and groupId stay
        // null, so loadData returns at once.
        if (extras != null) {
            filePath = extras.getString("FILE_PATH")
            callerId = extras.getString("CALLER_ID")
            number = extras.getString("NUMBER")
            groupId = extras.getString("GROUP_ID")
        }
        Timber.d("ExtrasInPreviewfilePath %s\ncallerId %s\nnumber %s\ngroupId %s", filePath, callerId, number, groupId)
        // The broadcast and the GrantedStoragePermission event are both sent before the pager is
        // set up or any data is loaded.
        val intentDialerGui = Intent("com.elvalio.itelmobiledialer.dialerguiintent")
        intentDialerGui.putExtra("process_un_downlad_file_lack_of_storage_permission", true)
        SimpleBroadcaster.broadcast(intentDialerGui)
        ChatWindowEventHook.dispatchEvent(ChatWindowEvent.GrantedStoragePermission)
        progressBar = findViewById(R.id.image_preview_progress)
        mediaPager = findViewById(R.id.media_pager)
        // Keeps one neighbouring page on each side alive, so swiping to it does not recreate its
        // fragment.
        mediaPager.offscreenPageLimit = 1
        mediaPager.setPageTransformer(true, DepthPageTransformer())
        // Cleared before loading so that the first emission is allowed to position the pager.
        autoSwiped = false
        loadData()
    }

    /**
     * Sets the click listener only when this method runs; after that, tapping the button opens
     * filePath from the intent extras.
     */
    fun openWithButton(unused: View?) {
        val open_with_button = findViewById<View>(R.id.open_with_button) as ImageView
        open_with_button.setOnClickListener { Switcher.openDocument(filePath) }
    }
}
