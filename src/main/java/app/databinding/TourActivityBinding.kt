/*
 * Binds the tour screen: a continue button, two pagers fed by adapters passed in through setters,
 * and a page-change hook. Each setter stores its value, raises one dirty bit and requests a
 * rebind. executeBindings then applies only the parts whose bits are set, and invalidateAll's 0x10
 * stands for all of them. The continue click returns through _internalCallbackOnClick, which uses
 * the TourNavigator in mTourSlide.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.common.constants.CodecSettings
import app.delegate.PageChangeAdapter
import app.res.ViewIds
import app.util4.TaggedHolder
import callbacks.ClickCallbackDelegate
import callbacks.OnClickListener2
import com.google.android.material.button.MaterialButton
import com.elvalio.itelmobiledialer.signalling.configuration.SubscriptionType
import com.elvalio.itelmobiledialer.ui.feature.tour.TourActivity
import com.elvalio.itelmobiledialer.ui.feature.tour.TourIndicatorAdapter
import com.elvalio.itelmobiledialer.ui.feature.tour.TourNavigator
import com.elvalio.itelmobiledialer.ui.feature.tour.TourPagerAdapter
import com.elvalio.itelmobiledialer.ui.feature.tour.TourViewModel
import com.elvalio.logger.Timber

class TourActivityBinding private constructor(
    root: View,
    bindings: Array<Any?>
) : TourBinding(
    null,
    root,
    bindings[3] as MaterialButton?,
    bindings[1] as RecyclerView?,
    bindings[4] as TextView?,
    bindings[2] as ViewPager?
),
    OnClickListener2 {
    /**
     * Dirty bits: 0x1 tour slide, 0x4 page listener, 0x8 tour model, 0x10 full rebind. Starts at
     * -1 and is set to 0x10 by invalidateAll in init.
     */
    var mDirtyFlags: Long = -1L

    val mboundId1: TaggedHolder

    // bindables
    val mCallback4: ClickCallbackDelegate

    constructor(root: View) : this(
        root,
        ViewDataBinding.mapBindings(null, root, 5, null, sViewsWithIds)
    )

    init {
        this.btnContinue.tag = null
        (bindings[0] as LinearLayout).tag = null
        this.pager.tag = null
        this.pagerTour.tag = null
        setRootTag(root)
        mboundId1 = TaggedHolder(this, 4)
        mCallback4 = ClickCallbackDelegate(this, 2)
        invalidateAll()
    }

    public override fun executeBindings() {
        val j: Long = synchronized(this) {
            val dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
            dirtyFlags
        }
        var pageListener: TourIndicatorAdapter? = null
        var e0: TourPagerAdapter? = null
        // Each mask combines one property bit with 0x10. For example, after setTourModel alone j
        // is 0x8, so 0x18 matches and pagerTour gets the new adapter. Neither 0x14 nor 0x10
        // matches, so pager and the listeners are left as they are.
        if (j and 0x14L != 0L) {
            // pageListener
            pageListener = mPageListener
        }
        if (j and 0x18L != 0L) {
            // tourModel
            e0 = mTourModel
        }

        // Runs only on a full rebind, so the click and page-change listeners are attached per
        // invalidateAll, not per setter.
        if (j and 0x10L != 0L) {
            this.btnContinue.setOnClickListener(mCallback4)
            this.pagerTour
                .addOnPageChangeListener(
                    PageChangeAdapter(
                        mboundId1
                    )
                )
        }
        if (j and 0x14L != 0L) {
            this.pager.setAdapter(pageListener)
        }
        if (j and 0x18L != 0L) {
            this.pagerTour.setAdapter(e0)
        }
    }

    /**
     * Reports pending work while any bit remains, including 0x1, which executeBindings never
     * reads.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L
        }
        requestRebind()
    }

    override fun setPageListener(PageListener: TourIndicatorAdapter?) {
        this.mPageListener = PageListener
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(24)
        super.requestRebind()
    }

    public override fun onFieldChange(
        localFieldId: Int, `object`: Any?, fieldId: Int
    ): Boolean {
        return false
    }

    /**
     * Ids map to setters: 36 tour slide, 24 page listener and 48 tour model. Id 47 is accepted but
     * ignored, and unknown ids return false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (36 == variableId) {
            setTourSlide(
                variable as TourNavigator?
            )
        } else if (47 == variableId) {
            // the view model is not used by this layout
            val tourViewModel = variable as TourViewModel?
        } else if (24 == variableId) {
            setPageListener(
                variable as TourIndicatorAdapter?
            )
        } else if (48 == variableId) {
            setTourModel(
                variable as TourPagerAdapter?
            )
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setTourModel(TourModel: TourPagerAdapter?) {
        this.mTourModel = TourModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(48)
        super.requestRebind()
    }

    override fun setTourSlide(TourSlide: TourNavigator?) {
        this.mTourSlide = TourSlide
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(36)
        super.requestRebind()
    }

    companion object {
        val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray()
            // Lets mapBindings find the terms view by its id rather than by a tag, placing it in
            // slot 4.
            sViewsWithIds.put(ViewIds.terms, 4)
        }
    }

    /**
     * Only one delegate exists (id 2), so sourceId is not checked. Without a TourNavigator the
     * click does nothing; otherwise completeTour runs before goToNextActivity.
     */
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg: View?) {
        // tourSlide
        val TourSlide = mTourSlide
        if (TourSlide != null) {
            Timber.log("onContinueClick")
            val activity: TourActivity = TourSlide.activity
            activity.completeTour()
            val subscriptionType: SubscriptionType = CodecSettings.subscriptionType
            activity.goToNextActivity()
        }
    }
}
