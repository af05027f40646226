package start;

import com.elvalio.itelmobiledialer.signalling.SIPProvider;

/** The provisioning's answer, asked as the sign-up or login screen opens. */
public final class Provisioning {

    private Provisioning() {
    }

    /** Waits, up to 30 s, for the answer's billing URL, which a log-in goes to: a Login before it fails ("Login failed"). */
    public static void awaitAnswer(Phone phone) throws Exception {
        for (int i = 0; i < 300 && SIPProvider.getInstance().billingUrl.isEmpty(); i++) phone.step("wait 0.1");
    }
}
