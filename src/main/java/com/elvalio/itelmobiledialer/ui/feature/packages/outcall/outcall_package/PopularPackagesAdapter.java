/*
 * Fills an expandable list where each group row is a PackageItem and its children are strings
 * found in the children map under that same group object. Group rows show the package name, the
 * subtitle, a country flag chosen from the destination codes, and the price. Child rows show their
 * text and a buy button wired to a PurchaseClickListener built with this adapter. Both view
 * methods reuse convertView when one is handed back, so each bind sets the widgets again.
 */
package com.elvalio.itelmobiledialer.ui.feature.packages.outcall.outcall_package;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.country.CountryData;
import app.res.DrawableIds;
import app.res.LayoutRes;
import app.res.ViewIds;

import com.solnetro.base.apputil.utils.TopupUtil;
import com.solnetro.base.apputil.values.Constants;
import com.solnetro.base.data.api.roaming.PackageItem;
import com.solnetro.base.util.Country;
import com.elvalio.itelmobiledialer.recharge.InAppPurchase.PurchaseClickListener;
import com.elvalio.itelmobiledialer.ui.feature.packages.PackageListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public final class PopularPackagesAdapter extends BaseExpandableListAdapter {

    /**
     * Group objects in display order; getGroupView casts each one to PackageItem, and each one is
     * also the key into children.
     */
    public final ArrayList groups;
    /**
     * Maps a group object to its List<String> of child texts; a group with no entry has zero
     * children.
     */
    public final HashMap children;
    /**
     * The constructor sets this to true, so getGroupView takes the flag branch for every group.
     */
    public final boolean showFlags;
    public final PackageListener host;

    public PopularPackagesAdapter(ArrayList groups, HashMap children, PackageListener host) {
        this.groups = groups;
        this.children = children;
        this.showFlags = true;
        this.host = host;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Children are found through the group object, not its position, so the map's keys must
        // match elements of groups by equals and hashCode.
        Object groupName = this.groups.get(groupPosition);
        List<String> chArray = (List<String>) this.children.get(groupName);
        // A group missing from the map gives null here, which matches the zero count that
        // getChildrenCount reports for it.
        if (chArray != null) {
            return chArray.get(childPosition);
        } else {
            return null;
        }
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which fits hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final String childText = (String) getChild(groupPosition, childPosition);

        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(LayoutRes.list_item_child_popular_pkg, null);
        }

        TextView txtListChild = (TextView) convertView.findViewById(ViewIds.lblListItem);

        txtListChild.setText(childText);

        // The listener is replaced on every bind, so a recycled row acts for its current group; it
        // receives the group position, not the child position.
        convertView.findViewById(ViewIds.buy).setOnClickListener(new PurchaseClickListener(groupPosition,2,this));

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        Object groupName = this.groups.get(groupPosition);
        List<String> chArray = (List<String>) this.children.get(groupName);
        if (chArray != null) {

            return chArray.size();
        } else {
            return 0;
        }

    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        PackageItem packageItem = (PackageItem) getGroup(groupPosition);
        View v = convertView;
        if (v == null) {
            LayoutInflater infalInflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = infalInflater.inflate(LayoutRes.list_group_popular_pkg, null);
        }

        TextView groupName = (TextView) v.findViewById(ViewIds.lblListHeader);
        TextView discount = (TextView) v.findViewById(ViewIds.lblDiscount);
        ImageView countryFlag = (ImageView) v.findViewById(ViewIds.lblListHeaderFlag);
        ImageView groupIndicator = (ImageView) v.findViewById(ViewIds.ivGroupindicator);
        // A recycled row may still show the other arrow, so the indicator is set from isExpanded
        // on every bind.
        groupIndicator.setImageResource(isExpanded ? DrawableIds.ic_arrow_up : DrawableIds.ic_down_arrow);

        TextView totalPrice = (TextView) v.findViewById(ViewIds.lblListHeaderPrice);

        groupName.setText(packageItem.getPackageName());

        discount.setText(packageItem.getSubtitle());

        if (showFlags) {
            // The destination codes string is used as-is as the dialing-code key; when it has no
            // match, the noflag image is shown.
            String countryCode = packageItem.getDestinationCodes();
            Country country = (Country) CountryData.byDialingCode.get(countryCode);

            if (country != null) {
                String drawable = "drawable/";
                String countryISOName = country.isoCode3;
                String countryTitle = country.name;

                // Example: if a country named "Sierra Leone" were in the distinct list, it would
                // become "sierra_leone"; any other country uses its lower-cased ISO3 code, so
                // "GBR" gives "drawable/gbr".
                if (Constants.COUNTRY_LIST_DISTINCT_FLAG.contains(countryTitle.toLowerCase(Locale.ENGLISH))) {
                    countryTitle = countryTitle.replaceAll("[^a-zA-Z0-9]", "_").toLowerCase(Locale.ENGLISH);
                } else {
                    countryTitle = countryISOName.toLowerCase(Locale.ENGLISH);
                }

                drawable = drawable + countryTitle;
                // With a null type, getIdentifier takes the "drawable/" prefix as the type and
                // searches the package from TopupUtil.getMainPackageName; it returns 0 when no
                // such drawable exists.
                int id = parent.getResources().getIdentifier(drawable, null, TopupUtil.getMainPackageName(parent.getContext()));

                if (id != 0) {
                    countryFlag.setImageResource(id);
                } else {
                    countryFlag.setImageResource(DrawableIds.noflag);
                }
            } else {
                countryFlag.setImageResource(DrawableIds.noflag);
            }

        } else {
            countryFlag.setVisibility(View.GONE);
        }

        // Symbol and amount are joined with no space, so "$" and "9.99" give "$9.99".
        totalPrice.setText(packageItem.getCurrencySymbol().concat(packageItem.getTotalPackageValue()));
        return v;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
