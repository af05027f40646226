package keys;

/** This user's end-to-end keys for SIP chat; empty until keys are set, and then SIP chat is sent in clear. */
public final class OwnKeys
{
    public static volatile String publicKeySeed;
    public static volatile String privateKey;
    public static volatile String receiveSeed;

    private OwnKeys()
    {
    }
}
