/*
 * Contacts screen that hosts contact list fragments in a pager, with optional tabs. onCreateView
 * chooses the layout from the dialer type. The regular dialer shows ALL and APP pages with tabs,
 * and any other type shows a single PBX page and hides the tabs. The current contact type, the tab
 * positions and the pager are shared with TabClickListener, which writes the type, calls
 * updateTabSelection and moves the pager.
 */
package com.elvalio.itelmobiledialer.contact.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.common.constants.DialerSettings;
import app.common.constants.FeatureFlags;
import app.databinding.MainTabsBase;
import app.res.LayoutRes;
import app.res.MenuRes;
import app.res.StringRes;
import app.res.ViewIds;

import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.apputil.config.ViewConfig;
import com.elvalio.itelmobiledialer.base.BaseFragment;
import com.elvalio.itelmobiledialer.contact.FavoriteContactsActivity;
import com.elvalio.itelmobiledialer.types.ContactType;
import com.elvalio.itelmobiledialer.types.DialerType;
import com.elvalio.itelmobiledialer.types.GuiType;
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.MyAccountActivity;
import com.elvalio.itelmobiledialer.ui2.block.BlockedContactActivity;
import com.elvalio.logger.Timber;

import java.util.ArrayList;

import ui.pager.SignupPagerAdapter;

public class ContactListFragment2 extends BaseFragment {

	public ContactType contactType;
	public MainTabsBase binding;
	public SignupPagerAdapter pagerAdapter;
	/**
	 * Page index of each tab, set in onCreateView; -1 means that tab has no page in the current
	 * dialer mode.
	 */
	public int allTabPosition = -1;
	public int appTabPosition = -1;
	public int favoriteTabPosition = -1;
	public static ContactListFragment2 instance;

	public ContactListFragment2() {
		super();
	}

	/**
	 * Marks exactly one of the three tab views as selected to match contactType. Other types, such
	 * as PBX, leave the selection as it is. contactType must be set first, because switching on
	 * null throws.
	 */
	public final void updateTabSelection() {
		switch (contactType) {
			case APP:
				binding.allTab.setSelected(false);
				binding.appTab.setSelected(true);
				binding.favoriteTab.setSelected(false);
				break;
			case FAVORITE:
				binding.allTab.setSelected(false);
				binding.appTab.setSelected(false);
				binding.favoriteTab.setSelected(true);
				break;
			case ALL:
				binding.allTab.setSelected(true);
				binding.appTab.setSelected(false);
				binding.favoriteTab.setSelected(false);
				break;
			default:
				break;
		}
	}

	@Override
	public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// With the Alaap contact list style no menu is inflated, so none of the items below exist.
		if (ViewConfig.getContactList() == GuiType.Alaap) {
			return;
		}
		inflater.inflate(MenuRes.contact_fragment_dashboard, menu);
		// Blocked and account items follow feature flags; advanced search is always hidden here.
		menu.findItem(ViewIds.actionBlocked).setVisible(FeatureFlags.blockedContactsEnabled);
		menu.findItem(ViewIds.actionAdvancedSearch).setVisible(false);
		menu.findItem(ViewIds.menuAccount).setVisible(FeatureFlags.accountMenuEnabled);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = (MainTabsBase) DataBindingUtil.inflate(inflater, LayoutRes.fragment_contact_list_multiple_type, container, false);
		setHasOptionsMenu(true);

		// Regular dialer: tab strip visible, favorite tab hidden, starting on APP. Other dialers:
		// no tabs, starting on ALL.
		if (DialerSettings.dialerType == DialerType.Regular) {
			binding.tabLayout.setVisibility(View.VISIBLE);
			binding.favoriteTab.setVisibility(View.GONE);
			contactType = ContactType.APP;
			binding.allTabTitle.setText(Supplier.getString(StringRes.all));
			binding.appTabTitle.setText(Supplier.getString(StringRes.app_contact));
		} else {
			contactType = ContactType.ALL;
			binding.tabLayout.setVisibility(View.GONE);
		}


		Timber.d("setUpViewPager ++");
		pagerAdapter = new SignupPagerAdapter(requireActivity());

		// Page order must match the recorded positions. Regular puts ALL at 0 and APP at 1;
		// otherwise one PBX page sits at 0 and is reached through the ALL position.
		if (DialerSettings.dialerType == DialerType.Regular) {
			pagerAdapter.addItem(ContactListFragment.newInstance(ContactType.ALL));
			pagerAdapter.addItem(ContactListFragment.newInstance(ContactType.APP));
			allTabPosition = 0;
			appTabPosition = 1;
			favoriteTabPosition = -1;


		} else {
			allTabPosition = 0;
			favoriteTabPosition = -1;
			appTabPosition = -1;
			pagerAdapter.addItem(ContactListFragment.newInstance(ContactType.PBX));
		}

		// Keeps every page alive off screen: the limit is two for the regular dialer's two pages
		// and one for the single page.
		int offscreenLimit = DialerSettings.dialerType == DialerType.Regular ? 2 : 1;
		binding.viewPager.setOffscreenPageLimit(offscreenLimit);

		binding.viewPager.setAdapter(pagerAdapter);
		// Registers a page change callback on the pager.
		binding.viewPager.registerOnPageChangeCallback(new androidx.viewpager2.adapter.TaggedPageChangeCallback(this, 2));
		// Only one of these blocks runs, because contactType is ALL or APP by this point. Each
		// block syncs the tabs and the pager; for example, the regular dialer lands on page 1.
		if (contactType == ContactType.ALL) {
			contactType = ContactType.ALL;
			updateTabSelection();
			binding.viewPager.setCurrentItem(allTabPosition);
		}

		if (contactType == ContactType.APP) {
			contactType = ContactType.APP;
			updateTabSelection();
			binding.viewPager.setCurrentItem(appTabPosition);
		}

		// Indexes 0, 1 and 2 map to ALL, APP and FAVORITE in TabClickListener.
		binding.allTab.setOnClickListener(new TabClickListener(this, 0));
		binding.appTab.setOnClickListener(new TabClickListener(this, 1));
		binding.favoriteTab.setOnClickListener(new TabClickListener(this, 2));

		return binding.getRoot();
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();

		Timber.d("onDestroy ++");
		instance = null;
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// Blocked and favorite items start their screens and then return the superclass result;
		// only the account item returns true directly.
		if (item.getItemId() == ViewIds.actionBlocked) {
			startSpecificActivity(BlockedContactActivity.class);
		}

		else if(item.getItemId() == ViewIds.actionFavorite){
			getActivity().startActivity(new Intent(getActivity(),FavoriteContactsActivity.class));
		}

		else if (item.getItemId() == ViewIds.menuAccount) {
			startActivity(new Intent(getActivity(), MyAccountActivity.class));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
