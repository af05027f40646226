package com.solnetro.base.data.api.json;

import static org.junit.Assert.assertEquals;

import com.elvalio.itelmobiledialer.imbackend.ImStandIn;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A group's system texts, as the chat shows them, name the members that the message carries. */
@RunWith(RobolectricTestRunner.class)
public class SystemTextNamesTest {

    private static final String ACTOR = "8801770000001";
    private static final String MEMBER = "8801770000002";

    @Test
    public void systemTextsNameTheMember() throws Exception {
        assertEquals(MEMBER + " left group", ImStandIn.off(() -> JsonMessageContentProvider.getReadableMessage(
                JsonMessageBuilder.getJsonSystemMessageOnGroupMemberRemove(MEMBER, Collections.singletonList(MEMBER)))));
        assertEquals(ACTOR + " has removed " + MEMBER + " from the group", ImStandIn.off(() -> JsonMessageContentProvider.getReadableMessage(
                JsonMessageBuilder.getJsonSystemMessageOnGroupMemberRemove(ACTOR, Arrays.asList(MEMBER)))));
    }
}
