package app.protocol.tls;

import com.elvalio.itelmobiledialer.protocol.builder.ProtocolRandom;

public abstract class AlpnProtocols {
    public static final String[] alpnProtocols = {
            "http/1.1",
            ""
    };

    public static final String[] shuffledAlpnProtocols;

    static {
        int len = ProtocolRandom.random.nextInt(alpnProtocols.length);
        shuffledAlpnProtocols = new String[len + 1];
        for (int i = 0; i <= len; ++i) {
            shuffledAlpnProtocols[len - i] = alpnProtocols[i];
        }
    }
}
