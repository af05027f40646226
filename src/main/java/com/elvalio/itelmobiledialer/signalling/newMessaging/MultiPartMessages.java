/*
 * Collects the parts of multi-part messages keyed by timestamp and keeps one call id per
 * timestamp. Parts are added with put, counted by checkCompletion and joined in sequence order by
 * getMessage. Once the expected count is reached, checkCompletion drops both the parts and the
 * call id.
 */
package com.elvalio.itelmobiledialer.signalling.newMessaging;

import com.elvalio.itelmobiledialer.signalling.model.ListMap;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;
import com.elvalio.logger.Timber;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class MultiPartMessages implements Serializable
{
	public ListMap<Long, MyMessage> map = new ListMap<Long, MyMessage>();
	/**
	 * Holds the call id for each timestamp; put keeps the first one seen and never replaces it.
	 */
	private HashMap<Long, String> timeStampToCallIDMap = new HashMap<>();

	public boolean checkCompletion(Long timestamp, int totalPartCount)
	{
		List<MyMessage> list = map.get(timestamp);
		if (list.size() == totalPartCount) {
			map.remove(timestamp);
			Timber.i("From Map removed for timestamp " + timestamp);

			if (timeStampToCallIDMap.containsKey(timestamp)) {
				timeStampToCallIDMap.remove(timestamp);
				Timber.i("From timeStampToCallIDMap removed for timestamp " + timestamp);
			}

			return true;
		}
		return false;
	}

	/**
	 * With no stored parts, defaultId becomes the timestamp's call id; otherwise the recorded id
	 * wins, then the first part's id.
	 */
	public String getCallId(String defaultId, long timestamp)
	{
		List<MyMessage> list = map.get(timestamp);
		if (list == null || list.size() == 0) {
			timeStampToCallIDMap.put(timestamp, defaultId);
			return defaultId;
		} else if (timeStampToCallIDMap.containsKey(timestamp)) {
			return timeStampToCallIDMap.get(timestamp);
		} else {
			return list.get(0).callId;
		}
	}

	public ByteArray getMessage(Long timestamp, int minCc)
	{
		List<MyMessage> list = map.get(timestamp);
		// Walking backwards keeps indexes valid while parts with editCount below minCc are
		// removed; e.g. editCounts [2,1,3] with minCc 2 leave [2,3].
		for (int i = list.size() - 1; i >= 0; i--) {
			if (list.get(i).editCount < minCc) {
				list.remove(i);
			}
		}
		Collections.sort(list);
		ByteArray sbs = new ByteArray(1024 * list.size());
		for (MyMessage mm : list) {
			sbs.append(mm.message);
		}
		return sbs;
	}

	public boolean isAvailable(Long timestamp)
	{
		return map.containsKey(timestamp);
	}

	public void put(Long timestamp, int part, ByteArray message, String callId, int editCount)
	{
		MyMessage mm = new MyMessage(part, message, callId, editCount);
		map.put(timestamp, mm);
		if (!timeStampToCallIDMap.containsKey(timestamp)) {
			timeStampToCallIDMap.put(timestamp, callId);
		}
	}

	public class MyMessage implements Comparable<MyMessage>, Serializable
	{
		int sequence;
		ByteArray message;
		String callId;
		int editCount;

		public MyMessage(int sequence, ByteArray message, String callId, int editCount)
		{
			this.sequence = sequence;
			this.message = message;
			this.callId = callId;
			this.editCount = editCount;
		}

		@Override
		public int compareTo(MyMessage myMessage)
		{
			// Orders parts by ascending sequence; e.g. part 2 against part 5 gives -3, so part 2
			// comes first.
			return sequence - myMessage.sequence;
		}

	}

}
