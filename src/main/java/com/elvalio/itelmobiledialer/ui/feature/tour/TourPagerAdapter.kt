/*
 * A ViewPager adapter that builds one tour page per position. instantiateItem inflates the page
 * layout and reads the image, title, subtitle and description arrays at that position. It then
 * adds the page to the container and returns the page's root view as its key. isViewFromObject and
 * destroyItem rely on that key being the view itself.
 */
package com.elvalio.itelmobiledialer.ui.feature.tour

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.text.method.ScrollingMovementMethod
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import app.databinding.ListItemBinding
import app.res.ArrayIds
import app.res.DrawableIds
import app.res.LayoutRes

class TourPagerAdapter(private val activity: TourActivity, private val count: Int) : PagerAdapter() {
    /**
     * The key from instantiateItem is the root view, so a view matches only its own key.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    override fun getCount(): Int = count

    /**
     * Resources and the inflater context come from TourActivity. If tour_images has no resource at
     * this position, the image falls back to tour_image_content_1.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any = with(activity) {
        resources.obtainTypedArray(ArrayIds.tour_images).let { images ->
            images to DataBindingUtil.inflate<ListItemBinding>(
                LayoutInflater.from(this),
                LayoutRes.tour_layout_view_pager_single_item,
                container,
                false
            )
        }.let { (images, binding) ->
            binding.also { p ->
                p.iconImage.setImageResource(
                    images.getResourceId(
                        position,
                        DrawableIds.tour_image_content_1
                    )
                )
                // The title, subtitle and description arrays are indexed by the same position as
                // the images, so each needs at least count entries or this page throws
                // ArrayIndexOutOfBoundsException.
                p.valueText.text =
                    this.resources.getStringArray(ArrayIds.tour_title)[position]
                p.detailText.text =
                    this.resources.getStringArray(ArrayIds.tour_subtitle)[position]
                p.labelText.also { labelText ->

                    this.resources.getStringArray(ArrayIds.tour_description)[position].also {
                        labelText.text = it
                    }
                    // ScrollingMovementMethod lets a long description scroll inside its TextView.
                    labelText.movementMethod = ScrollingMovementMethod()

                    // PagerAdapter expects instantiateItem to add the page itself, which is why
                    // the inflation passed false for attaching to the parent.
                    container.addView(p.root)
                    // The TypedArray is recycled once the image id has been read; it must not be
                    // used after this call.
                    images.recycle()

                }

            }.root
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Because the key is the page's root view, it casts straight to View for removal.
        container.removeView(obj as View)
    }
}
