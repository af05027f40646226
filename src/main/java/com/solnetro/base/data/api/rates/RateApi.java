/*
 * Fetches call and SMS rates from the billing server. getAllRates, getCallRate and getSMSRate post
 * form parameters through BillingApi. getRateWithCountryNameAndUsernameWithOutNonce instead builds
 * a GET URL and loads it with Ion, passing the listener and country on in a SharedCallback. On the
 * result side, a failed or empty response becomes "n/a" rates, and a usable one is queued through
 * Executor.ex. Parsing keeps the lowest rate per category, formats each one with the currency, and
 * posts the strings through Gui.get().run. Four public methods forward unchanged to the private
 * result handlers.
 */
package com.solnetro.base.data.api.rates;

import app.dialer.tasks.BackgroundJob;
import app.dialer.tasks.SwitchTaskRunnable;

import androidx.camera.core.SharedCallback;
import androidx.window.layout.TwoArgTask;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.solnetro.base.apputil.Util;
import com.solnetro.base.apputil.arch.AppContext;
import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.apputil.dialer.DialerServiceValues;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.Gui;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.api.fileApi.BillingApi;
import com.elvalio.dialer.appdata.R;
import com.elvalio.logger.Timber;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import callback.ApiResponseCallback;

public class RateApi {

    /**
     * This JSON route serves getAllRates and the GET URL. getRoute returns a different path, which
     * getCallRate and getSMSRate use.
     */
    private static final String route = "/api/checkRateJSON.jsp";
    private static volatile RateApi instance = null;

    /**
     * Posts the username and country without auth and hands the raw response to responseData
     * unchanged.
     */
    public static void getAllRates(final String country, final ApiResponseCallback responseData) {
        final HashMap<String, String> postParams = new HashMap<>();
        postParams.put("username", PreferenceDataManager.getUserName());
        postParams.put("country", country);

        BillingApi.getInstance().postRequestNoAuth(route, postParams, responseData);
    }

    /**
     * Lazily creates the single instance; the double check inside the lock stops two threads from
     * each building one.
     */
    public static RateApi getInstance() {
        if (instance == null) {
            synchronized (RateApi.class) {
                if (instance == null) {
                    instance = new RateApi();
                }
            }
        }
        return instance;
    }

    public static void getRateWithCountryNameAndUsernameWithOutNonce(final String country,
            final RateDataFetchResponseListener rateDataFetchResponseListener) {
        final HashMap<String, String> postParams = new HashMap<>();
        // Only country passes through URLEncoder.encode, which uses the platform default charset;
        // the user name is inserted exactly as stored.
        final String url = DialerServiceValues.BILLING_URL + route + "?username=" +
                PreferenceDataManager
                    .getUserName() + "&country=" + URLEncoder.encode(country);

        Timber.d("Rate Api url %s", url);

        // asString().withResponse() makes the callback receive a Response wrapping the body text
        // rather than the bare string.
        Builders.Any.B j = Ion.with(AppContext.getAccess().getContext()).load(url);
        j.asString().withResponse().setCallback(
            new SharedCallback(8, rateDataFetchResponseListener, country));

    }

    private static String getRoute() {
        return "/api/checkRate.jsp";
    }

    /**
     * This default path still passes true as the first argument, with "n/a" for all three rates.
     */
    private static void _lambda$getRateWithCountryNameAndUsernameWithOutNonce$0(
        final RateDataFetchResponseListener rateDataFetchResponseListener, final String country)
    {
        rateDataFetchResponseListener.rateDataReceived(true, country, "n/a", "n/a", "n/a");
    }

    private static void _lambda$getRateWithCountryNameAndUsernameWithOutNonce$1(
        final RateDataFetchResponseListener rateDataFetchResponseListener, final String country,
        final String callRate, final String mobileRate, final String smsRate)
    {
        rateDataFetchResponseListener.rateDataReceived(true, country, callRate, mobileRate, smsRate);
    }

    /**
     * Expects the body to be a JSON array of objects, each with a string "name" and a numeric
     * "rate"; any other shape raises JSONException.
     */
    private static void lambda$getRateWithCountryNameAndUsernameWithOutNonce$2(
        final Response result, final RateDataFetchResponseListener rateDataFetchResponseListener, final String country) {
        try {
            Timber.d("Rate Api : %s", result.getResult());
            final JSONArray jsonArray = new JSONArray((String)result.getResult());
            Timber.d("Rate Api Values : %s", (String)result.getResult());
            // 100000 marks a rate that was not found in the response
            double fixed = (double)100000;
            double mobile = (double)100000;
            double sms = (double)100000;
            double other = (double)100000;
            double rate = (double)100000;
            // Each entry goes to the first category whose keyword is in its upper-cased name and
            // whose current minimum it beats. An entry that does not beat that minimum falls
            // through to the later tests. For example, SMS at 0.05 then SMS at 0.07 leaves sms at
            // 0.05 and sets other to 0.07.
            for (int i = 0; i < jsonArray.length(); i++) {
                final JSONObject object = jsonArray.getJSONObject(i);
                final String name = object.getString("name");
                // temp keeps the running overall minimum while rate is reused for the current
                // entry.
                final double temp = rate;
                rate = object.getDouble("rate");
                Timber.d("Rate Api Values : " + name + " " + rate);
                if (name.toUpperCase().contains("SMS") && rate < sms) {
                    sms = rate;
                } else if (name.toUpperCase().contains("MOBILE") && rate < mobile) {
                    mobile = rate;
                } else if (name.toUpperCase().contains("FIXED") && rate < fixed) {
                    fixed = rate;
                } else if (rate < other) {
                    other = rate;
                }
                // Restores the earlier minimum unless this entry is lower. For rates 0.3, 0.1,
                // 0.2, rate ends at 0.1.
                if (!(rate < temp)) {
                    rate = temp;
                }
            }

            Timber.d("Rate Api Values : " + fixed + " " + mobile + " " + sms + " " + other + " " +
                rate);
            // rate is still 100000 only when the array is empty or every entry is at or above
            // 100000.
            if (rate == 100000.0) {
                Gui.get().run(new TwoArgTask(14, rateDataFetchResponseListener, country));
                return;
            }

            Timber.d("Rate Api Values : " + fixed + " " + mobile + " " + sms + " " + other + " " +
                rate);

            // With no mobile entry, mobile takes the other rate, which may itself still be 100000
            // and then shows as "n/a".
            if (mobile == 100000.0) {
                mobile = other;
            }

            Timber.d("Rate Api Values : " + fixed + " " + mobile + " " + sms + " " + other + " " +
                rate);


            String callRate = "n/a";
            String mobileRate = "n/a";
            String smsRate = "n/a";

            if (fixed != 100000.0) {
                // %f gives six decimals, so 0.05 becomes "0.050000". removeTailingZero turns that
                // into "0.05", and the currency is then appended.
                final String removeTailing = String.format(Locale.getDefault(), "%f",
                    Double
                        .valueOf(fixed));
                callRate = removeTailingZero(removeTailing);
                Locale.getDefault();
                callRate = callRate + " " + Util.getCurrency();
            }

            if (mobile != 100000.0) {
                final String removeTailing = String.format(Locale.getDefault(), "%f",
                    Double
                        .valueOf(mobile));
                mobileRate = removeTailingZero(removeTailing);
                Locale.getDefault();
                mobileRate = mobileRate + " " + Util.getCurrency();
            }

            if (sms != 100000.0) {
                final String removeTailing = String.format(Locale.getDefault(), "%f",
                    Double
                        .valueOf(sms));
                smsRate = removeTailingZero(removeTailing);
                Locale.getDefault();
                smsRate = smsRate + " " + Util.getCurrency();
            }

            // The three strings are handed over together, and any that had no entry remain "n/a".
            Gui.get()
                .run(new BackgroundJob(rateDataFetchResponseListener, country, callRate, mobileRate,
                    smsRate, 3));
        } catch (JSONException e) {
            // A non-array body or an entry missing "name" or "rate" ends in the same fallback as
            // an empty result.
            e.printStackTrace();
            Gui.get().run(new TwoArgTask(14, rateDataFetchResponseListener, country));
        }
    }

    /**
     * Any error, a null result or a null payload ends here with the "n/a" rates. Otherwise
     * parsing is queued through Executor.ex.
     */
    private static void lambda$getRateWithCountryNameAndUsernameWithOutNonce$3(
        final RateDataFetchResponseListener rateDataFetchResponseListener, final String country,
        final Exception e,
        final Response result) {
        if (e != null || result == null || result.getResult() == null) {
            Gui.get().run(new TwoArgTask(14, rateDataFetchResponseListener, country));
            return;
        }
        Executor.ex(
            new SwitchTaskRunnable(result, 8, rateDataFetchResponseListener, country));
    }

    /**
     * This and the next three public methods forward unchanged to the private handlers so code
     * outside this class can call them.
     */
    public static void notifyDefaultRate(final RateDataFetchResponseListener rateDataFetchResponseListener, final String country) {
        _lambda$getRateWithCountryNameAndUsernameWithOutNonce$0(rateDataFetchResponseListener, country);
    }

    public static void notifyRateReceived(final RateDataFetchResponseListener rateDataFetchResponseListener, final String country, final String callRate, final String mobileRate, final String smsRate) {
        _lambda$getRateWithCountryNameAndUsernameWithOutNonce$1(rateDataFetchResponseListener, country, callRate, mobileRate, smsRate);
    }

    public static void dispatchRateFetchResult(final RateDataFetchResponseListener rateDataFetchResponseListener, final String country, final Exception ex, final Response result) {
        lambda$getRateWithCountryNameAndUsernameWithOutNonce$3(rateDataFetchResponseListener, country, ex, result);
    }

    public static void parseRateResponse(final Response result, final RateDataFetchResponseListener rateDataFetchResponseListener, final String country) {
        lambda$getRateWithCountryNameAndUsernameWithOutNonce$2(result, rateDataFetchResponseListener, country);
    }

    public static String extractSMSRate(final String s) {
        return parseSMSRate(s);
    }

    /**
     * "Not Found" anywhere yields the localized unknown text. Otherwise the three break spellings
     * are unified and the text before the first break is returned, so "0.05 USD<br/>x" gives "0.05
     * USD". Input of just "<br>" splits to an empty array, and null input throws inside the try;
     * both end in unknown.
     */
    private static String parseSMSRate(final String s) {
        Timber.d(s);
        try {
            if (s.contains("Not Found")) {
                return Supplier.getString(R.string.unknown);
            }
            final String[] split = s.replace("</br>", "<br>")
                .replace("<br/>", "<br>").split("<br>");
            if (split.length >= 1) {
                return split[0];
            }
        } catch (Exception e) {

            e.printStackTrace();

        }
        return Supplier.getString(R.string.unknown);
    }

    /**
     * Uses the same normalisation as parseSMSRate but returns every segment. "Not Found", an empty
     * split or an exception yields the single-element array {""}.
     */
    private static String[] perseCallRate(final String s) {
        Timber.d(s);
        String[] split = {""};
        try {
            if (s.contains("Not Found")) {
                return split;
            }
            final String[] parts = s.replace("</br>", "<br>").replace("<br/>", "<br>")
                .split("<br>");
            if (parts.length >= 1) {
                return parts;
            }
        } catch (Exception e) {

            e.printStackTrace();

        }
        return split;
    }

    /**
     * Strips trailing zeros, then a bare trailing dot, but only when the text contains a dot:
     * "1.500000" becomes "1.5", "2.000000" becomes "2", and "100" is unchanged. The loop stops at
     * the dot because it is not '0', so it never empties the string.
     */
    private static String removeTailingZero(final String s) {
        String substring = s;
        if (s.contains(".")) {
            while (substring.charAt(substring.length() - 1) == '0') {
                substring = substring.substring(0, substring.length() - 1);
            }
            if (substring.endsWith(".")) {
                substring = substring.substring(0, substring.length() - 1);
            }
        }
        return substring;
    }


    /**
     * Posts the username and country to the checkRate route. The response is only printed, and
     * neither failure callback does anything.
     */
    public void getCallRate(final String country) {
        final HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("username", PreferenceDataManager.getUserName());
        postParams.put("country", country);
        System.out.println("Call Rate " + country);

        BillingApi.getInstance().postRequestNoAuth(getRoute(), postParams, new ApiResponseCallback() {
            @Override
            public void onSuccess(String string) {
                System.out.println("Call Rate " + string);
            }

            @Override
            public void onFailed(String data) {

            }

            @Override
            public void onFailed(Exception e, String data) {

            }
        });
    }

    /**
     * Asks for the SMS rate by sending dialedNumber as "SMS" followed by the country. Success
     * calls the listener with a null exception and the first segment of the body; string failure
     * calls it with an Exception and a null rate.
     */
    public void getSMSRate(String country, final SMSRateListener listener) {
        final HashMap<String, String> postParams = new HashMap<>();
        postParams.put("dialedNumber", "SMS" + country);
        postParams.put("username", PreferenceDataManager.getUserName());

        BillingApi.getInstance().postRequestNoAuth(getRoute(), postParams, new ApiResponseCallback() {
            @Override
            public void onSuccess(String string) {
                listener.onSMSRateReceived(null, RateApi.extractSMSRate(string));
                System.out.println("Rate " + string);

            }

            @Override
            public void onFailed(String data) {
                listener.onSMSRateReceived(new Exception(data), null);
                Timber.d(data);
            }

            // A failure reported through this overload reaches the listener through neither call.
            @Override
            public void onFailed(Exception e, String data) {

            }
        });
    }
}
