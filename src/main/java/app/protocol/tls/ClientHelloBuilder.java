package app.protocol.tls;

import com.elvalio.itelmobiledialer.protocol.builder.ProtocolRandom;

import java.util.ArrayList;
import java.util.Random;

public abstract class ClientHelloBuilder {
    public static final byte[] tlsVersion = ProtocolRandom.hexToBytes("0301");

    public static int buildClientHello(String host, byte[] buffer) {
        int lengthPosition = 0;
        buffer[lengthPosition] = 22;
        int values = ++lengthPosition;
        for (int i = 0; i < tlsVersion.length; ++i) {
            buffer[values] = tlsVersion[i];
            ++values;
        }
        lengthPosition = values;
        values += 2;
        // handshake type, followed by a 3-byte handshake length
        buffer[values] = 1;
        buffer[++values] = 0;

        ++values;
        values += 2;
        for (int i = 0; i < 2; ++i) {
            buffer[values] = 3;
            ++values;
        }

        ProtocolRandom.fillRandomBytes(values, 32, buffer);
        values += 32;

        buffer[values] = 32;
        ++values;

        ProtocolRandom.fillRandomBytes(values, 32, buffer);
        values += 32;


        int cipherSuitesLengthPosition = values;
        values += 2;

        int cipherSuitesSize = new Random().nextInt(89);
        if (cipherSuitesSize == 0) {
            cipherSuitesSize = 7;
        }
        int[] shuffledCipherSuites = TlsIdLists.supportedGroups;
        ProtocolRandom.shuffle(shuffledCipherSuites);
        for (int i = 0; i < cipherSuitesSize; ++i) {
            ProtocolRandom.putShort(values, shuffledCipherSuites[i], buffer);
            values += 2;
        }
        ProtocolRandom.putShort(cipherSuitesLengthPosition, values - cipherSuitesLengthPosition - 2, buffer);
        // one compression method: null
        buffer[values] = 1;
        ++values;
        buffer[values] = 0;
        ++values;


        int supportedSignatureAlgorithmsSize = new Random().nextInt(15) + 3;
        int supportedSignatureAlgorithmsExtSize = supportedSignatureAlgorithmsSize * 2;
        byte[] supportedSignatureAlgorithmsExtData = new byte[supportedSignatureAlgorithmsExtSize];
        int[] shuffledSignatureAlgorithms = TlsIdLists.signatureAlgorithms;
        ProtocolRandom.shuffle(shuffledSignatureAlgorithms);
        for (int i = 0; i < supportedSignatureAlgorithmsSize; ++i) {
            ProtocolRandom.putShort(i * 2, shuffledSignatureAlgorithms[i], supportedSignatureAlgorithmsExtData);
        }


        ArrayList<TlsExtension> extensions = new ArrayList<>();
        extensions.add(new TlsExtension(0xFF01, 1));

        TlsExtension serverName = new TlsExtension(0x0000, host.length() + 5);
        ProtocolRandom.putShort(0, host.length() + 3, serverName.data);
        serverName.data[2] = 0;
        ProtocolRandom.putShort(3, host.length(), serverName.data);
        for (int i = 0; i < host.length(); i++) {
            serverName.data[i + 5] = (byte) host.charAt(i);
        }
        extensions.add(serverName);

        extensions.add(new TlsExtension(0x0017, 0));
        extensions.add(new TlsExtension(0x000b, 2, ProtocolRandom.hexToBytes("0100")));
        TlsExtension sigAlgs = new TlsExtension(0x000d, supportedSignatureAlgorithmsExtSize + 2);
        ProtocolRandom.putShort(0, supportedSignatureAlgorithmsExtSize, sigAlgs.data);
        System.arraycopy(supportedSignatureAlgorithmsExtData, 0, sigAlgs.data, 2, supportedSignatureAlgorithmsExtSize);
        extensions.add(sigAlgs);

        extensions.add(new TlsExtension(0x0005, 5, ProtocolRandom.hexToBytes("")));
        extensions.add(new TlsExtension(0x000b, 2, ProtocolRandom.hexToBytes("0100")));

        TlsExtension supportedGroups = new TlsExtension(0x000a, ExtensionData.shuffledGroupBytes.length + 2);
        byte[] supportedGroupsData = supportedGroups.data;
        ProtocolRandom.putShort(0, ExtensionData.shuffledGroupBytes.length, supportedGroupsData);
        System.arraycopy(ExtensionData.shuffledGroupBytes, 0, supportedGroups.data, 2, ExtensionData.shuffledGroupBytes.length);
        extensions.add(supportedGroups);

        if (ProtocolRandom.random.nextBoolean()) {
            int padding = ProtocolRandom.random.nextInt(200) + 100;
            extensions.add(new TlsExtension(0x0023, padding, ProtocolRandom.randomBytes(padding)));
        }

        if (ProtocolRandom.random.nextBoolean()) {
            int alpnSize = 2;
            for (String protocol : AlpnProtocols.shuffledAlpnProtocols) {
                alpnSize += protocol.length() + 1;
            }
            TlsExtension alpnExtension = new TlsExtension(0x0010, alpnSize);
            alpnSize = 2;
            for (String protocol : AlpnProtocols.shuffledAlpnProtocols) {
                alpnExtension.data[alpnSize] = (byte) (protocol.length() & 0xFF);
                ++alpnSize;
                for (int i = 0; i < protocol.length(); ++i) {
                    alpnExtension.data[alpnSize] = (byte) protocol.charAt(i);
                    ++alpnSize;
                }
            }
            ProtocolRandom.putShort(0, alpnSize - 2, alpnExtension.data);
            extensions.add(alpnExtension);
        }

        if (ProtocolRandom.random.nextBoolean()) {
            int padding = ProtocolRandom.random.nextInt(200) + 100;
            extensions.add(new TlsExtension(21, padding));
        }

        int extensionsLengthPosition = values;
        values += 2;
        for (TlsExtension extension : extensions) {
            values = ProtocolRandom.writeExtension(buffer, values, extension.type, extension.data, extension.length);
        }

        ProtocolRandom.putShort(extensionsLengthPosition, values - extensionsLengthPosition - 2, buffer);
        ProtocolRandom.putShort(lengthPosition + 4, values - lengthPosition - 6, buffer);
        ProtocolRandom.putShort(lengthPosition, values - lengthPosition - 2, buffer);
        return values;
    }
}
