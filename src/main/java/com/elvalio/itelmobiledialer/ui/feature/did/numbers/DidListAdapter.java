/*
 * Binds a list of DID number records to list rows, one row per position. getView inflates a row
 * once, caches its child views in a DidItemViewHolder stored as the row's tag, and on every call
 * rebinds those views from the DIDV3 at that position: number, country, verification status,
 * service type, cost, expiry and order date. The dids list is replaced from outside and the
 * adapter is then told the data changed, so getCount and getView always read the current list.
 */
package com.elvalio.itelmobiledialer.ui.feature.did.numbers;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solnetro.base.apputil.utils.date_time.DateUtil;
import com.solnetro.base.data.model.did.DIDV3;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.util.Country;
import com.elvalio.itelmobiledialer.base.TaggedClickListener;
import com.elvalio.logger.Timber;

import app.country.CountryData;
import app.dialer.ui.LongClickHandler;
import app.res.LayoutRes;
import app.res.StringRes;
import app.res.ViewIds;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class DidListAdapter extends BaseAdapter {
    public final DIDNumbersFragment owner;
    /**
     * Fragment used to inflate rows and to resolve the format strings for number, cost and order
     * date.
     */
    public final DIDNumbersFragment fragment;
    /**
     * Raw list of DIDV3 entries; a null entry keeps its position but its row is hidden. The
     * constructor stores the given list itself, not a copy.
     */
    public List dids;

    public DidListAdapter(ArrayList dids, DIDNumbersFragment fragment, DIDNumbersFragment owner) {
        this.owner = owner;
        this.dids = dids;
        this.fragment = fragment;

    }

    @Override
    public int getCount() {
        return dids.size();
    }

    @Override
    public Object getItem(int position) {
        // A non-DIDV3 element fails here with a ClassCastException.
        return (DIDV3) dids.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change whenever items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DidItemViewHolder holder;
        Timber.d("AllOutWar %s %s", position, (DIDV3) dids.get(position));

        // A null convertView means no recycled row, so the row is inflated and its views are
        // looked up once; recycled rows reuse the cached holder, which is why the code below sets
        // each view's state on every bind.
        if (convertView == null) {
            convertView = fragment.getLayoutInflater().inflate(LayoutRes.available_did_list_item, null);
            holder = new DidItemViewHolder();
            holder.number = convertView.findViewById(ViewIds.did_item_number);
            holder.name = convertView.findViewById(ViewIds.did_item_name);
            holder.expDate = convertView.findViewById(ViewIds.did_item_exp_date);
            holder.cost = convertView.findViewById(ViewIds.did_item_cost);
            holder.statusText = convertView.findViewById(ViewIds.verification_status);
            holder.callAvailable = convertView.findViewById(ViewIds.isCallAvailable);
            holder.smsAvailable = convertView.findViewById(ViewIds.isSMSAvailable);
            holder.orderDate = convertView.findViewById(ViewIds.did_item_order_date);
            holder.layout = convertView.findViewById(ViewIds.did_layout);
            convertView.findViewById(ViewIds.service_type_layout);
            holder.rejectLayout = convertView.findViewById(ViewIds.rejectReason);
            holder.reasonText = convertView.findViewById(ViewIds.tv_reason);
            holder.callCheck = convertView.findViewById(ViewIds.call_check);
            holder.smsCheck = convertView.findViewById(ViewIds.sms_check);
            holder.socialIcon = convertView.findViewById(ViewIds.iv_social_did);
            convertView.setTag(holder);
        } else {
            holder = (DidItemViewHolder) convertView.getTag();
        }

        final DIDV3 did = (DIDV3) dids.get(position);

        // The row is collapsed with GONE instead of removing the null entry, so the next non-null
        // bind of this recycled row has to make it visible again.
        if (did == null) {
            convertView.setVisibility(View.GONE);
            return convertView;
        }


        convertView.setVisibility(View.VISIBLE);
        holder.layout.setOnClickListener(new TaggedClickListener(5, this, did));


        String didNumber = did.getDidNumber();
        // Stored numbers may lack the leading plus, so "4420..." is shown as "+4420...".
        if (!didNumber.startsWith("+")) {
            didNumber = "+" + didNumber;
        }

        holder.socialIcon.setVisibility(did.getSocialMediaFlag() == 1 ? View.VISIBLE : View.GONE);
        holder.number.setText(String.format(Locale.getDefault(), fragment.getString(StringRes.did_number_is), didNumber));
        holder.number.setOnLongClickListener(new LongClickHandler(2, this, holder));


        String countryName = did.getCountryName();
        if (TextUtils.isEmpty(countryName)) {
            // Derive the country from the dialing code; US and Canada share one, so a match there is reported jointly
            String digits = didNumber.replaceAll("\\D", "");
            List<String> northAmericaNames = new ArrayList<>();
            String derivedName = null;
            boolean matched = false;
            // The first entry in CountryData.countries whose code prefixes the digits and is
            // neither CA nor US wins and ends the loop. CA and US matches are only collected, so
            // scanning goes on: for digits "1242...", US matching "1" is recorded, and a later
            // entry with code "1242" would still be chosen.
            for (Object entry : CountryData.countries) {
                Country country = (Country) entry;
                if (!digits.startsWith(country.dialingCode)) {
                    continue;
                }
                if (!country.isoCode.equals("CA") && !country.isoCode.equals("US")) {
                    derivedName = country.name;
                    matched = true;
                    break;
                }
                northAmericaNames.add(country.name);
            }
            // A CA or US match with no other match gives "USA/Canada"; no match at all gives
            // "UnknownCountry".
            if (!matched) {
                derivedName = northAmericaNames.size() > 0 ? "USA/Canada" : "UnknownCountry";
            }
            holder.name.setText(derivedName);
            holder.name.setVisibility(View.VISIBLE);
        } else {
            holder.name.setText(countryName);
            holder.name.setVisibility(View.VISIBLE);
        }

        int color;
        int time_period;

        if (!TextUtils.isEmpty(did.getVerificationStatus())) {
            String verificationStatus = did.getVerificationStatus();
            // "Pending" is shown as a prompt to upload documents, and any other status appears as
            // given; the colour comes from DIDNumberHelper.getStatusColor.
            if (verificationStatus.equalsIgnoreCase("Pending"))
                holder.statusText.setText("Upload Required Documents");
            else
                holder.statusText.setText(verificationStatus);
            color = DIDNumbersActivity.defaultValue;
            color = DIDNumberHelper.getStatusColor(verificationStatus);
            holder.statusText.setTextColor(color);
            holder.statusText.setVisibility(View.VISIBLE);
            // The reject row shows only for "Rejected" with a non-empty reason; every other path
            // hides it, so a recycled row never keeps an old reason.
            if ((verificationStatus.equalsIgnoreCase("Rejected"))) {
                String reason = did.getRejectReason();
                if (reason != null && reason.length() > 0) {
                    holder.rejectLayout.setVisibility(View.VISIBLE);
                    holder.reasonText.setText("Reason: " + reason);
                } else holder.rejectLayout.setVisibility(View.GONE);
            } else holder.rejectLayout.setVisibility(View.GONE);
        } else {
            // INVISIBLE keeps the status line's space in the layout, where GONE would collapse it.
            holder.statusText.setVisibility(View.INVISIBLE);
            holder.rejectLayout.setVisibility(View.GONE);
        }
        time_period = DIDNumbersActivity.defaultValue;
        // One lookup by service type supplies a colour and an icon for both the call and SMS
        // indicators.
        DidServiceType serviceType = DIDNumberHelper.getServiceStyle(did.getDidServiceType());
        holder.callAvailable.setTextColor(serviceType.callColor);
        holder.callCheck.setImageDrawable(serviceType.callDrawable);
        holder.smsAvailable.setTextColor(serviceType.smsColor);
        holder.smsCheck.setImageDrawable(serviceType.smsDrawable);

        if (!TextUtils.isEmpty(String.valueOf(did.getRate()))) {
            holder.cost.setText(String.format(Locale.getDefault(), fragment.getString(StringRes.cost_did), did.getRate(), PreferenceDataManager.getCurrency()));
        } else holder.cost.setVisibility(View.GONE);


        // Whether expiry shows depends on the expire date string, but the text itself is built
        // from the expire timestamp and the expire-after seconds value.
        if (!TextUtils.isEmpty(did.getExpireDate())) {
            holder.expDate.setText(DIDNumberHelper.getExpiryText(did.getExpireTimestamp(), did.getExpireAfterInSec()));
            holder.expDate.setVisibility(View.VISIBLE);
        } else holder.expDate.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(String.valueOf(did.getOrderDateTimestamp()))) {
            String formattedDate = DateUtil.getFormattedTime(did.getOrderDateTimestamp(), "dd MMM, yyyy");
            // The formatted order date is inserted into the order_date string resource.
            holder.orderDate.setText(String.format(Locale.getDefault(), fragment.getString(StringRes.order_date), formattedDate));
        } else holder.orderDate.setVisibility(View.INVISIBLE);

        return convertView;
    }
}
