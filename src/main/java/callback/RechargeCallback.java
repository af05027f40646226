package callback;

import com.elvalio.itelmobiledialer.base.BaseDialerActivity;
import com.elvalio.itelmobiledialer.util.IntentFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer of a voucher (card number) recharge on the billing server's addFundAPI route: a
 * statusCode of 0 is a success, anything else a failure, told with the server's reason when it
 * gives one. The two messages are set by the caller before the request is sent.
 */
public class RechargeCallback implements ApiResponseCallback {
    public static String errorMessage;
    public static String successMessage;

    final int type;
    public BaseDialerActivity activity;

    public RechargeCallback(int type) {
        this.type = type;
    }

    @Override
    public void onSuccess(String response) {
        if (activity == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("statusCode") && jsonObject.getInt("statusCode") == 0) {
                activity.alert(successMessage);
                // the switch reports the new balance with the registration, as after a balance transfer
                IntentFactory.sendForcedRegistration(activity);
            } else {
                activity.alert(errorMessage, jsonObject.optString("reason", errorMessage));
            }
        } catch (JSONException e) {
            activity.alert(errorMessage);
        }
    }

    @Override
    public void onFailed(String message) {
        if (activity != null) {
            // a refusal comes as the server's answer: its reason is shown
            try {
                message = new JSONObject(message).optString("reason", message);
            } catch (JSONException notAnAnswer) {
                // a network error's own message
            }
            activity.alert(errorMessage, message);
        }
    }
}
