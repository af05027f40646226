/*
 * Pulls call records from the billing server's call history endpoint and turns them into local
 * call log rows. Three fetchers (incoming, outgoing, missed) each build a time-window request from
 * a stored start time and send it through BillingApi. Any success body without "errorCode" goes to
 * processResponse with a kind code of 1, 0 or 2. Each kind keeps the time of its last request in a
 * static field; this throttles repeat calls and, once a response with "cdrs" arrives, becomes the
 * stored start for the next window. processResponse parses each record and, inside Executor.ex,
 * either inserts a new CallLogEntry or updates the one with the same callID.
 */
package com.solnetro.base.data.api.call_log;

import app.common.constants.FeatureFlags;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.mapper.CallLogEntry;
import com.solnetro.base.data.db.repo.CallLogRepo;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.api.fileApi.BillingApi;
import com.elvalio.logger.Timber;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import callback.ApiResponseCallback;

public class CallLogFetchingApi {

	public static final String TAG = "CallLogFetchingApi";

	/**
	 * Time in ms of the latest incoming request, 0 until the first one, so the first call is never
	 * throttled; the outgoing and missed fields below work the same way for their kinds.
	 */
	private static long finalLastReqTimeIn = 0;

	private static long finalLastReqTimeOut = 0;

	private static long finalLastReqTimeMissed = 0;

	/**
	 * Account type codes matched against each record's callType string in processResponse; only
	 * the paid code (as a literal 0) and the free video code are compared there.
	 */
	public static final int CALL_ACCT_TYPE_PAID_CALL = 0;
	public static final int CALL_ACCT_TYPE_FREE_AUDIO_CALL = 1;
	public static final int CALL_ACCT_TYPE_FREE_VIDEO_CALL = 2;
	public static final int CALL_ACCT_TYPE_CALLBACK_CALL = 3;
	public static final int CALL_ACCT_TYPE_CALLING_CARD_CALL = 4;

	private static final String callLogApiEndPoint = "api/v2/clientCallHistory.jsp";

	/**
	 * Minimum gap in ms between two requests of the same kind; a second call within 5000 ms of the
	 * last returns without sending anything.
	 */
	public static final int MINIMUM_REQUEST_INTERVAL = 5 * 1000;

	/**
	 * Public entry that goes straight to processResponse; callType uses the same 0 outgoing, 1
	 * incoming, 2 missed codes.
	 */
	public static void handleResponse(final String response, final short callType) {

		CallLogFetchingApi.processResponse(response, callType);


	}

	/**
	 * Only the missed-call fetch is started here, and only while the call log feature flag is on;
	 * incoming and outgoing fetches must be called directly.
	 */
	public static void fetchCallLog() {
		if (FeatureFlags.callLogEnabled) {
			Timber.d("fetch only missed call log called");
			fetchMissedCallLog();
		}

		else {
			Timber.w("call log fetch called but feature not enabled");
		}
	}

	public static void fetchCallLogIncoming() {
		// The gap is measured from when the last request was sent, not from when it answered.
		if ((System.currentTimeMillis() - finalLastReqTimeIn) < MINIMUM_REQUEST_INTERVAL) {
			return;
		}
		HashMap<String, String> params;
		HashMap<String, String> authParams;

		long lastReqTimeIn = PreferenceDataManager.getLastCallHistoryReqTimeIncoming();

		// No stored start time yet (0 or negative) falls back to a fixed span before now.
		if (lastReqTimeIn <= 0) {
			// two months back
			lastReqTimeIn = System.currentTimeMillis() - 5_259_492_000L;
		}

		// Set before the request goes out, so a failed request still blocks retries for five
		// seconds, while the stored preference only advances in processResponse, so a failed
		// window is requested again next time.
		finalLastReqTimeIn = System.currentTimeMillis();

		params = new HashMap();
		params.put("service_type", "1");
		// The window starts two minutes before the stored time and ends one hour after now, so
		// consecutive windows overlap; stored 10,000,000 and now 20,000,000 give from 9,880,000
		// and to 23,600,000. Records seen twice are matched by callID and updated rather than
		// inserted again.
		params.put("fromTimeStamp", (lastReqTimeIn - (1000L * 60L * 2L)) + "");
		params.put("toTimeStamp", (finalLastReqTimeIn + (1000L * 60L * 60L)) + "");
		params.put("currentTimeStamp", System.currentTimeMillis() + "");
		params.put("callType", "INCOMING");
		params.put("callStatus", "ALL");


		authParams = new HashMap();
		authParams.put("user", PreferenceDataManager.getUserName());
		authParams.put("nonce", "");

		Timber.d("CallLogFetchingApi URL: %s", callLogApiEndPoint);
		Timber.d("CallLogFetchingApi INCOMING params: %s", params);

		BillingApi.getInstance().executeAsyncWithDefaults(callLogApiEndPoint, params,
				authParams, new ApiResponseCallback() {

					@Override
					public void onSuccess(final String response) {
						Timber.d("CallLogFetchingApi incoming onSuccess: %s", response);
						// A body containing the text errorCode anywhere is dropped silently, and
						// the stored start time does not move.
						if (!response.contains("errorCode")) {
							CallLogFetchingApi.handleResponse(response, (short) 1);
						}
					}

					@Override
					public void onFailed(Exception e, String method) {
					}

					@Override
					public void onFailed(String response) {
						Timber.e("CallLogFetchingApi onFailed");
					}
				}, false);
	}

	public static void fetchCallLogOutgoing() {
		// Same flow as the incoming fetch, with callType OUTGOING and kind 0.
		if ((System.currentTimeMillis() - finalLastReqTimeOut) < MINIMUM_REQUEST_INTERVAL) {
			return;
		}
		HashMap<String, String> params;
		HashMap<String, String> authParams;

		long lastReqTimeOut = PreferenceDataManager.getLastCallHistoryReqTimeOutgoing();

		if (lastReqTimeOut <= 0) {
			// two months back
			lastReqTimeOut = System.currentTimeMillis() - 5_259_492_000L;
		}

		finalLastReqTimeOut = System.currentTimeMillis();

		authParams = new HashMap();
		authParams.put("user", PreferenceDataManager.getUserName());
		authParams.put("nonce", "");

		params = new HashMap();
		params.put("service_type", "1");
		params.put("fromTimeStamp", (lastReqTimeOut - (1000L * 60L * 2L)) + "");
		params.put("toTimeStamp", (finalLastReqTimeOut + (1000L * 60L * 60L)) + "");
		params.put("currentTimeStamp", System.currentTimeMillis() + "");
		params.put("callType", "OUTGOING");
		params.put("callStatus", "ALL");

		Timber.d("CallLogFetchingApi OUTGOING params: %s", params);

		BillingApi.getInstance().executeAsyncWithDefaults(callLogApiEndPoint, params,
				authParams, new ApiResponseCallback() {

					@Override
					public void onSuccess(final String response) {
						Timber.d("CallLogFetchingApi outgoing onSuccess: %s", response);
						if (!response.contains("errorCode")) {
							CallLogFetchingApi.handleResponse(response, (short) 0);
						}
					}

					@Override
					public void onFailed(Exception e, String method) {
					}

					@Override
					public void onFailed(String response) {
						Timber.e("CallLogFetchingApi  onFailed");
					}
				}, false);
	}

	public static void fetchMissedCallLog() {
		// Same flow again, but with its own throttle field and a one-hour fallback window.
		if ((System.currentTimeMillis() - finalLastReqTimeMissed) < MINIMUM_REQUEST_INTERVAL) {
			return;
		}
		HashMap<String, String> params;
		HashMap<String, String> authParams;

		long lastReqTimeMissed = PreferenceDataManager.getLastCallHistoryReqTimeMissed();

		if (lastReqTimeMissed <= 0) {
			// one hour back
			lastReqTimeMissed = System.currentTimeMillis() - (1_000L * 60L * 60L);
		}

		finalLastReqTimeMissed = System.currentTimeMillis();

		params = new HashMap();
		params.put("service_type", "1");
		params.put("fromTimeStamp", (lastReqTimeMissed - (1000L * 60L * 2L)) + "");
		params.put("toTimeStamp", (finalLastReqTimeMissed + (1000L * 60L * 60L)) + "");
		params.put("currentTimeStamp", System.currentTimeMillis() + "");
		// Missed calls are asked for as incoming calls with status FAILED, where the other two
		// fetches ask for ALL.
		params.put("callType", "INCOMING");
		params.put("callStatus", "FAILED");


		authParams = new HashMap();
		authParams.put("user", PreferenceDataManager.getUserName());
		authParams.put("nonce", "");

		Timber.d("CallLogFetchingApi URL: %s", callLogApiEndPoint);
		Timber.d("CallLogFetchingApi MISSED CALL params: %s", params);

		BillingApi.getInstance().executeAsyncWithDefaults(callLogApiEndPoint, params,
				authParams, new ApiResponseCallback() {

					@Override
					public void onSuccess(final String response) {
						Timber.d("CallLogFetchingApi missed call onSuccess: %s", response);
						if (!response.contains("errorCode")) {
							CallLogFetchingApi.handleResponse(response, (short) 2);
						}
					}

					@Override
					public void onFailed(Exception e, String method) {
					}

					@Override
					public void onFailed(String response) {
						Timber.e("CallLogFetchingApi onFailed");
					}
				}, false);
	}

	// callType: 0 = outgoing, 1 = incoming, 2 = missed
	private static void processResponse(final String response, final short callType) {
		// The stored start time advances only when the body parses as JSON and has a cdrs key, and
		// it does so before any record is read, so a bad record cannot hold the window back.
		try {
			JSONObject respObj = new JSONObject(response);
			if (!respObj.has("cdrs")) {
				return;
			}
			// Each kind stores the in-memory time of its own latest request.
			if (callType == 0) {
				PreferenceDataManager.setLastCallHistoryReqTimeOutgoing(CallLogFetchingApi
						.finalLastReqTimeOut);
			}

			else if (callType == 1) {
				// An incoming response also moves the missed start time to the incoming request
				// time, so the next missed fetch begins after the span the incoming fetch covered.
				PreferenceDataManager.setLastCallHistoryReqTimeIncoming(CallLogFetchingApi
						.finalLastReqTimeIn);
				PreferenceDataManager.setLastCallHistoryReqTimeMissed(CallLogFetchingApi
						.finalLastReqTimeIn);
			}

			else {
				PreferenceDataManager.setLastCallHistoryReqTimeMissed(CallLogFetchingApi
						.finalLastReqTimeMissed);
			}


			JSONArray jArray = respObj.getJSONArray("cdrs");
			for (int i = 0; i < jArray.length(); i++) {
				// Each record has its own try, so a missing field (getString throws) skips only
				// that record and the loop goes on.
				try {
					JSONObject cdrObject = jArray.getJSONObject(i);
					final ServerCallLogInfo callInfo = new ServerCallLogInfo();
					callInfo.setDuration(cdrObject.getString("duration"));
					callInfo.setCall_cost(cdrObject.getString("call_cost"));
					callInfo.setConnectTimestamp(cdrObject.getString("connectTimestamp"));
					callInfo.setSi(cdrObject.getString("si"));
					callInfo.setCallerID(cdrObject.getString("callerID"));
					callInfo.setRegion(cdrObject.getString("region"));
					callInfo.setDialed_no(cdrObject.getString("dialed_no"));
					callInfo.setCdrID(cdrObject.getString("cdrID"));
					callInfo.setCallType(cdrObject.getString("callType"));

					// Records without a callID are parsed but never stored.
					if (cdrObject.has("callID")) {
						callInfo.setCallID(cdrObject.getString("callID"));
						final short logType = callType;
						// The lookup and the insert or update for each record run inside the block
						// passed to Executor.ex, which captures that iteration's callInfo.
						Executor.ex(() -> {
									boolean callIDPresentInAllCallList = CallLogRepo.get()
											.isCallIDPresentInAllCallList(callInfo.getCallID());
									if (!callIDPresentInAllCallList) {
										final CallLogEntry entry = new CallLogEntry();
										entry.callID = callInfo.getCallID();
										entry.callRate = 0;
										entry.callStarted = false;
										entry.callType = 0;
										// The server duration is in seconds and is stored in ms,
										// so 45 becomes 45,000.
										entry.duration = Integer.parseInt(callInfo.getDuration()) * 1_000;
										entry.isVideoCall = false;
										entry.time = Long.parseLong(callInfo.getConnectTimestamp());
										// Kind 0 gives type 0 with the dialed number. The other
										// kinds use the caller ID and get type 2 when the duration
										// is zero, else type 1, so a zero-length incoming call is
										// stored as missed.
										if (logType == 0) {
											entry.type = 0;
											entry.number = callInfo.getDialed_no();
										} else {
											if (entry.duration == 0) {
												entry.type = 2;
												entry.number = callInfo.getCallerID();
											} else {
												entry.type = 1;
												entry.number = callInfo.getCallerID();
											}
										}
										try {
											// A paid account type (0) sets callType 1 unless the
											// entry is type 2. Every other case sets isVideoCall
											// from whether it is the free video type. A
											// non-numeric value is logged and leaves callType 0
											// and isVideoCall false.
											int accountType = Integer.parseInt(callInfo.callType);
											if ((accountType == 0) && ((entry.type != 2))) {
												entry.callType = 1;
											}
											else {
												entry.isVideoCall = (accountType ==
														CALL_ACCT_TYPE_FREE_VIDEO_CALL);
											}

										} catch (Exception e) {
											Timber.w(e);
										}

										try {
											double amount = Double.parseDouble(callInfo.call_cost);
											// The rate is cost per ms of duration: cost 0.6 over
											// 30,000 ms gives 0.00002. A zero cost, zero duration
											// or unparsable cost leaves it at 0.
											if (amount > 0 && entry.duration > 0) {
												entry.callRate = amount / entry.duration;
											}
										} catch (Exception e) {
											Timber.w(e);
										}
										CallLogRepo.get().createCallLog(entry);

									}

									else {
										// For a callID already stored, only type, duration and
										// rate are sent, worked out by the same rules as a new
										// entry; the 1_000L multiplier makes the product a long.
										long duration = Integer.parseInt(callInfo.getDuration()) *
												1_000L;
										int type;
										if (logType == 0) {
											type = 0;
										}
										else {
											if (duration == 0) {
												type = 2;
											}
											else {
												type = 1;
											}
										}
										double callRate = 0;
										try {
											double amount = Double.parseDouble(callInfo.call_cost);
											if (amount > 0 && duration > 0) {
												callRate = amount / duration;
											}
										} catch (Exception e) {
											Timber.w(e);
										}

										CallLogRepo.get().updateCallLogTypeCostAndDuration(callInfo
												.getCallID(), type, duration, callRate);

									}
								}
						);
					}

				} catch (final Exception e) {
					Timber.w(e);
				}
			}
		} catch (final JSONException e) {
			Timber.w(e);
		}
	}

}
