/*
 * Backs an expandable list in which each group is a key into childMap and each child is a
 * PackageItem shown through data binding. A group view takes its subtitle from the key and its
 * name and thumbnail from the first child. A child view works out price and validity text, writes
 * both into the item, then binds it with the listener as presenter. Both views inflate a fresh
 * binding on each call and load thumbnails with Glide, falling back to a package icon.
 */
package com.elvalio.itelmobiledialer.ui.feature.packages;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.apputil.utils.date_time.DateUtil;
import com.solnetro.base.data.api.roaming.PackageItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.res.DrawableIds;
import app.res.LayoutRes;
import app.res.StringRes;

import app.databinding.ProfileBinding;
import app.databinding.PackageItemBinding;

public final class PackageAdapter extends BaseExpandableListAdapter {
    public final PackageListener listener;
    /**
     * Held as Object but cast to List on every use; getGroupView also casts each element to
     * String, so elements should be String keys of childMap.
     */
    public Object groups;
    /**
     * Maps each group key to its List of PackageItem children; a key with no entry counts as a
     * group with zero children.
     */
    public Map childMap;

    public PackageAdapter(List groups, Map childMap, PackageListener listener) {
        this.groups = groups;
        this.childMap = childMap;
        this.listener = listener;
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        final List childList = (List) childMap.get(((List) groups).get(groupPosition));
        return childList != null ? childList.get(childPosition) : new ArrayList();
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        PackageItem packageItem = (PackageItem) getChild(groupPosition, childPosition);

        // A new binding is inflated on every call and convertView is not reused; the listener
        // becomes the row's presenter.
        PackageItemBinding binding = (PackageItemBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), LayoutRes.purchase_package_item, parent, false);
        binding.setPresenter(listener);
        binding.setSelected(true);
        binding.setLoading(false);

        // When a_2.c is true the item's existing client-currency text is kept; otherwise it
        // becomes symbol and total joined with no space, e.g. "$" and "10" give "$10".
        packageItem.setPackageValueInClientCurrency(org.apache.commons.compress.archivers.sevenz.a_2.c ? packageItem.getPackageValueInClientCurrency() : packageItem.getCurrencySymbol() + packageItem.getTotalPackageValue());

        String validityPeriodStr = "";
        // Type 4 takes the lifetime text first; otherwise validityPeriod, then validity, is used
        // when positive, and with neither the text stays empty.
        if (packageItem.getPackageType() == 4) {
            validityPeriodStr = Supplier.getString(StringRes.lftme_validity);
        } else if (packageItem.getValidityPeriod() != null && (packageItem.getValidityPeriod()) > 0) {
            validityPeriodStr += Supplier.getString(StringRes.valid_for) + " " + packageItem.getValidityPeriod() + " ";
            validityPeriodStr += Supplier.getString(packageItem.getValidityPeriod() == 1 ? StringRes.day : StringRes.days);
        } else if (packageItem.getValidity() != null && packageItem.getValidity() > 0) {
            validityPeriodStr += Supplier.getString(StringRes.valid_for) + " " + packageItem.getValidity() + " ";
            validityPeriodStr += Supplier.getString(packageItem.getValidity() == 1 ? StringRes.day : StringRes.days);
            validityPeriodStr += " (";
            validityPeriodStr += DateUtil.INSTANCE.getDate(packageItem.getActivationTime()) + " " + Supplier.getString(StringRes.to) + " " +
                    DateUtil.INSTANCE.getDate(packageItem.getDeActivationTime()) + ")";
        }

        // The text is stored on the item itself before the item is bound.
        packageItem.setValidityPeriodStr(validityPeriodStr);
        binding.setPackageItem(packageItem);

        Glide.with(parent.getContext()).load(Uri.parse(packageItem.getThumbnail())).
                placeholder(DrawableIds.ic_more_package).error(DrawableIds.ic_more_package).into(binding.icon);

        return binding.getRoot();
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        final List childList = (List) childMap.get(((List) groups).get(groupPosition));
        // A null child list yields 0 rather than throwing.
        return childList == null ? 0 : childList.size();
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return ((List) groups).get(groupPosition);
    }

    @Override
    public final int getGroupCount() {
        return ((List) groups).size();
    }

    @Override
    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ProfileBinding binding = (ProfileBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), LayoutRes.package_group_item, parent, false);

        binding.setSubtitle((String) ((List) groups).get(groupPosition));

        // The avatar's selected state mirrors whether the group is expanded.
        binding.ivAvatar.setSelected(isExpanded);
        List list = (List) childMap.get(((List) groups).get(groupPosition));

        // With no children only the subtitle is set; otherwise the first child supplies the name
        // and, unless its groupID is -1, the thumbnail.
        if (list != null && list.size() > 0) {
            binding.setName(((PackageItem) list.get(0)).getSubtitle());

            PackageItem item = (PackageItem) list.get(0);
            if (item.getGroupID() != -1) {
                Glide.with(parent.getContext()).load(Uri.parse(
                                ((PackageItem) list.get(0)).getThumbnail())).
                        placeholder(DrawableIds.ic_more_package).error(DrawableIds.ic_more_package).into(binding.ivPhoto);
            }

        }

        return binding.getRoot();
    }
}
