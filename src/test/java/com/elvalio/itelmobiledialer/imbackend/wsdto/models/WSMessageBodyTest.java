package com.elvalio.itelmobiledialer.imbackend.wsdto.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;

import org.junit.Test;

public class WSMessageBodyTest {

    @Test
    public void aReceivedQuotedGroupReplyReadsItsWireKeys() {
        WSMessageBody body = new Gson().fromJson("{\"type\":3,\"text\":\"see you\",\"ts\":1700000000000,"
                + "\"gid\":\"42\",\"msgId\":\"m-1\",\"ecnt\":2,\"bts\":5000,\"raw\":1,"
                + "\"quoteFromUser\":\"8801700000000\",\"qcid\":\"c-1\",\"qcid_data\":\"earlier\"}", WSMessageBody.class);

        assertEquals(3, body.getType());
        assertEquals("see you", body.getText());
        assertEquals(Long.valueOf(1700000000000L), body.getTimestamp());
        assertEquals("42", body.getGroupId());
        assertEquals("m-1", body.getMessageId());
        assertEquals(Integer.valueOf(2), body.getEditCount());
        assertEquals(Long.valueOf(5000L), body.getBurnTimeInMs());
        assertEquals(Integer.valueOf(1), body.isRaw());
        assertEquals("8801700000000", body.getQuoteFromUser());
        assertEquals("c-1", body.getQcid());
        assertEquals("earlier", body.getQuoteData());
    }

    @Test
    public void aBodyWithoutTypeKeepsTheDefaultAndLeavesAbsentKeysNull() {
        WSMessageBody body = new Gson().fromJson("{\"text\":\"hi\"}", WSMessageBody.class);

        assertEquals(5001, body.getType());
        assertNull(body.isRaw());
        assertNull(body.getEditCount());
        assertNull(body.getConcurrentMessage());
    }
}
