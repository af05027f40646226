/*
 * Binds PackageItem rows for a list adapter that diffs items by package ID, in one of two modes
 * fixed at construction. Outside credit mode a row shows the price and is marked selected; in
 * credit mode it shows remaining credit, minutes or SMS and is not selected. bindItem works out
 * the value and validity texts, writes both back into the PackageItem, then hands the item and
 * listener to the binding and loads the thumbnail with Glide.
 */
package com.elvalio.itelmobiledialer.ui.feature.packages;

import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.apputil.utils.date_time.DateUtil;
import com.solnetro.base.data.api.roaming.PackageItem;
import com.elvalio.itelmobiledialer.base.BindingListAdapter;
import com.elvalio.itelmobiledialer.base.BindingViewHolder;

import java.text.DecimalFormat;

import app.res.DrawableIds;
import app.res.LayoutRes;
import app.res.StringRes;

import app.databinding.PackageItemBinding;

public final class PackageItemAdapter extends BindingListAdapter {
    public final PackageListener listener;
    public final boolean creditMode;
    public final FragmentActivity activity;

    public PackageItemAdapter(FragmentActivity activity, PackageListener listener, boolean creditMode) {
        super(LayoutRes.purchase_package_item);
        this.listener = listener;
        this.creditMode = creditMode;
        this.activity = activity;
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        PackageItem item1 = (PackageItem) oldItem;
        PackageItem item2 = (PackageItem) newItem;
        // Identity is the package ID alone; a null ID on the old item makes the equals call throw
        // NullPointerException.
        return item1.getPackageID().equals(item2.getPackageID());
    }

    /**
     * Equal content needs equal package IDs plus equal price, credit, usage and validity fields.
     */
    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        PackageItem item1 = (PackageItem) oldItem;
        PackageItem item2 = (PackageItem) newItem;
        // Objects.equals treats two nulls as equal; the display strings that bindItem writes into
        // the item are not compared.
        return item1.getPackageID().equals(item2.getPackageID())
                && java.util.Objects.equals(item1.getTotalPackageValue(), item2.getTotalPackageValue())
                && java.util.Objects.equals(item1.getCreditLeft(), item2.getCreditLeft())
                && java.util.Objects.equals(item1.getUnUsedMin(), item2.getUnUsedMin())
                && java.util.Objects.equals(item1.getUnUsedSMS(), item2.getUnUsedSMS())
                && java.util.Objects.equals(item1.getValidityPeriod(), item2.getValidityPeriod())
                && java.util.Objects.equals(item1.getValidity(), item2.getValidity());
    }

    @Override
    public final void bindItem(BindingViewHolder holder, int position, Object item) {
        PackageItem packageItem = (PackageItem) item;
        PackageItemBinding binding = (PackageItemBinding) holder.binding;

        binding.setPresenter(listener);
        binding.setSelected(!creditMode);
        binding.setLoading(false);

        // In credit mode the value line shows the remaining balance instead of the price
        binding.packagePrice.setVisibility(View.VISIBLE);
        String packageValue;
        // Visibility is reset to VISIBLE just above because a recycled holder may still be GONE
        // from an earlier row that had no minutes or SMS.
        if (creditMode) {
            if (packageItem.getPackageType() == 1 && packageItem.getCreditLeft() != null && !packageItem.getCreditLeft().isEmpty()) {
                // Type 1 with a non-empty credit string is parsed as a double and shown with at
                // most two decimals, e.g. "3.14159" gives "3.14" and "7.0" gives "7"; a
                // non-numeric string makes parseDouble throw NumberFormatException.
                packageValue = Supplier.getString(StringRes.credit_left) + " " + new DecimalFormat("##.##").format(Double.parseDouble(packageItem.getCreditLeft()));
            } else if (packageItem.getPackageType() == 3) {
                packageValue = Supplier.getString(StringRes.unlimited);
            } else if (packageItem.getUnUsedMin() == null && packageItem.getUnUsedSMS() == null) {
                binding.packagePrice.setVisibility(View.GONE);
                packageValue = "";
            } else {
                // Minutes come first with a trailing space, then SMS, e.g. 45 and 10 give the
                // minutes_left text, " 45 ", the sms_left text, " 10"; with only SMS the text
                // starts at the SMS part.
                packageValue = packageItem.getUnUsedMin() != null ? Supplier.getString(StringRes.minutes_left) + " " + packageItem.getUnUsedMin() + " " : "";
                if (packageItem.getUnUsedSMS() != null) {
                    packageValue = new StringBuilder(packageValue).append(Supplier.getString(StringRes.sms_left)).append(" ")
                            .append(packageItem.getUnUsedSMS()).toString();
                }
            }
        } else if (org.apache.commons.compress.archivers.sevenz.a_2.c) {
            // When a_2.c is true the stored client-currency text is reused as is; otherwise it is
            // symbol, a space and total, e.g. "$ 10".
            packageValue = packageItem.getPackageValueInClientCurrency();
        } else {
            packageValue = packageItem.getCurrencySymbol() + " " + packageItem.getTotalPackageValue();
        }
        // The computed text overwrites the item's client-currency field in every mode.
        packageItem.setPackageValueInClientCurrency(packageValue);

        // Same precedence as the expandable adapter: type 4 lifetime text, then positive
        // validityPeriod, then positive validity with its date range, else empty.
        if (packageItem.getPackageType() == 4) {
            packageItem.setValidityPeriodStr(Supplier.getString(StringRes.lftme_validity));
        } else {
            String validityPeriodStr = "";
            if (packageItem.getValidityPeriod() != null && packageItem.getValidityPeriod() > 0) {
                validityPeriodStr += Supplier.getString(StringRes.valid_for) + " " + packageItem.getValidityPeriod() + " ";
                validityPeriodStr += Supplier.getString(packageItem.getValidityPeriod() == 1 ? StringRes.day : StringRes.days);
            } else if (packageItem.getValidity() != null && packageItem.getValidity() > 0) {
                validityPeriodStr += Supplier.getString(StringRes.valid_for) + " " + packageItem.getValidity() + " ";
                validityPeriodStr += Supplier.getString(packageItem.getValidity() == 1 ? StringRes.day : StringRes.days);
                validityPeriodStr += " (";
                validityPeriodStr += DateUtil.INSTANCE.getDate(packageItem.getActivationTime()) + " " + Supplier.getString(StringRes.to) + " " +
                        DateUtil.INSTANCE.getDate(packageItem.getDeActivationTime()) + ")";
            }
            packageItem.setValidityPeriodStr(validityPeriodStr);
        }

        binding.setPackageItem(packageItem);
        // Glide is bound to the activity, so loads follow the activity's lifecycle.
        Glide.with(activity).load(Uri.parse(packageItem.getThumbnail())).
                placeholder(DrawableIds.ic_more_package).error(DrawableIds.ic_more_package).into(binding.icon);

    }
}
