package com.elvalio.itelmobiledialer.signalling.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elvalio.itelmobiledialer.sdkdb.entities.SDKMessageEntry;
import com.elvalio.itelmobiledialer.signalling.data.MessageStatus;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;

import org.junit.Test;

public class MessageTest {

    @Test
    public void aReceivedMessageIsStoredAsAnEntry() {
        Message message = new Message();
        message.fromUser = "8801700000001";
        message.callID = "call-9";
        message.msgContent = new ByteArray("hello");
        message.groupId = "g-3";
        message.timeStamp = 1234L;
        message.isConfideChat = 1;

        SDKMessageEntry entry = message.toSDKMessageEntry();

        assertEquals("8801700000001", entry.getFromUser());
        assertEquals("call-9", entry.getCallID());
        assertEquals("hello", entry.getMsgContent());
        assertEquals("g-3", entry.getGroupId());
        assertEquals(1234L, entry.getTimeStamp());
        assertTrue(entry.isConfideChat());
    }

    @Test
    public void missingContentAndStatusAreStoredAsEmptyAndInvalid() {
        Message message = new Message();
        message.msgContent = null;
        message.orgmessage = null;
        message.msgStatus = null;
        message.isConfideChat = 2;

        SDKMessageEntry entry = message.toSDKMessageEntry();

        assertEquals("", entry.getMsgContent());
        assertEquals("", entry.getOrgmessage());
        assertEquals(MessageStatus.INVALID, entry.getMsgStatus());
        assertFalse(entry.isConfideChat());
    }

    @Test
    public void onlyTheFirstPartOfAMultipartMessageCountsAsFirst() {
        Message message = new Message();
        assertTrue(message.ifSinglePartMessageOrFirstMessageInCaseOfMultipartMessage());

        message.multiPart = true;
        message.multiPartNumber = " 1 ";
        assertTrue(message.ifSinglePartMessageOrFirstMessageInCaseOfMultipartMessage());
        message.multiPartNumber = "2";
        assertFalse(message.ifSinglePartMessageOrFirstMessageInCaseOfMultipartMessage());
        message.multiPartNumber = "01";
        assertFalse(message.ifSinglePartMessageOrFirstMessageInCaseOfMultipartMessage());
    }
}
