package app.webrtc.sdp;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.webrtc.SessionDescription;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // org.json comes from the Android runtime
public class SdpParserTest {

    @Test
    public void aPeersAnswerBecomesASessionDescription() throws JSONException {
        SessionDescription answer = SdpParser.parseSessionDescription(
                "{\"type\":\"answer\",\"sdp\":\"v=0\\r\\no=- 1 2 IN IP4 127.0.0.1\\r\\n\"}");

        assertEquals(SessionDescription.Type.ANSWER, answer.type);
        assertEquals("v=0\r\no=- 1 2 IN IP4 127.0.0.1\r\n", answer.description);
    }

    @Test
    public void theTypeDecidesOfferAnswerOrProvisional() throws JSONException {
        assertEquals(SessionDescription.Type.OFFER,
                SdpParser.parseSessionDescription("{\"type\":\"offer\",\"sdp\":\"x\"}").type);
        assertEquals(SessionDescription.Type.PRANSWER,
                SdpParser.parseSessionDescription("{\"type\":\"pranswer\",\"sdp\":\"x\"}").type);
        assertEquals(SessionDescription.Type.OFFER,
                SdpParser.parseSessionDescription("{\"type\":\"rollback\",\"sdp\":\"x\"}").type);
    }

    @Test(expected = JSONException.class)
    public void aDescriptionWithoutSdpIsRefused() throws JSONException {
        SdpParser.parseSessionDescription("{\"type\":\"offer\"}");
    }
}
