package com.solnetro.base.data.api.topup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CMessageTest {

    @Test
    public void aRequestIsTypeLengthThenItsAttributes() {
        CMessage message = new CMessage(0x0102);
        message.prepareMessage();
        message.addAttribute(1, 300);
        message.addAttribute(2, "ab");

        byte[] wire = CMessage.trimMessage(message.getMessage());

        assertArrayEquals(new byte[]{
                0x01, 0x02, 0x00, 0x10,
                0x00, 0x01, 0x00, 0x02, 0x01, 0x2c,
                0x00, 0x02, 0x00, 0x02, 'a', 'b'}, wire);
        assertEquals(0x0102, CMessage.getMessageType(wire));
        assertEquals(16, CMessage.getMessageLength(wire));
        assertEquals(2, message.getNumberOfAttributes());
    }

    @Test
    public void prepareMessageDropsEarlierAttributes() {
        CMessage message = new CMessage(7);
        message.prepareMessage();
        message.addAttribute(1, "stale");
        message.prepareMessage();

        assertArrayEquals(new byte[]{0, 7, 0, 4}, CMessage.trimMessage(message.getMessage()));
    }

    @Test
    public void numbersAreSixteenBitUnsigned() {
        CMessage message = new CMessage(1);
        message.prepareMessage();
        message.addAttribute(9, 70000);
        message.addAttribute(9, 0xffff);

        byte[] wire = CMessage.trimMessage(message.getMessage());
        assertEquals(4464, CMessage.twoBytesToInt(wire, 8));
        assertEquals(65535, CMessage.twoBytesToInt(wire, 14));
    }

    @Test(expected = ArrayIndexOutOfBoundsException.class)
    public void aMessagePastTheBufferIsRefused() {
        CMessage message = new CMessage(1);
        message.prepareMessage();
        char[] text = new char[CMessage.MAX_MSG_LENGTH - 4 - 4 + 1];
        java.util.Arrays.fill(text, 'x');
        message.addAttribute(4, new String(text));
    }
}
