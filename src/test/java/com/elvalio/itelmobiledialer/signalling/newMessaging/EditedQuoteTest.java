package com.elvalio.itelmobiledialer.signalling.newMessaging;

import static org.junit.Assert.assertEquals;

import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.message.Message;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config.DialerConfiguration;

@RunWith(RobolectricTestRunner.class)
public class EditedQuoteTest {

    @Test
    public void anEditedQuoteKeepsTheQuotedCallIdAndCarriesItsMimeType() throws Exception {
        SIPProvider provider = new SIPProvider(RuntimeEnvironment.getApplication(),
                new DialerConfiguration(DialerConfiguration.newBuilder())) {};
        try {
            ArrayList<ByteArray> parts = new ArrayList<>();
            parts.add(new ByteArray("edited"));
            ArrayList<Message> built = new ArrayList<>();
            // the manager reads its state and the part's from tag from the database, which the main thread may not open
            Thread sender = new Thread(() -> new MessageManager(RuntimeEnvironment.getApplication(), provider)
                    .buildMultiPartMessages(parts, built, "8801700000002", "call-1", 42L, 1, false, 0, null, null,
                            "quoted-call", "image/png", null, 0L, (short) 0));
            sender.start();
            sender.join();

            assertEquals("quoted-call", built.get(0).getQcid());
            assertEquals("image/png", built.get(0).getqMIMEType());
        } finally {
            provider.shutdown();
        }
    }
}
