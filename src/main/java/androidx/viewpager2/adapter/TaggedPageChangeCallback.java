package androidx.viewpager2.adapter;

import androidx.viewpager2.widget.ViewPager2;

import com.elvalio.itelmobiledialer.contact.list.ContactListFragment2;
import com.elvalio.itelmobiledialer.types.ContactType;

/**
 * The app's page change callbacks under one class: a selects the job, b is the screen that
 * registered it. Kind 2 keeps the contact list's type and tab highlight in step with the page
 * shown, the same way a tab click does.
 */
public final class TaggedPageChangeCallback extends ViewPager2.OnPageChangeCallback {

    public final int a;
    public final Object b;

    public TaggedPageChangeCallback(Object b, int a) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void onPageSelected(int position) {
        if (a == 2) {
            ContactListFragment2 fragment = (ContactListFragment2) b;
            if (position == fragment.allTabPosition) {
                fragment.contactType = ContactType.ALL;
            } else if (position == fragment.appTabPosition) {
                fragment.contactType = ContactType.APP;
            } else if (position == fragment.favoriteTabPosition) {
                fragment.contactType = ContactType.FAVORITE;
            } else {
                return;
            }
            fragment.updateTabSelection();
        }
    }
}
