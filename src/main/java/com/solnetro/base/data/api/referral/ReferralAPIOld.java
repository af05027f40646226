/*
 * Builds and sends referral requests to a billing server and turns the answers into listener
 * callbacks. getInstance runs the constructor, which loads the stored user name and password into
 * static fields, sets a starting nonce and derives md5Password from the three. Each call* method
 * then resets the shared retry counter to 5 and starts one AsyncTask. The task appends its query
 * to getApiLink and fetches the answer off the main thread through callApiUrl. In onPostExecute it
 * decrements the counter and checks the answer with checkNonce; when the server sent a fresh
 * nonce, md5Password has been recomputed and the task starts a copy of itself while the counter
 * stays above zero. All tasks read and write the same static credentials, nonce and counter.
 */
package com.solnetro.base.data.api.referral;

import android.os.AsyncTask;

import com.solnetro.base.apputil.arch.AppContext;
import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.dialer.appdata.R;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.logger.Timber;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.BranchError;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.LinkProperties;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReferralAPIOld {

    private static final String TAG = "ReferralAPI";
    /**
     * Credentials and nonce are static and shared by every instance and task. Each getInstance
     * call overwrites them from preferences, and checkNonce overwrites nonce and md5Password.
     */
    public static String userName;
    public static String password;
    public static String md5Password;
    public static String contentTitle;
    public static String contentDescription;
    public static String nonce;
    /**
     * Evaluated when the class is first initialised, so an exception from the server info lookup
     * here surfaces as ExceptionInInitializerError and leaves the class unusable.
     */
    private static String BILLING_URL = SIPProvider.getServerInfo().billingUrl.toString()+"/api/v2/referralAPI.jsp?";
    private static final String route = "api/v2/referralAPI.jsp";

    private static String API_LINK = BILLING_URL + route;
    /**
     * Retry budget shared by all tasks. Each call* method resets it to 5, and each onPostExecute
     * takes one off before deciding whether to retry. Starting from 5, the answers leave 4, 3, 2,
     * 1 and 0, so one call sends at most five requests when nothing else touches the counter.
     */
    private static int reTryLimit = 5;

    /**
     * Private, so instances come only from getInstance. Each construction reloads the credentials
     * and resets the nonce, which discards any nonce received earlier.
     */
    private ReferralAPIOld() {
        userName = PreferenceDataManager.getUserName();
        password = PreferenceDataManager.getUserPassword();

        API_LINK = BILLING_URL + route;

        contentTitle = Supplier.getString(R.string.app_name);
        contentDescription = Supplier.getString(R.string.invitationText);

        Timber.d("ReferAFriend");

        nonce = "abc";
        // md5Password depends on nonce, userName and password, so it is computed only after all
        // three are set.
        md5Password = ReferralAPIOld.getMD5Password();
    }

    public static int getReTryLimit() {
        return reTryLimit;
    }

    public static void setReTryLimit(int reTryLimit) {
        ReferralAPIOld.reTryLimit = reTryLimit;
    }

    // Returns false when the server sent a new nonce (the request has to be repeated), true otherwise.
    private static boolean checkNonceValidity(String responses, boolean hasJsonData) {
        if (!hasJsonData) {
            if (responses.contains("nonce=")) {
                // Only the text between the first and second '=' is used, with its first two
                // characters and its last one dropped: if that text is xy123z, nonce becomes 123.
                // That text must be at least three characters long or substring throws.
                String[] responseDetails = responses.split("=");
                nonce = responseDetails[1].substring(2, responseDetails[1].length() - 1);
                md5Password = ReferralAPIOld.getMD5Password();

                return false;
            } else {
                return true;
            }
        } else {
            // In JSON mode, any object with a nonce key counts as a refresh. Text that is not a
            // JSON object is logged and falls through to the final false, so it is handled like a
            // refresh and retried.
            try {
                JSONObject jObject = new JSONObject(responses);
                if (jObject.has("nonce")) {
                    nonce = jObject.getString("nonce");
                    md5Password = ReferralAPIOld.getMD5Password();
                    return false;
                } else {
                    return true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * True means the answer can be processed. False means nonce and md5Password were replaced, or
     * the JSON did not parse, and the caller should send the request again.
     */
    public static boolean checkNonce(String response, boolean hasJsonData) {
        return checkNonceValidity(response, hasJsonData);
    }

    /**
     * Does blocking network I/O on the calling thread, so the tasks here call it only from
     * doInBackground.
     */
    public static String callApiUrl(String urlString) {
        return getResponseFromApiUrl(urlString);
    }

    /**
     * Returns a new instance each time. The constructor's effect on the static fields is what the
     * tasks depend on; the instance itself only carries the call* methods.
     */
    public static ReferralAPIOld getInstance() {
        return new ReferralAPIOld();
    }

    /**
     * Hashes nonce + userName + password, using the platform default charset, with MD5 and returns
     * 32 lower-case hex digits, or an empty string if the digest throws. A null field enters the
     * input as the text null.
     */
    private static String getMD5Password() {
        String md5Password = "";
        String input = nonce + userName + password;
        byte[] bytes = input.getBytes();

        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(bytes);
            byte messageDigestMD5[] = messageDigest.digest();
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigestMD5.length; i++) {
                // Masking with 0xFF keeps negative bytes from sign-extending, so byte -1 gives ff
                // and not ffffffff. A single digit, such as a for 10, is padded to 0a so that
                // every byte takes exactly two characters.
                String h = Integer.toHexString(0xFF & messageDigestMD5[i]);
                if (h.length() == 1) {
                    hexString.append('0');
                }
                hexString.append(h);
            }
            md5Password = hexString.toString();
        } catch (Exception e) {
            return md5Password;
        }
        return md5Password;
    }

    /**
     * Sends a default GET and returns the whole body, with each line ended by a newline and the
     * result trimmed. It returns null for a malformed URL or any IOException, including HTTP error
     * statuses raised by getInputStream. Three of the four tasks report null through onFail.
     */
    private static String getResponseFromApiUrl(String urlString) {
        URL o;

        Timber.d("CallApiForReferUrlAsyncTask url: %s", urlString);
        try {
            o = new URL(urlString);
            HttpURLConnection connection = (HttpURLConnection) o.openConnection();
            BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            StringBuilder sb = new StringBuilder();
            String read;
            while ((read = in.readLine()) != null) {
                sb.append(read).append("\n");
            }
            in.close();
            Timber.d("Response:" + sb.toString().trim());
            return sb.toString().trim();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }


        return null;
    }

    /**
     * Builds a 5-character string from the 36 letters and digits. nextFloat lies in [0, 1), so the
     * index stays within 0..35; for example, 0.5 gives 18, the letter S. The result varies each
     * Branch canonical identifier.
     */
    public static String getSaltString() {
        String SALTCHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
        StringBuilder salt = new StringBuilder();
        Random rnd = new Random();
        while (salt.length() < 5) { // length of the random string.
            int index = (int) (rnd.nextFloat() * SALTCHARS.length());
            salt.append(SALTCHARS.charAt(index));
        }
        String saltStr = salt.toString();
        return saltStr;

    }

    /**
     * The tasks append their query parameters directly onto this value.
     */
    public static String getApiLink() {
        return API_LINK;
    }

    /**
     * Each call* method resets the shared retry counter before starting its task on the thread
     * pool. Starting one call while another is retrying therefore also restores the budget of the
     * retrying call.
     */
    public void callApiForConfirmInvite(String referralId, String contact, ReferralAPIListener listener) {
        ReferralAPIOld.setReTryLimit(5);
        new ConfirmInviteAsyncTask(referralId, contact, listener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void callApiForDetailedReport(ReferralAPIDetailedReportResponseListener listener) {
        ReferralAPIOld.setReTryLimit(5);
        new GetReferralDetailedReportAsyncTasks(listener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void callApiForReferUrl(ReferralAPIGetUrlResponseListener listener) {
        ReferralAPIOld.setReTryLimit(5);
        new CallApiForReferUrlAsyncTask("-1", listener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void callApiForReportReferralSignUp(String referralId, ReferralAPIListener listener) {
        ReferralAPIOld.setReTryLimit(5);
        new ReportReferralAsyncTask(referralId, listener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Requests the refer links for a media id, then asks Branch for one short link per returned
     * entry, and reports the collected list once the callback for the last entry has run.
     */
    public static class CallApiForReferUrlAsyncTask extends AsyncTask<Void, Void, String> {

        String apiUrl;
        String mediaId;
        ReferralAPIGetUrlResponseListener listener;

        public CallApiForReferUrlAsyncTask(String mediaId,  ReferralAPIGetUrlResponseListener listener) {
            this.mediaId = mediaId;
            this.listener = listener;
        }
        @Override
        public String doInBackground(Void... voids) {
            apiUrl = getApiLink();
            // Values are inserted into the query as they are, without URL encoding.
            apiUrl += "mediaID=" + mediaId
                    + "&user=" + userName
                    + "&password=" + md5Password
                    + "&nonce=" + nonce
                    + "&actionType=GetReferURL";
            String response = callApiUrl(apiUrl);
            return response;
        }

        @Override
        public void onPostExecute(String response) {
            // The decrement comes before any check, so every answer counts against the budget,
            // including null answers and successes.
            int reTryLimit = ReferralAPIOld.getReTryLimit() - 1;
            ReferralAPIOld.setReTryLimit(reTryLimit);

            if (response != null) {
                if (checkNonce(response, false)) {
                    Timber.d(response);

                    // Expected layout: parts separated by <br>; part 0 must contain true, part 1
                    // is skipped, and each later part has the form mediaId;url.
                    final String[] responseDetails = response.split("<br>");
                    Timber.i("response " + response);
                    Timber.i("responseDetails length " + responseDetails.length);

                    if (responseDetails[0].contains("true")) {
                        final ArrayList<ReferralIdPack> listReferralIdFinal = new ArrayList<>();
                        // With fewer than three parts this loop does nothing, and neither
                        // onSuccess nor onFail is called.
                        for (int i = 2; i < responseDetails.length; i++) {

                            ReferralIdPack referralIdPack = new ReferralIdPack();

                            String referLink = responseDetails[i];
                            Timber.i("referLink/responseDetails[i] = " + referLink);
                            // Each entry needs a ';', and the last URL segment needs a '.';
                            // otherwise the array index or the substring below throws.
                            final String[] referValueList = referLink.split(";");
                            Timber.i("referValueList[0] " + referValueList[0]);
                            Timber.i("referValueList[1] " + referValueList[1]);

                            referralIdPack.setMediaId(referValueList[0]);

                            // file name of the refer URL, e.g. referrer_<id>.html
                            String referUrl = referValueList[1];
                            // For a/b/referrer_7.html the segment after the last '/' is
                            // referrer_7.html, and the id below becomes referrer_7.
                            referUrl = referUrl.substring(referUrl.lastIndexOf("/") + 1);

                            // file name without its extension
                            String referralId = referUrl.substring(0, referUrl.indexOf('.'));
                            Timber.i("referrer set REFERRAL_ID " + referralId);
                            Timber.i("userName set REFERRAL_SENDER " + userName);
                            // The billing field receives the derived referral id, not the full
                            // URL.
                            referralIdPack.setBillingReferURL(referralId);

                            ContentMetadata metadata = new ContentMetadata();
                            metadata.addCustomMetadata("referral_id", referralId);
                            metadata.addCustomMetadata("referral_sender",userName);

                            BranchUniversalObject branchUniversalObject = new BranchUniversalObject()
                                    .setCanonicalIdentifier("item/" + getSaltString())
                                    .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                                    .setContentMetadata(metadata);
                            LinkProperties linkProperties = new LinkProperties();

                            // position lets the handler recognise the last entry. The short link
                            // is generated asynchronously, and its callback receives this task,
                            // the entry's pack and the shared result list.
                            final int position = i;
                            branchUniversalObject.generateShortUrl(AppContext.getAccess().getContext(), linkProperties,
                                    new ReferralUrlCallback(this, referValueList, referralIdPack, listReferralIdFinal,
                                            position, responseDetails));

                        }
                    } else {
                        listener.onFail();
                    }

                } else {
                    // A retry always uses mediaId -1, not this task's mediaId.
                    if(ReferralAPIOld.getReTryLimit() > 0) {
                        new CallApiForReferUrlAsyncTask("-1", listener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }else{
                        listener.onFail();
                    }

                }
            } else {
                listener.onFail();
            }


        }

        /** Branch's URL callback (ReferralUrlCallback) hands the url and error back here. */
        public static void runBranchCallback(CallApiForReferUrlAsyncTask task, String[] referValueList, ReferralIdPack referralIdPack, ArrayList<ReferralIdPack> listReferralIdFinal, int i, String[] responseDetails, String url, BranchError error) {
            task.handleBranchUrl(referValueList, referralIdPack, listReferralIdFinal, i, responseDetails, url, error);
        }

        /**
         * Records one Branch result: the pack gets the short URL, or null when Branch returned an
         * error, and is appended to the shared list. onSuccess fires only when i is the last
         * index, so the list it receives holds the entries whose callbacks have run by then. An
         * entry whose callback arrives after that one is added after onSuccess has been called.
         */
        private void handleBranchUrl(String[] referValueList, ReferralIdPack referralIdPack, ArrayList<ReferralIdPack> listReferralIdFinal, int i, String[] responseDetails, String url, BranchError error) {

            if (error == null) {
                Timber.d("branch url: mediaId " + referValueList[0] + "url :" + url);
                referralIdPack.setBranchReferURL(url);
            } else {
                Timber.e("branch url: error " + error);
                referralIdPack.setBranchReferURL(null);
            }

            listReferralIdFinal.add(referralIdPack);

            if (i == responseDetails.length - 1) {
                listener.onSuccess(listReferralIdFinal);
            }
        }

    }

    /**
     * Requests the referral event report for media -1 and status -1, from time 0 up to the moment
     * of construction, and maps each element of the data array to a ReferralDetailedReport.
     */
    public static class GetReferralDetailedReportAsyncTasks extends AsyncTask<Void, Void, String> {

        String apiUrl;
        long toTime, fromTime, currentTime;
        int status, mediaID;
        ReferralAPIDetailedReportResponseListener listener;

        public GetReferralDetailedReportAsyncTasks( ReferralAPIDetailedReportResponseListener listener) {
            this.listener = listener;
            this.currentTime = System.currentTimeMillis();
            this.fromTime = 0;
            this.toTime = System.currentTimeMillis();
            this.mediaID = -1;
            this.status = -1;
        }

        @Override
        public String doInBackground(Void... voids) {
            apiUrl = getApiLink();
            apiUrl += "mediaID=" + mediaID
                    + "&user=" + userName
                    + "&password=" + md5Password
                    + "&nonce=" + nonce
                    + "&currentTime=" + currentTime
                    + "&fromTime=" + fromTime
                    + "&toTime=" + toTime
                    + "&status=" + status
                    + "&actionType=GetDetailedReport&skipGetURLEvents=1";
            String response = callApiUrl(apiUrl);
            return response;
        }

        @Override
        public void onPostExecute(String response) {
            int reTryLimit = ReferralAPIOld.getReTryLimit() - 1;
            ReferralAPIOld.setReTryLimit(reTryLimit);

            if (response != null) {
                // Passing true selects JSON mode, so a body that does not parse as JSON is retried
                // like a nonce refresh.
                if (checkNonce(response, true)) {
                    Timber.d(response);

                    ArrayList<ReferralDetailedReport> referralDetailedReports = new ArrayList<>();

                    // A missing key or a wrong type stops parsing at that entry. The reports built
                    // so far are still passed to onSuccess, possibly as an empty list.
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {

                            final JSONObject jo = (JSONObject) jsonArray.get(i);

                            int eventID = jo.getInt("eventID");
                            double referrerBonusAmount = jo.getDouble("referrerBonusAmount");
                            String friendContact = jo.getString("friendContact");
                            long eventTime = jo.getLong("eventTime");
                            String friendPin = jo.getString("friendPin");
                            int channelId = jo.getInt("channelID");
                            int status = jo.getInt("status");

                            referralDetailedReports.add(ReferralDetailedReport.newBuilder()
                                    .setEventID(eventID)
                                    .setReferrerBonusAmount(referrerBonusAmount)
                                    .setFriendContact(friendContact)
                                    .setEventTime(eventTime)
                                    .setFriendPin(friendPin)
                                    .setChannelId(channelId)
                                    .setStatus(status)
                                    .build());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    listener.onSuccess(referralDetailedReports);
                } else {
                    if(ReferralAPIOld.getReTryLimit() > 0) {
                        // The retry builds a new task, so currentTime and toTime move forward to
                        // the time of the retry's construction.
                        new GetReferralDetailedReportAsyncTasks(listener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }else{
                        listener.onFail();
                    }
                }
            } else {
                listener.onFail();
            }
        }
    }

    /**
     * Reports a sign-up made through referralId. Success means the body contains true anywhere in
     * its text.
     */
    public static class ReportReferralAsyncTask extends AsyncTask<Void, Void, String> {
        String apiUrl;
        String referralId;
        ReferralAPIListener listener;
        public ReportReferralAsyncTask(String referralId,  ReferralAPIListener listener) {
            this.referralId = referralId;
            this.listener = listener;
        }

        @Override
        public String doInBackground(Void... voids) {
            apiUrl = getApiLink();
            apiUrl += "referrer=" + referralId
                    + "&user=" + userName
                    + "&password=" + md5Password
                    + "&nonce=" + nonce
                    + "&actionType=RecordReferredSignUp";
            String response = ReferralAPIOld.callApiUrl(apiUrl);
            return response;
        }

        @Override
        public void onPostExecute(String response) {
            int reTryLimit = ReferralAPIOld.getReTryLimit() - 1;
            ReferralAPIOld.setReTryLimit(reTryLimit);

            if (response != null) {
                if (ReferralAPIOld.checkNonce(response, false)) {
                    if (response.contains("true")) {
                        listener.onSuccess();
                    } else {
                        listener.onFail();
                    }
                } else {
                    // If the nonce was refreshed and the counter is spent, no listener method is
                    // called. This retry uses execute(), which runs on the serial executor, unlike
                    // the thread-pool retries of the other tasks.
                    if(ReferralAPIOld.getReTryLimit() > 0) {
                        ReportReferralAsyncTask reportReferralAsyncTask = new ReportReferralAsyncTask(referralId, listener);
                        reportReferralAsyncTask.execute();
                    }
                }

            }else{
                listener.onFail();
            }
        }
    }

    /**
     * Confirms an invite sent to contact for referralId. Only onSuccess is ever called from this
     * task: a null body returns silently, and a body without true produces no callback.
     */
    public static class ConfirmInviteAsyncTask extends AsyncTask<Void, Void, String> {
        String apiUrl;
        String referralId;
        String contact;
        ReferralAPIListener listener;

        public ConfirmInviteAsyncTask(String referralId, String contact, ReferralAPIListener listener) {
            this.referralId = referralId;
            this.contact = contact;
            this.listener = listener;
        }

        @Override
        public String doInBackground(Void... voids) {
            apiUrl = getApiLink();
            apiUrl += "referrer=" + referralId
                    + "&contact=" + contact
                    + "&user=" + userName
                    + "&password=" + md5Password
                    + "&nonce=" + nonce
                    + "&actionType=ConfirmInvite";
            String response = ReferralAPIOld.callApiUrl(apiUrl);
            return response;
        }

        @Override
        public void onPostExecute(String response) {
            int reTryLimit = ReferralAPIOld.getReTryLimit() - 1;
            ReferralAPIOld.setReTryLimit(reTryLimit);

            if (response == null) {
                return;
            }

            Timber.i("[ConfirmInviteAPI] onPostExecute response " + response);
            // The true check and the nonce check are independent, so a body that contains both
            // calls onSuccess and also starts a retry.
            if (response.contains("true")) {
                listener.onSuccess();
            }

            if (checkNonce(response, false)) {
                Timber.d(response);
            } else {
                if (ReferralAPIOld.getReTryLimit() > 0) {
                    new ConfirmInviteAsyncTask(referralId, contact, listener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        }
    }

}
