/*
 * Converts a JSON string with "type" and "sdp" keys into a WebRTC SessionDescription.
 */
package app.webrtc.sdp;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.SessionDescription;

public abstract class SdpParser {

    /**
     * A missing "type" or "sdp" key, or input that is not JSON, throws JSONException.
     */
    public static SessionDescription parseSessionDescription(String sdpObjStr) throws JSONException {
        JSONObject jObject = new JSONObject(sdpObjStr);

        // OFFER is the default, so any type other than "answer" or "pranswer", for example
        // "rollback", yields OFFER.
        SessionDescription.Type type = SessionDescription.Type.OFFER;

        if (!jObject.getString("type").equals("offer")) {
            if(jObject.getString("type").equals("answer")) {
                type = SessionDescription.Type.ANSWER;
            }
            else if(jObject.getString("type").equals("pranswer")) {
                type = SessionDescription.Type.PRANSWER;
            }
        }

        return new SessionDescription(type, jObject.getString("sdp"));
    }

}
