/*
 * Tab click listener for ContactListFragment2. Each click writes the fragment's contact type,
 * refreshes the tab selection and moves the pager to that tab's recorded page.
 */
package com.elvalio.itelmobiledialer.contact.list;

import android.view.View;

import com.elvalio.itelmobiledialer.types.ContactType;

public final class TabClickListener implements View.OnClickListener {

    public final int tabIndex;
    public final ContactListFragment2 fragment;

    public TabClickListener(ContactListFragment2 fragment, int tabIndex) {
        this.tabIndex = tabIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 selects ALL, 1 selects APP, and any other value selects FAVORITE.
        switch (tabIndex) {
            case 0: {
                ContactListFragment2 fragment = this.fragment;

                fragment.contactType = ContactType.ALL;
                fragment.updateTabSelection();
                fragment.binding.viewPager.setCurrentItem(fragment.allTabPosition);
                break;
            }
            case 1: {
                ContactListFragment2 fragment = this.fragment;

                fragment.contactType = ContactType.APP;
                fragment.updateTabSelection();
                fragment.binding.viewPager.setCurrentItem(fragment.appTabPosition);
                break;
            }
            default:
                ContactType type = ContactType.FAVORITE;
                ContactListFragment2 fragment = this.fragment;
                fragment.contactType = type;
                fragment.updateTabSelection();
                // Positions come from onCreateView, where favoriteTabPosition stays -1 in both
                // dialer modes.
                fragment.binding.viewPager.setCurrentItem(fragment.favoriteTabPosition);
        }
    }
}
