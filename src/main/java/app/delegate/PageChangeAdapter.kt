package app.delegate

import androidx.viewpager.widget.ViewPager
import app.databinding.TourBinding
import app.util4.TaggedHolder

/**
 * Follows the tour pager: the holder holds the tour's binding, and each page that is selected
 * becomes the selected position of the binding's page indicator, which is then drawn again.
 */
class PageChangeAdapter(private val holder: TaggedHolder) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        val indicator = (holder.value as TourBinding).pageListener ?: return
        indicator.selectedPosition = position
        indicator.notifyDataSetChanged()
    }
}
