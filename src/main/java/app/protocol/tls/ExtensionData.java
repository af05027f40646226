package app.protocol.tls;

import com.elvalio.itelmobiledialer.protocol.builder.ProtocolRandom;

import java.util.Random;

public abstract class ExtensionData {
    public static final int[] groupIds = {
            0x001d, 0x0017, 0x0018, 0x0019, 0x0100, 0x0101
    };

    public static final byte[] shuffledGroupBytes;

    static {
        int size = new Random().nextInt(groupIds.length - 3) + 3;
        shuffledGroupBytes = new byte[size * 2];
        ProtocolRandom.shuffle(groupIds);
        for (int i = 0; i < size; i++) {
            ProtocolRandom.putShort(i * 2, groupIds[i], shuffledGroupBytes);
        }
    }
}
