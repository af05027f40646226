/*
 * Runnable that inserts the message's SDK entry through the SDKDatabase call record DAO and logs
 * what the insert returns; every type value takes this path.
 */
package com.elvalio.itelmobiledialer.signalling.newMessaging;

import com.elvalio.itelmobiledialer.sdkdb.SDKDatabase;
import com.elvalio.itelmobiledialer.signalling.message.Message;
import com.elvalio.logger.Timber;

public final class SdkDbInsertTask implements Runnable
{
	public final int type;
	public final Message message;

	public SdkDbInsertTask(Message message, int type)
	{
		this.type = type;
		this.message = message;
	}

	@Override
	public final void run()
	{
		switch (type) {
            case 0:
			default:
				Timber.d("message inserted in sdk db %s",SDKDatabase.getInstance().getCallRecordDao().insertMessage(message.toSDKMessageEntry()));
                break;
		}
	}
}
