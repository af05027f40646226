package com.koushikdutta.async.http;

import android.text.TextUtils;

import androidx.appcompat.widget.SearchView;

import com.elvalio.itelmobiledialer.contact.list.adapter.SwitchRunnable;
import com.elvalio.itelmobiledialer.contact.sync.ContactSyncApi;
import com.elvalio.itelmobiledialer.ui.feature.referral.ReferUrlResponse;
import com.elvalio.itelmobiledialer.ui.feature.referral.ReferralViewModel;
import com.elvalio.itelmobiledialer.ui2.CountrySelectionActivity;
import com.elvalio.logger.Timber;
import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.data.api.referral.ReferralAPIGetUrlResponseListener;
import com.solnetro.base.data.api.referral.ReferralIdPack;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.util.Country;

import java.util.ArrayList;
import java.util.Locale;

import app.country.CountryAdapter;
import app.res.StringRes;

/**
 * A holder whose tag a picks what it stands for; b is the object it works on.
 * Tag 9: the answer to a ReferralViewModel's request for the invitation link.
 * Tag 11: the contact sync of a DashboardActivity, told by v when the last page is saved.
 * Tag 20: the search box of a CountrySelectionActivity, which filters its country list.
 * The shared instance from h() reads the signalling server's replies of message types 46 and 48.
 */
public final class x implements ReferralAPIGetUrlResponseListener, SearchView.OnQueryTextListener {
    /** The tag of the shared reply reader. */
    public static final int READER = 0;

    private static x instance;

    public final int a;
    public final Object b;

    public x(Object target, int type) {
        this.b = target;
        this.a = type;
    }

    public static synchronized x h() {
        if (instance == null) {
            instance = new x(null, READER);
        }
        return instance;
    }

    /** The object this holder works on, the same as b. */
    public final Object getTarget() {
        return this.b;
    }

    /**
     * The dashboard's contact sync is done (tag 11): the sync time is saved, and the contacts that
     * the pages did not hold are deleted off this thread (SwitchRunnable 19 reads b's
     * pendingItems).
     */
    public final void v(long syncTime) {
        ContactSyncApi.getInstance().saveLastSyncTime(syncTime);
        Executor.ex(new SwitchRunnable(this, 19));
    }

    /**
     * Reads a reply of message type 46 or 48: its attributes follow the 4-byte header as
     * type (2 bytes), length (2 bytes) and value; the status attribute (type 3) is logged.
     */
    public final void x(byte[] bs) {
        int messageType = (bs[0] & 0xff) << 8 | bs[1] & 0xff;
        int end = (bs[2] & 0xff) << 8 | bs[3] & 0xff;
        int status = -1;
        int pos = 4;
        while (pos + 4 <= end && pos + 4 <= bs.length) {
            int type = (bs[pos] & 0xff) << 8 | bs[pos + 1] & 0xff;
            int attributeLength = (bs[pos + 2] & 0xff) << 8 | bs[pos + 3] & 0xff;
            int valueStart = pos + 4;
            if (type == 3 && attributeLength > 1 && valueStart + 1 < bs.length) {
                status = (bs[valueStart] & 0xff) << 8 | bs[valueStart + 1] & 0xff;
            }
            pos = valueStart + attributeLength;
        }
        Timber.d("reply of message type " + messageType + ", status " + status);
    }

    /** The invitation links are made (tag 9): the first one is the link that the screen shares. */
    @Override
    public void onSuccess(ArrayList<ReferralIdPack> referralIdPacks) {
        ReferralViewModel viewModel = (ReferralViewModel) this.b;
        String url = referralIdPacks.isEmpty() ? null : referralIdPacks.get(0).getBranchReferURL();
        viewModel.referralUrl = url;
        viewModel.getProgressVisible().postValue(Boolean.FALSE);
        viewModel.getCallApiForReferUrlResponse().postValue(new ReferUrlResponse(url, null));
    }

    @Override
    public void onFail() {
        onFail(null);
    }

    /** No link could be had (tag 9): the screen shows the message, or a general one. */
    @Override
    public void onFail(String message) {
        ReferralViewModel viewModel = (ReferralViewModel) this.b;
        String error = TextUtils.isEmpty(message) ? Supplier.getString(StringRes.something_went_wrong) : message;
        viewModel.getProgressVisible().postValue(Boolean.FALSE);
        viewModel.getCallApiForReferUrlResponse().postValue(new ReferUrlResponse(null, error));
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        filterCountries(query);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        filterCountries(newText);
        return true;
    }

    /**
     * Tag 20: the list shows the countries whose name holds the text, in any case; an empty text
     * shows them all.
     */
    private void filterCountries(String text) {
        CountrySelectionActivity activity = (CountrySelectionActivity) this.b;
        String query = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
        ArrayList<Country> filtered = new ArrayList<>();
        for (Object item : activity.allCountries) {
            Country country = (Country) item;
            if (country.name != null && country.name.toLowerCase(Locale.ROOT).contains(query)) {
                filtered.add(country);
            }
        }
        activity.filteredCountries = filtered;
        activity.adapter = new CountryAdapter(activity, 0, filtered);
        activity.adapter.inflater = activity.getLayoutInflater();
        activity.countryList.setAdapter(activity.adapter);
    }
}
