package com.elvalio.itelmobiledialer.protocol;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * One transport that media may go over (its name, such as "TCP" or "TLS") and the relay
 * addresses that provisioning handed out for it, each "host" or "host:port".
 */
public final class ProtocolInfo {
    private final String protocolName;
    private final List<String> addressList = new ArrayList<>();

    public ProtocolInfo(String protocolName, List<String> addresses) {
        this.protocolName = protocolName;
        if (addresses != null) {
            addressList.addAll(addresses);
        }
    }

    public String getProtocolName() {
        return protocolName;
    }

    public List<String> getAddressList() {
        return addressList;
    }

    /** The address of "host:port", or of "host" with the given port (the last colon splits an IPv4 or a name). */
    public static InetSocketAddress getSocketAddress(String address, int defaultPort) {
        String host = address.trim();
        int port = defaultPort;
        int colon = host.lastIndexOf(':');
        if (colon > 0 && host.indexOf(':') == colon) {
            try {
                port = Integer.parseInt(host.substring(colon + 1));
                host = host.substring(0, colon);
            } catch (NumberFormatException e) {
                // not a port: the whole text is the host
            }
        }
        return InetSocketAddress.createUnresolved(host, port);
    }
}
