/*
 * Mutable holder for one outgoing message's send details, filled through public fields or setters
 * and updated by tasks such as MultiPartStoreTask, which set callId, state and sentFlag.
 */
package com.elvalio.itelmobiledialer.signalling.newMessaging;

public final class SendState
{
	public String sender;
	public String callId;
	public String contact;
	public String body;
	public long timestamp;
	public String destination;
	public String contentType;
	public int sentFlag;
	public int status;
	public int state;
	public int retryCount;

	/**
	 * Both fields already default to 0; resetState sets state back to this same starting value.
	 */
	public SendState()
	{
        sentFlag = 0;
        state = 0;
	}

	public final void setSender(String senderString)
	{
	    this.sender = senderString;
	}

	public final void setCallId(String callIdString)
	{
	    this.callId = callIdString;
	}

	public final void setBody(String textString)
	{
	    this.body = textString;
	}

	public final void setTimestamp(long timestamp)
	{
	    this.timestamp = timestamp;
	}

	public final void setDestination(String destinationString)
	{
	    this.destination = destinationString;
	}

	public final void setSentFlag(int sentFlag)
	{
	    this.sentFlag = sentFlag;
	}

	public final void resetState()
	{
	    state = 0;
	}

	public final void setContact(String string)
	{
	    contact = string;
	}
}
