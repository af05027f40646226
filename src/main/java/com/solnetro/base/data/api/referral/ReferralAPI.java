/*
 * Wraps a referral web endpoint: each public call builds a parameter map tagged with an
 * actionType, adds credential parameters from getNonceFetchParams, and sends both asynchronously
 * through BillingApi, turning the JSON reply into listener callbacks. Credentials and share
 * content live in static fields that every getInstance call overwrites, so all instances see the
 * values from the latest construction. For refer URLs, each media in the server reply gets a
 * Branch short link generated asynchronously, and the results collect in one shared list.
 */
package com.solnetro.base.data.api.referral;

import com.solnetro.base.apputil.arch.AppContext;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.api.fileApi.BillingApi;
import com.elvalio.logger.Timber;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.BranchError;
import io.branch.referral.util.LinkProperties;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import callback.ApiResponseCallback;

public class ReferralAPI {
	/**
	 * One route serves all four requests; the server tells them apart only by the actionType
	 * parameter.
	 */
	private static final String route = "api/v2/referralAPI.jsp";
	private static int reTryLimit = 5;
	public static String password;

	/**
	 * Entry point for Branch link results; it only forwards to handleBranchUrlResult, which does
	 * the collecting and the final notification.
	 */
	public static void onBranchUrlGenerated(ReferralIdPack referral, ArrayList list, int index, JSONArray jsonArray,
									 ReferralAPIGetUrlResponseListener listener, String url, BranchError error) {
		handleBranchUrlResult(referral, list, index, jsonArray, listener, url, error);
	}

	public static String userName;

	public static String contentTitle;
	public static String contentDescription;

	/**
	 * Reads the stored user name and password at construction, so a credential change takes effect
	 * only after the next getInstance call.
	 */
	private ReferralAPI(String title, String description) {
		userName = PreferenceDataManager.getUserName();
		password = PreferenceDataManager.getUserPassword();

		contentTitle = title;
		contentDescription = description;
	}

	public static ReferralAPI getInstance(String title, String description) {
		return new ReferralAPI(title, description);
	}

	/**
	 * The reply body goes to parseCampaignResult, which reports through the same listener, either
	 * once with the full list or through onFail.
	 */
	public void callApiForReferUrl(ReferralAPIGetUrlResponseListener listener) {
		HashMap<String, String> params = new HashMap<>();
		params.put("mediaID", "-1");
		params.put("actionType", "GetReferURL");
		BillingApi.getInstance().executeAsyncWithDefaults(route, params, getNonceFetchParams(-1),
				new callback.ApiResponseCallback() {
					@Override
					public void onFailed(Exception e, String errorMsg) {

					}

					@Override
					public void onSuccess(String jsonData) {
						parseCampaignResult(jsonData, listener);
					}

					@Override
					public void onFailed(String errorMsg) {
						listener.onFail();
					}
				}, false);
	}

	public void parseCampaignResult(String jsonData, ReferralAPIGetUrlResponseListener listener) {
		if (jsonData == null) {
			listener.onFail();
			return;
		}
		JSONArray jsonArray = null;
		Timber.v(jsonData);
		try {
			final JSONObject rootObject = new JSONObject(jsonData);
			Timber.i("response : %s", rootObject.toString(1));
			// A missing or nonzero statusCode, a missing "medias" key, or any exception while
			// parsing all end in onFail with an empty message.
			if (rootObject.has("statusCode") && rootObject.getInt("statusCode") == 0) {

				final ArrayList<ReferralIdPack> referralIdPackList = new ArrayList<>();
				if (rootObject.has("medias")) {
					jsonArray = rootObject.getJSONArray("medias");
					if (jsonArray.length() == 0)
						listener.onSuccess(referralIdPackList);
					int i = 0;
					// Each media starts its own asynchronous link request, and all of them share
					// one result list. If "medias" is an empty array, no request starts and the
					// listener receives the empty list.
					while (i < jsonArray.length()) {
						ReferralIdPack referralIdPack = new ReferralIdPack();
						JSONObject mediaObject = jsonArray.getJSONObject(i);
						Timber.i("media at [i] = %s", mediaObject.toString(i));
						referralIdPack.setMediaId(mediaObject.getString("media"));
						String referrerLink = mediaObject.getString("url");
						Timber.e("Referrer %s", referrerLink);
						// lastIndexOf returns -1 when there is no slash, so adding 1 keeps the
						// whole string; for "a/b/R42.html" this yields "R42.html".
						String fileName = referrerLink.substring(referrerLink.lastIndexOf("/") + 1);
						Timber.e("Referrer %s", fileName);
						// Keeps the text before the first dot, so "R42.html" gives "R42"; a file
						// name with no dot makes substring(0, -1) throw, which the catch below
						// turns into onFail.
						String referrer = fileName.substring(0, fileName.indexOf('.'));
						Timber.e("Referrer %s", referrer);
						Timber.i("referrer set REFERRAL_ID %s", referrer);
						Timber.i("userName set REFERRAL_SENDER %s", userName);
						referralIdPack.setBillingReferURL(referrer);
						referralIdPack.setShareMessage(mediaObject.getString("message"));

						BranchUniversalObject buo = new BranchUniversalObject();
						// A random five-character suffix gives each generated object its own
						// canonical identifier.
						buo.setCanonicalIdentifier("item/" + getSaltString());
						buo.setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC);
						buo.getContentMetadata().addCustomMetadata("referral_id", referrer);
						buo.getContentMetadata().addCustomMetadata("referral_sender", userName);
						LinkProperties lp = new LinkProperties();
						Timber.e("Referrer %s %s %s %s", lp.getCampaign(), lp.getAlias(), lp.getChannel(), lp.getControlParams());
						// Each adapter carries its index, its pack, the shared list and the array
						// length, so the completion handler can tell when every media has
						// answered.
						buo.generateShortUrl(AppContext.getAccess().getContext(), lp, new ReferralCaptureAdapter(i, referralIdPack, referralIdPackList,
								jsonArray, listener));
						i++;
					}
				} else
					listener.onFail("");
			} else
				listener.onFail("");
		} catch (Exception e) {
			listener.onFail("");
		}
	}

	/**
	 * A failed link still adds its pack, with a null Branch URL, so the list size can still reach
	 * the media count and the listener is not left waiting.
	 */
	private static void handleBranchUrlResult(ReferralIdPack referralIdPack, ArrayList referralIdPackList, int index,
											  JSONArray jsonArray, ReferralAPIGetUrlResponseListener listener, String url, BranchError error) {
		if (error == null) {
			Timber.v("branch url: mediaId " + referralIdPack.getMediaId() + " url :" + url);
			referralIdPack.setBranchReferURL(url);

		} else {
			Timber.v("branch url generate error %s", error.getMessage());
			referralIdPack.setBranchReferURL(null);
		}
		// Packs are added in the order their callbacks finish, not in the order of the medias
		// array.
		referralIdPackList.add(referralIdPack);

		Timber.e("Refer List Item %s", referralIdPack);
		// the listener is notified once the last media has been handled
		if (referralIdPackList.size() == jsonArray.length()) {
			listener.onSuccess(referralIdPackList);
		}
	}

	/**
	 * Builds a five-character string drawn uniformly from 36 upper-case letters and digits.
	 */
	public static String getSaltString() {
		String SALTCHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
		StringBuilder salt = new StringBuilder();
		Random rnd = new Random();
		while (salt.length() < 5) { // length of the random string.
			// nextFloat is in [0, 1), so the index stays between 0 and 35; for example, 0.5 times
			// 36 gives 18, which is 'S'.
			int index = (int) (rnd.nextFloat() * SALTCHARS.length());
			salt.append(SALTCHARS.charAt(index));
		}
		String saltStr = salt.toString();
		return saltStr;

	}

	/**
	 * The transaction type becomes the mediaID string, so -1 gives "-1"; concatenating a null
	 * userName produces the text "null".
	 */
	public HashMap<String, String> getNonceFetchParams(final int transactionType) {

		HashMap<String, String> map = new HashMap<>();
		map.put("mediaID", "" + transactionType);
		map.put("user", "" + userName);
		map.put("password", password);
		map.put("nonce", "");

		return map;
	}

	/**
	 * Sends the referrer code so the server can count a sign-up made through that referral.
	 */
	public void callApiForReportReferralSignUp(String referrer, ReferralAPIListener listener) {
		HashMap<String, String> params = new HashMap<>();
		params.put("mediaID", "-1");
		params.put("referrer", referrer);
		params.put("actionType", "RecordReferredSignUp");
		BillingApi.getInstance().executeAsyncWithDefaults(route, params, getNonceFetchParams(-1),
				new callback.ApiResponseCallback() {
					@Override
					public void onFailed(Exception e, String errorMsg) {

					}

					@Override
					public void onSuccess(String jsonData) {
						if (jsonData == null)
							listener.onFail();
						else {
							int status = -1;
							try {
								JSONObject object = new JSONObject(jsonData);
								status = object.getInt("statusCode");
							} catch (Exception e) {
								Timber.e("Referral api error: %s", e.getMessage());
							}
							// The reply counts as success if the word "true" appears anywhere in
							// the body, or else if statusCode is 0; an unparseable body leaves
							// status at -1, so it fails unless it contains "true".
							if (jsonData.contains("true"))
								listener.onSuccess();
							else if (status == 0)
								listener.onSuccess();
							else
								listener.onFail();
						}
					}

					@Override
					public void onFailed(String errorMsg) {
						listener.onFail();
					}
				}, false);
	}

	public void callApiForDetailedReport(ReferralAPIDetailedReportResponseListener listener) {

		HashMap<String, String> params = new HashMap<>();
		params.put("mediaID", "-1");
		// The report window runs from time 0 to the current time; the two currentTimeMillis calls
		// may differ by a few milliseconds.
		params.put("currentTime", "" + System.currentTimeMillis());
		params.put("fromTime", "0");
		params.put("toTime", "" + System.currentTimeMillis());
		params.put("status", "-1");
		params.put("actionType", "GetDetailedReport");
		params.put("skipGetURLEvents", "1");

		BillingApi.getInstance().executeAsyncWithDefaults(route, params, getNonceFetchParams(-1),
				new callback.ApiResponseCallback() {
					@Override
					public void onFailed(Exception e, String errorMsg) {

					}

					@Override
					public void onSuccess(String jsonData) {
						if (jsonData == null)
							listener.onFail();
						else {
							Timber.v(jsonData);
							ArrayList<ReferralDetailedReport> referralDetailedReportArrayList = new ArrayList<>();
							// A malformed entry stops the loop, but the entries parsed before it
							// are kept.
							try {
								JSONObject rootObject = new JSONObject(jsonData);
								JSONArray array = rootObject.getJSONArray("data");
								for (int i = 0; i < array.length(); ++i) {
									JSONObject o = (JSONObject) array.get(i);
									int eventId = o.getInt("eventID");
									double referrerBonusAmount = o.getDouble("referrerBonusAmount");
									String friendContact = o.getString("friendContact");
									long eventTime = o.getLong("eventTime");
									String friendPin = o.getString("friendPin");
									int channelID = o.getInt("channelID");
									int status = o.getInt("status");

									ReferralDetailedReport referralDetailedReport =  ReferralDetailedReport.newBuilder()
											.setEventID(eventId)
											.setReferrerBonusAmount(referrerBonusAmount)
											.setFriendContact(friendContact)
											.setEventTime(eventTime)
											.setFriendPin(friendPin)
											.setChannelId(channelID)
											.setStatus(status)
											.build();
									referralDetailedReportArrayList.add(referralDetailedReport);
								}

							} catch (JSONException e) {
								Timber.w(e);
							}
							// Runs even after a JSON error, so the listener may get a partial or
							// empty list instead of onFail.
							listener.onSuccess(referralDetailedReportArrayList);
						}
					}

					@Override
					public void onFailed(String errorMsg) {
						listener.onFail();
					}
				}, false);
	}

	/**
	 * The friend code is sent as the "contact" parameter, and success is judged by the same "true"
	 * or statusCode 0 rule as the sign-up report.
	 */
	public void callApiForConfirmInvite(String referrer, String friendCode, ReferralAPIListener listener) {
		final HashMap<String, String> params = new HashMap<>();
		params.put("mediaID", "-1");
		params.put("referrer", referrer);
		params.put("contact", friendCode);
		params.put("actionType", "ConfirmInvite");
		BillingApi.getInstance().executeAsyncWithDefaults(route, params, getNonceFetchParams(-1),
				new callback.ApiResponseCallback() {

					@Override
					public void onFailed(Exception e, String errorMsg) {

					}

					@Override
					public void onSuccess(String jsonData) {
						if (jsonData == null)
							listener.onFail();
						else {
							int status = -1;
							try {
								JSONObject object = new JSONObject(jsonData);
								status = object.getInt("statusCode");
							} catch (Exception e) {
								Timber.e("Referral api error: %s", e.getMessage());
							}
							if (jsonData.contains("true"))
								listener.onSuccess();
							else if (status == 0)
								listener.onSuccess();
							else
								listener.onFail();
						}
					}

					@Override
					public void onFailed(String errorMsg) {
						listener.onFail();
					}
				}, false);
	}

}
