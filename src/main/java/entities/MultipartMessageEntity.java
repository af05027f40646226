package entities;

import java.util.Date;

/**
 * One part of a multipart IM as MessageStore keeps it in the SDK database's MULTIPARTMESSAGES table
 * (androidx.work.impl.model.MultipartMessageInsertionAdapter writes it): sender is the part's own Call-ID (callerid), callerId
 * the whole message's local Call-ID (calleridlocal), contact the one-to-one peer (number),
 * destination the group id (groupid), status the part's number and retryCount the count of parts,
 * isIncoming and isRead the flags, body the part's text and contentType the SIP From tag.
 */
public class MultipartMessageEntity {
    public String sender;
    public String callerId;
    public String contact;
    public String destination;
    public String contentType;
    public Date date;
    public int status;
    public boolean isIncoming;
    public int retryCount;
    public boolean isRead;
    public String body;
}
