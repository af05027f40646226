// Stand-in servers: where each one listens. All on this machine; the app's settings name these by default.
package standin;

public final class Ports
{
    public static final String HOST = "127.0.0.1";
    /** Provisioning ("PROVISION STUN/1.0"), UDP and TCP. */
    public static final int PROVISIONING = 3478;
    /** The signalling switch (SIP over UDP), the setting signalling_server's default. */
    public static final int SIGNALLING = 5060;
    /** The billing web server (HTTP); provisioning hands out http://127.0.0.1:8088 as Billing-URL. */
    public static final int BILLING = 8088;
    /** The IM websocket server; provisioning hands out 127.0.0.1:8089 as IM-Server. */
    public static final int IM = 8089;
    /** The mobile top-up server (TopUpEngine's TCP protocol); provisioning hands it out as Topup-Port. */
    public static final int TOPUP = 8090;
    /** The payment stand-ins' M-Pesa socket. */
    public static final int MPESA = 8091;
    /** The Google Drive stand-in (Drive v3 REST over HTTP); the app's setting app.drive.url names it by default. */
    public static final int DRIVE = 8092;
    /** The support mail receiver (SMTP). */
    public static final int SMTP = 2525;

    private Ports()
    {
    }
}
