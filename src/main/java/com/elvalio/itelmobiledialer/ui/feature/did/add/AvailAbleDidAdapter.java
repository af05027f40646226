/*
 * Lists DID numbers a user can add, one row per DIDV3. Each row shows a flag, the formatted
 * number, the rate with the stored currency code, the one-time setup cost with that currency's
 * symbol, and an optional verification label. The list comes from the constructor. setData later
 * replaces the list and the flag together and redraws every row. Row actions go through static
 * helpers that cast the callback to AddDidFragment, so the helpers work only with that fragment as
 * the callback.
 */
package com.elvalio.itelmobiledialer.ui.feature.did.add;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.Adapter;

import app.res.LayoutRes;
import app.res.StringRes;
import app.res.ViewIds;

import com.solnetro.base.data.model.did.DIDV3;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.base.BaseFragment;
import com.elvalio.itelmobiledialer.base.TaggedClickListener;
import com.elvalio.itelmobiledialer.ui.feature.did.info.DIDInfoActivity;
import com.elvalio.itelmobiledialer.ui.feature.did.numbers.DIDNumberHelper;
import com.elvalio.logger.Timber;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Locale;

public class AvailAbleDidAdapter extends RecyclerView.Adapter<AvailAbleDidAdapter.AvailAbleDidViewHolder> implements Serializable {
    private final Context context;
    /**
     * Replaced by reference in setData; the adapter always reads whichever list it was last given.
     */
    private ArrayList<DIDV3> numbers;
    private final AvailDidCallback callback;

    /**
     * A drawable resource ID applied to every row's flag; it stays 0 until setData supplies one.
     */
    private int selectedCountryFlag;

    public AvailAbleDidAdapter(Context context, ArrayList<DIDV3> availableDidNumbers, AvailDidCallback callback) {
        this.numbers = availableDidNumbers;
        this.context = context;
        this.callback = callback;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull AvailAbleDidViewHolder holder, int position) {
        DIDV3 item = numbers.get(position);
        // Boolean.TRUE.equals treats a null needVerification as false, so the label is hidden in
        // that case.
        holder.verifiedText.setVisibility(Boolean.TRUE.equals(item.getNeedVerification()) ? View.VISIBLE : View.GONE);
        holder.verifiedText.setOnClickListener(new TaggedClickListener(4, this, item));
        if (holder.showInfoButton != null) {
            // Null when the row layout has no such button. The lambda captures this bind's
            // position, and rows are rebound after setData.
            holder.showInfoButton.setOnClickListener(x -> openDidInfo(this, position));
        }
        holder.flagImage.setImageResource(selectedCountryFlag);
        // The rate and the currency code both go into the cost_did format, with numbers formatted
        // for the device locale.
        String costText = String.format(Locale.getDefault(), context.getString(StringRes.cost_did), numbers.get(position).getRate(), PreferenceDataManager.getCurrency());
        holder.costText.setText(costText);
        String prefix = numbers.get(position).getDidPrefix();

        // Uses the full number when present, else the prefix. For example, a didNumber of "" with
        // a prefix of "4420" gives "+4420".
        String did = "+" + (!item.getDidNumber().isEmpty() ? item.getDidNumber() : item.getDidPrefix());

        // && binds tighter than ||, so the number shows when didNumber is non-empty, or when the
        // prefix is non-empty and does not start with "0.0". INVISIBLE keeps the row height
        // unchanged.
        if (!TextUtils.isEmpty(prefix) && !prefix.startsWith("0.0") || !numbers.get(position).getDidNumber().isEmpty()) {
            holder.numberText.setVisibility(View.VISIBLE);
            holder.numberText.setText(DIDNumberHelper.formatSocialNumber(
                    did));
        } else
            holder.numberText.setVisibility(View.INVISIBLE);

        // Currency.getInstance requires the stored currency to be an ISO 4217 code and throws
        // otherwise. The symbol, not the code, comes before the setup cost.
        var setupCost = String.format(Locale.getDefault(), context.getString(StringRes.one_time_cost), Currency.getInstance(PreferenceDataManager.getCurrency()).getSymbol(), numbers.get(position).getSetupCost());
        holder.oneTimeCostText.setText(setupCost);
    }

    @NonNull
    @Override
    public AvailAbleDidViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(context).inflate(LayoutRes.add_new_did_list_item, parent, false);
        return new AvailAbleDidViewHolder(item);
    }

    @Override
    public int getItemCount() {
        return numbers.size();
    }

    public static class AvailAbleDidViewHolder extends RecyclerView.ViewHolder {
        public final TextView numberText, costText, oneTimeCostText, verifiedText;
        public final Button showInfoButton;
        public final ImageView flagImage;

        public AvailAbleDidViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.findViewById(ViewIds.did_layout);
            numberText = itemView.findViewById(ViewIds.did_item_number);
            costText = itemView.findViewById(ViewIds.did_item_cost);
            showInfoButton = itemView.findViewById(ViewIds.show_did_Info);
            flagImage = itemView.findViewById(ViewIds.flag);
            oneTimeCostText = itemView.findViewById(ViewIds.one_time_setup_cost);
            verifiedText = itemView.findViewById(ViewIds.is_veri_needed);
        }
    }

    /**
     * Swaps the list and the flag together and redraws all rows, because no finer change
     * notification is sent.
     */
    public void setData(ArrayList<DIDV3> data, int selectedCountryFlag) {
        this.selectedCountryFlag = selectedCountryFlag;
        this.numbers = data;
        notifyDataSetChanged();
    }

    /**
     * Static, with the adapter passed in, so it can read the private list and callback. The
     * callback must be an AddDidFragment or the cast throws.
     */
    public static void openDidInfo(AvailAbleDidAdapter availAbleDidAdapter, int position) {
        DIDV3 item = availAbleDidAdapter.numbers.get(position);
        AddDidFragment fragment = (AddDidFragment) availAbleDidAdapter.callback;
        // Writes the fragment's selected country ISO code onto the list item itself before it
        // travels as the "did" extra.
        item.setCountryISO2(fragment.getSelectedCountryIso());
        // 100001 is the request code the fragment sees in its result callback when DIDInfoActivity
        // returns.
        fragment.startActivityForResult(new Intent(fragment.requireActivity(), DIDInfoActivity.class).putExtra("did", item), 100001,
                fragment.getActivityAnimationTransition());
    }

    public static void showRestrictionMessage(AvailAbleDidAdapter availAbleDidAdapter, DIDV3 item) {
        // Example: "A\r\nB" becomes "A<br>B", which parses to two lines. String.valueOf then keeps
        // the text with the markup removed.
        String restrictionMsg = item.getRestrictionMsg();
        BaseFragment fragment = (AddDidFragment) availAbleDidAdapter.callback;
        Timber.d("showBottomSheet: %s", restrictionMsg);
        // Line breaks become HTML breaks before the message is rendered as HTML.
        fragment.alert(String.valueOf(androidx.core.text.HtmlCompat.fromHtml(restrictionMsg.replace("\r\n", "<br>"), 0)));
    }
}
