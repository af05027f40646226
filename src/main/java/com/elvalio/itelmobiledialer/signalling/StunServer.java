package com.elvalio.itelmobiledialer.signalling;

import java.net.InetSocketAddress;

/** One provisioning (STUN) server that the dialer asks for its switch and server settings. */
public final class StunServer
{
    public static final int DEFAULT_PORT = 3478;

    public final InetSocketAddress address;

    public StunServer(InetSocketAddress address)
    {
        this.address = address;
    }

    /** Parses "host" or "host:port"; null when the text names no host. */
    public static StunServer parse(String text)
    {
        String value = text == null ? "" : text.trim();
        if (value.isEmpty()) {
            return null;
        }
        int colon = value.lastIndexOf(':');
        String host = value;
        int port = DEFAULT_PORT;
        if (colon > 0) {
            try {
                port = Integer.parseInt(value.substring(colon + 1).trim());
                host = value.substring(0, colon).trim();
            } catch (NumberFormatException e) {
                return null;
            }
        }
        if (host.isEmpty() || port <= 0 || port > 65535) {
            return null;
        }
        return new StunServer(new InetSocketAddress(host, port));
    }

    public InetSocketAddress getSocketAddress()
    {
        return address;
    }

    @Override
    public boolean equals(Object other)
    {
        return other instanceof StunServer && ((StunServer) other).address.equals(address);
    }

    @Override
    public int hashCode()
    {
        return address.hashCode();
    }

    @Override
    public String toString()
    {
        return address.getHostString() + ":" + address.getPort();
    }
}
